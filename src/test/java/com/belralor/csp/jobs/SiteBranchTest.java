/*
 * Robolectric tests that drive the site (wd) and branch (fgs) screens of the app and check both
 * what the screens show and what the server records afterwards. Each test logs in through the base
 * class's logIn, opens activities with explicit intents, and taps views or feeds codes to the
 * scanner through CaptureHelper.deliverResult. Robolectric never starts the next activity by
 * itself, so click, tapRow and tapFloat only return the intent a tap produced, and the test opens
 * it with open(). Answers from scanner, picker and upload screens are passed back by hand with
 * receiveResult. The server is queried directly with ask() and order(), so several assertions
 * compare the screen with the server's own data.
 */
package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.as.adt.service.TWService;
import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.base.Config;
import com.belralor.csp.fgs.ui.BrandAct;
import com.belralor.csp.fgs.ui.CategoryAct;
import com.belralor.csp.fgs.ui.FGSCenterActivity;
import com.belralor.csp.fgs.ui.FGSFeiYongShenHeInfoActivity;
import com.belralor.csp.fgs.ui.FGSFeiYongShenHeListActivity;
import com.belralor.csp.fgs.ui.FGSHomeActivity;
import com.belralor.csp.fgs.ui.GongDanLuYouListActivity;
import com.belralor.csp.fgs.ui.MyOrderInfoActivity;
import com.belralor.csp.fgs.ui.MyOrderListActivity;
import com.belralor.csp.fgs.ui.PaiDanGuanLiInfoActivity;
import com.belralor.csp.fgs.ui.PaiDanGuanLiListActivity;
import com.belralor.csp.fgs.ui.ProductMaintainAct;
import com.belralor.csp.fgs.ui.ProductTodoListAct;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.ui.ScanActivity2;
import com.belralor.csp.view.CommEditText;
import com.belralor.csp.view.EngineerSelectBottomPopupView;
import com.belralor.csp.view.WdGaiPaiPopWindow;
import com.belralor.csp.vm.Engineer;
import com.belralor.csp.vm.EngineerSelectViewModel;
import com.belralor.csp.vm.intent.EngineerSelectIntent;
import com.lxj.xpopup.core.BasePopupView;
import com.belralor.csp.view.FGSSelectZhanDianPopWindow;
import com.belralor.csp.wd.ui.ActExchangeDetail;
import com.belralor.csp.wd.ui.ActWdCompass;
import com.belralor.csp.wd.ui.ActLocation;
import com.belralor.csp.wd.ui.ActLocationExchange;
import com.belralor.csp.wd.ui.JodrerActivity;
import com.belralor.csp.wd.ui.NorderListActivity;
import com.belralor.csp.wd.ui.OrderScanActivity;
import com.belralor.csp.wd.ui.PoSunFanKuiActivity;
import com.belralor.csp.wd.ui.UnusualActivity;
import com.belralor.csp.wd.ui.WDMainAct;
import com.belralor.csp.wd.ui.WarehousActivity;
import com.belralor.csp.wd.ui.WdOrderInfoActivity;
import com.belralor.csp.wd.ui.WorkInfoActivity;
import com.belralor.csp.wd.ui.WdGetOrderInfoActivity;
import com.belralor.csp.wd.ui.YiChangFanKuiShenQingActivity;
import com.belralor.csp.wd.ui.frag.RetailJpSignFrag;

import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.AppointmentPopViewAlpha;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.vm.intent.AppointmentIntent;
import com.belralor.csp.wd.ui.ActLookSignDetail;
import com.belralor.csp.wd.ui.ActQRCodePager;
import com.belralor.csp.wd.ui.ActSignDetail;
import com.belralor.csp.wd.ui.ActSnHint;
import com.belralor.csp.wd.ui.ActSummaryPendingSign;
import com.belralor.csp.wd.ui.JPOrderSignForRetailActivity;
import com.belralor.csp.wd.ui.QianShouInfoActivity;
import com.belralor.csp.wd.ui.QianShouListActivity;
import com.belralor.csp.wd.ui.WDMyOrderInfoActivity;
import com.king.zxing.CaptureHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The site (wd) and branch-company (fgs) jobs, each from a login through the server. */
@RunWith(RobolectricTestRunner.class)
public class SiteBranchTest extends AppTestBase {

