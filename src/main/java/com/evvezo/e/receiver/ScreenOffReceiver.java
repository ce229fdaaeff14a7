/*
 * Prints a fixed message to standard output for each broadcast, without checking the intent's
 * action.
 */
package com.evvezo.e.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("屏幕熄灭了");
    }
}
