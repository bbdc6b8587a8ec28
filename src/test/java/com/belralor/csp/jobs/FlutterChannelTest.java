/*
 * Drives the app's Flutter-facing native handlers from the Dart side under Robolectric. Each test
 * encodes messages the way Dart would, sends them through a Dart executor, and then checks which
 * activity starts, which toast shows, what the test server received or what Dart hears back.
 * appStart initializes the SDKs and FlutterBoost before each test and records every message on
 * FlutterBoost's event channel into events, which event() searches newest first. openPage pushes a
 * Flutter route and builds the container it starts, so nearly every test opens a page before it
 * pushes native routes or pigeon calls at it. serverTakes swaps server routes for recording
 * proxies, and the @After method puts the originals back.
 */
package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belralor.csp.AppTestBase;
import com.belralor.csp.R;
import com.belralor.csp.flutter.ProxyFlutterBoostActivity;
import com.belralor.csp.flutter.pigeons.AddedServiceBridge;
import com.belralor.csp.flutter.pigeons.GuangQiBridge;
import com.belralor.csp.flutter.pigeons.InstallProcessBridge;
import com.belralor.csp.flutter.pigeons.MediaBridge;
import com.belralor.csp.flutter.pigeons.ReversePickupBridge;
import com.belralor.csp.flutter.plugin.ChannelManager;
import com.belralor.csp.ui.ActDeliveryDetail;
import com.belralor.csp.ui.ActDetectionRecord;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActMaintenanceRecord;
import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.ui.AnZhuangDangAnActivity;
import com.belralor.csp.ui.CertificationActivity;
import com.belralor.csp.ui.ChargingPileAct;
import com.belralor.csp.ui.EngineerCompassAct;
import com.belralor.csp.ui.EngineerJPOrderListAct;
import com.belralor.csp.ui.GoodsStatusAct;
import com.belralor.csp.ui.HistoryOrdersAct;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.ui.IncrementServiceListActivity;
import com.belralor.csp.ui.InvitationActivity;
import com.belralor.csp.ui.OrderShangMenActivity;
import com.belralor.csp.ui.RenLianShiBieActivity;
import com.belralor.csp.ui.RuCangInfoActivity;
import com.belralor.csp.ui.SiteActivity;
import com.belralor.csp.ui.WorkPermitActivity;
import com.belralor.csp.view.CommEditText;
import com.belralor.csp.wd.ui.NoticeListActivity;
import com.belralor.csp.wd.ui.NotifyInfoActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;

