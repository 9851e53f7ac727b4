package com.jalnotro.carhelper.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.setting.ChangeLoginPswActivity;
import com.jalnotro.carhelper.setting.MySettingActivity;
import com.jalnotro.carhelper.util.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Phone accounts: register, password and code login, passwords, logout, and the form rules. */
public class PasswordAccountTest extends AccountTestBase {

    /**
     * Reads the mobile of the user App holds; if no user is stored, this throws
     * NullPointerException.
     */
    private static String mobile() {
        return App.getInstance().getUserBriefInfo().getMobile();
    }

    /** Code login on LoginActivity's second tab; ends on the main screen. */
    private void loginWithCode() {
        LoginActivity login = open(LoginActivity.class);
        // Child 1 of the tab row is the code tab; once the looper has run, the password fragment
        // must be hidden and the code fragment shown.
        login.tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(login.normalLoginFragment.isHidden());
        assertFalse(login.avoidRegisterLoginFragment.isHidden());
        login.avoidRegisterLoginFragment.etLoginName.setText(PHONE);
        login.avoidRegisterLoginFragment.etDynameicCode.setText(requestCode(login, PHONE));
        login.avoidRegisterLoginFragment.btnLogin.performClick();
        started(MainActivity.class);
    }

    @Test
    public void registerWithCodeLandsOnMain() {
        register(PHONE, PSW);
        assertEquals(PHONE, mobile());
        assertTrue(AccountHelper.isLoggedIn());
    }

