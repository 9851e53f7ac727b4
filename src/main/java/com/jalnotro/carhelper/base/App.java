/*
 * Sets up shared services when the process starts and holds app-wide state in memory. onCreate
 * creates the Volley request queue, publishes the instance to the static accessor, and then
 * initialises image loading, analytics debug mode, the Baidu location client and map SDK, and the
 * WeChat, QQ and Weibo helpers. The user info, city and located position are plain fields with
 * getters and setters, so they are lost when the process dies. BaseActivity saves the user info to
 * instance state and restores it.
 */
package com.jalnotro.carhelper.base;

import android.app.Application;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.MyLocateWrapper;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.util.QQHelper;
import com.jalnotro.carhelper.util.WeiboShareHelper;
import com.jalnotro.carhelper.util.WxHelper;
import com.umeng.analytics.MobclickAgent;

public class App extends Application {

    private UserBriefInfo userBriefInfo;

    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    private MyLocateWrapper locateWrapper;
    private CityInfo cityInfo;

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void setLocateWrapper(MyLocateWrapper locateWrapper) {
        this.locateWrapper = locateWrapper;
    }

    public void setUserBriefInfo(UserBriefInfo userBriefInfo) {
        this.userBriefInfo = userBriefInfo;
    }

    RequestQueue requestQueue;

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public MyLocateWrapper getLocateWrapper() {
        return locateWrapper;
    }

    public UserBriefInfo getUserBriefInfo() {
        return userBriefInfo;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The queue is created before the static instance is assigned, so getInstance never
        // returns an App whose queue is still unset.
        requestQueue = Volley.newRequestQueue(this);
        instance = this;
        Fresco.initialize(this);
        MobclickAgent.setDebugMode(true);

        // Built from the application context so it is not tied to any single activity. It is
        // exposed through the public locationClient field.
        locationClient = new LocationClient(getApplicationContext());

        SDKInitializer.initialize(getApplicationContext());

        WxHelper.initWxApi(this);
        QQHelper.initTencent(this);
        WeiboShareHelper.initWeiboApi(this);

        Log.d("App", "Application  onCreate");

    }

    /**
     * Public and assigned only in onCreate, so it is null until then.
     */
    public LocationClient locationClient;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d("App", "Application  onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d("App", "Application  onTerminate");
    }
}