/** What the Flutter pages ask of the native side, sent as the Dart side would through the stand-in engine. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelTest extends AppTestBase {

    /** What the Dart side has heard on flutter_boost's event channel, in order. */
    private final List<Map<?, ?>> events = new ArrayList<>();

    /**
     * JUnit makes a new instance for each test, so the events list starts empty every time; the
     * handler is set after initSDKAfterPrivacy so it listens on the executor that dart() returns
     * once the SDKs are up.
     */
    @Before
    public void appStart() {
        // What ActStartHome does when the user agrees: the SDKs, FlutterBoost and its channels start.
        HjApplication.app.initSDKAfterPrivacy();
        // Without this handler nothing would collect FlutterBoost's native-to-Dart events and
        // every event() lookup would fail.
        dart().setDartMessageHandler(FlutterBoostPlugin.EVENT_TO_FLUTTER, (bytes, reply) -> {
            // Each event is cast to a Map because event() later reads its "key" and "arguments"
            // entries.
            events.add((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(bytes));
            // Replying null completes the native sender's reply callback, as a Dart handler that
            // returns nothing would.
            reply.reply(null);
        });
    }

    /** A method call on a MethodChannel, as Dart's invokeMethod sends it; the success envelope's value. */
    private static Object invoke(String channel, String method, Object arguments) {
        // A one-element array lets the reply lambda hand back a value; if no reply has arrived by
        // the time sendFromDart returns, null is returned.
        Object[] reply = new Object[1];
        // StandardMethodCodec is the codec MethodChannel uses, and decodeEnvelope returns the
        // success value or throws FlutterException for an error envelope, so a handler error fails
        // the test at this line.
        dart().sendFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
                bytes -> reply[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(bytes));
        return reply[0];
    }

    /** The last event Dart heard under the key. */
    private Map<?, ?> event(String key) {
        // Walks the list backwards so the newest matching event wins; if RefreshOrderList was
        // heard twice, the arguments of the second are returned.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (key.equals(events.get(i).get("key"))) return (Map<?, ?>) events.get(i).get("arguments");
        }
        // The message lists every event that did arrive, which shows whether a different key was
        // sent instead.
        throw new AssertionError("Dart heard no " + key + " in " + events);
    }

    /** Dart pushes a Flutter page: the delegate opens the container that ProxyFlutterBoostActivity is, which starts here. */
    private static ProxyFlutterBoostActivity openPage(String pageName, Map<String, Object> arguments) {
        // A created ActStartHome only supplies a shadow to read the next started intent from;
        // Robolectric keeps that queue per application, not per activity.
        Activity top = Robolectric.buildActivity(ActStartHome.class).create().get();
        // The push travels in StandardMessageCodec as a map with pageName and arguments, the shape
        // this test sends for FlutterBoost's push route.
        callNative(FlutterBoostPlugin.PUSH_FLUTTER_ROUTE, StandardMessageCodec.INSTANCE,
                map("pageName", pageName, "arguments", arguments));
        Intent intent = shadowOf(top).getNextStartedActivity();
        // Checking the class first fails with a clear message if the push opened some other
        // screen.
        assertEquals(ProxyFlutterBoostActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the container through create, start, resume and visible, so its plug-ins
        // and channels exist before the test talks to them.
        ProxyFlutterBoostActivity page = Robolectric.buildActivity(ProxyFlutterBoostActivity.class, intent).setup().get();
        // Idling after setup lets work the container posted during start-up run before the caller
        // sends anything.
        idle();
        return page;
    }

    /**
     * Returns the class name of the next started intent, so each call consumes one entry of the
     * started-activity queue.
     */
    private static String started(Activity from) {
        return next(from).getComponent().getClassName();
    }

    // ---- plug-ins the container adds ----

    @Test
    public void fileProviderSharesAFileOfTheApp() throws Exception {
        // A page is opened first because the file_provider and http_proxy plug-ins come with the
        // container.
        ProxyFlutterBoostActivity page = openPage("SiteMainPage", new HashMap<>());
        File photo = new File(page.getCacheDir(), "sign.jpg");
        // createNewFile returns false when the file is already there, so the OR also accepts a
        // file left by an earlier run.
        assertTrue(photo.createNewFile() || photo.exists());
        // The expected URI keeps the file name and maps the cache directory under the "cache"
        // segment of the provider's authority.
        assertEquals("content://com.belralor.csp.provider/cache/sign.jpg",
                invoke("file_provider", "getUriForFile", map("filePath", photo.getPath())));
        // With no filePath in the arguments the handler answers the four-letter string "null", not
        // a null value.
        assertEquals("null", invoke("file_provider", "getUriForFile", map()));
    }

    @Test
    public void httpProxyTellsDartTheDevicesProxy() {
        // The properties are set only after the page is open and before the calls, so the answers
        // show the handler reads them when it is called.
        openPage("SiteMainPage", new HashMap<>());
        // The previous values are kept so the finally block can restore them for later tests in
        // the same JVM.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        try {
            // The device's proxy is this machine's stand-in server.
            System.setProperty("http.proxyHost", "localhost");
            // System properties are strings, so the port comes back to Dart as the String "8089",
            // not a number.
            System.setProperty("http.proxyPort", "8089");
            assertEquals("localhost", invoke("http_proxy", "getProxyHost", null));
            assertEquals("8089", invoke("http_proxy", "getProxyPort", null));
        } finally {
            // clearProperty is used when there was no earlier value, because System.setProperty
            // throws NullPointerException on a null value.
            if (host == null) System.clearProperty("http.proxyHost"); else System.setProperty("http.proxyHost", host);
            if (port == null) System.clearProperty("http.proxyPort"); else System.setProperty("http.proxyPort", port);
        }
    }

    // ---- native routes ----

    /** Each native route that Dart pushes opens its screen, through HjApplication's delegate and FlutterUtil.jump2NativePage. */
    @Test
    public void nativeRoutesOpenTheirScreens() {
        // Logged in before the page opens; the order routes further down need the detail data of a
        // logged-in session.
        logIn();
        ProxyFlutterBoostActivity page = openPage("SiteMainPage", new HashMap<>());
        // LinkedHashMap keeps insertion order, so the routes are pushed in the listed order and a
        // failure points at the first one that misroutes.
        Map<String, Class<?>> routes = new java.util.LinkedHashMap<>();
        routes.put("noticeList", NoticeListActivity.class);
        routes.put("siteCompass", EngineerCompassAct.class);
        routes.put("noticeInfo", NotifyInfoActivity.class);
        routes.put("siteRealName", CertificationActivity.class);
        routes.put("idCard", WorkPermitActivity.class);
        routes.put("siteInvitation", InvitationActivity.class);
        routes.put("incrementService", IncrementServiceListActivity.class);
        routes.put("jpSortGoods", EngineerJPOrderListAct.class);
        routes.put("engineerSite", SiteActivity.class);
        routes.put("historyOrders", HistoryOrdersAct.class);
        routes.put("siteFaceRecognize", RenLianShiBieActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            // Every route in this group is sent the same argument map, a JSON item string plus
            // needPostNewApi true.
            pushNative(route.getKey(), map("item", "{\"title\":\"停电通知\"}", "needPostNewApi", true));
            // The route name is the assertion message; because started() consumes one queued
            // intent, a push that started two activities would make the next route's check read
            // the wrong one.
            assertEquals(route.getKey(), route.getValue().getName(), started(page));
        }

        // The order's own routes, once Dart has handed the detail page its order.
        pushNative("DetailPageData", map("data", detail("tJ00", 20, "\"appointmentFlag\":2,\"tsOrderNo\":\"TS1\","
                + "\"chargeTechnicalDto\":{\"chargeList\":[{\"name\":\"收费标准\",\"url\":\"csp/downloadFile/fee\"}]}"), "isAppointment", 0));
        // The map is reused for routes that act on the order the DetailPageData push just handed
        // to the container.
        routes.clear();
        routes.put("detailArrive", com.belralor.csp.ui.MapAct.class);
        routes.put("feeStandards", com.belralor.csp.ui.ActPreviewFile.class);
        routes.put("repair", ActMaintenanceRecord.class);
        routes.put("repairDetection", ActDetectionRecord.class);
        routes.put("goodsStatus", GoodsStatusAct.class);
        routes.put("packageDelivery", ActDeliveryDetail.class);
        routes.put("submitWarehouse", RuCangInfoActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            pushNative(route.getKey(), map());
            assertEquals(route.getKey(), route.getValue().getName(), started(page));
        }
        // submitWarehouse is pushed last, so the earlier routes all run while the detail page is
        // still open, and only then is it expected to be finishing.
        assertTrue("entering the warehouse closes the detail page", page.isFinishing());

        // The captcha for an SMS code: the token the user earns goes back to Dart.
        ProxyFlutterBoostActivity login = openPage("LoginPage", new HashMap<>());
        // The captcha is checked on a fresh LoginPage container, not on the SiteMainPage pushed
        // above.
        pushNative("DXCaptcha", map());
        idle();
        com.dx.mobile.captcha.DXCaptchaViewV5 captcha = null;
        // Every window root is searched because the captcha can sit in a window other than the
        // activity's content; only the first match is kept.
        for (android.view.View root : windows()) if (captcha == null) captcha = find(root, com.dx.mobile.captcha.DXCaptchaViewV5.class);
        assertNotNull("no captcha shown", captcha);
        // passWithToken must return true, and the token it passes is then expected in Dart's
        // GetMessageCodeTokenN2F event under messageCodeToken.
        assertTrue(captcha.passWithToken("dx-token-1"));
        assertEquals("dx-token-1", event("GetMessageCodeTokenN2F").get("messageCodeToken"));
        // Finishing the login container before the logout check leaves one fresh page to start
        // ActLogin from.
        login.finish();

        // Logging out from Flutter goes back to the login screen and tells Dart.
        ProxyFlutterBoostActivity home = openPage("SiteMainPage", new HashMap<>());
        // Logout is sent from its own SiteMainPage so that started(home) reads the intent the
        // logout produced.
        pushNative("logout", map());
        // Advancing the main looper by two seconds runs delayed posts; the ActLogin start is only
        // checked after this wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(ActLogin.class.getName(), started(home));
        // event() throws when Dart heard no logoutN2F, so the bare call is the assertion.
        event("logoutN2F");
    }

    /** An order detail as the Flutter pages hold it (JSON of OrderDetail). */
    private static String detail(String orderNo, int workType, String more) {
        // Derives the other numbers from orderNo: workNo is "G"+orderNo, workSubNo
        // "G"+orderNo+"-1" and customerOrderNo "K"+orderNo, so detail("GQ01", …) gives workSubNo
        // "GGQ01-1". A non-empty more is appended after a comma, so it must be JSON members
        // without braces; an empty one adds nothing.
        return "{\"orderNo\":\"" + orderNo + "\",\"workNo\":\"G" + orderNo + "\",\"workSubNo\":\"G" + orderNo + "-1\","
                + "\"customerOrderNo\":\"K" + orderNo + "\",\"workType\":" + workType + ",\"receiverName\":\"钱先生\","
                + "\"cspWorkItemDtoList\":[{\"itemId\":1,\"itemCode\":\"SKU1\",\"itemName\":\"冰箱\",\"planQty\":1}]"
                + (more.isEmpty() ? "" : "," + more) + "}";
    }

    // ---- the order pages' containers ----

    /** OrderListContainer: the list's archive button opens the archive, and its result makes Dart refresh the list. */
    @Test
    public void orderListArchiveOpensTheRecordAndRefreshesTheList() {
        logIn();
        ProxyFlutterBoostActivity page = openPage("SiteMainPage", new HashMap<>());
        command("doArchive", map("workType", 20, "workSubNo", "GD0002-1", "workNo", "GD0002", "orderNo", "DD0002"));
        Intent archive = shadowOf(page).getNextStartedActivity();
        assertEquals(ChargingPileAct.class.getName(), archive.getComponent().getClassName());
        assertEquals("GD0002-1", archive.getStringExtra("worksubno"));
        assertEquals("20", archive.getStringExtra("worktype"));

        // Handing RESULT_OK for the archive intent back to the page is what makes it tell Dart to
        // refresh, with refreshType "handle".
        shadowOf(page).receiveResult(archive, Activity.RESULT_OK, new Intent());
        assertEquals("handle", event("RefreshOrderList").get("refreshType"));
    }

    /** OrderInfoContainer: 出发 on the detail page tells the server, and Dart refreshes the order; a second one is refused. */
    @Test
    public void orderDetailSetsOutOnTheServer() {
        logIn();
        // The page's own orderNo argument is not what setOut uses; the order comes from the
        // DetailPageData push that follows.
        ProxyFlutterBoostActivity page = openPage("SiteDetailPage", map("orderNo", "tJ01"));
        pushNative("DetailPageData", map("data", "{\"orderNo\":\"tJ01\",\"workNo\":\"tJ01W\",\"workSubNo\":\"tJ01-1\",\"workType\":20}",
                "isAppointment", 0));
        pushNative("setOut", map());
        idle();
        // The first setOut reaches the server, shows the success toast and sends a
        // RefreshOrderList event carrying the order number.
        assertEquals("操作成功", toastText());
        assertEquals("tJ01", event("RefreshOrderList").get("orderNo"));

        // Events are cleared so the second attempt can prove that nothing at all went to Dart.
        events.clear();
        pushNative("setOut", map());
        idle();
        // The repeated setOut is refused with a toast and, as the next line checks, no refresh
        // event.
        assertEquals("已出发，请勿重复操作", toastText());
        assertTrue(events.isEmpty());
    }

    /** OrderInfoContainer: a refusal opened again from its loaded reasons after a pick-up failure still reaches the server as a refusal. */
    @Test
    public void refusalFromLoadedReasonsIsSentAsARefusal() throws Exception {
        logIn();
        // The refusal action is recorded instead of performed, so the count below reflects only
        // how many refusal calls the server got.
        List<String> refused = serverTakes("doCspWorkHeadRefuse");
        openPage("SiteDetailPage", new HashMap<>());
        pushNative("DetailPageData", map("data", detail("tJ04", 10, ""), "isAppointment", 0));
        pushNative("userRefuse", map());
        idle();
        // The refusal pop is closed with its delete button, so its reasons are loaded but nothing
        // is submitted.
        popped(com.belralor.csp.view.JuShouPopWindow.class).findViewById(R.id.im_delect).performClick();
        idle();
        pushNative("pickFail", map());
        idle();
        popped(com.belralor.csp.view.QuJianPopWindow.class).findViewById(R.id.im_delect).performClick();
        idle();
        // The second userRefuse shows the refusal pop again, this time from the reasons loaded on
        // the first opening.
        pushNative("userRefuse", map());
        idle();
        refuseWith("客户要求改期");
        // Exactly one refusal call reached the server, sent from the final submit.
        assertEquals(1, refused.size());
    }

    /** OrderInfoContainer: in gray-range mode the rejected quantities the user set in the quantity pop are the ones sent with the refusal. */
    @Test
    public void grayRangeRefusalSendsTheEnteredQuantities() throws Exception {
        logIn();
        List<String> refused = serverTakes("doCspWorkHeadRefuse");
        openPage("SiteDetailPage", new HashMap<>());
        // signInGrayRang 1 makes userRefuse show the SignedQuantityPop before the refusal pop.
        pushNative("DetailPageData", map("data", detail("tJ05", 10, "\"signInGrayRang\":1"), "isAppointment", 0));
        pushNative("userRefuse", map());
        idle();
        com.belralor.csp.view.SignedQuantityPop quantities = popped(com.belralor.csp.view.SignedQuantityPop.class);
        // Starting from planQty 1 as good, minus takes good to 0 and box-add makes 1
        // packing-damaged reject; the two numbers asserted at the end.
        for (int button : new int[]{R.id.iv_sign_minus, R.id.iv_box_add}) { // 1 good → 0 good, 1 box-damaged
            // The buttons live in the product list's rows, which exist only after a layout pass,
            // so the list is laid out before each click.
            layOut(quantities.findViewById(R.id.rv_product));
            quantities.findViewById(button).performClick();
        }
        // Submitting the quantities leads on to the refusal pop that refuseWith fills in.
        quantities.findViewById(R.id.btn_submit).performClick();
        idle();
        refuseWith("客户要求改期");
        // The first recorded parameter JSON is parsed and its first cspWorkItemList entry is read.
        com.google.gson.JsonObject item = com.google.gson.JsonParser.parseString(refused.get(0)).getAsJsonObject()
                .getAsJsonArray("cspWorkItemList").get(0).getAsJsonObject();
        // A delta of 0 makes the double comparisons exact.
        assertEquals(0, item.get("goodRejectQty").getAsDouble(), 0);
        assertEquals(1, item.get("packingDmgRejectQty").getAsDouble(), 0);
    }

    /** Picks the reason in the refusal pop, adds the engineer's uploaded photo and submits. */
    private static void refuseWith(String reason) {
        // The pop is found first so the photo can be put into its image list after the reason text
        // is tapped.
        com.belralor.csp.view.JuShouPopWindow pop = popped(com.belralor.csp.view.JuShouPopWindow.class);
        clickText(reason);
        com.belralor.csp.bean.MediaBean photo = new com.belralor.csp.bean.MediaBean();
        photo.url = "csp/downloadFile/88";
        photo.haveImage = true;
        photo.setChooseModel(1);
        androidx.recyclerview.widget.RecyclerView images = pop.findViewById(R.id.rv_image);
        ((com.chad.library.adapter.base.BaseQuickAdapter<com.belralor.csp.bean.MediaBean, ?>) images.getAdapter()).addData(photo);
        // btn_sumber submits the refusal with the chosen reason and the photo.
        pop.findViewById(R.id.btn_sumber).performClick();
        idle();
    }

    /** The shown pop-up of the type. */
    private static <T extends android.view.View> T popped(Class<T> type) {
        // Keeps the first shown match across all windows; instances that exist but are not shown
        // are skipped, so a hidden pop of the same type is never returned.
        T pop = null;
        for (android.view.View root : windows()) {
            T found = find(root, type);
            if (pop == null && found != null && found.isShown()) pop = found;
        }
        // On failure the screen text of every window is printed to show what was up instead.
        assertNotNull("no " + type.getSimpleName() + " shown in:\n" + screenText(), pop);
        return pop;
    }

    /** Routes of the stand-in server that serverTakes replaced, with what they were. */
    private static final Map<String, Object> TAKEN = new HashMap<>();

    /** Has the stand-in server take an AppInterfaceServer action without acting on it; each call's parameters, as JSON, land in the list. */
    private static List<String> serverTakes(String action) throws Exception {
        // The server object is reached through a system property and reflection because its
        // classes live in another class loader; forName loads Route from that loader without
        // initializing it.
        Object server = System.getProperties().get("standin.server.instance");
        Class<?> route = Class.forName("standin.server.Route", false, server.getClass().getClassLoader());
        // A CopyOnWriteArrayList lets the server's calls add entries while the test reads the list
        // without locking.
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The proxy implements Route; each call on it records the private field p of its first
        // argument and returns null, so the server does nothing else with the action.
        Object take = java.lang.reflect.Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route}, (proxy, method, args) -> {
            java.lang.reflect.Field p = args[0].getClass().getDeclaredField("p");
            p.setAccessible(true);
            // String.valueOf turns a null p into the text "null" rather than failing.
            seen.add(String.valueOf(p.get(args[0])));
            return null;
        });
        // The original route that put returns is saved in TAKEN under the same path, ready for
        // serverActsAgain.
        TAKEN.put("rpc:AppInterfaceServer." + action, serverRoutes().put("rpc:AppInterfaceServer." + action, take));
        return seen;
    }

    /**
     * Runs after every test, so a route a test took over serves normally again in the next test.
     */
    @org.junit.After
    public void serverActsAgain() throws Exception {
        serverRoutes().putAll(TAKEN);
        // TAKEN is static, so clearing it stops one test's replacements from being restored again
        // after a later test.
        TAKEN.clear();
    }

    /** The running stand-in server's route table, by path. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> serverRoutes() throws ReflectiveOperationException {
        Object server = System.getProperties().get("standin.server.instance");
        java.lang.reflect.Field routes = server.getClass().getDeclaredField("routes");
        routes.setAccessible(true);
        // The map returned is the server's live table, so puts into it change routing right away.
        return (Map<String, Object>) routes.get(server);
    }

    /** GuangQiChannel: handling a GAC charging-pile order asks Dart's GuangQi option page first; its yes opens the pile screen. */
    @Test
    public void gacOrderAsksTheGuangQiPageBeforeHandling() throws Exception {
        logIn();
        ProxyFlutterBoostActivity page = openPage("SiteDetailPage", new HashMap<>());
        // ChannelManager's channels send on the engine they were first made with.
        DartExecutor dart = ChannelManager.INSTANCE.getPigeonPlugin().getEngine().getDartExecutor();
        // The codec is the one built for the GuangQi FlutterApi, so the question's arguments
        // decode as the native side sent them.
        MessageCodec<Object> codec = codec(GuangQiBridge.GuangQiFlutterApi.class);
        List<Object> asked = new ArrayList<>();
        boolean[] answer = {true};
        // The one-element boolean array lets the test change the answer between the two
        // detailHandle pushes.
        dart.setDartMessageHandler("dev.flutter.pigeon.GuangQiFlutterApi.jumpToGuangQiOptionPage", (bytes, reply) -> {
            asked.add(codec.decodeMessage(bytes));
            reply.reply(codec.encodeMessage(answer[0]));
        });
        // workType 120 with sourceSystem GAC and both flags 2 is the case that makes detailHandle
        // ask Dart first.
        String gac = detail("GQ01", 120, "\"sourceSystem\":\"GAC\",\"appointmentFlag\":2,\"arriveFlag\":2");
        pushNative("DetailPageData", map("data", gac, "isAppointment", 0));
        pushNative("detailHandle", map());
        // The question's first argument is the order number and the second a map that carries
        // engineerCode "G1001".
        List<?> question = (List<?>) asked.get(0);
        assertEquals("GQ01", question.get(0));
        assertEquals("G1001", ((Map<?, ?>) question.get(1)).get("engineerCode"));
        Intent handle = shadowOf(page).getNextStartedActivity();
        assertEquals(ChargingPileAct.class.getName(), handle.getComponent().getClassName());
        // "GGQ01-1" is the workSubNo that detail() derives from "GQ01".
        assertEquals("GGQ01-1", handle.getStringExtra("worksubno"));

        // The second push gets a false answer, and the detail page closes instead of opening the
        // pile screen.
        answer[0] = false; // the user backs out of the option page: the detail page closes
        pushNative("detailHandle", map());
        assertTrue(page.isFinishing());
    }

    /** XcxCodeContainer: the customer can't scan the applet code; the engineer files why, and Dart hears it was filed. */
    @Test
    public void appletCodeFeedbackIsFiledOnTheServer() {
        logIn();
        openPage("SiteDetailPage", new HashMap<>());
        // workType is sent as the integer 10 along with the order's four numbers.
        command("AppletCodeFeedBack", map("customerOrderNo", "KtJ02", "orderNo", "tJ02", "workNo", "tJ02W",
                "workSubNo", "tJ02-1", "workType", 10));
        idle();
        // The reason option is found by its text and its root view is taken, so the input and
        // submit button can be looked up by id inside the pop.
        android.view.View pop = shown("用户无法扫码").getRootView();
        ((android.widget.TextView) pop.findViewById(R.id.btn_sumber)).performClick();
        // Submitting before a reason is picked is refused with the feedback_reason_err string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_reason_err), toastText());

        // Tapping the reason text picks it before the explanation is typed on the next line.
        shown("用户无法扫码").performClick();
        ((android.widget.EditText) pop.findViewById(R.id.et_input)).setText("客户手机无法打开小程序");
        pop.findViewById(R.id.btn_sumber).performClick();
        idle();
        // event() fails unless Dart heard GetAppletCodeFeedBackResult after the second submit.
        event("GetAppletCodeFeedBackResult");
    }

    /** The shown view that holds the text, in any window. */
    private static android.view.View shown(String text) {
        for (android.view.View root : windows()) {
            ArrayList<android.view.View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring
            // case, so a longer label also matches.
            root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            // Returns the first shown match in window order; hidden matches are passed over.
            for (android.view.View view : found) if (view.isShown()) return view;
        }
        throw new AssertionError(text + " not shown in:\n" + screenText());
    }

    /** PopupContainer: Dart's add-on service row opens the native charge popup; the edited charge goes back to Dart. */
    @Test
    public void addedServicePopupSendsTheEditedChargeBack() throws Exception {
        openPage("SiteDetailPage", new HashMap<>());
        // Decoding AddedServiceEntity values needs the codec made for this FlutterApi, not
        // StandardMessageCodec.
        MessageCodec<Object> back = codec(AddedServiceBridge.AddedServiceFlutterApi.class);
        List<List<?>> changed = new ArrayList<>();
        dart().setDartMessageHandler("dev.flutter.pigeon.AddedServiceFlutterApi.onItemChanged", (bytes, reply) -> {
            changed.add((List<?>) back.decodeMessage(bytes));
            reply.reply(null);
        });
        // Unit price 50.0 and received price 60.0 with a service count of 0; the total below is
        // worked from these.
        AddedServiceBridge.AddedServiceItem charge = new AddedServiceBridge.AddedServiceItem.Builder()
                .setAddedServiceCode("AS01").setAddedServiceName("上门费").setAddedServiceUnit("次")
                .setAddedServiceType(1L).setSettleMode(1L).setApplyType(1L).setNeedApply(1L).setNeedCheck(0L)
                .setBusinessMode(1L).setPriceModel(1L).setSourceModel(1L).setChargeFlag(0L).setCainiaoFlag(0L)
                .setUnitPrice(50.0).setCostRate(1.0).setReceivedUnitPrice(60.0).setReceivedRate(1.0)
                .setServiceCount(0.0).setTotalAmount(0.0).setChargingId(7L).build();
        // A mutable ArrayList holds the charge list so the native popup can work on the same
        // entity.
        AddedServiceBridge.AddedServiceEntity row = new AddedServiceBridge.AddedServiceEntity.Builder()
                .setOrderNo("DD0004").setSourceSystem("MIDEA").setWaterMarkTxt("DD0004")
                .setAddedServiceChargeList(new ArrayList<>(java.util.Collections.singletonList(charge))).build();
        // Pigeon wraps a void host reply as a one-element list holding null, which is what the
        // call must return.
        assertEquals(java.util.Collections.singletonList(null),
                callNative("dev.flutter.pigeon.AddedServiceHostApi.onItemChildClick",
                        codec(AddedServiceBridge.AddedServiceHostApi.class), new ArrayList<>(Arrays.asList(row, 0L))));
        idle();

        android.view.View pop = shown("保存").getRootView();
        ((android.widget.EditText) pop.findViewById(R.id.et_mount)).setText("2");
        assertEquals("100.00", ((android.widget.TextView) pop.findViewById(R.id.tv_total_money)).getText().toString());
        pop.findViewById(R.id.btn_save).performClick();
        // Saving without an attachment shows this toast and, as the next line checks, sends
        // nothing to Dart.
        assertEquals("请添加附件!", toastText());
        assertTrue(changed.isEmpty());

        // The engineer's photo, taken and uploaded (the camera and the upload are the device's).
        com.belralor.csp.bean.MediaBean photo = new com.belralor.csp.bean.MediaBean();
        photo.url = "csp/downloadFile/88";
        photo.haveImage = true;
        photo.isUpload = true;
        photo.setChooseModel(1);
        androidx.recyclerview.widget.RecyclerView images = pop.findViewById(R.id.rv_image);
        ((com.chad.library.adapter.base.BaseQuickAdapter<com.belralor.csp.bean.MediaBean, ?>) images.getAdapter()).addData(photo);
        // The second save, now with an uploaded photo, sends onItemChanged with the edited entity
        // and the row index.
        pop.findViewById(R.id.btn_save).performClick();
        idle();
        AddedServiceBridge.AddedServiceItem edited =
                ((AddedServiceBridge.AddedServiceEntity) changed.get(0).get(0)).getAddedServiceChargeList().get(0);
        // The index sent back is the 0L the host call was given.
        assertEquals(0L, ((Number) changed.get(0).get(1)).longValue());
        assertEquals(2.0, edited.getServiceCount(), 0);
        assertEquals(100.0, edited.getTotalAmount(), 0);
        assertEquals("csp/downloadFile/88", edited.getUploadList().get(0).getUrl());
    }

    /** InstallProcess: handling an install order from the Flutter detail opens the install record, which shows Dart's install progress. */
    @Test
    public void installRecordShowsFlutterInstallProgress() throws Exception {
        logIn();
        ProxyFlutterBoostActivity page = openPage("SiteDetailPage", new HashMap<>());
        DartExecutor dart = ChannelManager.INSTANCE.getPigeonPlugin().getEngine().getDartExecutor();
        MessageCodec<Object> codec = codec(InstallProcessBridge.InstallProcessFlutterApi.class);
        List<List<?>> shown = new ArrayList<>();
        // Every show call is answered with 1L, so from then on Dart has answered the record screen
        // at least once.
        dart.setDartMessageHandler("dev.flutter.pigeon.InstallProcessFlutterApi.show", (bytes, reply) -> {
            shown.add((List<?>) codec.decodeMessage(bytes));
            reply.reply(codec.encodeMessage(1L));
        });
        pushNative("DetailPageData", map("data", "{\"orderNo\":\"DD0002\",\"workNo\":\"GD0002\",\"workSubNo\":\"GD0002-1\","
                + "\"workType\":20,\"appointmentFlag\":2,\"arriveFlag\":2,\"receiverMobile\":\"13700000002\"}", "isAppointment", 0));
        // workType 20 with both flags 2 makes detailHandle open the install record.
        pushNative("detailHandle", map());
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(AnZhuangDangAnActivity.class.getName(), install.getComponent().getClassName());
        AnZhuangDangAnActivity record = Robolectric.buildActivity(AnZhuangDangAnActivity.class, install).setup().get();
        idle();
        // The first check, made while the record starts, sends the order number with true.
        assertEquals(Arrays.asList("DD0002", true), shown.get(0));

        record.findViewById(R.id.btn_refresh).performClick(); // once Dart has answered, later checks are not the first
        idle();
        // After Dart's answer, the refresh sends the same order number with false.
        assertEquals(Arrays.asList("DD0002", false), shown.get(1));
    }

    /** ReversePickup: a pick-up that the server sends to audit goes to Dart's feedback page with what was submitted; its yes ends the pick-up. */
    @Test
    public void auditedPickUpGoesToFlutterFeedbackPage() throws Exception {
        logIn();
        ProxyFlutterBoostActivity page = openPage("SiteDetailPage", new HashMap<>());
        DartExecutor dart = ChannelManager.INSTANCE.getPigeonPlugin().getEngine().getDartExecutor();
        MessageCodec<Object> codec = codec(ReversePickupBridge.ReversePickupFlutterApi.class);
        List<List<?>> asked = new ArrayList<>();
        dart.setDartMessageHandler("dev.flutter.pigeon.ReversePickupFlutterApi.jumpToOrderPickFeedbackPage", (bytes, reply) -> {
            asked.add((List<?>) codec.decodeMessage(bytes));
            // Answering true is what makes the pick-up screen finish at the end.
            reply.reply(codec.encodeMessage(true));
        });
        pushNative("DetailPageData", map("data", "{\"orderNo\":\"tJ03\",\"workNo\":\"tJ03W\",\"workSubNo\":\"tJ03-1\","
                + "\"customerOrderNo\":\"KtJ03\",\"workType\":40,\"appointmentFlag\":2,\"arriveFlag\":2}", "isAppointment", 0));
        // workType 40 routes detailHandle to OrderShangMenActivity.
        pushNative("detailHandle", map());
        Intent pickUp = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderShangMenActivity.class.getName(), pickUp.getComponent().getClassName());
        OrderShangMenActivity screen = Robolectric.buildActivity(OrderShangMenActivity.class, pickUp).setup().get();
        idle();

        // The item's photo: its row opens the upload screen, which returns the photo taken.
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.rv_order);
        // The list is measured and laid out at 1080×4000 so the holder of row 0 exists for the
        // upload tap.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_upload).performClick();
        Intent upload = shadowOf(screen).getNextStartedActivity();
        com.belralor.csp.bean.MediaBean photo = new com.belralor.csp.bean.MediaBean();
        photo.url = "csp/downloadFile/103";
        photo.haveImage = true;
        photo.setChooseModel(1);
        // The photo comes back as a parcelable list under "photo", the way the upload screen
        // returns it.
        shadowOf(screen).receiveResult(upload, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("photo", new ArrayList<>(java.util.Collections.singletonList(photo))));

        screen.findViewById(R.id.btn_qujian_ok).performClick();
        // The text of R.string.sumber_tips finds the confirm pop; the loop after it climbs parents
        // until it reaches the BasePopupView, so the confirm button is searched in the whole pop.
        android.view.View pop = shown(screen.getString(R.string.sumber_tips));
        while (!(pop instanceof com.lxj.xpopup.core.BasePopupView)) pop = (android.view.View) pop.getParent();
        ArrayList<android.view.View> confirm = new ArrayList<>();
        pop.findViewsWithText(confirm, "确定", android.view.View.FIND_VIEWS_WITH_TEXT);
        // The first view with the confirm text is tapped, which submits the pick-up the server
        // then sends to audit.
        confirm.get(0).performClick();
        idle();
        // The question's arguments are an engineer map, a work map, the order number and the
        // customer order number; subList(2, 4) takes indices 2 and 3.
        List<?> question = asked.get(0);
        assertEquals("G1001", ((Map<?, ?>) question.get(0)).get("engineerCode"));
        assertEquals("tJ03-1", ((Map<?, ?>) question.get(1)).get("workSubNo"));
        assertEquals(Arrays.asList("tJ03", "KtJ03"), question.subList(2, 4));
        assertTrue(screen.isFinishing());
    }


    // ---- PigeonPlugin's MediaHostApi ----

    /** Dart asks for the start-work reminder: the sound starts, the call answers true and Dart hears the start. */
    @Test
    public void startWorkReminderPlaysAndTellsDart() throws Exception {
        // The MediaHostApi codec encodes the playMp3 call and decodes its replies; a separate
        // codec decodes the play events.
        MessageCodec<Object> codec = codec(MediaBridge.MediaHostApi.class);
        MessageCodec<Object> eventCodec = codec(MediaBridge.MediaFlutterApi.class);
        // The play events go out on the engine that ChannelManager first made PigeonPlugin with.
        DartExecutor events = ChannelManager.INSTANCE.getPigeonPlugin().getEngine().getDartExecutor();
        List<MediaBridge.PlayEvent> played = new ArrayList<>();
        // Each event's first argument is the PlayEvent; replying null completes the native sender.
        events.setDartMessageHandler("dev.flutter.pigeon.MediaFlutterApi.onPlayEvent", (bytes, reply) -> {
            played.add((MediaBridge.PlayEvent) ((List<?>) eventCodec.decodeMessage(bytes)).get(0));
            reply.reply(null);
        });
        // The device's decoder: any sound the app hands it lasts a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        List<Object> replies = new ArrayList<>();
        // The request carries one argument, the reminder's name, sent through dart() while the
        // play events come back on ChannelManager's engine.
        dart().sendFromDart("dev.flutter.pigeon.MediaHostApi.playMp3",
                codec.encodeMessage(new ArrayList<>(java.util.Collections.singletonList("开工提醒"))),
                bytes -> replies.add(codec.decodeMessage(bytes)));
        idle();
        // A pigeon reply wraps its result, so the one reply is the list [true] and replies holds
        // [[true]].
        assertEquals(java.util.Collections.singletonList(java.util.Collections.singletonList(true)), replies);
        // The first play event Dart hears must be START.
        assertEquals(MediaBridge.PlayStateEnum.START, played.get(0).getStateEnum());
        // stopPlayMp3 takes no arguments and its void reply is [null].
        assertEquals(java.util.Collections.singletonList(null),
                callNative("dev.flutter.pigeon.MediaHostApi.stopPlayMp3", codec, null));
    }

    /** The first view of the type under the root. */
    private static <T> T find(android.view.View root, Class<T> type) {
        // Depth-first with the root checked first, so the outermost matching view in child order
        // is returned.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // null means no match; the callers turn that into an assertion failure.
        return null;
    }
}
