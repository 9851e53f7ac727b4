// Stand-in for the Baidu navigation SDK's BaiduNaviManager: a plain navigation engine. Engine init
// reports success at once; route planning hands the app, on the main thread, the bundle (start and
// destination, mode) that the navigator (BNavigator) is then started with (the stand-in has all
// data online, so it never sends the app to the offline-data downloader); the map view is a plain
// view.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {
    private static final BaiduNaviManager instance = new BaiduNaviManager();

    public static final int STRATEGY_FORCE_ONLINE_PRIORITY = 1;

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle configParams);

        void onJumpToDownloader();
    }

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public void initEngine(Activity activity, String sdPath, BNaviEngineManager.NaviEngineInitListener listener,
                           Object authListener) {
        listener.engineInitStart();
        listener.engineInitSuccess();
    }

    public void launchNavigator(Activity activity, double startLat, double startLon, String startName,
                                double endLat, double endLon, String endName, int mode, boolean gpsNav,
                                int strategy, final OnStartNavigationListener listener) {
        final Bundle bundle = new Bundle();
        bundle.putDouble("startLat", startLat);
        bundle.putDouble("startLon", startLon);
        bundle.putString("startName", startName);
        bundle.putDouble("endLat", endLat);
        bundle.putDouble("endLon", endLon);
        bundle.putString("endName", endName);
        bundle.putInt("mode", mode);
        bundle.putBoolean("gpsNav", gpsNav);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onJumpToNavigator(bundle);
            }
        });
    }

    public MapGLSurfaceView createNMapView(Activity activity) {
        return new MapGLSurfaceView(activity);
    }

    public void destroyNMapView() {
    }

    // No wait dialog is ever shown by the stand-in.
    public void dismissWaitProgressDialog() {
    }
}
