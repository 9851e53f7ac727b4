package com.jalnotro.carhelper.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.TestBackend;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Shared steps of the account tests: the backend stand-in, waiting, following started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTestBase {
    static final String PHONE = "13800000001";
    static final String PSW = "abc123";

    BackendServer server;

    @Before
    public void startBackend() {
        server = TestBackend.start();
    }

    /** Waits for the condition, letting delayed posts (splash, Weibo) come due as time goes on. */
    static void await(final BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the next screen is started and returns its intent. */
    static Intent next() {
        final Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Waits until a screen of that class is started (skipping others) and returns its intent. */
    static Intent started(Class<?> screen) {
        Intent intent = next();
        while (!screen.getName().equals(intent.getComponent().getClassName())) {
            intent = next();
        }
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditTextWithClearBtn) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
