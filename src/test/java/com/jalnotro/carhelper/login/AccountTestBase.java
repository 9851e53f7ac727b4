package com.jalnotro.carhelper.login;

import android.app.Activity;
import android.view.View;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.main.MainTestBase;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

/** Shared steps of the account tests (waiting and following screens come from MainTestBase). */
public abstract class AccountTestBase extends MainTestBase {
    static final String PHONE = "13800000001";
    static final String PSW = "abc123";

    static void type(Activity activity, int id, String text) {
        ((EditTextWithClearBtn) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Asks for a code with the screen's code button and returns the code the server sent. */
    String requestCode(Activity activity, String phone) {
        final View button = activity.findViewById(R.id.btn_dynamic_code);
        button.performClick();
        await(() -> !button.isEnabled());
        return server.lastCode(phone);
    }

    /** Registers an account through RegisterActivity; ends when the main screen is started. */
    void register(String phone, String psw) {
        RegisterActivity register = open(RegisterActivity.class);
        register.etName.setText(phone);
        register.etDynameicCode.setText(requestCode(register, phone));
        register.etPsw.setText(psw);
        register.etPswConfirm.setText(psw);
        click(register, R.id.btn_confirm);
        started(MainActivity.class);
    }

    /** Fills in the password tab of LoginActivity and taps 登录. */
    LoginActivity loginWithPassword(String phone, String psw) {
        LoginActivity login = open(LoginActivity.class);
        login.normalLoginFragment.etLoginName.setText(phone);
        login.normalLoginFragment.etPsw.setText(psw);
        login.normalLoginFragment.btnLogin.performClick();
        return login;
    }
}
