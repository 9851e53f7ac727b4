// Stand-in for the Baidu navigation SDK's RoutePlanObserver: watches route planning for an
// activity; the stand-in's planning never needs offline data, so the download callback is never called.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
    public interface IJumpToDownloadListener {
        void onJumpToDownloadOfflineData();
    }

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
    }
}
