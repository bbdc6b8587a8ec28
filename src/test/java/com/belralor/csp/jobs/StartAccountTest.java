package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.as.adt.im.util.PreferencesUtils;
import com.as.adt.im.util.UserPreferencesUtils;
import com.as.adt.service.TWService;
import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.fgs.ui.FGSHomeActivity;
import com.belralor.csp.flutter.ProxyFlutterBoostActivity;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.ui.ActAccountCancelWarn;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.ui.BrowserActivity;
import com.belralor.csp.ui.CancellationAct;
import com.belralor.csp.ui.CancellationWarnAct;
import com.belralor.csp.ui.CenterActivity;
import com.belralor.csp.ui.CertificationActivity;
import com.belralor.csp.ui.EditPwdActivity;
import com.belralor.csp.ui.ForgetPwdActivity;
import com.belralor.csp.ui.ForgetPwdNextActivity;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.ui.RegActivity;
import com.belralor.csp.ui.SettingActivity;
import com.belralor.csp.ui.compose.SettingComposeActivity;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.CommPreferences;
import com.belralor.csp.vm.VMSetting;
import com.belralor.csp.wd.ui.WDMainAct;
import com.calbedor.app.aim_tip.bean.AimData;
import com.calbedor.app.aim_tip.impl.TRSTipShowController;
import com.dx.mobile.captcha.DXCaptchaViewV5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Start and account, driven through ActStartHome and ActLogin against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest extends AppTestBase {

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
        HjApplication.app.initSDKAfterPrivacy(); // what the app's start does once that is stored
    }

    /** Opens ActLogin, ticks the agreement and fills in the account; the caller taps login. */
    private static ActLogin openLogin(String account) {
        agreedBefore();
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

    /** The last toast's text, once what is due has run. */
    private static String latestToast() {
        idle();
        return String.valueOf(toastText());
    }

    // First start, privacy consent, update check, ad, then the login page for a user without a token.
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

    // Password login as an engineer opens the native home.
    @Test
    public void passwordLoginOpensTheEngineerHome() {
        Intent home = loginWithPassword("eng01", "Passw0rd1");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Object token = UserPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
        assertTrue(token instanceof String && !((String) token).isEmpty());
        assertEquals(1, UserPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "loginUserType", 0));
    }

    // An empty password is refused on the screen, no call is made.
    @Test
    public void emptyPasswordShowsItsError() {
        ActLogin login = openLogin("eng01");
        login.getMBinding().edPassword.setText("");
        tap(login.getMBinding().btnLogon);
        idle();
        assertTrue(!login.isFinishing());
        assertTrue(screenText().contains(login.getString(R.string.hint_pwd)));
    }

    // Role routing: a site user goes to WDMainAct, after login and again on the next start.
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

    // Role routing: a branch user goes to FGSHomeActivity.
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

    // A newer release is offered at start; taking it downloads the apk from the server and opens the installer.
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

    // A forced update that the user declines closes the start page, with no way on to login.
    @Test
    public void forcedUpdateDeclinedClosesTheApp() {
        agreedBefore();
        server("publishRelease", 9999, true);
        try {
            ActStartHome start = Robolectric.buildActivity(ActStartHome.class).setup().get();
            idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertEquals("请更新版本", latestToast());
            assertTrue(start.isFinishing());
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            idle();
            assertEquals(null, next());
        } finally {
            server("publishRelease", 0, false);
        }
    }

    // A release published while the login page is open: the server refuses the old version (1002), the app offers the update.
    @Test
    public void loginFromATooOldVersionOffersTheUpdate() {
        ActLogin login = openLogin("eng01");
        login.getMBinding().edPassword.setText("Passw0rd1");
        String before = (String) server("setMinVersion", "99.0.0");
        server("publishRelease", 9999, true);
        try {
            tap(login.getMBinding().btnLogon);
            assertEquals("当前版本过低，请更新到99.0.0或以上", latestToast());
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(ask.isShowing());
            assertEquals(login.getString(R.string.update_rev), shadowOf(ask).getMessage().toString());
            assertTrue(!login.isFinishing());
        } finally {
            server("setMinVersion", before);
            server("publishRelease", 0, false);
        }
    }

    /** The shown text view under root whose text is this, or null. */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view with this text in any window, pop-ups included. */
    private static TextView shown(String text) {
        for (View root : windows()) {
            TextView found = withText(root, text);
            if (found != null) return found;
        }
        throw new AssertionError(text + " not shown in:\n" + screenText());
    }

    /** Opens ActLogin on its SMS-code tab with the phone typed and the agreement ticked, and has a code sent. */
    private static ActLogin smsCodeSentTo(String phone) {
        ActLogin login = openLogin(phone);
        login.getMBinding().tabLayout.getTabAt(1).select();
        tap(withText(login.getMBinding().edCode, login.getString(R.string.get_verification_code)));
        idle();
        return login;
    }

    // The code the server sends by SMS logs the engineer in.
    @Test
    public void smsCodeLoginOpensTheEngineerHome() {
        ActLogin login = smsCodeSentTo("13800000001");
        login.getMBinding().edCode.setText((String) server("lastSmsCode", "13800000001"));
        tap(login.getMBinding().btnLogon);
        idle();
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // A wrong code is refused with the server's message, and the user stays on the login page.
    @Test
    public void wrongSmsCodeShowsTheServerMessage() {
        ActLogin login = smsCodeSentTo("13800000001");
        String code = (String) server("lastSmsCode", "13800000001");
        login.getMBinding().edCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(login.getMBinding().btnLogon);
        assertEquals("验证码错误", latestToast());
        assertTrue(!login.isFinishing());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The first shown view of this type in any window, or null. */
    private static <T extends View> T shownOf(Class<T> type, View view) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shownOf(type, ((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // After repeated code requests the server asks for the captcha; once the user passes it the code is sent.
    @Test
    public void captchaAfterRepeatedCodeRequests() {
        ActLogin login = smsCodeSentTo("13900000104");
        TextView send = withText(login.getMBinding().edCode, login.getString(R.string.get_verification_code));
        for (int i = 0; i < 3; i++) {
            tap(send);
            idle();
        }
        assertEquals("请完成安全验证", latestToast());
        DXCaptchaViewV5 captcha = null;
        for (View root : windows()) if (captcha == null) captcha = shownOf(DXCaptchaViewV5.class, root);
        assertNotNull(captcha);
        assertTrue(captcha.passWithToken("passed"));
        assertEquals("验证码已发送至139****0104", latestToast());
        login.getMBinding().edCode.setText((String) server("lastSmsCode", "13900000104"));
        tap(login.getMBinding().btnLogon);
        idle();
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The Flutter page that a started intent opens in the app's Flutter container. */
    private static String flutterPage(Intent started) {
        assertEquals(ProxyFlutterBoostActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    // A code login for a phone with no account is offered registration, which opens the Flutter RegisterPage.
    @Test
    public void unregisteredPhoneIsOfferedRegistration() {
        ActLogin login = smsCodeSentTo("13900000197");
        login.getMBinding().edCode.setText((String) server("lastSmsCode", "13900000197"));
        tap(login.getMBinding().btnLogon);
        idle();
        assertTrue(screenText().contains("该手机号未注册，请先注册"));
        tap(shown("注册"));
        idle();
        assertEquals("RegisterPage", flutterPage(next()));
    }

    // Registering with an SMS code creates the account and goes on to real-name certification.
    @Test
    public void registerWithSmsCodeOpensCertification() {
        RegActivity reg = open(RegActivity.class, new Intent().putExtra("phone", "13900000199"));
        tap(reg.findViewById(R.id.iv_agree));
        tap(reg.findViewById(R.id.bt_verification));
        idle();
        type(reg, R.id.et_code, (String) server("lastSmsCode", "13900000199"));
        type(reg, R.id.et_password, "Newpass#1");
        type(reg, R.id.et_password2, "Newpass#1");
        tap(reg.findViewById(R.id.tv_reg));
        idle();
        assertEquals(CertificationActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(reg.isFinishing());
        Object token = UserPreferencesUtils.getParam(reg, "token", "");
        assertTrue(token instanceof String && !((String) token).isEmpty());
        // The new engineer's id is none of the seed's: the wallet holds none of the seed engineer's lines.
        open(com.belralor.csp.ui.WalletActivity.class, new Intent());
        assertTrue(screenText(), !screenText().contains("月度补贴"));
    }

    // A password that breaks the rule is refused on the screen.
    @Test
    public void registerRefusesAWeakPassword() {
        RegActivity reg = open(RegActivity.class, new Intent().putExtra("phone", "13900000198"));
        type(reg, R.id.et_password, "abc12345");
        tap(reg.findViewById(R.id.tv_reg));
        assertTrue(latestToast().startsWith("长度不得低于8位高于16位"));
        assertTrue(!reg.isFinishing());
    }

    // Forgot password: the SMS code opens the next step, where the new password is set.
    @Test
    public void resetPasswordWithSmsCode() {
        ActLogin login = openLogin("eng01");
        tap(login.getMBinding().tvForgotPassword);
        idle();
        assertEquals("ResetPwdPage", flutterPage(next())); // the Flutter page; the native screens below do the same
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.et_user, "13900000101");
        tap(forget.findViewById(R.id.bt_verification));
        idle();
        type(forget, R.id.et_code, (String) server("lastSmsCode", "13900000101"));
        tap(forget.findViewById(R.id.tvNext));
        idle();
        Intent step = next();
        assertEquals(ForgetPwdNextActivity.class.getName(), step.getComponent().getClassName());
        ForgetPwdNextActivity nextStep = open(ForgetPwdNextActivity.class, step);
        type(nextStep, R.id.etNewPwd, "Newpass#7");
        type(nextStep, R.id.etNewPwd2, "Newpass#7");
        tap(nextStep.findViewById(R.id.tvFinish));
        assertEquals(nextStep.getString(R.string.edit_pwd_success), latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(nextStep).getResultCode());
        assertTrue(nextStep.isFinishing());
        shadowOf(forget).receiveResult(step, Activity.RESULT_OK, new Intent());
        assertTrue(forget.isFinishing());
    }

    // Change password with the SMS code.
    @Test
    public void changePasswordWithSmsCode() {
        EditPwdActivity edit = open(EditPwdActivity.class, new Intent());
        type(edit, R.id.et_phone, "13900000102");
        tap(edit.findViewById(R.id.bt_verification));
        idle();
        type(edit, R.id.et_code, (String) server("lastSmsCode", "13900000102"));
        type(edit, R.id.et_new_pwd, "Newpass#8");
        type(edit, R.id.et_again_pwd, "Newpass#8");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("密码修改成功", latestToast());
        assertTrue(edit.isFinishing());
    }

    // Two different new passwords are refused before any call.
    @Test
    public void changePasswordRefusesAMismatch() {
        EditPwdActivity edit = open(EditPwdActivity.class, new Intent());
        type(edit, R.id.et_phone, "13900000102");
        type(edit, R.id.et_code, "123456");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请输入新密码", latestToast());
        type(edit, R.id.et_new_pwd, "Newpass#8");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请再次输入新密码", latestToast());
        type(edit, R.id.et_again_pwd, "Newpass#9");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("两次密码不一致", latestToast());
        assertTrue(!edit.isFinishing());
    }

    /** The settings screen as the centre screen opens it, after a password login. */
    private static SettingComposeActivity settingsOf(String account, String password, String phone) {
        agreedBefore();
        loginWithPassword(account, password);
        return open(SettingComposeActivity.class, new Intent().putExtra("type", 1)
                .putExtra("phone", phone.substring(0, 3) + "****" + phone.substring(7)).putExtra("wholePhone", phone));
    }

    // Settings: the agreement opens in the browser, the password page in Flutter; logout clears the session and opens login.
    @Test
    public void settingsShowAgreementAndLogOut() {
        SettingComposeActivity settings = settingsOf("eng01", "Passw0rd1", "13800000001");
        VMSetting vm = new ViewModelProvider(settings).get(VMSetting.class);
        vm.onServiceAgreementClick();
        idle();
        Intent agreement = next();
        assertEquals(BrowserActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(settings.getString(R.string.service_agreement), agreement.getStringExtra("title_web"));
        vm.onModifyPasswordClick(); // the change-password Flutter page
        idle();
        Intent password = next();
        assertEquals("WebViewPage", flutterPage(password));
        assertEquals("update-password", ((java.util.Map<?, ?>) password.getSerializableExtra("url_param")).get("url"));
        vm.onLogoutClick();
        vm.onLogoutConfirm(settings);
        idle();
        assertEquals(ActLogin.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", UserPreferencesUtils.getParam(settings, "token", ""));
    }

    // Logging out of the settings screen hands isExit back to the screen that opened it.
    @Test
    public void settingsLogoutReturnsExit() {
        SettingComposeActivity settings = settingsOf("eng01", "Passw0rd1", "13800000001");
        VMSetting vm = new ViewModelProvider(settings).get(VMSetting.class);
        vm.onLogoutClick();
        vm.onLogoutConfirm(settings);
        idle();
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isExit", false));
    }

    // The older settings screen: the privacy policy opens in the browser; logout, once confirmed, clears the user and opens login.
    @Test
    public void oldSettingsScreenShowsPrivacyAndLogsOut() {
        agreedBefore();
        loginWithPassword("eng01", "Passw0rd1");
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.tv_s02));
        Intent privacy = next();
        assertEquals(BrowserActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(settings.getString(R.string.privacy_policy), privacy.getStringExtra("title_web"));
        tap(settings.findViewById(R.id.tv_s04));
        idle();
        tap(shown("确定"));
        idle();
        assertEquals(ActLogin.class.getName(), next().getComponent().getClassName());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isExit", false));
        assertEquals("", UserPreferencesUtils.getParam(settings, "token", ""));
    }

    // Cancelling the account: the server's check, the password, the final confirmation; the account is then closed.
    @Test
    public void cancelAccountClosesIt() {
        SettingComposeActivity settings = settingsOf("tE03", "Passw0rd#3", "13900000103");
        new ViewModelProvider(settings).get(VMSetting.class).onCancellationClick();
        idle();
        ActAccountCancelWarn warn = open(ActAccountCancelWarn.class, next());
        tap(warn.getMBinding().btnAccountCancel);
        idle();
        CancellationAct check = open(CancellationAct.class, next());
        type(check, R.id.et_pass, "Passw0rd#3");
        tap(check.findViewById(R.id.btn_next));
        idle();
        CancellationWarnAct last = open(CancellationWarnAct.class, next());
        tap(last.findViewById(R.id.btn_agree));
        idle();
        tap(shown("确定"));
        assertEquals("注销成功", latestToast());
        assertTrue(last.isFinishing());
        assertTrue(settings.isFinishing());
        ActLogin login = openLogin("tE03");
        login.getMBinding().edPassword.setText("Passw0rd#3");
        tap(login.getMBinding().btnLogon);
        assertEquals("账号已注销", latestToast());
    }

    // The server refuses to close an account that still has open orders.
    @Test
    public void cancelAccountRefusedWithOpenOrders() {
        SettingComposeActivity settings = settingsOf("eng01", "Passw0rd1", "13800000001");
        new ViewModelProvider(settings).get(VMSetting.class).onCancellationClick();
        idle();
        ActAccountCancelWarn warn = open(ActAccountCancelWarn.class, next());
        tap(warn.getMBinding().btnAccountCancel);
        idle();
        assertTrue(screenText().contains("注销失败"));
        assertEquals(null, next());
    }

    // The session is refreshed while it lives; once the server has let it expire, the app logs out.
    @Test
    public void expiredSessionLogsOut() {
        agreedBefore();
        loginWithPassword("tE05", "Passw0rd#5");
        CommPreferences.Companion.getInstance().setRefreshTokenTime(0L);
        AccountUtil.Companion.getInstance().refreshCookie();
        idle();
        assertTrue(CommPreferences.Companion.getInstance().getRefreshTokenTime() > 0);
        server("expireSessions", "tE05");
        CommPreferences.Companion.getInstance().setRefreshTokenTime(0L); // an hour on
        AccountUtil.Companion.getInstance().refreshCookie();
        assertEquals("Cookie过期，请重新登录", latestToast());
        assertEquals(ActLogin.class.getName(), next().getComponent().getClassName());
        assertEquals("", UserPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", ""));
    }

    // A screen's call that the server answers 401 shows the server's message and logs out.
    @Test
    public void expiredSessionOnAScreenCallLogsOut() {
        agreedBefore();
        loginWithPassword("tE05", "Passw0rd#5");
        server("expireSessions", "tE05");
        open(CenterActivity.class, new Intent());
        assertEquals("登录已失效，请重新登录", latestToast());
        assertEquals(ActLogin.class.getName(), next().getComponent().getClassName());
        assertEquals("", UserPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", ""));
    }

    // The debug switch's direct-address entry points the app at the address its setting names.
    @Test
    public void debugEnvironmentSwitchToTheDirectAddress() {
        agreedBefore();
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        idle();
        try {
            tap(login.getMBinding().tvDebugEnv);
            RecyclerView list = (RecyclerView) find(R.id.rv_view);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the direct address is the last row
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            tap(shown("确定"));
            idle();
            assertEquals("IP直连", login.getMBinding().tvDebugEnv.getText().toString());
            assertEquals(login.getString(R.string.url_debug_ip) + "/", TWService.getInstance().getConfig().getServerUrl());
            assertEquals("dev", CommPreferences.Companion.getInstance().getEnv());
        } finally {
            TWService.getInstance().getConfig().setServerUrl(login.getString(R.string.url_server_prod));
            HttpConfig.environment = HttpConfig.ENVIRONMENT_PROD;
            CommPreferences.Companion.getInstance().setEnv(HttpConfig.ENVIRONMENT_PROD);
        }
    }

    // The permission tip shown on the login page, then the phone turned: the recreated page closes the tip, whose callbacks went with the old page.
    @Test
    public void permissionTipClosesWhenThePageIsRecreated() {
        agreedBefore();
        ActivityController<ActLogin> page = Robolectric.buildActivity(ActLogin.class).setup();
        idle();
        new TRSTipShowController((permission, context) -> new AimData("相机", "拍摄工单照片"))
                .showTipDialog(page.get(), new String[]{Manifest.permission.CAMERA}, 1, () -> { }, () -> { });
        idle();
        assertShows("拍摄工单照片");
        page.recreate();
        idle();
        assertTrue(page.get().getSupportFragmentManager().findFragmentByTag("top") == null);
        assertTrue(!screenText().contains("拍摄工单照片"));
    }
}
