/*
 * Holds one process-wide connected flag that connect sets and disconnect clears; nothing here
 * talks to a device.
 */
package com.evvezo.e.views.pc300.bluetooth;

/**
 * PC300设备的连接状态。设备SDK(SpotCheck)自带与设备的通讯, 这里只记录是否已连接。
 */
public class MyBluetoooth {

    /**
     * 是否已连接PC300
     */
    public static boolean isConnected = false;

    /**
     * 连接设备
     */
    public static void connect() {
        isConnected = true;
    }

    /**
     * 断开设备
     */
    public static void disconnect() {
        isConnected = false;
    }
}
