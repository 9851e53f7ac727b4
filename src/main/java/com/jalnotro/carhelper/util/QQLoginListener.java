/*
 * Receives QQ login and share results. A null or empty response shows a failure toast. Otherwise
 * the access token, expiry and openId are copied onto the shared Tencent instance, and the
 * optional OpenIdCallback gets the openId. Errors show a toast; cancel does nothing.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLoginListener implements IUiListener {


    private OpenIdCallback callback;
    private Context context;

    public  QQLoginListener(Context context , OpenIdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Subclasses can override this to handle the response another way; by default it only stores
     * the token.
     */
    protected void handleResponse(JSONObject values){
        saveToken(values);
    }


    public void saveToken(JSONObject values) {
        try {
            // getString throws when a key is missing. That jumps to the catch and leaves the
            // shared instance unchanged.
            String token = values.getString(Constants.PARAM_ACCESS_TOKEN);
            String expires = values.getString(Constants.PARAM_EXPIRES_IN);
            String openId = values.getString(Constants.PARAM_OPEN_ID);
            // All three values must be non-empty; otherwise nothing is stored and the callback is
            // not called.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                QQHelper.getTencent().setAccessToken(token, expires);
                QQHelper.getTencent().setOpenId(openId);
                Log.d("dbg", "qq openId received");
                if (callback != null) {
                    callback.onOpenIdReceived(openId);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onComplete( Object o) {
        if(o== null){
            ToastUtil.show(context,"返回为空 登录失败");
            return;
        }

        // The SDK's result is cast to a JSONObject; an object with no keys is treated as a failed
        // login.
        JSONObject obj = (JSONObject) o;
        if(obj!=null && obj.length()==0){
            ToastUtil.show(context,"返回为空 登录失败");
        }else{
            // 响应中含有access_token，不写入日志
            Log.d("dbg", "qq login response received");
            handleResponse(obj);
        }

    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.show(context,"QQ错误: " + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
    }
}
