/*
 * Covers the settings tab of MainActivity and the screens it opens, against the shared test server
 * from MainTestBase. The login helper chains checkMobile and verifyCode, reading back the code the
 * server last issued, and waits until the app holds the user. The tests cover logging in to reach
 * messages and returning to the tab, reading and marking a message, and a token timeout after the
 * server forgets the account. They also cover feedback, the about screen, a manual update check,
 * and an offered update that is then ignored.
 */
package com.jalnotro.carhelper.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.login.LoginActivity;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.main.MainTestBase;
import com.jalnotro.carhelper.view.TokenTimeoutDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings tab and the screens it opens: messages, feedback, about, update check. */
public class SettingTest extends MainTestBase {
    /**
     * This number differs from the one CarTestBase uses, so these tests do not share that account.
     */
    private static final String PHONE = "13812345678";

    /** Logs in with a code (the account is opened on the way) as the login screen would. */
    private void login() {
        // verifyCode runs inside checkMobile's success callback because the server's code for the
        // number exists only after the check has gone through.
        CarHelperApi.checkMobile(PHONE, new ResponseCallback<BaseResp>(BaseResp.class, App.getInstance()) {
            @Override
            public void onSuccess(BaseResp result) {
                CarHelperApi.verifyCode(PHONE, server.lastCode(PHONE),
                        new ResponseCallback<UserBriefInfo>(UserBriefInfo.class, App.getInstance()) {
                            @Override
                            public void onSuccess(UserBriefInfo user) {
                                App.getInstance().setUserBriefInfo(user);
                            }
                        });
            }
        });
        // Both calls answer asynchronously, so the helper returns only once the user is set on the
        // app.
        await(() -> App.getInstance().getUserBriefInfo() != null);
    }

    private static MainActivity settingsTab(ActivityController<MainActivity> controller) {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        MainActivity main = controller.setup().get();
        clickTab(main, R.id.tab_setting);
        return main;
    }

    @Test
    public void loggedInFromMessagesThenBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = settingsTab(controller);
        // Logged out, the tab hides the personal settings block.
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_setting).getVisibility());
        main.findViewById(R.id.ll_my_message).performClick();
        assertEquals("ownMessage", started(LoginActivity.class).getStringExtra("type"));
        login();
        // the login screen opens the messages (AccountHelper), whose back names the settings tab
        open(OwnMessageActivity.class, new Intent()).onBackPressed();
        // newIntent hands the login flow's new MainActivity intent to the same main instance,
        // which then has to show the logged-in block.
        controller.newIntent(started(MainActivity.class));
        await(() -> main.findViewById(R.id.ll_my_setting).getVisibility() == View.VISIBLE);
        // The phone number is shown masked: the first three and last four digits are kept, and the
        // four in the middle become asterisks.
        assertEquals("138****5678", text(main, R.id.tv_my_phone));
    }

    @Test
    public void ownMessagesListedAndOneMarkedRead() {
        login();
        OwnMessageActivity messages = open(OwnMessageActivity.class, new Intent());
        ListView list = (ListView) messages.findViewById(R.id.lv_own_message_list);
        // The test waits for more than one entry because it reads the entry at position 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View first = list.getAdapter().getView(1, null, list);
        assertTrue(text(first, R.id.tv_item_own_msg_content).startsWith("欢迎使用车主助手!"));
        list.performItemClick(first, 1, 1);
        // Marking the message read is confirmed only by a toast raised after the server answers,
        // so the test waits for its text.
        await(() -> "改变成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginTimedOutWhenTheServerNoLongerKnowsTheAccount() {
        login();
        // After the reset the server no longer knows the logged-in account, so the next request
        // made for it should raise the timeout dialog.
        server.reset();
        OwnMessageActivity messages = open(OwnMessageActivity.class, new Intent());
        await(() -> messages.getSupportFragmentManager().findFragmentByTag("tokenTimeOut") instanceof TokenTimeoutDialog);
    }

    @Test
    public void feedbackSentAndRefusedWhenEmpty() {
        MainActivity main = settingsTab(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.ll_advice).performClick();
        FeedBackActivity feedback = open(FeedBackActivity.class, started(FeedBackActivity.class));
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // An empty submission leaves the screen open.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加违章提醒");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功,感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity main = settingsTab(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.ll_about).performClick();
        AboutUsActivity about = open(AboutUsActivity.class, started(AboutUsActivity.class));
        ViewGroup version = (ViewGroup) about.findViewById(R.id.il_version);
        // The version row's second child holds the value, which is expected to read 1.0.
        assertEquals("1.0", ((TextView) version.getChildAt(1)).getText().toString());
    }

    @Test
    public void updateCheckSaysNoUpdate() {
        MainActivity main = settingsTab(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.ll_check_update).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("已经是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void newerVersionOfferedOnStartThenIgnored() {
        // These properties make the update check offer version 1.1 under version code 2. The
        // finally block clears them, so later tests see no update.
        System.setProperty("umeng.update.versionCode", "2");
        System.setProperty("umeng.update.version", "1.1");
        try {
            openMain();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("新版本 1.1", shadowOf(offer).getMessage().toString());
            // The negative button ignores this version.
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Clearing the recorded dialogs means any dialog found after the second start must
            // come from that start.
            ShadowAlertDialog.reset();
            // the silent check of the next start skips the ignored version
            openMain();
            ShadowLooper.idleMainLooper();
            // The check on the second start must skip the ignored version silently, so it shows no
            // dialog at all.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            System.clearProperty("umeng.update.versionCode");
            System.clearProperty("umeng.update.version");
        }
    }
}
