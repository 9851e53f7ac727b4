/*
 * Runs the launcher, WelcomeActivity, with a saved account and checks that each test ends on
 * MainActivity. Both tests first mark the guide as seen for the current app version. One test
 * expects the registered user to be restored. The other points the server host at an address the
 * test treats as unreachable and expects no user.
 */
package com.jalnotro.carhelper.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.AppUtils;
import com.jalnotro.carhelper.util.PrefsStore;

import org.junit.Test;

/** The launcher: auto-login with the saved account, and moving on without the server. */
public class SplashTest extends AccountTestBase {

    private static void guideSeen() {
        PrefsStore.saveGuideVersion(App.getInstance(), AppUtils.getVersion(App.getInstance()));
    }

    @Test
    public void autoLoginWithSavedAccount() {
        register(PHONE, PSW);
        // Clears the user held in memory after registering, so only the saved account can bring it
        // back.
        App.getInstance().setUserBriefInfo(null);
        guideSeen();
        open(WelcomeActivity.class);
        started(MainActivity.class);
        assertEquals(PHONE, App.getInstance().getUserBriefInfo().getMobile());
    }

    @Test
    public void movesOnWhenServerIsUnreachable() {
        // The account is only stored, not registered, and the user stays null.
        AccountHelper.saveEncoded(PHONE, PSW);
        guideSeen();
        System.setProperty("carhelper.server.host", "http://127.0.0.1:1/");
        open(WelcomeActivity.class);
        started(MainActivity.class);
        assertNull(App.getInstance().getUserBriefInfo());
    }
}
