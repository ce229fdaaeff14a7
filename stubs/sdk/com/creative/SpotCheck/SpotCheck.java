package com.creative.SpotCheck;

/**
 * Stand-in for the PC300 device SDK's SpotCheck engine: a simulated device. Start() "connects"
 * and reports the spot readings (SpO2/pulse, temperature, glucose), then reports each again when
 * its setting changes, until Stop(); SendStartMeasure runs a blood pressure measurement (rising
 * cuff pressure, then the result); SendStartECG sends a wave for a few seconds, then the heart
 * rate and the result code. Readings come from system properties pc300.sys, pc300.dia,
 * pc300.pulse, pc300.spo2, pc300.temp, pc300.glu and pc300.ecg (defaults 120/80/72/98/36.5/5.6,
 * ECG result 0 = normal).
 */
public class SpotCheck {

    private static final long STEP_MS = 100;
    private static final int ECG_SECONDS = 5;
    private static final int ECG_PACKET = 15; // samples per STEP_MS, i.e. 150 samples a second

    private static SpotCheck current;

    private final ISpotCheckCallBack callBack;
    private Thread measureThread;
    private Thread spotThread;

    public SpotCheck(ISpotCheckCallBack callBack) {
        this.callBack = callBack;
    }

    static synchronized SpotCheck current() {
        return current;
    }

    public void Start() {
        synchronized (SpotCheck.class) {
            current = this;
        }
        StatusMsg.ECG_DEVICE_STATUS = 1;
        spotThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String[] reported = new String[3];
                try {
                    while (true) {
                        int spo2 = Integer.getInteger("pc300.spo2", 98);
                        int pulse = pulse();
                        String[] now = {spo2 + "/" + pulse, System.getProperty("pc300.temp", "36.5"),
                                System.getProperty("pc300.glu", "5.6")};
                        if (!now[0].equals(reported[0])) {
                            callBack.OnGetSpO2Param(spo2, pulse);
                        }
                        if (!now[1].equals(reported[1])) {
                            callBack.OnGetTmp(Float.parseFloat(now[1]));
                        }
                        if (!now[2].equals(reported[2])) {
                            callBack.OnGetGlu(Float.parseFloat(now[2]));
                        }
                        reported = now;
                        Thread.sleep(STEP_MS);
                    }
                } catch (InterruptedException e) {
                    // Stop()
                }
            }
        }, "PC300 spot");
        spotThread.start();
    }

    public void Stop() {
        stopMeasure();
        spotThread.interrupt();
        synchronized (SpotCheck.class) {
            if (current == this) {
                current = null;
            }
        }
        StatusMsg.ECG_DEVICE_STATUS = 0;
    }

    synchronized void stopMeasure() {
        if (measureThread != null) {
            measureThread.interrupt();
            measureThread = null;
        }
    }

    void startNIBP() {
        run(new Runnable() {
            @Override
            public void run() {
                int sys = Integer.getInteger("pc300.sys", 120);
                int dia = Integer.getInteger("pc300.dia", 80);
                try {
                    for (int p = 0; p <= sys + 30; p += 10) {
                        callBack.OnGetNIBPRealTime(p);
                        Thread.sleep(STEP_MS);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                callBack.OnGetNIBPResult(sys, dia, pulse(), grade(sys, dia));
            }
        });
    }

    void startECG() {
        run(new Runnable() {
            @Override
            public void run() {
                int pulse = pulse();
                int beatEvery = 150 * 60 / Math.max(pulse, 1);
                int sample = 0;
                try {
                    for (int step = 0; step < ECG_SECONDS * 1000 / STEP_MS; step++) {
                        int[] wave = new int[ECG_PACKET];
                        boolean beat = false;
                        for (int i = 0; i < ECG_PACKET; i++, sample++) {
                            boolean peak = sample % beatEvery == 0;
                            wave[i] = peak ? 3000 : 2048;
                            beat |= peak;
                        }
                        callBack.OnGetECGRealTime(wave, beat);
                        Thread.sleep(STEP_MS);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                callBack.OnGetECGResult(pulse, Integer.getInteger("pc300.ecg", 0));
            }
        });
    }

    /** Runs one measurement on its own thread, ending the one before. */
    private synchronized void run(Runnable measurement) {
        stopMeasure();
        measureThread = new Thread(measurement, "PC300");
        measureThread.start();
    }

    private static int pulse() {
        return Integer.getInteger("pc300.pulse", 72);
    }

    /** 1 optimal, 2 normal, 3 high normal, 4..6 hypertension grade 1..3. */
    private static int grade(int sys, int dia) {
        if (sys >= 180 || dia >= 110) return 6;
        if (sys >= 160 || dia >= 100) return 5;
        if (sys >= 140 || dia >= 90) return 4;
        if (sys >= 130 || dia >= 85) return 3;
        if (sys >= 120 || dia >= 80) return 2;
        return 1;
    }
}
