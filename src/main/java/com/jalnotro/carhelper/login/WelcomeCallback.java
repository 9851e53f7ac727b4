/*
 * Startup callback that stores the fetched user and keeps the welcome screen up for at least 3000
 * ms from startTime. Success, completion and failure each either ask the activity to launch after
 * the remaining time or open the main screen at once.
 */
package com.jalnotro.carhelper.login;

import android.content.Context;
import android.util.Log;

import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;

class WelcomeCallback extends ResponseCallback<UserBriefInfo> {
	final WelcomeActivity activity;
	long startTime;

	public WelcomeCallback(WelcomeActivity activity, Context ctx, long startTime) {
		super(UserBriefInfo.class, ctx);
		this.activity = activity;
		this.startTime = startTime;
	}

	@Override
	public void onSuccess(UserBriefInfo response) {
		App.getInstance().setUserBriefInfo(response);
		Log.d("appdbg", "success");

		// Example: a response 1200 ms after startTime gives a delay of 1800 ms; at 3000 ms or
		// later openMain is called directly.
		if (System.currentTimeMillis() - startTime < 3000) {
			long delay = 3000 - (System.currentTimeMillis() - startTime);
			activity.postLaunchDelayed(delay);
		} else {
			activity.openMain();
		}
	}

	@Override
	public void onComplete() {
		super.onComplete();
		if (System.currentTimeMillis() - startTime < 3000) {
			long delay = 3000 - (System.currentTimeMillis() - startTime);
			activity.postLaunchDelayed(delay);
		} else {
			activity.openMain();
		}
	}

	@Override
	public void onFailure(BaseResp origin) {
		super.onFailure(origin);

		if (System.currentTimeMillis() - startTime < 3000) {
			long delay = 3000 - (System.currentTimeMillis() - startTime);
			activity.postLaunchDelayed(delay);
		} else {
			activity.openMain();
		}

	}
}
