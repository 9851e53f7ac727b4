/*
 * API callback used after the cars are bound: when the request succeeds, it runs the post-login
 * navigation with the stored activity and the optional intent extra.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.Intent;

import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;

final class NavigateAfterLoginCallback extends ApiCallback<BaseResp> {
    final BaseActivity activity;
    final Intent intent;

    NavigateAfterLoginCallback(Class c, Context context, BaseActivity activity, Intent intent) {
        super(c, context);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(BaseResp data) {
        AccountHelper.navigateAfterLogin(activity, intent);
    }
}
