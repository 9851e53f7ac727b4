/*
 * Splash screen that logs in again with the stored credentials when an account is saved. Without a
 * login it schedules launchRunnable after 3 seconds. With one, it hands the activity and the start
 * time to WelcomeCallback, whose code decides when postLaunchDelayed runs. openMain opens
 * GuideActivity when the stored guide version is below the app version, and MainActivity
 * otherwise. onDestroy removes a pending launch, so a closed splash never starts the next screen.
 */
package com.jalnotro.carhelper.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.LoginInfo;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.AppUtils;
import com.jalnotro.carhelper.util.PrefsStore;

/**
 * 启动页：已登录时用保存的登录信息重新登录，至少停留 3 秒后进入引导页或首页
 */
public class WelcomeActivity extends BaseActivity {
    private final Handler handler = new Handler();
    private final Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            openMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The time is taken before the login request, so the callback can subtract the network
        // round trip from the minimum wait.
        long startTime = System.currentTimeMillis();
        if (!AccountHelper.isLoggedIn()) {
            postLaunchDelayed(3000);
            return;
        }
        LoginInfo info = AccountHelper.getLoginInfo();
        WelcomeCallback callback = new WelcomeCallback(this, this, startTime);
        // Bind types 1, 2 and 3 put the stored uuid in the first, second or third argument of
        // thirdPartLogin; any other value logs in with name and password.
        switch (info.getBindType()) {
            case 1:
                CarHelperApi.thirdPartLogin(info.getUuid(), null, null, callback);
                break;
            case 2:
                CarHelperApi.thirdPartLogin(null, info.getUuid(), null, callback);
                break;
            case 3:
                CarHelperApi.thirdPartLogin(null, null, info.getUuid(), callback);
                break;
            default:
                // 保存的密码已编码，原样发送
                CarHelperApi.loginPlain(info.getName(), info.getPsw(), callback);
                break;
        }
    }

    void postLaunchDelayed(long delayMs) {
        handler.postDelayed(launchRunnable, delayMs);
    }

    /**
     * 当前版本的引导页没看过时先进入引导页
     */
    void openMain() {
        // For example, a saved guide version of 3 with app version 4 gives false, so the guide
        // opens.
        boolean guideSeen = PrefsStore.getGuideVersion(this) >= AppUtils.getVersion(this);
        startActivity(new Intent(this, guideSeen ? MainActivity.class : GuideActivity.class));
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this, a runnable still pending after the user leaves would start the next screen
        // anyway.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }
}
