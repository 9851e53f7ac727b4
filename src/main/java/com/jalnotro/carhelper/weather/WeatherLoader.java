/*
 * Queries weather for a province and city over the network on every call. The answer goes to a
 * LoaderCallback that holds this loader, the response class, the context and the caller's
 * callback. onWeatherLoaded stores a response in prefs as JSON together with the current time.
 * getCachedWeather reads that JSON back for offline use.
 */
package com.jalnotro.carhelper.weather;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.bean.NewWeaterInfoResp;
import com.jalnotro.carhelper.util.PrefsStore;

/**
 * 天气: 每次都从网络查询(城市可能已改变), 成功的结果存入 prefs, 离线时读出.
 */
public class WeatherLoader {
    private Context context;

    public WeatherLoader(Context ctx) {
        this.context = ctx;
    }

    public void loadWeather(String province, String city, ResponseCallback<NewWeaterInfoResp> callback) {
        CarHelperApi.queryWeather(province, city, new LoaderCallback(this, NewWeaterInfoResp.class, context, callback));
    }

    void onWeatherLoaded(NewWeaterInfoResp resp) {
        PrefsStore.saveWeatherInfo(context, System.currentTimeMillis(), new Gson().toJson(resp));
    }

    /**
     * 没有缓存时返回空的对象而不是 null
     */
    public NewWeaterInfoResp getCachedWeather() {
        String cache = PrefsStore.getWeather(context);
        return TextUtils.isEmpty(cache) ? new NewWeaterInfoResp()
                : new Gson().fromJson(cache, NewWeaterInfoResp.class);
    }
}