    @Test
    public void passwordLogin() {
        register(PHONE, PSW);
        // Clearing the stored user makes the later mobile() check prove that the password login
        // filled it in again.
        App.getInstance().setUserBriefInfo(null);
        loginWithPassword(PHONE, PSW);
        started(MainActivity.class);
        assertEquals(PHONE, mobile());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        register(PHONE, PSW);
        App.getInstance().setUserBriefInfo(null);
        loginWithPassword(PHONE, "abc999");
        // A wrong password shows the server's own message as the toast and leaves no user stored.
        await(() -> "用户密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(App.getInstance().getUserBriefInfo());
    }

    @Test
    public void codeLogin() {
        loginWithCode();
        assertEquals(PHONE, mobile());
    }

    @Test
    public void forgotPasswordThenLoginWithTheNewOne() {
        register(PHONE, PSW);
        click(open(LoginActivity.class), R.id.psw_forget);
        // Opening the screen with the started intent builds it the way the tap asked for it.
        RetrievePswActivity retrieve = open(RetrievePswActivity.class, started(RetrievePswActivity.class));
        type(retrieve, R.id.et_phone_num, PHONE);
        retrieve.etDynamicCode.setText(requestCode(retrieve, PHONE));
        // Interrupting the countdown thread stops its ticks before the next screen is driven.
        retrieve.countDownThread.interrupt();
        click(retrieve, R.id.btn_next);
        RetrievePswSecondActivity second = open(RetrievePswSecondActivity.class, started(RetrievePswSecondActivity.class));
        type(second, R.id.et_new_psw, "new456");
        type(second, R.id.et_new_psw_confirm, "new456");
        click(second, R.id.btn_confirm);
        // Success is judged by the screen finishing, and only then is the new password tried.
        await(second::isFinishing);
        loginWithPassword(PHONE, "new456");
        started(MainActivity.class);
    }

    @Test
    public void changePassword() {
        register(PHONE, PSW);
        ChangeLoginPswActivity change = open(ChangeLoginPswActivity.class);
        type(change, R.id.et_old_psw, PSW);
        type(change, R.id.et_new_psw, "new456");
        type(change, R.id.et_new_psw_confirm, "new456");
        click(change, R.id.btn_confirm);
        await(change::isFinishing);
        loginWithPassword(PHONE, "new456");
        started(MainActivity.class);
    }

    @Test
    public void setPasswordForCodeOnlyAccount() {
        // An account made by code login has no password, so the settings screen must offer the
        // set-password row.
        loginWithCode();
        ActivityController<MySettingActivity> settings = Robolectric.buildActivity(MySettingActivity.class).setup();
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.ll_set_psw).getVisibility());
        click(settings.get(), R.id.ll_set_psw);
        Intent intent = started(RetrievePswSecondActivity.class);
        // The set-password screen must be started with type 2; a missing extra would read as 0 and
        // fail the check.
        assertEquals(2, intent.getIntExtra("type", 0));
        RetrievePswSecondActivity second = open(RetrievePswSecondActivity.class, intent);
        type(second, R.id.et_new_psw, PSW);
        type(second, R.id.et_new_psw_confirm, PSW);
        click(second, R.id.btn_confirm);
        await(second::isFinishing);
        // Pausing and resuming the settings screen should refresh it, after which the
        // edit-password row is expected to show.
        settings.pause().resume();
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.ll_edit_psw).getVisibility());
        loginWithPassword(PHONE, PSW);
        started(MainActivity.class);
    }

    @Test
    public void logout() {
        register(PHONE, PSW);
        // Logging out leads to the main screen, with no stored user and AccountHelper reporting
        // that no one is logged in.
        click(open(MySettingActivity.class), R.id.btn_logout);
        started(MainActivity.class);
        assertNull(App.getInstance().getUserBriefInfo());
        assertFalse(AccountHelper.isLoggedIn());
    }

    @Test
    public void formsRejectBadPhoneAndPasswords() {
        RegisterActivity register = open(RegisterActivity.class);
        // Each row holds a phone, a password, a confirmation and the toast expected on tapping
        // confirm. Each row fixes one more field: an empty phone, the 5-character abc12, an empty
        // confirmation, the mismatching abc124, and last a full form that still lacks a code.
        String[][] steps = {
                {"", "", "", "请输入正确的手机号"},
                {PHONE, "abc12", "", register.getString(R.string.hint_login_psw)},
                {PHONE, PSW, "", register.getString(R.string.hint_login_psw_confirm)},
                {PHONE, PSW, "abc124", register.getString(R.string.hint_psw_confirm_fail)},
                {PHONE, PSW, PSW, register.getString(R.string.hint_dynamic_code)}};
        for (String[] step : steps) {
            register.etName.setText(step[0]);
            register.etPsw.setText(step[1]);
            register.etPswConfirm.setText(step[2]);
            click(register, R.id.btn_confirm);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        LoginActivity login = loginWithPassword(PHONE, "abc 12");
        assertEquals("密码中不能含有空格", ShadowToast.getTextOfLatestToast());
        // A password containing a space is rejected with a toast, and the password field is
        // cleared.
        assertEquals("", login.normalLoginFragment.etPsw.getText().toString());
        ChangeLoginPswActivity change = open(ChangeLoginPswActivity.class);
        click(change, R.id.btn_confirm);
        assertEquals(change.getString(R.string.hint_old_psw), ShadowToast.getTextOfLatestToast());
        // None of the rejected forms asked the server for a code, so none is recorded for the
        // number.
        assertNull(server.lastCode(PHONE));
    }

    @Test
    public void codeButtonCountsDown() {
        RegisterActivity register = open(RegisterActivity.class);
        register.etName.setText(PHONE);
        requestCode(register, PHONE);
        final Button button = register.btnDynamicCode;
        final String first = button.getText().toString();
        // Right after the request, the button shows the remaining seconds followed by s后重发.
        assertTrue(first.matches("\\d+s后重发"));
        // Waits until at least one tick has changed the button text.
        await(() -> !first.equals(button.getText().toString()));
        register.countDownThread.interrupt();
        // With the thread stopped, a timeCountDown broadcast with newTime 0 acts as the last tick;
        // it must re-enable the button and restore its original label.
        register.sendBroadcast(new Intent("timeCountDown").putExtra("newTime", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(button.isEnabled());
        assertEquals(register.getString(R.string.get_message_code), button.getText().toString());
    }
}
