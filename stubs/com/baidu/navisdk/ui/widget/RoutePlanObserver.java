// Stand-in for the Baidu navigation SDK's RoutePlanObserver: watches route planning for an
// activity; the stand-in's planning never needs offline data, so the download callback is kept only.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
    public interface IJumpToDownloadListener {
        void onJumpToDownloadOfflineData();
    }

    final Activity activity;
    final IJumpToDownloadListener listener;

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
