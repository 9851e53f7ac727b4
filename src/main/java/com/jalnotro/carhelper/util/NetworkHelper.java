/*
 * Lazily created singleton that reports whether Wi-Fi or mobile data is connected or connecting.
 * It uses the ConnectivityManager of the context passed on first use.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    private static NetworkHelper instance;
    private ConnectivityManager connectivityManager;

    private NetworkHelper(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static NetworkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkHelper(context);
        }
        return instance;
    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetworkAvailable() {
        Boolean isGprsConnected;
        Boolean isWifiConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .isConnectedOrConnecting();
        // 没有移动网络的设备上取不到移动网络信息
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // When the mobile info is null, the answer rests on Wi-Fi alone. For example, Wi-Fi off on
        // a device with no mobile network returns false, and Wi-Fi off with mobile connecting
        // returns true.
        isGprsConnected = mobileInfo == null ? null : mobileInfo.isConnectedOrConnecting();
        if (isGprsConnected == null) {
            return isWifiConnected;
        } else {
            return isWifiConnected || isGprsConnected;
        }
    }

}
