// Stand-in for the Baidu navigation SDK's BNavigator: a plain navigator. Its view is a TextView
// showing the destination of the route-plan bundle; starting reports notifyStartNav(), and back
// leaves navigation through onPageJump(1, null).
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BNavigator {
    private static BNavigator instance;
    private IBNavigatorListener listener;

    public static synchronized BNavigator getInstance() {
        if (instance == null) {
            instance = new BNavigator();
        }
        return instance;
    }

    public static synchronized void destory() {
        instance = null;
    }

    public View init(Activity activity, Bundle params, MapGLSurfaceView mapView) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText("导航至 " + (params == null ? "" : params.getString("endName")));
        return view;
    }

    public void setListener(IBNavigatorListener listener) {
        this.listener = listener;
    }

    public void startNav() {
        if (listener != null) {
            listener.notifyStartNav();
        }
    }

    public void onBackPressed() {
        if (listener != null) {
            listener.onPageJump(1, null);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
