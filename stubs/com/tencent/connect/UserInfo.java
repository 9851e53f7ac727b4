// Stand-in for the QQ SDK's UserInfo: the QQ user-info service. For a signed-in token it answers,
// on the main thread, the nickname from the setting qq.nickname (default "QQ用户"); without an
// access token it reports an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean signedIn = !TextUtils.isEmpty(token.getAccessToken());
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onComplete(answer);
                } else {
                    listener.onError(new UiError(100030, "not signed in", "未登录QQ"));
                }
            }
        });
    }
}
