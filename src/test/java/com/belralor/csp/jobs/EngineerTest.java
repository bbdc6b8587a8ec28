/*
 * Drives the engineer's flows through real activities under Robolectric: logging in through the
 * base class, opening screens from intents and tapping views. Each test then checks the screen's
 * text, its toasts, the intents it started and the order as the server stores it. Appointment
 * pop-ups are Compose UI, reached through the semantics tree. composeNodes collects the nodes of
 * every Compose root in every window, composeClick and composeClickBefore invoke a node's OnClick
 * action, and frames advances the main looper so Compose recomposes. Time pickers open as
 * activities for result, and picked answers the latest one with a day and a slot. Tests that book
 * appointments first call initSDKAfterPrivacy.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.CenterActivity;
import com.belralor.csp.ui.FeedbackAct;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.ui.MapAct;
import com.belralor.csp.ui.MyInfoActivity;
import com.belralor.csp.ui.OrderInfoActivity;
import com.belralor.csp.ui.OrderListActivity;
import com.belralor.csp.ui.OrderQianshouInfoActivity;
import com.baidu.location.LocationClient;
import com.belralor.csp.ui.WalletActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.belralor.csp.ui.HjApplication;
import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import org.robolectric.shadows.ShadowActivity;
import kotlin.jvm.functions.Function0;

/** The engineer's jobs, logged in as eng01 through ActLogin. */
@RunWith(RobolectricTestRunner.class)
public class EngineerTest extends AppTestBase {

