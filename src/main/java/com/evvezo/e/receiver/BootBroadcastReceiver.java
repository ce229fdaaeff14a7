/*
 * Receiver whose handler does nothing, so every broadcast it gets is simply ignored.
 */
package com.evvezo.e.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
