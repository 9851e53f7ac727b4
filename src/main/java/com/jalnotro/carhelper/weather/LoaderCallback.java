/*
 * Wraps another response callback for a weather request. On success the WeatherLoader gets the
 * NewWeaterInfoResp before the wrapped callback does.
 */
package com.jalnotro.carhelper.weather;

import android.content.Context;

import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.bean.NewWeaterInfoResp;

class LoaderCallback extends ResponseCallback<NewWeaterInfoResp> {
    final ResponseCallback callback;
    final WeatherLoader requester;

    /**
     * clazz and context go to ResponseCallback unchanged.
     */
    LoaderCallback(WeatherLoader requester, Class clazz, Context context, ResponseCallback callback) {
        super(clazz, context);
        this.requester = requester;
        this.callback = callback;
    }

    // Lets the loader handle the response first, then forwards it to the wrapped callback.
    @Override
    public void onSuccess(NewWeaterInfoResp result) {
        requester.onWeatherLoaded(result);
        callback.onSuccess(result);
    }
}
