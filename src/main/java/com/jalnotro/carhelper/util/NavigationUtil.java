/*
 * Starts setting up the Baidu navigation engine and exposes engineReady, which stays false until
 * NavigationEngineListener reports success.
 */
package com.jalnotro.carhelper.util;

import android.app.Activity;
import android.os.Environment;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;

public class NavigationUtil {
    private static BNaviEngineManager.NaviEngineInitListener engineListener = new NavigationEngineListener();

    public static void initNavigation(Activity activity) {
        BaiduNaviManager.getInstance().initEngine(activity, getExternalStoragePath(), engineListener, null);
    }

    /**
     * Written only from the engine listener's callbacks, so it is meaningful only after
     * initNavigation has been called.
     */
    public static boolean engineReady = false;

    /**
     * 判断sd卡是否挂载，并且取出sd卡的位置
     *
     * @return
     */
    private static String getExternalStoragePath() {
        // When external storage is not mounted, the engine receives null as its path.
        boolean EStatus = Environment.getExternalStorageState()
                .equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (EStatus) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }
    }
}
