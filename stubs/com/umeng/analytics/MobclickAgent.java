// Stand-in for the Umeng analytics SDK's MobclickAgent: no analytics service here, so the session
// calls only log in debug mode.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onResume(Context context) {
        if (debug) {
            Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (debug) {
            Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
        }
    }
}
