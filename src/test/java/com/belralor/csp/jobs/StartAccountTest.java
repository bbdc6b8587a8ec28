package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.fgs.ui.FGSHomeActivity;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.wd.ui.WDMainAct;
import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.im.util.UserPreferencesUtils;
import com.as.adt.service.TWService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

    /** What the privacy dialog's "agree" stores, so that the start goes on without it. */
    private static void agreedBefore() {
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "is_first", true);
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "privacy_policy_version",
                TWService.getInstance().getConfig().privacyPolicyVersion);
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

    /** Signs in with the password the way a user does and returns the screen the app opened. */
    private static Intent loginWithPassword(String account, String password) {
        ActLogin login = openLogin(account);
        login.getMBinding().edPassword.setText(password);
        tap(login.getMBinding().btnLogon);
        idle();
        assertTrue(login.isFinishing());
        return next();
    }

    private static String latestToast() {
        idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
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

    // J4: password login as an engineer opens the native home.
    @Test
    public void passwordLoginOpensTheEngineerHome() {
        Intent home = loginWithPassword("eng01", "Passw0rd1");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Object token = UserPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
        assertTrue(token instanceof String && !((String) token).isEmpty());
        assertEquals(1, UserPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "loginUserType", 0));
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

    // J1/J13 role routing: a site user goes to WDMainAct, after login and again on the next start.
    @Test
    public void siteUserIsRoutedToTheSiteHome() {
        agreedBefore();
        assertEquals(WDMainAct.class.getName(), loginWithPassword("site01", "Passw0rd3").getComponent().getClassName());
        ActStartHome start = Robolectric.buildActivity(ActStartHome.class).setup().get();
        idle();
        tap(start.getMBinding().tvSkip);
        idle();
        assertEquals(WDMainAct.class.getName(), next().getComponent().getClassName());
    }

    // J1/J13 role routing: a branch user goes to FGSHomeActivity.
    @Test
    public void branchUserIsRoutedToTheBranchHome() {
        agreedBefore();
        assertEquals(FGSHomeActivity.class.getName(), loginWithPassword("fgs01", "Passw0rd4").getComponent().getClassName());
        ActStartHome start = Robolectric.buildActivity(ActStartHome.class).setup().get();
        idle();
        tap(start.getMBinding().tvSkip);
        idle();
        assertEquals(FGSHomeActivity.class.getName(), next().getComponent().getClassName());
    }

    // J3: a newer release is offered at start; taking it downloads the apk from the server and opens the installer.
    @Test
    public void optionalUpdateDownloadsTheApkAndOpensTheInstaller() {
        agreedBefore();
        server("publishRelease", 9999, false);
        // The device's shared storage, where the apk goes; on a device Download lies under its root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        try {
            ActStartHome start = Robolectric.buildActivity(ActStartHome.class).setup().get();
            idle();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(ask.isShowing());
            assertEquals(start.getString(R.string.update_rev), shadowOf(ask).getMessage().toString());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent install = next();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server("publishRelease", 0, false);
        }
    }

    // J3: a forced update that the user declines closes the start page, with no way on to login.
    @Test
    public void forcedUpdateDeclinedClosesTheApp() {
        agreedBefore();
        server("publishRelease", 9999, true);
        try {
            ActStartHome start = Robolectric.buildActivity(ActStartHome.class).setup().get();
            idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertEquals("请更新版本", ShadowToast.getTextOfLatestToast());
            assertTrue(start.isFinishing());
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            idle();
            assertEquals(null, next());
        } finally {
            server("publishRelease", 0, false);
        }
    }
}
