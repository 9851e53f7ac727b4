// Stand-in for the Weibo SDK's SsoHandler: a Weibo sign-in service. authorize() completes on the
// main thread with the settings weibo.uid (default "1000000001") and weibo.token (default
// "weibo-token-1"), or is cancelled when weibo.cancel=true. The result goes to the listener given,
// so authorizeCallBack() has nothing left to hand on.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        final boolean cancel = Boolean.parseBoolean(System.getProperty("weibo.cancel"));
        final Bundle values = new Bundle();
        values.putString("uid", System.getProperty("weibo.uid", "1000000001"));
        values.putString("access_token", System.getProperty("weibo.token", "weibo-token-1"));
        values.putString("expires_in", "157679999");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    listener.onCancel();
                } else {
                    listener.onComplete(values);
                }
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
