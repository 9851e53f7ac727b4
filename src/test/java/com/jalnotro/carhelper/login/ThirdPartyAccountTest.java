package com.jalnotro.carhelper.login;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.setting.MySettingActivity;
import com.jalnotro.carhelper.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** QQ, WeChat and Weibo: login (binding a phone the first time), binding in settings, sharing. */
public class ThirdPartyAccountTest extends AccountTestBase {

    private static UserBriefInfo user() {
        return App.getInstance().getUserBriefInfo();
    }

    /** Binds PHONE to the new third-party account in the BindAccountActivity opened; ends on main. */
    private void bindPhone(Intent intent, int bindType) {
        assertEquals(bindType, intent.getIntExtra("bindType", 0));
        BindAccountActivity bind = open(BindAccountActivity.class, intent);
        bind.etPhone.setText(PHONE);
        bind.etDynameicCode.setText(requestCode(bind, PHONE));
        click(bind, R.id.btn_next);
        started(MainActivity.class);
        assertEquals(PHONE, user().getMobile());
    }

    @Test
    public void qqLoginBindsPhoneThenGoesStraightIn() {
        click(open(LoginActivity.class), R.id.iv_qq);
        bindPhone(started(BindAccountActivity.class), 1);
        assertEquals("qq-openid-1", user().getQq());
        App.getInstance().setUserBriefInfo(null);
        click(open(LoginActivity.class), R.id.iv_qq);
        started(MainActivity.class);
        assertEquals("qq-openid-1", user().getQq());
    }

    @Test
    public void wechatLoginThroughEntryActivity() {
        click(open(LoginActivity.class), R.id.iv_wx);
        open(WXEntryActivity.class, started(WXEntryActivity.class));
        bindPhone(started(BindAccountActivity.class), 2);
        assertEquals("微信用户", user().getWeixinName());
    }

    @Test
    public void weiboLogin() {
        click(open(LoginActivity.class), R.id.iv_wb);
        bindPhone(started(BindAccountActivity.class), 3);
        assertEquals("1000000001", user().getWeibo());
    }

    /** Taps the row and waits for its label; "解绑" asks first, and the dialog is confirmed. */
    private void toggle(final MySettingActivity settings, int row, final int label, final String expected) {
        click(settings, row);
        if ("绑定".equals(expected)) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        await(() -> expected.equals(text(settings, label)));
    }

    @Test
    public void bindAndUnbindInSettings() {
        register(PHONE, PSW);
        ActivityController<MySettingActivity> controller = Robolectric.buildActivity(MySettingActivity.class).setup();
        MySettingActivity settings = controller.get();
        toggle(settings, R.id.ll_qq, R.id.tv_qq_bind, "解绑");
        toggle(settings, R.id.ll_qq, R.id.tv_qq_bind, "绑定");
        click(settings, R.id.ll_wx);
        WXEntryActivity entry = open(WXEntryActivity.class, started(WXEntryActivity.class));
        await(entry::isFinishing);
        controller.pause().resume();
        await(() -> "解绑".equals(text(settings, R.id.tv_wx_bind)));
        toggle(settings, R.id.ll_wx, R.id.tv_wx_bind, "绑定");
        toggle(settings, R.id.ll_wb, R.id.tv_wb_bind, "解绑");
        assertEquals("微博用户", text(settings, R.id.tv_nick_wb));
        toggle(settings, R.id.ll_wb, R.id.tv_wb_bind, "绑定");
    }
}
