/*
 * Shows short toasts and converts between dp, px and sp with the given context's display metrics;
 * the remaining methods are aliases.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast, and dp/px/sp conversions under the names their callers use.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float px2sp(Context context, float px) {
        // Divides by scaledDensity, which includes the user's font scale: 36 px at 3.0 gives 12
        // sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float pxToSp(Context context, float px) {
        return px2sp(context, px);
    }

    public static float scaleTextSize(Context context, float px) {
        return px2sp(context, px);
    }
}
