// Stand-in for the QQ SDK's Tencent: a QQ sign-in and share service. login() completes on the main
// thread with the settings qq.openid (default "qq-openid-1") and qq.token (default "qq-token-1"),
// or is cancelled when qq.cancel=true; shareToQQ() logs what it received (tag QQShare: title and
// target URL) and reports success. Results go to the listener given, so handleResultData() has
// nothing left to hand on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final boolean cancel = Boolean.parseBoolean(System.getProperty("qq.cancel"));
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", System.getProperty("qq.openid", "qq-openid-1"));
            answer.put("access_token", System.getProperty("qq.token", "qq-token-1"));
            answer.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    listener.onCancel();
                } else {
                    listener.onComplete(answer);
                }
            }
        });
        return 0;
    }

    public int shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        Log.i("QQShare", params.getString(QQShare.SHARE_TO_QQ_TITLE) + " " + params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }
}