    /** From HomeActivity the engineer opens the orders to appoint; the server's orders show, a tap opens the detail. */
    @Test
    public void orderList() {
        // The login returns the intent it ended on, which must be the home screen for this
        // account.
        Intent home = logIn();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = open(home);
        homeActivity.findViewById(R.id.ly_jiedan).performClick();
        // next returns the intent the home screen started on the tap; the list screen is then
        // opened from it.
        Intent list = next(homeActivity);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        OrderListActivity orders = open(list);
        RecyclerView rows = orders.findViewById(R.id.rv_order);
        // The rows lie below the screen's fold: give the list room to lay them all out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Measuring alone binds no rows; layout is what creates and binds view holders. Without
        // it, findViewHolderForAdapterPosition returns null.
        rows.layout(0, 0, 1080, 20000);
        assertShows("赵先生", "孙女士");
        // Position 0 is the first order row; tapping it should start the detail carrying that
        // order's GD sub number.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(orders);
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("worksubno").startsWith("GD"));
    }

    /** The personal centre shows the engineer from the server, and opens my info. */
    @Test
    public void centreAndMyInfo() {
        logIn();
        // The centre is opened straight from an intent rather than through home; it only needs the
        // logged-in session.
        CenterActivity centre = open(new Intent(RuntimeEnvironment.getApplication(), CenterActivity.class));
        assertShows("张工", "G1001");
        // layout01 is the row whose tap starts MyInfoActivity, checked on the next line.
        centre.findViewById(R.id.layout01).performClick();
        Intent info = next(centre);
        assertEquals(MyInfoActivity.class.getName(), info.getComponent().getClassName());
        open(info);
        assertShows("张工");
    }

    /** The wallet shows the balance the server holds. */
    @Test
    public void wallet() {
        logIn();
        open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        assertShows("128.5");
    }

    /** The detail of a delivery order shows the customer and the goods. */
    @Test
    public void orderDetail() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("worksubno", "GD0004-1");
        intent.putExtra("worktype", "10");
        intent.putExtra("workNo", "GD0004");
        // The list's handle-state constant is passed under the oreder_stat key, as the list itself
        // would pass it.
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_HANDLE);
        open(intent);
        assertShows("吴女士", "DD0004", "￥199.00");
    }

    /**
     * Builds a detail intent whose workNo is the sub number up to its first '-', for example
     * GD0005-1 becomes GD0005. The sub number must contain '-': otherwise indexOf returns -1 and
     * substring throws StringIndexOutOfBoundsException.
     */
    private static Intent orderInfo(String workSubNo, String workType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class);
        intent.putExtra("worksubno", workSubNo);
        intent.putExtra("worktype", workType);
        intent.putExtra("workNo", workSubNo.substring(0, workSubNo.indexOf('-')));
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_HANDLE);
        return intent;
    }

    /** Setting out is reported once; the server refuses a second report. */
    @Test
    public void setOut() {
        logIn();
        OrderInfoActivity detail = open(orderInfo("GD0005-1", "20"));
        // The first tap reports setting out; idle lets the reply arrive before the toast is read.
        detail.findViewById(R.id.btn_set_out).performClick();
        idle();
        assertEquals("操作成功", toastText());
        // The same tap on the same screen must now get the server's refusal, so the server, not
        // the button, enforces the single report.
        detail.findViewById(R.id.btn_set_out).performClick();
        idle();
        assertEquals("已出发，请勿重复操作", toastText());
    }

    /** An arrival far from the customer is reported as an exception; the server keeps its reason, remark, distance, position and type. */
    @Test
    public void arrivalException() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackAct.class);
        intent.putExtra("workSubNo", "GD0005-1");
        intent.putExtra("workNo", "GD0005");
        intent.putExtra("address", "北京市东城区长安街9号");
        // Latitude and distance go in as doubles; the assertion below expects them back in the
        // stored exception.
        intent.putExtra("currentLat", 39.95);
        intent.putExtra("distance", 4.62);
        FeedbackAct feedback = open(intent);
        RecyclerView reasons = feedback.findViewById(R.id.rv_reason);
        // A tall exact measure and layout bind every reason row, so position 0 has a holder to
        // tap.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 4000);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((TextView) feedback.findViewById(R.id.et_input)).setText("小区封闭");
        feedback.findViewById(R.id.btn_confirm).performClick();
        idle();
        // The last entry of exceptionList is the one this submission appended.
        com.google.gson.JsonArray kept = serverOrder("DD0005").getAsJsonArray("exceptionList");
        com.google.gson.JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("小区禁止车辆进入", last.get("reason").getAsString());
        // Five fields are joined with '|' and checked in one comparison. getAsDouble prints the
        // latitude as 39.95, and getAsInt prints the type as a plain integer.
        assertEquals("小区封闭|4.62|北京市东城区长安街9号|39.95|260", last.get("remark").getAsString() + "|" + last.get("engineerArriveDistance").getAsString()
                + "|" + last.get("engineerActualDetailAddr").getAsString() + "|" + last.get("currentLat").getAsDouble() + "|" + last.get("exceptionType").getAsInt());
    }

    /** Tapping the chosen reason again clears it, so the exception is not sent without a reason. */
    @Test
    public void arrivalExceptionReasonCleared() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackAct.class);
        intent.putExtra("workSubNo", "GD0005-1");
        intent.putExtra("workNo", "GD0005");
        FeedbackAct feedback = open(intent);
        RecyclerView reasons = feedback.findViewById(R.id.rv_reason);
        // The list is laid out again before each tap, so the holder for position 0 reflects the
        // previous tap's rebinding.
        layOut(reasons);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        layOut(reasons);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        feedback.findViewById(R.id.btn_confirm).performClick();
        idle();
        // With the reason cleared by the second tap, confirm is refused locally with a prompt to
        // choose a reason.
        assertEquals("请选择原因", toastText());
    }

    /** At the customer's address the engineer arrives on the map; on-site handling then opens the sign-for screen. */
    @Test
    public void arriveThenSignFor() {
        logIn();
        // High-accuracy location mode, the location permissions, the location client's privacy
        // flag and a fixed device position together let the detail and map screens get a position.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setAgreePrivacy(true);
        LocationClient.setDeviceLocation(39.9088, 116.3976, "北京市东城区长安街4号", "北京市", "长安街");
        OrderInfoActivity detail = open(orderInfo("GD0004-1", "10"));
        // Before arriving, on-site handling is refused with the daoda_err toast and starts
        // nothing.
        detail.findViewById(R.id.btn_xianchang).performClick();
        idle();
        assertEquals(detail.getString(R.string.daoda_err), toastText());
        detail.findViewById(R.id.btn_daoda).performClick();
        Intent map = next(detail);
        assertEquals(MapAct.class.getName(), map.getComponent().getClassName());
        MapAct mapAct = open(map);
        mapAct.findViewById(R.id.btn_arrive).performClick();
        idle();
        // The arrival asks for confirmation in a dialog; the success toast shows only after 确定 is
        // tapped.
        clickText("确定");
        assertEquals(mapAct.getString(R.string.daoda_success), toastText());
        assertTrue(mapAct.isFinishing());

        // A fresh detail screen is opened so it loads the order in its arrived state; on-site
        // handling now starts the sign-for screen.
        OrderInfoActivity again = open(orderInfo("GD0004-1", "10"));
        again.findViewById(R.id.btn_xianchang).performClick();
        idle();
        Intent sign = next(again);
        assertEquals(OrderQianshouInfoActivity.class.getName(), sign.getComponent().getClassName());
        open(sign);
        assertShows("吴女士");
    }

    /** On an order whose collection is unpaid, choosing a single (not batch) sign-for keeps the button on payment. */
    @Test
    public void unpaidSignForStaysOnPayment() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderQianshouInfoActivity.class);
        intent.putExtra("worksubno", "GD0004-1");
        intent.putExtra("worktype", "10");
        intent.putExtra("workNo", "GD0004");
        OrderQianshouInfoActivity sign = open(intent);
        TextView button = sign.findViewById(R.id.btn_qianshou);
        assertEquals("确认支付", button.getText().toString());
        // ll_no picks single sign-for; the button text must stay on payment because the collection
        // is unpaid.
        sign.findViewById(R.id.ll_no).performClick();
        idle();
        assertEquals("确认支付", button.getText().toString());
    }

    /** Lets Compose lay out and draw its frames: the main looper runs with the clock moving on. */
    private static void frames() {
        // Ten rounds move the looper clock 50 ms each, 500 ms in total, with 30 ms of real sleep
        // between them for work on other threads.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(30); } catch (InterruptedException e) { return; }
        }
    }

    /** The merged semantics nodes of every Compose view shown, in any window. */
    private static List<SemanticsNode> composeNodes() {
        List<SemanticsNode> out = new ArrayList<>();
        for (View root : windows()) composeRoots(root, out);
        return out;
    }

    private static void composeRoots(View view, List<SemanticsNode> out) {
        // Skips a whole subtree once a view is not VISIBLE, so hidden pop-ups contribute no nodes.
        if (view.getVisibility() != View.VISIBLE) return;
        // A Compose root's semantics tree is walked, and if it is also a ViewGroup its child views
        // are still searched for further roots.
        if (view instanceof ViewRootForTest) walk(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) composeRoots(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Pre-order, depth first: each parent is added before its children. composeClick and
     * composeClickBefore depend on this order.
     */
    private static void walk(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) walk(child, out);
    }

    private static String text(SemanticsNode node) {
        // getOrNull returns null for a node with no Text property. Each text is followed by a
        // space, so a node with texts A and B gives 'A B '.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder out = new StringBuilder();
        if (texts != null) for (AnnotatedString t : texts) out.append(t.getText()).append(' ');
        return out.toString();
    }

    private static String composeText() {
        StringBuilder out = new StringBuilder();
        // Nodes with no text are left out; each remaining node's text gets its own line, for
        // failure messages and for contains checks.
        for (SemanticsNode node : composeNodes()) if (!text(node).isEmpty()) out.append(text(node)).append('\n');
        return out.toString();
    }

    /** Taps the last Compose node that can be clicked and whose (merged) text holds the given one. */
    private static void composeClick(String label) {
        // The last match wins; since parents come before children, a clickable child beats its
        // container holding the same text.
        AccessibilityAction<?> click = null;
        for (SemanticsNode node : composeNodes()) {
            AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (action != null && text(node).contains(label)) click = action;
        }
        assertNotNull("no " + label + " in:\n" + composeText(), click);
        ((Function0<?>) click.getAction()).invoke();
        frames();
        idle();
    }

    /** Logs in with FlutterBoost started (its pages are the time pickers), opens a tL delivery order's detail and taps 预约. */
    private static OrderInfoActivity appointFrom(String n, String stat) {
        // Called before logIn, so the time-picker pages can open once 预约 is tapped.
        HjApplication.app.initSDKAfterPrivacy();
        logIn();
        // orderInfo sets workNo to tL01 from the sub number; the next line replaces it with the
        // order's tL01W work number.
        Intent intent = orderInfo("tL" + n + "-1", "10");
        intent.putExtra("workNo", "tL" + n + "W");
        intent.putExtra("oreder_stat", stat);
        OrderInfoActivity detail = open(intent);
        // The customer's name shows only after the detail has loaded this order from the server.
        assertShows("tL客户" + n);
        detail.findViewById(R.id.btn_yuyue).performClick();
        idle();
        frames();
        return detail;
    }

    /** The detail's 预约 opens the appointment pop-up; the chosen time is booked on the server and the detail shows it. */
    @Test
    public void bookAppointment() {
        OrderInfoActivity detail = appointFrom("01", OrderListActivity.ORDER_TYPE_RESERVATION);
        composeClick("请选择配送时间");
        // LocalDate.toString gives ISO form, for example 2025-01-02, which the server must store
        // followed by a space and the slot.
        String day = java.time.LocalDate.now().plusDays(1).toString();
        picked(detail, day, "08:00-10:00");
        composeClick("提交");
        assertEquals("预约成功", toastText());
        assertEquals(day + " 08:00-10:00", serverOrder("tL01").get("appointmentDate").getAsString());
        // appointmentFlag is expected to be 2 after booking; the test with no slot expects it to
        // stay 0.
        assertEquals(2, serverOrder("tL01").get("appointmentFlag").getAsInt());
        assertShows(day + " 08:00-10:00");
    }

    /** A time picker that hands back the day with no time slot books nothing; the pop-up asks for the time. */
    @Test
    public void pickedDayWithoutASlotBooksNothing() {
        OrderInfoActivity detail = appointFrom("04", OrderListActivity.ORDER_TYPE_RESERVATION);
        composeClick("请选择配送时间");
        // A null slot is put in the result map, so the pop-up receives a day with no time slot.
        picked(detail, java.time.LocalDate.now().plusDays(1).toString(), null);
        composeClick("提交");
        assertEquals("请选择配送时间", toastText());
        // The refused submit leaves the order's flag at 0.
        assertEquals(0, serverOrder("tL04").get("appointmentFlag").getAsInt());
    }

    /** An install order's pop-up asks only the install time, which the server books. */
    @Test
    public void bookInstallOnly() {
        HjApplication.app.initSDKAfterPrivacy();
        wakeCompose();
        logIn();
        Intent intent = orderInfo("tL05-1", "20");
        intent.putExtra("workNo", "tL05W");
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_RESERVATION);
        OrderInfoActivity detail = open(intent);
        detail.findViewById(R.id.btn_yuyue).performClick();
        idle();
        frames();
        // An install order shows the install-time field rather than the delivery-time field.
        composeClick("请选择安装时间");
        String day = java.time.LocalDate.now().plusDays(5).toString();
        picked(detail, day, "08:00-10:00");
        composeClick("提交");
        assertEquals(day + " 08:00-10:00", serverOrder("tL05").get("installationDate").getAsString());
    }

    /** Changing a booked time needs a reason; with one, the server's time slot is checked and the change is booked. */
    @Test
    public void changeAppointmentWithReason() {
        // Opened in handle state with order tL02, so submitting a new time asks for a change
        // reason first.
        OrderInfoActivity detail = appointFrom("02", OrderListActivity.ORDER_TYPE_HANDLE);
        composeClick("请选择配送时间");
        String day = java.time.LocalDate.now().plusDays(2).toString();
        picked(detail, day, "12:00-18:00");
        composeClick("提交");
        // The first submit is refused until a change reason is chosen; the reason pop-up is then
        // opened, answered and confirmed.
        assertEquals("请选择预约原因", toastText());
        composeClick("请选择改约原因");
        composeClick("地址错误");
        composeClick("确定");
        composeClick("提交");
        assertEquals("预约成功", toastText());
        assertEquals(day + " 12:00-18:00", serverOrder("tL02").get("appointmentDate").getAsString());
        // The reason text only has to appear somewhere in the stored order, whatever field holds
        // it.
        assertTrue(serverOrder("tL02").toString().contains("地址错误"));
        assertShows(day + " 12:00-18:00");
    }

    /** An AW order's failed appointment is reported with its reason and the next try; the server records it. */
    @Test
    public void failedAppointment() {
        OrderInfoActivity detail = appointFrom("03", OrderListActivity.ORDER_TYPE_RESERVATION);
        // The failure option is a radio button with a separate label node, so the clickable node
        // just before the label is tapped.
        composeClickBefore("约单失败");
        composeClick("请选择失败原因");
        composeClick("客户电话无人接听");
        composeClick("确定");
        composeClick("请选择下次预约时间");
        String day = java.time.LocalDate.now().plusDays(3).toString();
        picked(detail, day, "10:00-12:00");
        composeClick("提交");
        assertShows("提交成功", "已记录第1次预约失败");
        clickText("我知道了");
        // After the notice is dismissed, no Compose text remains, so the pop-up has closed.
        assertTrue(composeText().isEmpty());
        assertEquals(1, serverOrder("tL03").get("appointmentFailCount").getAsInt());
        assertEquals(day, serverOrder("tL03").get("nextAppointmentDate").getAsString());
        assertEquals(0, serverOrder("tL03").get("appointmentFlag").getAsInt());
    }

    /** Calling the customer from the list of orders to appoint logs the call on the server. */
    @Test
    public void callIsLogged() {
        HomeActivity home = open(logIn());
        home.findViewById(R.id.ly_jiedan).performClick();
        OrderListActivity orders = open(next(home));
        RecyclerView rows = orders.findViewById(R.id.rv_order);
        // 40000 px of height binds every row, so the tL04 row is among the list's children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 40000);
        View row = null;
        // Each row's text is gathered through the base class helper; the last row containing the
        // customer name is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collectText(rows.getChildAt(i), texts);
            if (texts.toString().contains("tL客户04")) row = rows.getChildAt(i);
        }
        assertNotNull("no tL04 row in:\n" + screenText(), row);
        row.findViewById(R.id.tv_call_phone).performClick();
        idle();
        // Tapping the number in the dialog that opened should start a dial intent and log the call
        // on the server.
        clickText("13700000204");
        // Takes the activity the list screen started last, which must be the dial for that number.
        Intent dial = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals("tel:13700000204", dial.getDataString());
        assertEquals(1, serverOrder("tL04").get("callCount").getAsInt());
        assertTrue(serverOrder("tL04").toString().contains("联系客户"));
    }

    /** Taps the clickable Compose node just before the one whose text is the given one (a radio button before its label). */
    private static void composeClickBefore(String label) {
        AccessibilityAction<?> click = null;
        for (SemanticsNode node : composeNodes()) {
            // text() ends with a space, so trim() is needed for an exact match. The search stops
            // at the first node whose text equals the label.
            if (text(node).trim().equals(label)) break;
            AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            // Keeps the last clickable node seen before the label; if the label comes first or is
            // absent, click stays null and the assertion fails.
            if (action != null) click = action;
        }
        assertNotNull("no " + label + " in:\n" + composeText(), click);
        ((Function0<?>) click.getAction()).invoke();
        frames();
        idle();
    }

    /** The Flutter time picker the pop-up opened hands back the chosen day and slot. */
    private static void picked(Activity from, String date, String slot) {
        // Returns, and removes, the last activity started for result; null means the pop-up opened
        // no picker.
        ShadowActivity.IntentForResult page = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no time picker opened; toast " + toastText(), page);
        assertEquals("AppointmentTimeSelect", page.intent.getStringExtra("url"));
        HashMap<String, Object> result = new HashMap<>();
        result.put("date", date);
        result.put("timeSlot", slot);
        // receiveResult matches the page's intent to its request code and calls onActivityResult
        // with the map stored under ActivityResult.
        Shadows.shadowOf(from).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("ActivityResult", result));
        // Frames let the pop-up recompose with the picked day and slot before the next tap.
        frames();
    }

    /** A delivery-and-install order's first pre-appointment asks for the install type in its own pop-up; 送装一体 books the install with the delivery. */
    @Test
    public void preAppointmentInstallType() {
        HjApplication.app.initSDKAfterPrivacy();
        logIn();
        // orderInfo gives workNo tT01, which the next line replaces with tT01W; worktype is 30 for
        // this order.
        Intent intent = orderInfo("tT01-1", "30");
        intent.putExtra("workNo", "tT01W");
        intent.putExtra("oreder_stat", OrderListActivity.ORDER_TYPE_RESERVATION);
        OrderInfoActivity detail = open(intent);
        detail.findViewById(R.id.btn_yuyue).performClick();
        idle();
        frames();
        composeClick("请选择安装方式");
        // The install-type pop-up is open: its title and the 只送不装 option are both shown.
        assertTrue(composeText(), composeText().contains("选择安装类型") && composeText().contains("只送不装"));
        composeClick("送装一体");
        // After 送装一体 is picked, its pop-up closes and the choice shows in the appointment pop-up.
        assertTrue(composeText(), !composeText().contains("选择安装类型") && composeText().contains("送装一体"));
        composeClick("请选择配送时间");
        String day = java.time.LocalDate.now().plusDays(4).toString();
        picked(detail, day, "08:00-10:00");
        composeClick("提交");
        com.google.gson.JsonArray booked = serverOrder("tT01").getAsJsonArray("appointmentList");
        // The install date in the last appointmentList entry and on the order itself both equal
        // the delivery time, so the install is booked together with the delivery.
        assertEquals(day + " 08:00-10:00", booked.get(booked.size() - 1).getAsJsonObject().get("installationDate").getAsString());
        assertEquals(day + " 08:00-10:00", serverOrder("tT01").get("installationDate").getAsString());
        assertShows(day + " 08:00-10:00");
    }
}
