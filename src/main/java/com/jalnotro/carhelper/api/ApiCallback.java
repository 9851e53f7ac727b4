/*
 * Extends the response callback so that, after the parent has handled a JSON response or a Volley
 * error, the hosting activity's waiting dialog is dismissed. The flag set at construction decides
 * whether that dismissal happens. The two shorter constructors set the flag to true, and the
 * shortest also falls back to the default error messages.
 */
package com.jalnotro.carhelper.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;

import org.json.JSONObject;

public abstract class ApiCallback<T extends BaseResp> extends ResponseCallback<T> {

    boolean showWaitingDialog;

    public ApiCallback(Class clazz, Context ctx) {
        this(clazz, ctx, ErrorMessages.createDefault());
    }

    public ApiCallback(Class clazz, Context ctx, ErrorMessages errorMessages) {
        this(clazz, ctx, errorMessages, true);
    }

    public ApiCallback(Class<T> clazz, Context ctx, ErrorMessages errorMessages, boolean showWaitingDialog) {
        super(clazz, ctx, errorMessages);
        this.showWaitingDialog = showWaitingDialog;
    }

    /**
     * Dismisses only when the context is a BaseActivity and the flag is set. Any other context,
     * including null, is skipped.
     */
    private void dismissWaitingDialog() {
        Context context = getContext();
        if (context != null && context instanceof BaseActivity && showWaitingDialog) {
            ((BaseActivity) context).dismissWaitingDialog();
        }
    }

    @Override
    public void handleResponse(JSONObject response) {
        // The parent handles the response first, so the dialog stays up until that handling
        // returns.
        super.handleResponse(response);
        dismissWaitingDialog();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        dismissWaitingDialog();
    }

    @Override
    public void onResponse(Object response) {
        // The raw response is cast to JSONObject, so a response of any other type throws
        // ClassCastException here.
        handleResponse((JSONObject) response);
    }
}
