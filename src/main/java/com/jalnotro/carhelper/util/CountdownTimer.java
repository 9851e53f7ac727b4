/*
 * Starts a background thread that broadcasts the remaining seconds, from 90 down to 0, once per
 * second as an intent with the given action and a "newTime" int extra, which makes 91 broadcasts
 * in all.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.Intent;

public class CountdownTimer {

    public static Thread startCountdown(final Context context, final String action) {

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                int newTime = 90;
                try {
                    while (newTime >= 0 && !Thread.currentThread().isInterrupted() && context != null) {
                        Intent i = new Intent(action);
                        i.putExtra("newTime", newTime);
                        context.sendBroadcast(i);
                        newTime--;
                        Thread.sleep(1000L);
                    }
                } catch (InterruptedException e) {

                }
            }
        };
        Thread timerThread = new Thread(runnable);
        timerThread.start();
        // Callers interrupt the returned thread to stop early; an interrupt during sleep ends run
        // through the empty catch.
        return timerThread;
    }

}
