package com.creative.SpotCheck;

/**
 * Stand-in for the PC300 device SDK's StatusMsg: device state flags.
 */
public class StatusMsg {

    /** 1 while a SpotCheck engine is running (device connected), otherwise 0. */
    public static int ECG_DEVICE_STATUS = 0;
}
