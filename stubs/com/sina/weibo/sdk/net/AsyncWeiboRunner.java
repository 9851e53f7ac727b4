// Stand-in for the Weibo SDK's AsyncWeiboRunner: the Weibo open API server. It answers on the main
// thread: users/show.json with the user of the "uid" parameter, whose screen_name is the setting
// weibo.nickname (default "微博用户"); account/end_session.json with a result; other URLs with a
// WeiboException.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncWeiboRunner {
    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        String answer = null;
        try {
            String uid = params.values.get("uid");
            if (url.endsWith("/2/users/show.json") && uid != null) {
                answer = new JSONObject().put("id", Long.parseLong(uid)).put("idstr", uid)
                        .put("screen_name", System.getProperty("weibo.nickname", "微博用户")).toString();
            } else if (url.endsWith("/2/account/end_session.json")) {
                answer = new JSONObject().put("result", "true").toString();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String response = answer;
        final String request = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onWeiboException(new WeiboException("no answer for " + request));
                }
            }
        });
    }
}
