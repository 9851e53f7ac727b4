/*
 * Caches one city's oil price response in PrefsStore as JSON, saved together with a timestamp.
 * load serves the stored copy while isStale reports it valid. Otherwise it queries CarHelperApi,
 * saves the result tagged with the city and then passes it on.
 */
package com.jalnotro.carhelper.oil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.bean.OilInfoResp;
import com.jalnotro.carhelper.util.PrefsStore;

public class OilInfoCache {
	private Context context;
	// 缓存过期时间2小时
	private final long expiryMillis = 2 * 3600 * 1000;

	public OilInfoCache(Context ctx) {
		this.context = ctx;
	}

	private void saveToCache(OilInfoResp resp, String city) {
		resp.setCityName(city);
		Gson gson = new Gson();
		String cache = gson.toJson(resp);
		PrefsStore.saveOilPrice(context, System.currentTimeMillis(), cache);
	}

	/**
	 * An empty store yields a blank OilInfoResp instead of null.
	 */
	public OilInfoResp loadCached() {
		String cache = PrefsStore.getOil(context);
		return TextUtils.isEmpty(cache) ? new OilInfoResp()
				: new Gson().fromJson(cache, OilInfoResp.class);
	}

	public void load(final String city,
			final ResponseCallback<OilInfoResp> callback) {
		if (isStale(city)) {
			CarHelperApi
					.queryOilInfo(
							city,
							new ResponseCallback<OilInfoResp>(
									OilInfoResp.class, context) {
								@Override
								public void onSuccess(OilInfoResp resp) {
									saveToCache(resp, city);
									callback.onSuccess(resp);
								}
							});

		} else {
			// The fresh path calls back at once. The stale path calls back later, and only from
			// onSuccess.
			callback.onSuccess(loadCached());
		}
	}

	// 缓存为空、城市不同或已过期时需要重新请求
	public boolean isStale(String city) {
		boolean stale = true;
		String content = PrefsStore.getOil(context);
		if (!TextUtils.isEmpty(content)) {
			Gson gson = new Gson();
			OilInfoResp obj = gson.fromJson(content, OilInfoResp.class);
			// The city tag written by saveToCache ties a stored copy to one city.
			if (!obj.getCityName().equals(city)) {
				stale = true;
			} else {
				long lastTime = PrefsStore.getOilLastUpdateTime(context);
				long now = System.currentTimeMillis();
				if (now - lastTime > expiryMillis) {
					stale = true;
				} else {
					stale = false;
				}
			}
		}
		return stale;
	}

}
