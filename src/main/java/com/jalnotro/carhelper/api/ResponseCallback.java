/*
 * Gives JSON response callbacks the app's default reactions: a token-timeout dialog when a call
 * succeeds with no content, a short toast on network errors, and a toast with the server message
 * on failure. It keeps the context the callback was created with, plus an error-message resolver
 * that is used when the server sends no message.
 */
package com.jalnotro.carhelper.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.TokenTimeoutDialog;

public abstract class ResponseCallback<T extends BaseResp> extends JsonCallback<T> {

    /**
     * May be null; every handler here checks it before touching the UI.
     */
    Context context;
    ErrorMessages messageResolver;

    public ResponseCallback(Class<T> clazz, Context ctx) {
        this(clazz, ctx, ErrorMessages.createDefault());
    }

    public ResponseCallback(Class<T> clazz, Context ctx, ErrorMessages errorMessages) {
        super(clazz);
        context = ctx;
        this.messageResolver = errorMessages;
    }

    @Override
    public void onSuccessNoContent() {
        if (context != null) {
            // The context is cast to FragmentActivity, so a non-null context of any other kind
            // throws ClassCastException here.
            new TokenTimeoutDialog().show(((FragmentActivity) context).getSupportFragmentManager(), "tokenTimeOut");
        }
    }

    @Override
    public void onNetworkError() {
        if (context != null) {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(BaseResp baseResp) {
        String msg = baseResp.getMsg();
        // The server's own message wins; only an empty one is replaced by the resolver's text for
        // the response code. If no resolver was given, the empty or null message is still passed
        // to the toast.
        if (TextUtils.isEmpty(msg) && messageResolver != null) {
            msg = messageResolver.getMessage(baseResp.getCode());
        }
        if (context != null) {
            ToastUtil.show(context, msg);
        }
    }

    public Context getContext() {
        return context;
    }
}
