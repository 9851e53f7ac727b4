/*
 * Response callback that shows a short success toast. The toast uses its own context, separate
 * from the one given to ResponseCallback.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.widget.Toast;

import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.bean.BaseResp;

final class RequestSuccessCallback extends ResponseCallback<BaseResp> {
    final Context context;

    RequestSuccessCallback(Class c, Context context, Context toastContext) {
        super(c, context);
        this.context = toastContext;
    }

    @Override
    public void onSuccess(BaseResp data) {
        Toast.makeText(context, "请求成功", Toast.LENGTH_SHORT).show();
    }
}
