package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.CenterActivity;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.ui.MapAct;
import com.belralor.csp.ui.MyInfoActivity;
import com.belralor.csp.ui.OrderInfoActivity;
import com.belralor.csp.ui.OrderListActivity;
import com.belralor.csp.ui.OrderQianshouInfoActivity;
import com.baidu.location.LocationClient;
import com.belralor.csp.ui.WalletActivity;
import com.belralor.csp.view.CommEditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The engineer's jobs (J14–J44), logged in as eng01 through ActLogin. */
@RunWith(RobolectricTestRunner.class)
public class EngineerTest extends AppTestBase {

    /** Logs in as eng01 the way a user does on ActLogin and returns the screen it starts. */
    private static Intent logIn() {
        server("signInAs", "eng01");
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        idle();
        ((CommEditText) login.findViewById(R.id.ed_user_name)).setText("eng01");
        ((CommEditText) login.findViewById(R.id.ed_password)).setText("Passw0rd1");
        login.findViewById(R.id.iv_agree).setTag("agree");
        login.doLogin();
        idle();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull("login opens no screen:\n" + screenText(), next);
        return next;
    }

    /** Starts the screen that an intent names, with its extras, and lets its first calls answer. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened; toast " + toastText() + ":\n" + screenText(), next);
        return next;
    }

    /** The text of the last toast, which the app shows through utilcode's ToastUtils. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder out = new StringBuilder();
        collectText(toast.getView(), out);
        return out.toString().trim();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void assertShows(String... texts) {
        String screen = screenText();
        for (String text : texts) assertTrue(text + " not shown in:\n" + screen, screen.contains(text));
    }

    /** J29: from HomeActivity the engineer opens the orders to appoint; the server's orders show, a tap opens the detail. */
    @Test
    public void orderList() {
        Intent home = logIn();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = open(home);
        homeActivity.findViewById(R.id.ly_jiedan).performClick();
        Intent list = next(homeActivity);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        OrderListActivity orders = open(list);
        RecyclerView rows = orders.findViewById(R.id.rv_order);
        // The rows lie below the screen's fold: give the list room to lay them all out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        assertShows("赵先生", "孙女士");
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(orders);
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("worksubno").startsWith("GD"));
    }

    /** J17: the personal centre shows the engineer from the server, and opens my info. */
    @Test
    public void centreAndMyInfo() {
        logIn();
        CenterActivity centre = open(new Intent(RuntimeEnvironment.getApplication(), CenterActivity.class));
        assertShows("张工", "G1001");
        centre.findViewById(R.id.layout01).performClick();
        Intent info = next(centre);
        assertEquals(MyInfoActivity.class.getName(), info.getComponent().getClassName());
        open(info);
        assertShows("张工");
    }

    /** J27: the wallet shows the balance the server holds. */
    @Test
    public void wallet() {
        logIn();
        open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        assertShows("128.5");
    }

    /** J30: the detail of a delivery order shows the customer and the goods. */
    @Test
    public void orderDetail() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("worksubno", "GD0004-1");
        intent.putExtra("worktype", "10");
        intent.putExtra("workNo", "GD0004");
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_HANDLE);
        open(intent);
        assertShows("吴女士", "DD0004", "￥199.00");
    }

    private static Intent orderInfo(String workSubNo, String workType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("worksubno", workSubNo);
        intent.putExtra("worktype", workType);
        intent.putExtra("workNo", workSubNo.substring(0, workSubNo.indexOf('-')));
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_HANDLE);
        return intent;
    }

    /** J32: setting out is reported once; the server refuses a second report. */
    @Test
    public void setOut() {
        logIn();
        OrderInfoActivity detail = open(orderInfo("GD0005-1", "20"));
        detail.findViewById(R.id.btn_set_out).performClick();
        idle();
        assertEquals("操作成功", toastText());
        detail.findViewById(R.id.btn_set_out).performClick();
        idle();
        assertEquals("已出发，请勿重复操作", toastText());
    }

    /** Taps the last shown view whose text is the given one, in any window (pop-ups included). */
    private static void clickText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) find(root, text, found);
        assertTrue("no " + text + " in:\n" + screenText(), !found.isEmpty());
        found.get(found.size() - 1).performClick();
        idle();
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** J32, J30 and J36: at the customer's address the engineer arrives on the map; on-site handling then opens the sign-for screen. */
    @Test
    public void arriveThenSignFor() {
        logIn();
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setAgreePrivacy(true);
        LocationClient.setDeviceLocation(39.9088, 116.3976, "北京市东城区长安街4号", "北京市", "长安街");
        OrderInfoActivity detail = open(orderInfo("GD0004-1", "10"));
        detail.findViewById(R.id.btn_xianchang).performClick();
        idle();
        assertEquals(detail.getString(R.string.daoda_err), toastText());
        detail.findViewById(R.id.btn_daoda).performClick();
        Intent map = next(detail);
        assertEquals(MapAct.class.getName(), map.getComponent().getClassName());
        MapAct mapAct = open(map);
        mapAct.findViewById(R.id.btn_arrive).performClick();
        idle();
        clickText("确定");
        assertEquals(mapAct.getString(R.string.daoda_success), toastText());
        assertTrue(mapAct.isFinishing());

        OrderInfoActivity again = open(orderInfo("GD0004-1", "10"));
        again.findViewById(R.id.btn_xianchang).performClick();
        idle();
        Intent sign = next(again);
        assertEquals(OrderQianshouInfoActivity.class.getName(), sign.getComponent().getClassName());
        open(sign);
        assertShows("吴女士");
    }
}
