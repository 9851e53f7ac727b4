/*
 * Records the result of Baidu navigation engine setup in NavigationUtil.engineReady: true on
 * success, false on failure. The start notice is ignored.
 */
package com.jalnotro.carhelper.util;

import android.util.Log;

import com.baidu.navisdk.BNaviEngineManager;

final class NavigationEngineListener implements BNaviEngineManager.NaviEngineInitListener {
    @Override
    public void engineInitSuccess() {
        NavigationUtil.engineReady = true;
        Log.d("BDNavigationUtil", "init navigate success");
    }

    @Override
    public void engineInitStart() {

    }

    @Override
    public void engineInitFail() {
        NavigationUtil.engineReady = false;
        Log.d("BDNavigationUtil", "init navigate failed");
    }
}
