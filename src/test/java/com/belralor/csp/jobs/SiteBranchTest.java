package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.fgs.ui.FGSCenterActivity;
import com.belralor.csp.fgs.ui.FGSHomeActivity;
import com.belralor.csp.fgs.ui.PaiDanGuanLiListActivity;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.view.CommEditText;
import com.belralor.csp.wd.ui.NorderListActivity;
import com.belralor.csp.wd.ui.WDMainAct;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The site (wd) and branch-company (fgs) jobs J61-J77, each from a login through the server. */
@RunWith(RobolectricTestRunner.class)
public class SiteBranchTest extends AppTestBase {

    /**
     * What utilcode's UtilsFileProvider and androidx.startup's WorkManagerInitializer do at start in a merged
     * manifest (src/main/AndroidManifest.xml lacks both).
     */
    @Before
    public void initLibraries() {
        Utils.init(RuntimeEnvironment.getApplication());
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
    }

    /** Logs in on ActLogin the way a user does and returns the screen it opens. */
    private static Intent logIn(String account, String password) {
        server("signInAs", account);
        Robolectric.buildActivity(ActStartHome.class).setup();
        idle();
        for (View root : windows()) {
            View agree = root.findViewById(R.id.tv_agreed);
            if (agree != null && agree.isShown()) agree.performClick();
        }
        idle();
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        idle();
        ((CommEditText) login.findViewById(R.id.ed_user_name)).setText(account);
        ((CommEditText) login.findViewById(R.id.ed_password)).setText(password);
        login.doCheckAgreement(true);
        login.doLogin();
        idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("login opened no screen: " + screenText(), next);
        return next;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the replies arrive and the frames that lay out lists run. */
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            idle();
            for (int f = 0; f < 10; f++) ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and returns the screen that the click opens. */
    private static Intent click(Activity from, View view) {
        assertNotNull(view);
        view.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the click opened no screen", next);
        return next;
    }

    /** The rows that the shown lists hold (the lists are not laid out here, so their rows are not views yet). */
    private static int rows(View view) {
        if (!view.isShown()) return 0;
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        int n = 0;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) n += rows(group.getChildAt(i));
        }
        return n;
    }

    private static int rows() {
        int n = 0;
        for (View root : windows()) n += rows(root);
        return n;
    }

    @Test
    public void j61SiteHomeShowsTheSiteAndItsCounts() {
        Intent next = logIn("site01", "Passw0rd3");
        assertEquals(WDMainAct.class.getName(), next.getComponent().getClassName());
        WDMainAct home = open(WDMainAct.class, next);
        assertEquals("朝阳网点", text(home, R.id.tv_site));
        assertEquals("17", text(home, R.id.tv_jiedan_qty));
        assertEquals("2", text(home, R.id.tv_qianshou_qty));
        assertEquals("1", text(home, R.id.tv_paigong_qty));
        assertEquals("1", text(home, R.id.tv_chuku_qty));
    }

    @Test
    public void j63SiteDispatchListShowsTheOrdersToDispatch() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        Intent list = click(home, home.findViewById(R.id.ly_daipaigong));
        assertEquals(30, list.getIntExtra("order_type", 0));
        open(NorderListActivity.class, list);
        String shown = screenText();
        assertTrue(shown, shown.contains("朝阳仓"));
        assertTrue(shown, rows() > 0);
    }

    @Test
    public void j70MessageTabShowsTheSiteMessages() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        home.findViewById(R.id.tv_data).performClick();
        settle();
        assertTrue(screenText(), rows() > 0);
    }

    @Test
    public void j73BranchHomeShowsItsCounts() {
        Intent next = logIn("fgs01", "Passw0rd4");
        assertEquals(FGSHomeActivity.class.getName(), next.getComponent().getClassName());
        FGSHomeActivity home = open(FGSHomeActivity.class, next);
        assertEquals("北京分公司", text(home, R.id.tv_wangdian));
        Intent center = click(home, home.findViewById(R.id.my_center));
        assertEquals(FGSCenterActivity.class.getName(), center.getComponent().getClassName());
        open(FGSCenterActivity.class, center);
    }

    @Test
    public void j75DispatchAuditListsTheBranchOrdersWithoutASite() {
        FGSHomeActivity home = open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        Intent list = click(home, home.findViewById(R.id.ly_paidanguanli));
        PaiDanGuanLiListActivity orders = open(PaiDanGuanLiListActivity.class, list);
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.rv_order)).getAdapter().getItemCount());
    }
}
