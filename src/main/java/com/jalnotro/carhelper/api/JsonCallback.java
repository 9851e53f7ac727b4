package com.jalnotro.carhelper.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalnotro.carhelper.bean.BaseResp;

import org.json.JSONObject;

/**
 * 中间callback过滤网络错误
 *
 */
public abstract class JsonCallback<T extends BaseResp> implements Response.ErrorListener, Response.Listener {
    Class<T> responseType;

    public JsonCallback(Class<T> clazz) {
        responseType = clazz;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onNetworkError();
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        try {
            T result = new Gson().fromJson(response.toString(), responseType);
            if (result.getCode().equals("0")) {
                onSuccess(result);
            } else if (result.getCode().equals("200")) {
                //网络请求成功,但是没有内容返回
                onSuccessNoContent();
            } else {
                onFailure(result);
            }
        } catch (Exception e) {
            BaseResp r = new BaseResp();
            r.setCode("-1");
            r.setMsg(e.getMessage());
            onFailure(r);
        }
    }

    public abstract void onNetworkError();

    public abstract void onFailure(BaseResp result);

    public abstract void onSuccess(T result);

    public abstract void onSuccessNoContent();
}
