/*
 * Handles the outcome of a Weibo SSO authorization started by ToolbarBaseActivity. A valid token
 * is saved, and after a 500 ms delay its uid either logs in (entry type 1) or starts binding as
 * type 3. An invalid token, an exception or a cancel only shows a long toast.
 */
package com.jalnotro.carhelper.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.util.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboLoginListener implements WeiboAuthListener {
	final ToolbarBaseActivity outerActivity;
	WeiboLoginListener(ToolbarBaseActivity activity)
	{
		this.outerActivity = activity;
	}
	@Override
	public void onComplete(Bundle values) {
		final Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		if (token.isSessionValid()) {
			WeiboTokenStore.saveToken(outerActivity, token);

			Log.d("appdbg", "wb token received");

			// The no-argument Handler binds to the calling thread's Looper, so the continuation
			// runs on that thread.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (outerActivity.getEntryType() == 1) {
						outerActivity.loginByWeibo(token.getUid());
					} else {
						outerActivity.bindThirdParty(3, token.getUid());
					}
				}
			}, 500);

		} else {
			// The failure toast appends the returned "code" value when the bundle carries one.
			String code = values.getString("code");
			String message = outerActivity.getString(R.string.weibosdk_auth_failed);
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(outerActivity, message, Toast.LENGTH_LONG).show();

		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(outerActivity,
				"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();

	}

	@Override
	public void onCancel() {
		Toast.makeText(outerActivity,
				R.string.weibosdk_auth_canceled, Toast.LENGTH_LONG).show();

	}
	
}
