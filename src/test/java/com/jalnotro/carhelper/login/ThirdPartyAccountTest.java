/*
 * Drives the QQ, WeChat and Weibo flows from LoginActivity and MySettingActivity against the test
 * backend, and checks the user App holds after each. A first third-party login leads to
 * BindAccountActivity, where bindPhone enters PHONE and a requested code and waits for the next
 * screen. WeChat passes through WXEntryActivity first. In settings each row is tapped and awaited
 * until its label flips. Sharing is checked only through the log lines the three helpers write.
 */
package com.jalnotro.carhelper.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.offence.OffenceListActivity;
import com.jalnotro.carhelper.setting.MySettingActivity;
import com.jalnotro.carhelper.util.QQHelper;
import com.jalnotro.carhelper.util.WeiboShareHelper;
import com.jalnotro.carhelper.util.WxHelper;
import com.jalnotro.carhelper.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** QQ, WeChat and Weibo: login (binding a phone the first time), binding in settings, sharing. */
public class ThirdPartyAccountTest extends AccountTestBase {

    private static UserBriefInfo user() {
        return App.getInstance().getUserBriefInfo();
    }

    /** Binds PHONE to the new third-party account in the BindAccountActivity opened; ends on the next screen. */
    private Intent bindPhone(Intent intent, int bindType, Class<?> next) {
        // The extra tells which kind of account is being bound: the tests expect 1 from the QQ
        // button, 2 from WeChat and 3 from Weibo.
        assertEquals(bindType, intent.getIntExtra("bindType", 0));
        BindAccountActivity bind = open(BindAccountActivity.class, intent);
        bind.etPhone.setText(PHONE);
        // The code typed is the one requested through this same screen for PHONE.
        bind.etDynameicCode.setText(requestCode(bind, PHONE));
        click(bind, R.id.btn_next);
        Intent started = started(next);
        assertEquals(PHONE, user().getMobile());
        return started;
    }

    @Test
    public void qqLoginBindsPhoneThenGoesStraightIn() {
        click(open(LoginActivity.class), R.id.iv_qq);
        bindPhone(started(BindAccountActivity.class), 1, MainActivity.class);
        assertEquals("qq-openid-1", user().getQq());
        // With the in-memory user cleared, a second QQ login for the same openid skips binding and
        // starts MainActivity directly.
        App.getInstance().setUserBriefInfo(null);
        click(open(LoginActivity.class), R.id.iv_qq);
        started(MainActivity.class);
        assertEquals("qq-openid-1", user().getQq());
    }

    @Test
    public void firstWeiboLoginFromOffenceListGoesBackToTheCar() {
        CarOffenceInfo car = new CarOffenceInfo();
        // The "offence" type and the car go into the login, and the bound login must end on
        // OffenceListActivity with the car in its intent.
        Intent intent = new Intent(App.getInstance(), LoginActivity.class)
                .putExtra("type", "offence").putExtra("carOffenceInfo", car);
        click(open(LoginActivity.class, intent), R.id.iv_wb);
        Intent offence = bindPhone(started(BindAccountActivity.class), 3, OffenceListActivity.class);
        assertNotNull(offence.getSerializableExtra("CarOffenceInfo"));
    }

    @Test
    public void wechatLoginThroughEntryActivity() {
        click(open(LoginActivity.class), R.id.iv_wx);
        // The WeChat tap only starts WXEntryActivity; creating it here lets the login go on to the
        // bind screen.
        open(WXEntryActivity.class, started(WXEntryActivity.class));
        bindPhone(started(BindAccountActivity.class), 2, MainActivity.class);
        assertEquals("微信用户", user().getWeixinName());
    }

    @Test
    public void weiboLogin() {
        click(open(LoginActivity.class), R.id.iv_wb);
        bindPhone(started(BindAccountActivity.class), 3, MainActivity.class);
        assertEquals("1000000001", user().getWeibo());
    }

    /** Taps the row and waits for its label; "解绑" asks first, and the dialog is confirmed. */
    private void toggle(final MySettingActivity settings, int row, final int label, final String expected) {
        click(settings, row);
        // Expecting "绑定" means the row showed "解绑", so the tap unbinds, which opens a confirmation
        // dialog whose positive button is pressed.
        if ("绑定".equals(expected)) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        await(() -> expected.equals(text(settings, label)));
    }

    @Test
    public void bindAndUnbindInSettings() {
        register(PHONE, PSW);
        // Built through a controller so the screen can be paused and resumed after the WeChat
        // round trip.
        ActivityController<MySettingActivity> controller = Robolectric.buildActivity(MySettingActivity.class).setup();
        MySettingActivity settings = controller.get();
        toggle(settings, R.id.ll_qq, R.id.tv_qq_bind, "解绑");
        toggle(settings, R.id.ll_qq, R.id.tv_qq_bind, "绑定");
        click(settings, R.id.ll_wx);
        WXEntryActivity entry = open(WXEntryActivity.class, started(WXEntryActivity.class));
        await(entry::isFinishing);
        // The WeChat label is awaited only after this pause and resume, once the entry screen has
        // finished.
        controller.pause().resume();
        await(() -> "解绑".equals(text(settings, R.id.tv_wx_bind)));
        toggle(settings, R.id.ll_wx, R.id.tv_wx_bind, "绑定");
        toggle(settings, R.id.ll_wb, R.id.tv_wb_bind, "解绑");
        assertEquals("微博用户", text(settings, R.id.tv_nick_wb));
        toggle(settings, R.id.ll_wb, R.id.tv_wb_bind, "绑定");
    }

    private static boolean logged(String tag, String msg) {
        // Looks for an exact match of the whole message among the entries logged under the tag; it
        // returns false when none match or none were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shareWebPage() {
        LoginActivity activity = open(LoginActivity.class);
        QQHelper.shareToQQ(activity);
        WxHelper.shareWebpage(activity);
        WeiboShareHelper.shareToWeibo(activity);
        // The WeChat share starts WXEntryActivity, which is already finishing once it is set up.
        assertTrue(open(WXEntryActivity.class, started(WXEntryActivity.class)).isFinishing());
        // Each helper logs its title and link under its own tag, and the wait ends only when all
        // three lines are present.
        await(() -> logged("QQShare", "要分享的标题 http://www.qq.com/news/1.html")
                && logged("WXShare", activity.getString(R.string.app_name) + " www.baidu.com")
                && logged("WeiboShare", "车助手分享 网页标题"));
    }
}
