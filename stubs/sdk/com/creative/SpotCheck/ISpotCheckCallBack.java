package com.creative.SpotCheck;

/**
 * Stand-in for the PC300 device SDK's callback: the readings the device reports. Called on the
 * engine's own thread, not the UI thread.
 */
public interface ISpotCheckCallBack {

    /** Cuff pressure in mmHg while a blood pressure measurement runs. */
    void OnGetNIBPRealTime(int pressure);

    /** Blood pressure result in mmHg, pulse rate per minute and grade 1..6 (optimal .. grade 3). */
    void OnGetNIBPResult(int sys, int dia, int pulse, int grade);

    void OnGetSpO2Param(int spo2, int pulse);

    /** Body temperature in °C. */
    void OnGetTmp(float temperature);

    /** Blood glucose in mmol/L. */
    void OnGetGlu(float glucose);

    /** ECG wave samples (0..4095, baseline 2048); pulse is true when the packet holds a heartbeat. */
    void OnGetECGRealTime(int[] wave, boolean pulse);

    /** ECG result: heart rate per minute and result code (0 = normal). */
    void OnGetECGResult(int heartRate, int result);
}
