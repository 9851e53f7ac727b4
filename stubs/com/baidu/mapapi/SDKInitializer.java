// Stand-in for the Baidu map SDK's SDKInitializer: the map stand-ins need no native engine, so
// initialising only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
