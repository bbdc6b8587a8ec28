package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActStartHome;
import com.as.adt.im.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J1–J13: start and account, driven through ActStartHome and ActLogin against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest extends AppTestBase {

    /** What utilcode's UtilsFileProvider does at start in a merged manifest (src/main/AndroidManifest.xml lacks it). */
    @Before
    public void initUtilcode() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /** The view with this id in any shown window (dialogs included), or null. */
    private static View find(int id) {
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** A tap as a user makes it: the app drops taps that come within a second of the last, by the clock. */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.performClick();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens ActLogin, ticks the agreement and fills in the account; the caller taps login. */
    private static ActLogin openLogin(String account) {
        server("signInAs", account);
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        idle();
        login.getMBinding().edUserName.setText(account); // typing the account clears the tick
        tap(login.getMBinding().flAgree);
        return login;
    }

    // J1: first start, privacy consent, update check, ad, then the login page for a user without a token.
    @Test
    public void coldStartAgreesToPrivacyAndShowsTheAdThenLogin() {
        ActStartHome start = Robolectric.buildActivity(ActStartHome.class).setup().get();
        idle();
        find(R.id.tv_agreed).performClick();
        idle();
        assertTrue(PreferencesUtils.getSharePreBoolean(start, "is_first"));
        assertEquals(View.VISIBLE, start.getMBinding().clAd.getVisibility());
        assertTrue(start.getMBinding().tvSkip.getText().toString().startsWith("跳过"));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        idle();
        assertEquals(ActLogin.class.getName(), next().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    // J4: an empty password is refused on the screen, no call is made.
    @Test
    public void emptyPasswordShowsItsError() {
        ActLogin login = openLogin("eng01");
        login.getMBinding().edPassword.setText("");
        tap(login.getMBinding().btnLogon);
        idle();
        assertTrue(!login.isFinishing());
        assertTrue(screenText().contains(login.getString(R.string.hint_pwd)));
    }
}