    /**
     * Gives every media source a 100 ms clip that prepares with no delay, so the scanner's beep
     * has media info for whatever source it sets and playing it does not fail under the shadow
     * MediaPlayer.
     */
    @Before
    public void initLibraries() {
        // The device plays the scanner's beeps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The app's first start: the privacy dialog is agreed to (its SDKs start), before each test logs in on ActLogin. */
    @Before
    public void agreeOnFirstStart() {
        // The start screen is only built so that its first-start privacy dialog appears; the
        // activity itself is not kept or checked.
        Robolectric.buildActivity(ActStartHome.class).setup();
        idle();
        // The dialog lives in its own window, so the roots of all windows are searched, and only a
        // shown agree button is clicked, so a screen without the dialog passes through unchanged.
        for (View root : windows()) {
            View agree = root.findViewById(R.id.tv_agreed);
            if (agree != null && agree.isShown()) agree.performClick();
        }
        // Idles again after the click so that the work queued by agreeing runs before the test
        // body logs in.
        idle();
    }

    /**
     * setup() takes the activity through create, start and resume, and settle() then lets its
     * first requests answer and its lists lay out, so the returned activity can be read at once.
     * The intent is whatever the caller built or a click returned; its extras are what the screen
     * reads.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the replies arrive and the frames that lay out lists run. */
    private static void settle() {
        // Three rounds, each an idle followed by ten 17 ms steps of the main looper. That is 170
        // ms per round and 510 ms in all, enough frame-sized steps for a reply handled in one
        // round to lay out its list in the next.
        for (int i = 0; i < 3; i++) {
            idle();
            for (int f = 0; f < 10; f++) ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Throws ClassCastException when the view with this id is not a TextView, and
     * NullPointerException when the activity has no view with this id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and returns the screen that the click opens. */
    private static Intent click(Activity from, View view) {
        // Failing here names a missing view at once, instead of as a NullPointerException inside
        // performClick.
        assertNotNull(view);
        view.performClick();
        // The click's work must run before next(from) is asked for the intent it produced, or
        // there is nothing to return yet.
        idle();
        return next(from);
    }

    /** The rows that the shown lists lay out. */
    private static int rows(View view) {
        // A hidden view counts 0 with its whole subtree. A RecyclerView counts its laid-out
        // children, not its adapter's items, and is not searched further; other groups add up
        // their children. For example, a shown list of 3 rows beside a hidden list of 5 gives 3.
        if (!view.isShown()) return 0;
        if (view instanceof RecyclerView) return ((RecyclerView) view).getChildCount();
        int n = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) n += rows(group.getChildAt(i));
        }
        return n;
    }

    /**
     * Adds up the count of every window's root, so rows inside pop-up windows are counted too.
     */
    private static int rows() {
        int n = 0;
        for (View root : windows()) n += rows(root);
        return n;
    }

    /** The laid-out row at this position, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the row at this position be bound, and settle() lets the layout
        // pass run; without both, findViewHolderForAdapterPosition returns null for a position
        // that is not on screen.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " laid out", holder);
        return holder.itemView;
    }

    /** Opens the scanner from this view, reads the code through the scanner and hands its answer back. */
    private static void scan(Activity from, View scanButton, String code) {
        // The scan button's click gives the intent the screen sent for a result; the scanner is
        // opened with that same intent so the code is read as that screen asked.
        Intent request = click(from, scanButton);
        OrderScanActivity scanner = open(OrderScanActivity.class, request);
        assertTrue(CaptureHelper.deliverResult(code));
        settle();
        // The scanner must close after a readable code; its result code and intent are read from
        // its shadow.
        assertTrue(scanner.isFinishing());
        // Robolectric does not route a finished activity's result back on its own, so the result
        // is handed to the screen under the request intent that started the scanner.
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    /** The laid-out row of the list that shows this text, scrolled to. */
    private static View rowShowing(RecyclerView list, String text) {
        // Visits every adapter position in order, scrolling to each and settling, so a long list
        // costs one settle() per row until the match. The text of each visited row is kept for the
        // failure message.
        StringBuilder seen = new StringBuilder();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            // A position whose row was not laid out even after scrolling is skipped rather than
            // failing.
            if (holder == null) continue;
            StringBuilder out = new StringBuilder();
            collectText(holder.itemView, out);
            // A plain contains() match, so the first laid-out row wins; an empty text matches the
            // first row, which the dispatch test uses to pick whatever reason is listed first.
            if (out.toString().contains(text)) return holder.itemView;
            seen.append(out).append("--\n");
        }
        // The message gives the item count and each visited row's text, separated by "--" lines,
        // so a failure shows what the list held.
        throw new AssertionError("no row of " + list.getAdapter().getItemCount() + " shows " + text + ":\n" + seen);
    }

    /** Taps the view with this id inside the row (the row itself for 0) and returns the screen it opens. */
    private static Intent tapRow(Activity from, RecyclerView list, String text, int id) {
        // With id 0 the row itself is clicked; otherwise the view with that id inside the row.
        // click() then asserts that this view exists.
        View row = rowShowing(list, text);
        return click(from, id == 0 ? row : row.findViewById(id));
    }

    /** The shown view of this type, in any window (pop-ups included). */
    private static View shown(Class<? extends View> type) {
        // Matches are gathered from every window in the order windows() gives them, each searched
        // depth first.
        List<View> found = new ArrayList<>();
        for (View root : windows()) findType(root, type, found);
        assertFalse("no " + type.getSimpleName() + " shown", found.isEmpty());
        // The last match is returned, so of several shown views of the type the one found latest
        // wins; with none the assertion names the missing type.
        return found.get(found.size() - 1);
    }

    /**
     * A hidden view ends the search of its subtree, so views inside a hidden container never match
     * even if they are themselves visible.
     */
    private static void findType(View view, Class<? extends View> type, List<View> found) {
        if (!view.isShown()) return;
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findType(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** What the server answers the signed-in user on this path: the envelope's data. */
    private static JsonElement ask(String path, String json) {
        // Posts the JSON body to the admin API path and returns the reply envelope's data member,
        // which is null when the reply has none.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8089/api-csp-admin/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // The token is the one the app's service holds after logIn, so the server answers as
            // the user the test signed in with.
            c.setRequestProperty("token", TWService.getInstance().getToken());
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            // The reply must be a JSON object; any other shape fails in getAsJsonObject.
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The reply's full text is the message, so a refused call shows what the server said;
            // any code but 200 fails the test.
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's record of an order, as the site sees it. */
    private static JsonObject order(String orderNo) {
        // The order number is pasted into the JSON unescaped, so it must hold no quote or
        // backslash; every number used here is plain letters and digits.
        return ask("cps/site/doWorkersListDetails", "{\"orderNo\":\"" + orderNo + "\"}").getAsJsonObject();
    }

    @Test
    public void siteHomeShowsTheSiteAndItsCounts() {
        // logIn returns the intent for the screen the login opens; a site account must land on
        // WDMainAct.
        Intent next = logIn("site01", "Passw0rd3");
        assertEquals(WDMainAct.class.getName(), next.getComponent().getClassName());
        WDMainAct home = open(WDMainAct.class, next);
        // The counts are read from the server after the home page loaded, so each field shown must
        // equal the server's value for the same user.
        JsonObject counts = ask("cps/site/index", "{}").getAsJsonObject();
        assertEquals("朝阳网点", text(home, R.id.tv_site));
        assertEquals(counts.get("haveOrderNum").getAsString(), text(home, R.id.tv_jiedan_qty));
        assertEquals(counts.get("toSignForItNum").getAsString(), text(home, R.id.tv_qianshou_qty));
        assertEquals(counts.get("forDispatchingNum").getAsString(), text(home, R.id.tv_paigong_qty));
        assertEquals(counts.get("forOutboundNum").getAsString(), text(home, R.id.tv_chuku_qty));
        // The three dashboard figures come from a second call, and each shown number must equal
        // that part's currentValue.
        JsonObject dashboard = ask("app/company/dashboard/indexDashboard", "{}").getAsJsonObject();
        assertEquals(dashboard.getAsJsonObject("dsr").get("currentValue").getAsString(), text(home, R.id.tv_data_1_number));
        assertEquals(dashboard.getAsJsonObject("installRatio").get("currentValue").getAsString(), text(home, R.id.tv_data_2_number));
        assertEquals(dashboard.getAsJsonObject("punctualityRatio").get("currentValue").getAsString(), text(home, R.id.tv_data_3_number));
        // Opens the site switcher and picks the second site by its text, after which the server's
        // current site must be S002.
        home.findViewById(R.id.ll_site).performClick();
        settle();
        clickText("海淀网点");
        settle();
        assertEquals("S002", ask("cps/site/index", "{}").getAsJsonObject().get("siteCode").getAsString());
        // Switching sites must not end the session; toastText() is the message so a failure shows
        // the last toast.
        assertFalse(toastText(), toasted("登录已失效，请重新登录"));
        // Switches back to the first site, so the account's current site is again the one the
        // other site tests read.
        home.findViewById(R.id.ll_site).performClick();
        settle();
        clickText("朝阳网点");
        settle();
    }

    /** The order tab shows the work centre's counts, and its entries open their lists. */
    @Test
    public void orderCentreShowsTheCountsAndOpensTheLists() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The order tab loads the work-centre counts, which are then compared with a fresh server
        // call.
        home.findViewById(R.id.tv_order).performClick();
        settle();
        JsonObject counts = ask("cps/site/workCenter", "{}").getAsJsonObject();
        assertEquals(counts.get("forDispatchingNum").getAsString(), text(home, R.id.tv_num04));
        assertEquals(counts.get("toBeReservedNum").getAsString(), text(home, R.id.tv_num03));
        // The third entry's click must carry order_type 20 for the list it opens.
        Intent list = click(home, home.findViewById(R.id.order_layout03));
        assertEquals(20, list.getIntExtra("order_type", 0));
    }

    @Test
    public void siteDispatchListOpensAnOrdersDetail() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The to-dispatch entry on the home page opens the order list with order_type 30.
        Intent list = click(home, home.findViewById(R.id.ly_daipaigong));
        assertEquals(30, list.getIntExtra("order_type", 0));
        NorderListActivity orders = open(NorderListActivity.class, list);
        String shown = screenText();
        assertTrue(shown, shown.contains("朝阳仓"));
        assertTrue(shown, rows() > 0);
        // The row is found by its order number and tapped as a whole; the detail intent must carry
        // the matching work number.
        Intent detail = tapRow(orders, orders.findViewById(R.id.order_recy), "DDtI05", 0);
        assertEquals("GDtI05", detail.getStringExtra("workno"));
        WdOrderInfoActivity info = open(WdOrderInfoActivity.class, detail);
        assertEquals("戊女士", text(info, R.id.tv_username));
    }

    /** The site dispatches an order to one of its engineers (the picker's tap goes to its view model). */
    @Test
    public void siteDispatchesAnOrderToItsEngineer() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // Opens the detail straight from extras; the extra names, oreder_stat included, are the
        // keys the screen reads, and a wrong key would leave the screen without its order.
        WdOrderInfoActivity info = open(WdOrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), WdOrderInfoActivity.class)
                .putExtra("workno", "GDtI08").putExtra("worksubno", "GDtI08-1").putExtra("worktype", 20).putExtra("oreder_stat", "30"));
        info.findViewById(R.id.btn_paigong).performClick();
        settle();
        View pop = shown(WdGaiPaiPopWindow.class);
        // The engineer handed to the picker; 1002 is the id the server must record afterwards.
        Engineer engineer = new Engineer("1002", "李师傅", "13800000002", 0);
        // Both rows of the dispatch pop-up open the same engineer picker, and each gets the same
        // engineer.
        for (int row : new int[]{R.id.ly_ps, R.id.ly_az}) {
            pop.findViewById(row).performClick();
            settle();
            // ViewModelProvider on the activity returns the instance already stored for that
            // activity and class, so the selection reaches the picker's own view model instead of
            // being made by a tap in its list.
            new ViewModelProvider(info).get(EngineerSelectViewModel.class).processIntent(new EngineerSelectIntent.SelectEngineer(engineer));
            ((BasePopupView) shown(EngineerSelectBottomPopupView.class)).dismiss();
            settle();
        }
        pop.findViewById(R.id.btn_sumber).performClick();
        settle();
        // After submitting, the server must show sub-state 40 and the chosen engineer's id.
        JsonObject order = order("DDtI08");
        assertEquals(40, order.get("workSubState").getAsInt());
        assertEquals("1002", order.get("engineerId").getAsString());
    }

    /** An order with an application opens from the collect list, and applying again reaches the server. */
    @Test
    public void collectedOrderApplicationReachesTheServer() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The number of exception entries before the application; applying must add exactly one.
        int before = order("DDtI01").getAsJsonArray("exceptionList").size();
        JodrerActivity list = open(JodrerActivity.class, new Intent(RuntimeEnvironment.getApplication(), JodrerActivity.class));
        // The row is picked by its waybill number and the tap goes to its ly_item view.
        Intent detail = tapRow(list, list.findViewById(R.id.order_recy), "YDtI01", R.id.ly_item);
        assertEquals("GDtI01", detail.getStringExtra("workno"));
        WdGetOrderInfoActivity info = open(WdGetOrderInfoActivity.class, detail);
        assertEquals("甲先生", text(info, R.id.tv_username));
        info.findViewById(R.id.btn_shenqinggaipai).performClick();
        settle();
        clickText("确定");
        settle();
        // The second read must be exactly one more; the detail then closes itself.
        assertEquals(before + 1, order("DDtI01").getAsJsonArray("exceptionList").size());
        assertTrue(info.isFinishing());
    }

    /** Scanning a waybill at the sign-for scanner counts the parcel on the server. */
    @Test
    public void signForScanCountsTheParcel() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        open(ScanActivity2.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity2.class));
        // A missing siteScanQty counts as 0, so a waybill never scanned here expects 1 after the
        // scan.
        int before = order("DDtI06").get("siteScanQty") == null ? 0 : order("DDtI06").get("siteScanQty").getAsInt();
        // ScanActivity2 is already resumed, so the delivered code goes straight to its handler,
        // and the server's count must rise by exactly one.
        assertTrue(CaptureHelper.deliverResult("YDtI06"));
        settle();
        assertEquals(before + 1, order("DDtI06").get("siteScanQty").getAsInt());
    }

    /** Refused: a waybill that is not waiting at this site is named in the error shown. */
    @Test
    public void scanOfAWaybillNotAtTheSiteIsRefused() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        open(ScanActivity2.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity2.class));
        // YDtI01 is not waiting at this site, so the toast must name it and nothing is counted.
        assertTrue(CaptureHelper.deliverResult("YDtI01"));
        settle();
        assertEquals("单号YDtI01不在本网点待签收列表", toastText());
    }

    /** Damage feedback for an order loads the goods states; submitting without a goods state is refused. */
    @Test
    public void damageFeedbackNeedsTheGoodsState() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        PoSunFanKuiActivity feedback = open(PoSunFanKuiActivity.class, new Intent(RuntimeEnvironment.getApplication(), PoSunFanKuiActivity.class)
                .putExtra("workNo", "GDtI04").putExtra("waybillNo", "YDtI04").putExtra("jpOrderNo", "JPtI04").putExtra("flowFlag", 3));
        // The goods-state list must have items loaded from the server before the submit is tried.
        assertTrue(((RecyclerView) feedback.findViewById(R.id.rv_chengdu)).getAdapter().getItemCount() > 0);
        feedback.findViewById(R.id.btn_sumber).performClick();
        settle();
        clickText("确定");
        settle();
        // The check stops the submit on the screen, so the order must still have no brokenList on
        // the server.
        assertEquals("请选择货物状态", toastText());
        assertFalse(order("DDtI04").has("brokenList"));
    }

    /** The exception list opens an application's detail, with the order's reason. */
    @Test
    public void exceptionApplicationShowsItsDetail() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The exception list opens with a plain intent, with no extras for the screen to filter
        // by.
        UnusualActivity list = open(UnusualActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnusualActivity.class));
        // The row is found by waybill number; the detail intent must carry the order number.
        Intent detail = tapRow(list, list.findViewById(R.id.unusal_recy), "YDtI01", R.id.ly_item);
        assertEquals("DDtI01", detail.getStringExtra("orderNo"));
        open(YiChangFanKuiShenQingActivity.class, detail);
        // The detail must show both the customer and the reason for the application, checked in
        // the whole screen's text.
        assertTrue(screenText(), screenText().contains("甲先生"));
        assertTrue(screenText(), screenText().contains("用户地址错误"));
    }

    @Test
    public void messageTabShowsTheSiteMessages() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The message tab must lay out at least one row in some shown list; screenText() is the
        // message.
        home.findViewById(R.id.tv_data).performClick();
        settle();
        assertTrue(screenText(), rows() > 0);
    }

    /** The "me" tab shows the site's head and code. */
    @Test
    public void mePageShowsTheSiteHead() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The "me" tab must show the site head's name and the code in tv_chao.
        home.findViewById(R.id.tv_me).performClick();
        settle();
        assertEquals("刘站长", text(home, R.id.tv_nickname));
        assertEquals("L001", text(home, R.id.tv_chao));
    }

    @Test
    public void branchHomeShowsItsCounts() {
        // A branch account must land on FGSHomeActivity, not on the site home.
        Intent next = logIn("fgs01", "Passw0rd4");
        assertEquals(FGSHomeActivity.class.getName(), next.getComponent().getClassName());
        FGSHomeActivity home = open(FGSHomeActivity.class, next);
        assertEquals("北京分公司", text(home, R.id.tv_wangdian));
        // The my_center click must open FGSCenterActivity, which is then opened to check that it
        // starts without error.
        Intent center = click(home, home.findViewById(R.id.my_center));
        assertEquals(FGSCenterActivity.class.getName(), center.getComponent().getClassName());
        open(FGSCenterActivity.class, center);
    }

    /** The branch's order list opens an order's detail; its work log lists the order's steps. */
    @Test
    public void branchOrderDetailAndWorkLog() {
        FGSHomeActivity home = open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        MyOrderListActivity list = open(MyOrderListActivity.class, click(home, home.findViewById(R.id.ly_myorder)));
        EditText search = list.findViewById(R.id.et_search);
        // Typing the number and sending IME_ACTION_SEARCH goes through the field's editor-action
        // handler, the way a keyboard's search key does; settle() lets the filtered list arrive.
        search.setText("DDtI01");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        Intent detail = tapRow(list, list.findViewById(R.id.rv_order), "DDtI01", R.id.ly_order_item);
        assertEquals("GDtI01", detail.getStringExtra("workNo"));
        MyOrderInfoActivity info = open(MyOrderInfoActivity.class, detail);
        assertEquals("甲先生", text(info, R.id.tv_username));
        // The work log opens straight from the work number, and its text must include the site's
        // sign-for step.
        open(GongDanLuYouListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GongDanLuYouListActivity.class).putExtra("workNo", "GDtI01"));
        assertTrue(screenText(), screenText().contains("网点签收"));
    }

    /** The branch dispatches an order without a site to one of its sites. */
    @Test
    public void dispatchAuditSendsTheOrderToASite() {
        FGSHomeActivity home = open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        PaiDanGuanLiListActivity list = open(PaiDanGuanLiListActivity.class, click(home, home.findViewById(R.id.ly_paidanguanli)));
        // The dispatch detail opens from the row that shows DDtI02, tapped on its ly_order_item
        // view.
        PaiDanGuanLiInfoActivity info = open(PaiDanGuanLiInfoActivity.class, tapRow(list, list.findViewById(R.id.rv_order), "DDtI02", R.id.ly_order_item));
        // Tapping the site field opens the site pop-up; the site and the first listed reason are
        // picked in it before its own submit.
        info.findViewById(R.id.tv_zhandian).performClick();
        settle();
        View pop = shown(FGSSelectZhanDianPopWindow.class);
        rowShowing(pop.findViewById(R.id.rv_view), "海淀网点").findViewById(R.id.ly_item).performClick();
        pop.findViewById(R.id.tv_reason).performClick();
        settle();
        // An empty text matches the first laid-out row, so whatever reason the server lists first
        // is picked.
        rowShowing(pop.findViewById(R.id.rv_reason), "").performClick();
        pop.findViewById(R.id.btn_sumber).performClick();
        settle();
        // After the pop-up's submit the detail must show the chosen site, before the dispatch is
        // sent.
        assertEquals("海淀网点", text(info, R.id.tv_zhandian));
        info.findViewById(R.id.btn_sumber).performClick();
        settle();
        clickText("确定");
        settle();
        // The server must now hold the order under site S002 with sub-state 10.
        assertEquals("S002", order("DDtI02").get("siteCode").getAsString());
        assertEquals(10, order("DDtI02").get("workSubState").getAsInt());
        // The redispatch audit opens straight from its extras; here workType is passed as the
        // string "20".
        com.belralor.csp.fgs.ui.GaiPaiShenHeInfoActivity audit = open(com.belralor.csp.fgs.ui.GaiPaiShenHeInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.belralor.csp.fgs.ui.GaiPaiShenHeInfoActivity.class).putExtra("orderNo", "DD0018").putExtra("workType", "20"));
        audit.findViewById(R.id.tv_zhipai).performClick();
        settle();
        pop = shown(FGSSelectZhanDianPopWindow.class);
        rowShowing(pop.findViewById(R.id.rv_view), "海淀网点").findViewById(R.id.ly_item).performClick();
        pop.findViewById(R.id.tv_reason).performClick();
        settle();
        rowShowing(pop.findViewById(R.id.rv_reason), "").performClick();
        ((EditText) pop.findViewById(R.id.et_input)).setText("改派备注tI");
        pop.findViewById(R.id.btn_sumber).performClick();
        settle();
        audit.findViewById(R.id.btn_sumber).performClick();
        settle();
        clickText("确定");
        settle();
        JsonObject apply = order("DD0018").getAsJsonObject("redispatchApply");
        // The remark is matched as exact JSON text, so it depends on how the server writes that
        // field; reasonName only has to be present.
        assertTrue(apply.toString(), apply.has("reasonName") && apply.toString().contains("\"remark\":\"改派备注tI\""));
    }

    /** Approving a cost claim reaches the server, and the claim leaves the list. */
    @Test
    public void costClaimApproved() {
        FGSHomeActivity home = open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        FGSFeiYongShenHeListActivity list = open(FGSFeiYongShenHeListActivity.class, click(home, home.findViewById(R.id.ly_feiyong)));
        // The claim is found by its number and the tap goes to the row's ly_order_item view.
        Intent detail = tapRow(list, list.findViewById(R.id.rv_order), "FYtI802", R.id.ly_order_item);
        FGSFeiYongShenHeInfoActivity info = open(FGSFeiYongShenHeInfoActivity.class, detail);
        info.findViewById(R.id.btn_sumber).performClick();
        settle();
        clickText("确定");
        settle();
        // Approval closes the detail, and the claim's number must no longer appear anywhere in the
        // server's cost data.
        assertTrue(info.isFinishing());
        assertFalse(ask("cps/app/company/doIndexMyCost", "{}").toString().contains("FYtI802"));
    }
    /** A rejected order opens from the warehouse list; entering it without packing photos is refused. */
    @Test
    public void warehouseEntryNeedsPackingPhotos() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The title extra is the string resource the list is opened with for this kind of order.
        WarehousActivity list = open(WarehousActivity.class, new Intent(RuntimeEnvironment.getApplication(), WarehousActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.warehous_t01)));
        WorkInfoActivity info = open(WorkInfoActivity.class, tapRow(list, list.findViewById(R.id.ware_recy), "DDtI04", R.id.ly_item));
        // The customer's name must be shown in tv_t03 of the work detail.
        assertEquals("丁先生", text(info, R.id.tv_t03));
        info.findViewById(R.id.tv_btn02).performClick();
        settle();
        clickText("确定");
        settle();
        assertEquals("请上传打包图片", toastText());
        // With no packing photo the entry stops on the screen, so the order keeps sub-state 60 on
        // the server.
        assertEquals(60, order("DDtI04").get("workSubState").getAsInt());
    }

    /** The compass opens from the home page on the site's dashboard web page. */
    @Test
    public void compassShowsTheSiteDashboard() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // The compass must show the site's name and load the configured dashboard page in its
        // WebView.
        ActWdCompass compass = open(ActWdCompass.class, click(home, home.findViewById(R.id.ll_compass)));
        assertEquals("朝阳网点", text(compass, R.id.tv_site));
        assertEquals(Config.COMPASS_URL, shadowOf((WebView) shown(WebView.class)).getLastLoadedUrl());
    }

    /** A location search finds the parcel; swapping its location for another moves it on the server. */
    @Test
    public void locationSwapMovesTheParcels() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        ActLocation search = open(ActLocation.class, new Intent(RuntimeEnvironment.getApplication(), ActLocation.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("tI-L01");
        search.findViewById(R.id.tv_search).performClick();
        settle();
        rowShowing(search.findViewById(R.id.rv_order), "YDtI03");
        // location 1 is the extra the swap screen is opened with here; its list holds the scan
        // rows used below.
        ActLocationExchange swap = open(ActLocationExchange.class, new Intent(RuntimeEnvironment.getApplication(), ActLocationExchange.class).putExtra("location", 1));
        RecyclerView rows = swap.findViewById(R.id.rv_scan);
        // The first row takes the old location and the second the new one, each read through the
        // real scanner by scan().
        scan(swap, row(rows, 0).findViewById(R.id.rl_scan), "tI-L01");
        scan(swap, row(rows, 1).findViewById(R.id.rl_scan), "tI-L02");
        // tv_confirm on the swap screen opens the exchange detail, whose own confirm sends the
        // swap to the server.
        ActExchangeDetail detail = open(ActExchangeDetail.class, click(swap, swap.findViewById(R.id.tv_confirm)));
        detail.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The server's location search for the waybill must now show the second location.
        assertTrue(ask("cps/site/selectOrderStorageLocationByKeywords", "{\"keywords\":\"YDtI03\"}").toString().contains("tI-L02"));
    }

    /** A code the scanner can't read leaves it scanning, so the next label is still read. */
    @Test
    public void locationScanReadsOnAfterAnUnreadableCode() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        ActLocationExchange swap = open(ActLocationExchange.class, new Intent(RuntimeEnvironment.getApplication(), ActLocationExchange.class).putExtra("location", 1));
        // The scanner is opened as scan() would open it, but is kept open, so the codes are
        // delivered one after another.
        OrderScanActivity scanner = open(OrderScanActivity.class, click(swap, row(swap.findViewById(R.id.rv_scan), 0).findViewById(R.id.rl_scan)));
        // An empty code is still accepted by deliverResult; the scanner must not finish on it.
        assertTrue(CaptureHelper.deliverResult(""));
        // Two seconds of main-looper time let any delayed work from the first delivery run before
        // the second code arrives.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(CaptureHelper.deliverResult("tI-L01"));
        // The readable code must end up in the result intent's code extra.
        assertEquals("tI-L01", shadowOf(scanner).getResultIntent().getStringExtra("code"));
    }

    /** A product to do is maintained with a brand and a category, and goes to review. */
    @Test
    public void productMaintainedGoesToReview() {
        open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        ProductTodoListAct todo = open(ProductTodoListAct.class, new Intent(RuntimeEnvironment.getApplication(), ProductTodoListAct.class));
        // The maintain screen opens from the tI900 row's tv_maintain button.
        ProductMaintainAct maintain = open(ProductMaintainAct.class, tapRow(todo, todo.findViewById(R.id.rv_todo_list), "tI900", R.id.tv_maintain));
        // pick() opens the brand list, taps the row showing the name, hands the choice back and
        // checks that the field shows it.
        pick(maintain, R.id.tv_brand, BrandAct.class, R.id.rv_brand, "Coolmax");
        pick(maintain, R.id.tv_category, CategoryAct.class, R.id.rv_category, "冰箱");
        maintain.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("提交成功", toastText());
        String review = ask("csp/app/itemCheckRecordList", "{}").toString();
        // The review list must name the product and hold both B02 and RF after the submit.
        assertTrue(review, review.contains("tI900") && review.contains("B02") && review.contains("RF"));
    }

    /** Refused: maintaining without a brand is stopped before the server. */
    @Test
    public void maintainWithoutABrandIsRefused() {
        open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        // The screen opens straight from its name and code extras, so no brand has been picked.
        ProductMaintainAct maintain = open(ProductMaintainAct.class, new Intent(RuntimeEnvironment.getApplication(), ProductMaintainAct.class)
                .putExtra("name", "新款挂机").putExtra("code", "SKU900"));
        maintain.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("请选择品牌", toastText());
        // The refusal happens before any call, so the review list must not hold SKU900.
        assertFalse(ask("csp/app/itemCheckRecordList", "{}").toString().contains("SKU900"));
    }

    /** Refused: submitting a dispatch without picking a site shows the server's refusal and leaves the order. */
    @Test
    public void dispatchWithoutASiteIsRefused() {
        open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        PaiDanGuanLiInfoActivity info = open(PaiDanGuanLiInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaiDanGuanLiInfoActivity.class)
                .putExtra("orderNo", "DDtI07").putExtra("workType", "10"));
        info.findViewById(R.id.btn_sumber).performClick();
        settle();
        clickText("确定");
        settle();
        // The toast is the server's own message, and the detail stays open.
        assertEquals("缺少参数 siteCode", toastText());
        assertFalse(info.isFinishing());
    }

    /** Opens a picker from this view, taps the row that shows the text and hands the choice back. */
    private static void pick(Activity from, int opener, Class<? extends Activity> picker, int list, String text) {
        // The opener's click gives the request intent, under which the picker's answer is later
        // handed back.
        Intent request = click(from, from.findViewById(opener));
        Activity chooser = open(picker, request);
        rowShowing(chooser.findViewById(list), text).performClick();
        settle();
        // Tapping the row must close the picker; its result code and intent are then read from its
        // shadow.
        assertTrue(chooser.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
        // After the result the opener must show exactly the tapped text, so the helper only suits
        // rows whose text equals the field's.
        assertEquals(text, text(from, opener));
    }

    /** The site appoints an order of its to-appoint list: the reasons load, the pop's date reaches the server. */
    @Test
    public void siteAppointsAnOrderFromItsDetail() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // order_type 20 with front_page biz_wd opens the site's to-appoint list.
        NorderListActivity list = open(NorderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NorderListActivity.class)
                .putExtra("order_type", 20).putExtra("front_page", "biz_wd"));
        // The row is found by the customer's name and tapped as a whole; the detail intent must
        // carry tP01W.
        Intent detail = tapRow(list, list.findViewById(R.id.order_recy), "tP客户01", 0);
        assertEquals("tP01W", detail.getStringExtra("workno"));
        WdOrderInfoActivity info = open(WdOrderInfoActivity.class, detail);
        info.findViewById(R.id.btn_yuyue).performClick();
        settle();
        AppointmentPopViewAlpha pop = (AppointmentPopViewAlpha) shown(AppointmentPopViewAlpha.class);
        // Tomorrow's date as yyyy-MM-dd, which the server must store with the time slot appended
        // after one space.
        String day = java.time.LocalDate.now().plusDays(1).toString();
        // The slot is chosen and submitted through the pop-up's view model instead of by taps on
        // its date and time views.
        pop.getViewModel().processIntent(new AppointmentIntent.SelectNormalTime(day, "08:00-12:00", 0));
        pop.getViewModel().processIntent(AppointmentIntent.SubmitAppointment.INSTANCE);
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success_yuyue), toastText());
        JsonObject order = order("tP01");
        // After the appointment the order must be in sub-state 30 with the date and slot as one
        // string.
        assertEquals(30, order.get("workSubState").getAsInt());
        assertEquals(day + " 08:00-12:00", order.get("appointmentDate").getAsString());
        // A second order opened straight from extras, this time with oreder_stat "20".
        info = open(WdOrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), WdOrderInfoActivity.class)
                .putExtra("workno", "GD0015").putExtra("worksubno", "GD0015-1").putExtra("worktype", 20).putExtra("oreder_stat", "20"));
        info.findViewById(R.id.btn_yuyue).performClick();
        settle();
        pop = (AppointmentPopViewAlpha) shown(AppointmentPopViewAlpha.class);
        // SelectInstallTime books an installation date, which the server keeps in
        // installationDate, not in appointmentDate.
        pop.getViewModel().processIntent(new AppointmentIntent.SelectInstallTime(day, "08:00-12:00", 0));
        pop.getViewModel().processIntent(AppointmentIntent.SubmitAppointment.INSTANCE);
        settle();
        // toastText() is the message, so a refused booking shows the screen's toast.
        assertEquals(toastText(), 30, order("DD0015").get("workSubState").getAsInt());
        assertEquals(day + " 08:00-12:00", order("DD0015").get("installationDate").getAsString());
    }

    /** The appointed-but-unfinished list shows the site's orders appointed on the chosen days and opens one's detail. */
    @Test
    public void appointedUnfinishedListOpensTheOrder() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // order_type 80 with a start and end of the same day opens the appointed-but-unfinished
        // list for that one day.
        NorderListActivity list = open(NorderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NorderListActivity.class)
                .putExtra("order_type", 80).putExtra("front_page", "biz_wd")
                .putExtra(NorderListActivity.ORDER_TYPE_RESERVE_NO_FINISH_TIME_START, "2026-12-18")
                .putExtra(NorderListActivity.ORDER_TYPE_RESERVE_NO_FINISH_TIME_END, "2026-12-18"));
        Intent detail = tapRow(list, list.findViewById(R.id.order_recy), "tP客户08", 0);
        assertEquals("tP08W", detail.getStringExtra("workno"));
        // The detail intent carries the list's state as the string "80" in oreder_stat.
        assertEquals("80", detail.getStringExtra("oreder_stat"));
    }

    /** Branch: the home's appointed-but-unfinished count opens that list, whose order opens its detail. */
    @Test
    public void branchAppointedUnfinishedList() {
        FGSHomeActivity home = open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        // The count on the branch home must equal the server's appointUnFinish value for the same
        // user.
        assertEquals(ask("cps/app/company/index", "{}").getAsJsonObject().get("appointUnFinish").getAsString(), text(home, R.id.tv_num_reserve_no_finish));
        NorderListActivity list = open(NorderListActivity.class, click(home, home.findViewById(R.id.cl_reserve_no_finish)));
        // The same order as in the site's list must open, with its customer's name in tv_username.
        WdOrderInfoActivity info = open(WdOrderInfoActivity.class, tapRow(list, list.findViewById(R.id.order_recy), "tP客户08", 0));
        assertEquals("tP客户08", text(info, R.id.tv_username));
    }

    /** An order of a collect order opens the site's order detail (WDMyOrderInfoActivity) with its customer and waybill. */
    @Test
    public void siteOrderDetailFromTheSignList() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // signType 20 makes signIntent send businessMode B2B for this collect order.
        QianShouInfoActivity sign = open(QianShouInfoActivity.class, signIntent(QianShouInfoActivity.class, "tP03", 20, QianShouListActivity.OrderType.HOME));
        // The row is found by the store's name and the tap goes to its ly_item view; the intent
        // must carry the work number tP03W.
        Intent detail = tapRow(sign, sign.findViewById(R.id.rv_order), "tP门店03", R.id.ly_item);
        assertEquals("tP03W", detail.getStringExtra("workNo"));
        WDMyOrderInfoActivity info = open(WDMyOrderInfoActivity.class, detail);
        assertEquals("tP门店03", text(info, R.id.tv_username));
        assertEquals("tP03YD", text(info, R.id.tv_billno));
    }

    /** Signing a collect order's picked order: the check names it, the confirmed sign reaches the server, the QR code follows. */
    @Test
    public void signSubmitSignsThePickedOrder() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        QianShouInfoActivity sign = open(QianShouInfoActivity.class, signIntent(QianShouInfoActivity.class, "tP02", 30, QianShouListActivity.OrderType.HOME));
        // A submit with nothing ticked must be refused with the toast, before any confirm dialog.
        sign.findViewById(R.id.btn_sumber).performClick();
        settle();
        assertEquals("请选择至少一个订单，请重新勾选后提交", toastText());
        // Ticks only this order's row through its im_select view.
        rowShowing(sign.findViewById(R.id.rv_order), "tP客户02").findViewById(R.id.im_select).performClick();
        sign.findViewById(R.id.btn_sumber).performClick();
        settle();
        // The confirm dialog must state one order, matching the single ticked row.
        assertTrue(screenText(), screenText().contains("确认签收1单？"));
        clickText("确定");
        settle();
        // The server must show sub-state 20 and siteSignedFlag 1 for the signed order.
        assertEquals(20, order("tP02").get("workSubState").getAsInt());
        assertEquals(1, order("tP02").get("siteSignedFlag").getAsInt());
        // A successful sign starts the QR-code pager, which must show the collect number that
        // signIntent built, tPJP02.
        Intent qr = shadowOf(sign).getNextStartedActivity();
        assertEquals(ActQRCodePager.class.getName(), qr.getComponent().getClassName());
        open(ActQRCodePager.class, qr);
        assertTrue(screenText(), screenText().contains("tPJP02"));
    }

    /** B2B: a business collect order lists its orders and a confirmed sign reaches the server. */
    @Test
    public void businessSignSubmit() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        QianShouInfoActivity sign = open(QianShouInfoActivity.class, signIntent(QianShouInfoActivity.class, "tP03", 20, QianShouListActivity.OrderType.HOME));
        // ly_select_all ticks every listed order before the submit, so no row is ticked by hand.
        sign.findViewById(R.id.ly_select_all).performClick();
        sign.findViewById(R.id.btn_sumber).performClick();
        settle();
        clickText("确定");
        settle();
        assertEquals(1, order("tP03").get("siteSignedFlag").getAsInt());
        assertTrue(sign.isFinishing());
    }

    /** Retail: the retail sign tab signs the picked order through the server. */
    @Test
    public void retailSignSubmit() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        JPOrderSignForRetailActivity retail = open(JPOrderSignForRetailActivity.class,
                signIntent(JPOrderSignForRetailActivity.class, "tP04", 30, QianShouListActivity.OrderType.RETAIL));
        View tab = null;
        // The retail sign page is a fragment; its view is taken from the last RetailJpSignFrag
        // among the activity's fragments.
        for (androidx.fragment.app.Fragment f : retail.getSupportFragmentManager().getFragments()) if (f instanceof RetailJpSignFrag) tab = f.getView();
        // Within the fragment the list is rv_orders and the submit is the fragment's own
        // btn_sumber.
        rowShowing(tab.findViewById(R.id.rv_orders), "tP客户04").findViewById(R.id.im_select).performClick();
        tab.findViewById(R.id.btn_sumber).performClick();
        settle();
        clickText("确定");
        settle();
        assertEquals(1, order("tP04").get("siteSignedFlag").getAsInt());
        assertTrue(retail.isFinishing());
    }

    /** The sign details find a signed collect order, which opens its sign page. */
    @Test
    public void signDetailsOpenTheCollectOrdersPage() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        ActSignDetail details = open(ActSignDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActSignDetail.class));
        EditText search = details.findViewById(R.id.et_search);
        search.setText("tPJP05");
        // The search runs through the field's editor action, and the result must list tPJP05.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        View row = rowShowing(details.findViewById(R.id.rv_order), "tPJP05");
        // The row's tv_yiqian count must read "1" for this signed collect order.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_yiqian)).getText().toString());
        Intent page = click(details, row);
        // The tapped row opens the sign page for tPJP05, which must load the configured
        // SIGN_DETAIL page in its WebView.
        assertEquals("tPJP05", page.getStringExtra("collectNo"));
        open(ActLookSignDetail.class, page);
        assertEquals(Config.SIGN_DETAIL, shadowOf((WebView) shown(WebView.class)).getLastLoadedUrl());
    }

    /** The pending-sign summary from the home page shows the server's waiting orders and opens the sign list. */
    @Test
    public void pendingSignSummary() {
        WDMainAct home = open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        ActSummaryPendingSign summary = open(ActSummaryPendingSign.class, click(home, home.findViewById(R.id.ly_daiqianshou)));
        JsonObject total = ask("cps/site/waitSiteSignTotal", "{}").getAsJsonObject();
        // The summary's count text need only contain the server's orderCount, since it may carry
        // other words around the number.
        assertTrue(text(summary, R.id.tv_order_count), text(summary, R.id.tv_order_count).contains(total.get("orderCount").getAsString()));
        rowShowing(summary.findViewById(R.id.rv_list), "tP客户07");
        List<View> buttons = new ArrayList<>();
        // The first Button found depth first in the summary's window opens the sign list; the test
        // depends on that order of the layout.
        findType(summary.getWindow().getDecorView(), android.widget.Button.class, buttons);
        Intent list = click(summary, buttons.get(0));
        assertEquals(QianShouListActivity.class.getName(), list.getComponent().getClassName());
    }

    /** The SN hint page hands the typed SN back to the damage feedback: the server refuses a malformed SN and accepts the order's. */
    @Test
    public void snHintHandsTheSnBack() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        PoSunFanKuiActivity feedback = open(PoSunFanKuiActivity.class, new Intent(RuntimeEnvironment.getApplication(), PoSunFanKuiActivity.class)
                .putExtra("workNo", "tP06W").putExtra("waybillNo", "tP06YD").putExtra("jpOrderNo", "tPJP06"));
        // A malformed SN is refused by the server, which must bring up an AlertPopupView and leave
        // the SN field empty.
        snFromHint(feedback, "SN-06");
        shown(AlertPopupView.class);
        assertEquals("", text(feedback, R.id.et_sn_input));
        // The order's own SN is accepted and must land in the feedback's SN field.
        snFromHint(feedback, "SNTP0000006");
        assertEquals("SNTP0000006", text(feedback, R.id.et_sn_input));
    }

    /** Opens the SN hint page from the damage feedback, types the SN in its manual pop-up and goes back with it. */
    private static void snFromHint(Activity feedback, String sn) {
        // The hint page is started for a result; the same request intent is used to hand its
        // answer back.
        Intent hint = click(feedback, feedback.findViewById(R.id.tv_sn_hint));
        ActSnHint page = open(ActSnHint.class, hint);
        List<View> input = new ArrayList<>();
        findType(page.getWindow().getDecorView(), EditText.class, input);
        // Tapping the first EditText found depth first on the page opens the manual-entry pop-up.
        input.get(0).performClick();
        settle();
        View manual = shown(ManalPopView.class);
        ((EditText) manual.findViewById(R.id.et_input)).setText(sn);
        // tv_t02 in the pop-up takes the typed SN; settle() lets it reach the page.
        manual.findViewById(R.id.tv_t02).performClick();
        settle();
        // Going back finishes the page with whatever result it set, which is then handed to the
        // feedback screen under the request.
        page.onBackPressed();
        shadowOf(feedback).receiveResult(hint, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
    }

    /** The sign screens' extras, as the sign list passes them for a collect order's row. */
    private static Intent signIntent(Class<? extends Activity> screen, String order, int signType, QianShouListActivity.OrderType type) {
        // The collect number is tPJP plus the order after its first two characters, so the order
        // must have at least two. For "tP03" this gives tPJP03, workNo tP03W and workSubNo tP03-1;
        // signType 20 gives B2B and any other value B2C.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("jpOrderNo", "tPJP" + order.substring(2))
                .putExtra("workNo", order + "W").putExtra("workSubNo", order + "-1").putExtra("workType", "10").putExtra("sourceSystem", "T-OMS")
                .putExtra("businessMode", signType == 20 ? "B2B" : "B2C").putExtra("signType", signType).putExtra("orderType", type);
    }

    /** A return of several pieces opens from the return list, needs a courier, and ships back under a number the courier does not know yet. */
    @Test
    public void returnShipsBackByCourier() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        WarehousActivity list = open(WarehousActivity.class, new Intent(RuntimeEnvironment.getApplication(), WarehousActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.warehous_t02)).putExtra("is_return", 1));
        ((EditText) list.findViewById(R.id.et_search)).setText("DDtQ01");
        list.findViewById(R.id.tv_search).performClick();
        settle();
        RecyclerView returns = list.findViewById(R.id.ware_recy);
        // The adapter's data must hold one entry more than the order's item list on the server;
        // for example, two items give three entries.
        assertEquals(1 + order("DDtQ01").getAsJsonArray("cspWorkItemDtoList").size(), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) returns.getAdapter()).getData().size());
        Intent detail = tapRow(list, returns, "DDtQ01", R.id.ly_item);
        // A return row must open ReturnInfoActivity, not the work detail that other warehouse rows
        // open.
        assertEquals(com.belralor.csp.wd.ui.ReturnInfoActivity.class.getName(), detail.getComponent().getClassName());
        com.belralor.csp.wd.ui.ReturnInfoActivity info = open(com.belralor.csp.wd.ui.ReturnInfoActivity.class, detail);
        assertEquals("tQ客户01", text(info, R.id.tv_t03));
        // The first submit has no courier picked and must be stopped with the toast.
        info.findViewById(R.id.tv_btn01).performClick();
        settle();
        clickText("确定");
        settle();
        assertEquals("请选择快递公司", toastText());
        // The courier is picked by its name in the shown list, then the tracking number is typed.
        info.findViewById(R.id.tv_company).performClick();
        settle();
        clickText("顺丰速运");
        settle();
        ((EditText) info.findViewById(R.id.et_ems_num)).setText("SFtQ01");
        // Goods photos and the handover voucher are handed back as if taken through the upload
        // screen.
        photosTaken(info, R.id.ll_goods_pic, "img-tQ01a");
        photosTaken(info, R.id.ll_handover_voucher, "img-tQ01b");
        info.findViewById(R.id.tv_btn01).performClick();
        settle();
        clickText("确定");
        settle();
        // The server does not know the number yet, and the dialog must say so; the second confirm
        // ships anyway.
        assertTrue(screenText(), screenText().contains("未查询到该快递单号"));
        clickText("确定");
        settle();
        assertTrue(info.isFinishing());
        JsonObject order = order("DDtQ01");
        // The order must end in sub-state 100, with the shipping record naming the typed number.
        assertEquals(100, order.get("workSubState").getAsInt());
        assertTrue(order.toString(), order.toString().contains("返件寄出 SFtQ01"));
    }

    /** A bill of lading scanned at the outbound list lists its orders; the continuous scanner marks the one scanned. */
    @Test
    public void billOfLadingContinuousScanMarksTheOrder() {
        com.belralor.csp.wd.ui.ActBillOfLadingDetail bill = billOfLading("JPtQ02");
        // tv_count is read outside the lists because list rows reuse that id; before any scan it
        // must read "0".
        assertEquals("0", outsideLists(bill.getWindow().getDecorView(), R.id.tv_count));
        rowShowing(bill.findViewById(R.id.rv_list), "KHtQ02");
        // The second floating button opens the continuous scanner.
        Intent request = tapFloat(bill, 1);
        com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan scanner = open(com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.class, request);
        assertTrue(CaptureHelper.deliverResult("DDtQ03"));
        settle();
        // One delivered order number must give exactly one row in the scanner's top list; the
        // toast is shown on failure.
        assertEquals(toastText(), 1, ((RecyclerView) scanner.findViewById(R.id.rv_top)).getAdapter().getItemCount());
        ((com.belralor.csp.databinding.ActBolContinuousScanBinding) scanner.getMBinding()).ivBack.performClick();
        shadowOf(bill).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        // After the result the bill's own count must read "1".
        assertEquals("1", outsideLists(bill.getWindow().getDecorView(), R.id.tv_count));
        String lading = ask("cps/appPost/outWarehouse/scanJpNo", "{\"scanNo\":\"JPtQ02\"}").toString();
        // Both orders are matched as exact JSON text, so the server's field order counts; only the
        // scanned order has scanFlag 1.
        assertTrue(lading, lading.contains("\"orderNo\":\"DDtQ03\",\"customerOrderNo\":\"KHtQ03\",\"waybillNo\":\"YDtQ03\",\"userName\":\"tQ客户03\",\"scanFlag\":1"));
        assertTrue(lading, lading.contains("\"orderNo\":\"DDtQ02\",\"customerOrderNo\":\"KHtQ02\",\"waybillNo\":\"YDtQ02\",\"userName\":\"tQ客户02\",\"scanFlag\":0"));
    }

    /** An order scanned on the bill goes to the outbound page, which needs the goods photos; a failed outbound is recorded. */
    @Test
    public void outboundNeedsPhotosAndRecordsAFailure() {
        com.belralor.csp.wd.ui.ActBillOfLadingDetail bill = billOfLading("JPtQ05");
        // The first floating button opens the single scanner, whose result adds the order to the
        // bill.
        Intent request = tapFloat(bill, 0);
        com.belralor.csp.ui.ScanActivity scanner = open(com.belralor.csp.ui.ScanActivity.class, request);
        assertTrue(CaptureHelper.deliverResult("DDtQ05"));
        settle();
        shadowOf(bill).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        assertEquals("1", outsideLists(bill.getWindow().getDecorView(), R.id.tv_count));
        // ll_submit on the bill opens the outbound page, which must list the scanned order.
        com.belralor.csp.wd.ui.ActOutboundDetail outbound = open(com.belralor.csp.wd.ui.ActOutboundDetail.class, click(bill, bill.findViewById(R.id.ll_submit)));
        rowShowing(outbound.findViewById(R.id.rv_order), "DDtQ05");
        outbound.findViewById(R.id.btn_submit).performClick();
        settle();
        // The submit with no goods photo must be stopped by the screen.
        assertEquals("货物图片:请上传照片", toastText());
        outbound.findViewById(R.id.btn_fail).performClick();
        settle();
        // toasted() is used since the page may show more than one toast after the failure.
        assertTrue(toastText(), toasted("出库失败"));
        assertTrue(outbound.isFinishing());
        JsonObject order = order("DDtQ05");
        // A failed outbound leaves outboundFlag unset on the server, but the order's record must
        // note the failure.
        assertFalse(order.has("outboundFlag"));
        assertTrue(order.toString(), order.toString().contains("出库失败"));
    }

    /** A rejected order enters the warehouse once its packing photo is handed in. */
    @Test
    public void rejectedOrderEntersTheWarehouse() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        WarehousActivity list = open(WarehousActivity.class, new Intent(RuntimeEnvironment.getApplication(), WarehousActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.warehous_t01)));
        WorkInfoActivity info = open(WorkInfoActivity.class, tapRow(list, list.findViewById(R.id.ware_recy), "DDtQ06", R.id.ly_item));
        // The packing photo is handed back before the entry is submitted; without it the entry
        // would be refused as in the earlier test.
        photosTaken(info, R.id.ll_pack_photo, "img-tQ06");
        info.findViewById(R.id.tv_btn02).performClick();
        settle();
        clickText("确定");
        settle();
        assertTrue(toastText(), info.isFinishing());
        JsonObject order = order("DDtQ06");
        // The order must move to sub-state 65, and its returnWarehouse record must hold the
        // photo's address.
        assertEquals(65, order.get("workSubState").getAsInt());
        assertTrue(order.toString(), order.getAsJsonObject("returnWarehouse").toString().contains("img-tQ06"));
    }

    /** The site home's centre button opens the personal centre with the site's head and code. */
    @Test
    public void personalCentreShowsTheSiteHead() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // WDHomeActivity is opened with a plain intent after the site login.
        com.belralor.csp.wd.ui.WDHomeActivity home = open(com.belralor.csp.wd.ui.WDHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.belralor.csp.wd.ui.WDHomeActivity.class));
        // my_center must open WDCenterActivity, which shows the site head's name, code and site
        // name.
        Intent center = click(home, home.findViewById(R.id.my_center));
        assertEquals(com.belralor.csp.wd.ui.WDCenterActivity.class.getName(), center.getComponent().getClassName());
        com.belralor.csp.wd.ui.WDCenterActivity me = open(com.belralor.csp.wd.ui.WDCenterActivity.class, center);
        assertEquals("刘站长", text(me, R.id.tv_nickname));
        assertEquals("L001", text(me, R.id.tv_chao));
        assertEquals("朝阳网点", text(me, R.id.tv_zdname));
    }

    /** Approving an engineer's ability application from the audit list passes it on the server. */
    @Test
    public void abilityApplicationApproved() {
        FGSHomeActivity home = open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        // The ability list opens from the ly_nengli entry on the branch home.
        com.belralor.csp.fgs.ui.NengLiShouQuanListActivity list = open(com.belralor.csp.fgs.ui.NengLiShouQuanListActivity.class, click(home, home.findViewById(R.id.ly_nengli)));
        // The row is found by its time text, so this relies on the list showing that time for the
        // application.
        Intent detail = tapRow(list, list.findViewById(R.id.rv_order), "2026-12-15 08:30:01", R.id.ly_order_item);
        // The detail intent must carry the application's id, which the server is later asked for.
        assertEquals("tQ701", detail.getStringExtra("abilityId"));
        com.belralor.csp.fgs.ui.NengLiShouQuanInfoActivity info = open(com.belralor.csp.fgs.ui.NengLiShouQuanInfoActivity.class, detail);
        assertEquals("李师傅", text(info, R.id.tv_engineername));
        assertEquals("洗衣机", text(info, R.id.tv_pinlei));
        info.findViewById(R.id.btn_save).performClick();
        settle();
        clickText("确定");
        settle();
        assertTrue(info.isFinishing());
        JsonObject ability = ask("cps/app/company/doIndexAbilityToAuditDetail", "{\"abilityId\":\"tQ701\"}").getAsJsonObject();
        // After approval the server's detail for the application must have status 1.
        assertEquals(1, ability.get("status").getAsInt());
    }

    /** Rejecting one of an order's two exception feedbacks rejects that one only. */
    @Test
    public void exceptionFeedbackRejected() {
        FGSHomeActivity home = open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        com.belralor.csp.fgs.ui.FGSYiChangFanKuiListActivity list = open(com.belralor.csp.fgs.ui.FGSYiChangFanKuiListActivity.class, click(home, home.findViewById(R.id.ly_daishenhe)));
        // The feedback is picked by its reason text, which tells it apart from the order's other
        // feedback.
        Intent detail = tapRow(list, list.findViewById(R.id.rv_order), "tQ地址不符", R.id.ly_item);
        assertEquals("FBtQ02", detail.getStringExtra("feedbackno"));
        com.belralor.csp.fgs.ui.FGSYiChangFanKuiInfoActivity info = open(com.belralor.csp.fgs.ui.FGSYiChangFanKuiInfoActivity.class, detail);
        assertEquals("tQ客户04", text(info, R.id.tv_username));
        info.findViewById(R.id.btn_cancle).performClick();
        settle();
        clickText("确定");
        settle();
        // The toast is compared with the string resource, not with a fixed text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_bohui_tips1), toastText());
        String feedback = order("DDtQ04").getAsJsonArray("exceptionList").toString();
        // The untouched feedback must keep checkState 0 while the rejected one has 2; both are
        // matched as exact JSON text.
        assertTrue(feedback, feedback.contains("\"feedbackNo\":\"FBtQ01\",\"reason\":\"tQ客户改约\",\"time\":\"2026-12-15 11:00:00\",\"checkState\":0"));
        assertTrue(feedback, feedback.contains("\"feedbackNo\":\"FBtQ02\",\"reason\":\"tQ地址不符\",\"time\":\"2026-12-15 12:00:00\",\"checkState\":2"));
    }

    /** Approving a maintained product takes it off the review list; rejecting one sends it back to the to-do list. */
    @Test
    public void productReviewApprovesAndRejects() {
        open(FGSHomeActivity.class, logIn("fgs01", "Passw0rd4"));
        com.belralor.csp.fgs.ui.ProductToExamineAct review = open(com.belralor.csp.fgs.ui.ProductToExamineAct.class,
                new Intent(RuntimeEnvironment.getApplication(), com.belralor.csp.fgs.ui.ProductToExamineAct.class));
        View row = rowShowing(review.findViewById(R.id.rv_to_examine), "tQ901");
        // The review row must show the brand in its tv_brand view before it is approved.
        assertEquals("Belralor", ((TextView) row.findViewById(R.id.tv_brand)).getText().toString());
        row.findViewById(R.id.tv_to_examine).performClick();
        settle();
        // tv_to_examine approves straight from the row, and the product must leave the review
        // list.
        assertEquals("审核成功", toastText());
        assertFalse(ask("csp/app/itemCheckRecordList", "{}").toString().contains("tQ901"));
        // tv_reject on the other row sends it back: it must leave the review list and appear in
        // the to-do search.
        rowShowing(review.findViewById(R.id.rv_to_examine), "tQ902").findViewById(R.id.tv_reject).performClick();
        settle();
        assertEquals("驳回成功", toastText());
        assertFalse(ask("csp/app/itemCheckRecordList", "{}").toString().contains("tQ902"));
        assertTrue(ask("csp/app/doNeedDealtSearch", "{\"pageNum\":1,\"pageCount\":100}").toString().contains("tQ902"));
    }

    /** The bill of lading that the outbound list's scanner opens for this code. */
    private static com.belralor.csp.wd.ui.ActBillOfLadingDetail billOfLading(String jpNo) {
        // Every bill test starts from a site login, so callers need not log in first.
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        // Camera and storage permissions are granted so the scanner can open without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        // The return list is opened with its title and is_return 1, the same way as the return
        // test opens it.
        WarehousActivity list = open(WarehousActivity.class, new Intent(RuntimeEnvironment.getApplication(), WarehousActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.warehous_t02)).putExtra("is_return", 1));
        // The first floating button must ask for scanStringType 2, the kind the scanner here is
        // expected to read.
        Intent request = tapFloat(list, 0);
        assertEquals(2, request.getIntExtra("scanStringType", 0));
        com.belralor.csp.ui.ScanActivity scanner = open(com.belralor.csp.ui.ScanActivity.class, request);
        assertTrue(CaptureHelper.deliverResult(jpNo));
        settle();
        // The scan result is handed back to the list, which must then start the bill screen for
        // the code.
        shadowOf(list).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        Intent bill = shadowOf(list).getNextStartedActivity();
        // When no bill opens, the last toast is put in the message to show why.
        assertNotNull("no bill opened: " + toastText(), bill);
        com.belralor.csp.wd.ui.ActBillOfLadingDetail detail = open(com.belralor.csp.wd.ui.ActBillOfLadingDetail.class, bill);
        assertEquals(jpNo, text(detail, R.id.tv_jp_no));
        return detail;
    }

    /** The text of the view with this id outside the lists (list rows reuse some of the screen's ids). */
    private static String outsideLists(View view, int id) {
        // Returns the first matching view's text, searching depth first; a matching view that is
        // not a TextView throws ClassCastException.
        if (view.getId() == id) return ((TextView) view).getText().toString();
        // RecyclerViews are not searched, so a row's view with the same id is never found; leaves
        // without a match give null.
        if (!(view instanceof ViewGroup) || view instanceof RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String found = outsideLists(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the screen's floating button (in the order they were shown) and returns the screen it opens. */
    private static Intent tapFloat(Activity from, int index) {
        // The content root's first child is taken to be the screen's own layout, so index 0 is the
        // second child and the first floating button.
        ViewGroup content = from.findViewById(android.R.id.content);
        View button = content.getChildAt(1 + index);
        // A down and an up at (1, 1), a point inside the button, make a full touch, for buttons
        // that answer touch events rather than performClick.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0);
            button.dispatchTouchEvent(e);
            // Each obtained event is recycled after it is dispatched.
            e.recycle();
        }
        idle();
        // As in click(), the touch's work must run before next(from) returns the intent it
        // produced.
        return next(from);
    }

    /** The photos that UploadAct, opened from this view, hands back (result code 120119). */
    private static void photosTaken(Activity from, int section, String url) {
        // One photo, marked as having an image and required, which the upload screen is expected
        // to hand back.
        com.belralor.csp.bean.MediaBean shot = new com.belralor.csp.bean.MediaBean();
        shot.url = url;
        shot.haveImage = true;
        shot.setChooseModel(1);
        shot.isRequired = 1;
        ArrayList<com.belralor.csp.bean.MediaBean> photos = new ArrayList<>();
        photos.add(shot);
        // The section's click gives the upload request, and the photo list is handed back under it
        // with result code 120119.
        Intent upload = click(from, from.findViewById(section));
        shadowOf(from).receiveResult(upload, 120119, new Intent().putParcelableArrayListExtra("photo", photos));
        settle();
    }


    /** With its goods, voucher and car-plate photos the bill's scanned order goes out: the server marks it, the screen says so and closes. */
    @Test
    public void outboundWithPhotosGoesOut() {
        com.belralor.csp.wd.ui.ActBillOfLadingDetail bill = billOfLading("JPtS01");
        Intent request = tapFloat(bill, 0);
        com.belralor.csp.ui.ScanActivity scanner = open(com.belralor.csp.ui.ScanActivity.class, request);
        assertTrue(CaptureHelper.deliverResult("DDtS01"));
        settle();
        shadowOf(bill).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        // onSite() is called after the scan result and before the outbound page opens, where the
        // outbound submit needs it.
        onSite();
        com.belralor.csp.wd.ui.ActOutboundDetail outbound = open(com.belralor.csp.wd.ui.ActOutboundDetail.class, click(bill, bill.findViewById(R.id.ll_submit)));
        rowShowing(outbound.findViewById(R.id.rv_order), "DDtS01");
        // Three goods photos named img-tS01-goods-0 to -2, whose count the page must then show.
        photosTakenTS(outbound, R.id.cl_goods_pic, "img-tS01-goods", 3);
        assertEquals("已上传 3 张照片", text(outbound, R.id.tv_goods_pic_count));
        // One voucher photo named img-tS01-bill-0, which the server must keep first in
        // deliveryBillImgList.
        photosTakenTS(outbound, R.id.cl_handover_voucher, "img-tS01-bill", 1);
        outbound.findViewById(R.id.btn_submit).performClick();
        settle();
        // The submit without a car-plate photo must be stopped with this toast.
        assertEquals("至少上传一张汽车牌照图片", toastText());
        RecyclerView plates = outbound.findViewById(R.id.rv_plate_photo);
        // The plate list's first row icon starts the camera, and cameraTakes supplies the shot.
        row(plates, 0).findViewById(R.id.iv_icon).performClick();
        cameraTakes("tS01-plate");
        settle();
        // After the shot the plate list must hold two items.
        assertEquals(2, plates.getAdapter().getItemCount());
        outbound.findViewById(R.id.btn_submit).performClick();
        settle();
        // The bill of lading reloads on the screen's refresh event and toasts the server's answer after this one.
        assertTrue(toastText(), toasted("提交成功"));
        assertTrue(outbound.isFinishing());
        JsonObject order = order("DDtS01");
        // The server must mark the order as out, with three goods photos and the voucher's
        // address.
        assertEquals(1, order.get("outboundFlag").getAsInt());
        JsonObject photos = order.getAsJsonObject("outboundPhotos");
        assertEquals(3, photos.getAsJsonArray("goodsImgList").size());
        assertEquals("img-tS01-bill-0", photos.getAsJsonArray("deliveryBillImgList").get(0).getAsJsonObject().get("url").getAsString());
        // The car-plate photo went up through the app's upload and the order keeps the address the server gave it.
        assertEquals(1, photos.getAsJsonArray("carNumImgList").size());
        assertTrue(photos.toString(), photos.getAsJsonArray("carNumImgList").get(0).getAsJsonObject().get("url").getAsString().contains("/csp/downloadFile/"));
    }

    /** The photos that UploadAct, opened from this view, hands back (result code 120119), n of them. */
    private static void photosTakenTS(Activity from, int section, String url, int n) {
        ArrayList<com.belralor.csp.bean.MediaBean> photos = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            com.belralor.csp.bean.MediaBean shot = new com.belralor.csp.bean.MediaBean();
            // Names run url-0 up to url-(n-1); for "img-tS01-goods" with n = 3 these are -0, -1
            // and -2.
            shot.url = url + "-" + i;
            shot.haveImage = true;
            shot.setChooseModel(1);
            shot.isRequired = 1;
            photos.add(shot);
        }
        // The same hand-back as photosTaken, with the whole list under the one request.
        Intent upload = click(from, from.findViewById(section));
        shadowOf(from).receiveResult(upload, 120119, new Intent().putParcelableArrayListExtra("photo", photos));
        settle();
    }

    /** At its own site, tR01 scans one order on the sign list and signs all: only the scanned order is signed and leaves the list. */
    @Test
    public void signAllSignsTheScannedOrders() {
        // This account has its own site and orders, separate from site01.
        open(WDMainAct.class, logIn("tR01", "Passw0rd8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        QianShouListActivity list = open(QianShouListActivity.class, new Intent(RuntimeEnvironment.getApplication(), QianShouListActivity.class));
        StringBuilder rows = new StringBuilder();
        // The list's text must contain tR01YD before the scan.
        collectText(list.findViewById(R.id.rv_order), rows);
        assertTrue(rows.toString(), rows.toString().contains("tR01YD"));
        // The first floating button opens the scanner, and its result goes back to the list under
        // the request.
        Intent request = tapFloat(list, 0);
        com.belralor.csp.ui.ScanActivity scanner = open(com.belralor.csp.ui.ScanActivity.class, request);
        assertTrue(CaptureHelper.deliverResult("tR01YD"));
        settle();
        shadowOf(list).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        // After the scan the server must count one for tR01 and the first row's tv_yishouqty must
        // read "1".
        assertEquals(1, order("tR01").get("siteScanQty").getAsInt());
        assertEquals("1", ((TextView) row(list.findViewById(R.id.rv_order), 0).findViewById(R.id.tv_yishouqty)).getText().toString());
        list.findViewById(R.id.btn_sumber).performClick();
        settle();
        // Signing all must ask to confirm one order, the only one scanned.
        assertTrue(screenText(), screenText().contains("确认签收1单？"));
        clickText("确定");
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.caozuo_success), toastText());
        // Only the scanned order is signed: tR01 moves to sub-state 20 with siteSignedFlag 1 while
        // tR02 stays at 10.
        assertEquals(20, order("tR01").get("workSubState").getAsInt());
        assertEquals(1, order("tR01").get("siteSignedFlag").getAsInt());
        assertEquals(10, order("tR02").get("workSubState").getAsInt());
        // The row text is gathered again after the sign; tR01YD must be gone while tR02YD is still
        // listed.
        rows.setLength(0);
        collectText(list.findViewById(R.id.rv_order), rows);
        assertTrue(rows.toString(), rows.toString().contains("tR02YD") && !rows.toString().contains("tR01YD"));
        // The successful sign starts the QR-code pager, as in the single sign test.
        Intent qr = shadowOf(list).getNextStartedActivity();
        assertEquals(ActQRCodePager.class.getName(), qr.getComponent().getClassName());
    }

    /** With the home category chosen, leaving for the 2B tab and coming back to face-to-face brings both scan buttons back. */
    @Test
    public void homeFaceToFaceTabGetsItsScanButtonsBack() {
        open(WDMainAct.class, logIn("site01", "Passw0rd3"));
        QianShouListActivity list = open(QianShouListActivity.class, new Intent(RuntimeEnvironment.getApplication(), QianShouListActivity.class));
        // Chooses the home category, then switches to the 2B tab and back to the face-to-face tab
        // in that order.
        list.findViewById(R.id.rl_home).performClick();
        list.findViewById(R.id.list_layout2).performClick();
        list.findViewById(R.id.list_layout1).performClick();
        settle();
        // Three children of the content root are the screen's layout plus the two floating scan
        // buttons that tapFloat reads from index 1 on.
        assertEquals(3, ((ViewGroup) list.findViewById(android.R.id.content)).getChildCount());
    }
}
