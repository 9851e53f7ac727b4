/*
 * Volley listener that decodes each JSON response with Gson into the subclass's response type and
 * routes it by its code field. "0" goes to onSuccess, "200" to onSuccessNoContent, and any other
 * code to onFailure(BaseResp). Network errors go to onNetworkError. Every path except success ends
 * in onNoResult, which fires the optional onComplete, onError and onFailure() hooks.
 */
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
        onNoResult(true);
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the JSONObject a JsonObjectRequest delivers. It sits outside the try,
        // so a response of any other type throws here.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        try {
            // Any exception inside this try goes to the catch and is reported as code "-1" with
            // the exception's message. That includes malformed JSON, a null code (equals is called
            // on it) and an exception thrown by onSuccess itself.
            T result = new Gson().fromJson(response.toString(), responseType);
            if (result.getCode().equals("0")) {
                onSuccess(result);
            } else if (result.getCode().equals("200")) {
                //网络请求成功,但是没有内容返回
                onSuccessNoContent();
                onNoResult(true);
            } else {
                onFailure(result);
                onNoResult(false);
            }
        } catch (Exception e) {
            BaseResp r = new BaseResp();
            r.setCode("-1");
            r.setMsg(e.getMessage());
            onFailure(r);
            onNoResult(false);
        }
    }

    /**
     * 请求结束但没有可用的结果(网络错误、"200"或其他错误码)
     *
     * @param unanswered 没有经过 onFailure(BaseResp) 时为 true, 此时还会调用 onComplete()
     */
    private void onNoResult(boolean unanswered) {
        // onComplete fires only after a network error or a "200" response, never after
        // onFailure(BaseResp).
        if (unanswered) {
            onComplete();
        }
        onError();
        onFailure();
    }

    /**
     * 网络错误或"200"结束请求时调用
     */
    public void onComplete() {
    }

    /**
     * 请求没有可用的结果时调用
     */
    public void onError() {
    }

    /**
     * 请求没有可用的结果时调用
     */
    public void onFailure() {
    }

    public abstract void onNetworkError();

    public abstract void onFailure(BaseResp result);

    public abstract void onSuccess(T result);

    public abstract void onSuccessNoContent();
}
