package com.creative.SpotCheck;

/**
 * Stand-in for the PC300 device SDK's SpotSendCMDThread: the commands sent to the device, passed
 * to the running SpotCheck engine (ignored when none runs).
 */
public class SpotSendCMDThread {

    public static void SendStartMeasure() {
        SpotCheck engine = SpotCheck.current();
        if (engine != null) {
            engine.startNIBP();
        }
    }

    public static void SendStopMeasure() {
        SpotCheck engine = SpotCheck.current();
        if (engine != null) {
            engine.stopMeasure();
        }
    }

    public static void SendStartECG() {
        SpotCheck engine = SpotCheck.current();
        if (engine != null) {
            engine.startECG();
        }
    }

    public static void SendStopECG() {
        SpotCheck engine = SpotCheck.current();
        if (engine != null) {
            engine.stopMeasure();
        }
    }
}
