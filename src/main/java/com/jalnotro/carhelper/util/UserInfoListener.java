/*
 * Turns a QQ user-info response into a nickname for PhoneCallback: Gson parses the result's string
 * form into QQWXUserInfo. An error shows a toast and calls onTimeout. Cancel only shows a toast,
 * so PhoneCallback hears nothing.
 */
package com.jalnotro.carhelper.util;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.jalnotro.carhelper.bean.QQWXUserInfo;
import com.jalnotro.carhelper.login.PhoneCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final  class UserInfoListener implements IUiListener {
    final PhoneCallback phoneCallback;
    final Activity activity;

    UserInfoListener(PhoneCallback phoneCallback, Activity activity) {
        this.phoneCallback = phoneCallback;
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        Log.d("dbg", "get QQ userInfo " + o);
        Gson gson=new Gson();
        // Gson parses the response text, and fields that QQWXUserInfo does not declare are
        // ignored.
        QQWXUserInfo userInfo = gson.fromJson(o.toString(), QQWXUserInfo.class);
        phoneCallback.onNickNameReceived(userInfo.getNickname());
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.show(activity, "QQ错误: " + uiError.errorDetail);
        phoneCallback.onTimeout();
    }

    @Override
    public void onCancel() {
        ToastUtil.show(activity, "用户取消");
    }
}
