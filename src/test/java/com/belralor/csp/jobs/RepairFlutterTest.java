/*
 * Robolectric tests that drive the engineer's flows in the app from end to end: signing in through
 * the Flutter pigeon channel or the login screen, the native handlers Flutter pages call, IM push
 * delivery and speech, GPS track uploads, the Room photo cache, the QR payment popup, the
 * scanner's result and the BYD repair and settlement screens. Before each test the privacy step
 * starts the SDKs, so the channels the tests send on are registered. Results are read back from
 * pigeon replies on the Dart executor, from intents recorded by Robolectric's shadows, from toast
 * and screen text, and from the server's tables, which are reached by reflection. Tests share
 * static state such as TwUtil.mUserInfo, TWService's config and the ChannelManager singleton, so
 * each test sets the parts it relies on.
 */
package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import android.widget.ImageView;

import com.as.adt.data.TWDataInfo;
import com.belralor.csp.R;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ScanActivity;
import com.belralor.csp.view.PayPop;
import com.king.zxing.CaptureHelper;
import com.lxj.xpopup.XPopup;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import com.as.adt.service.TWService;
import com.belralor.csp.bean.MediaBean;
import com.belralor.csp.flutter.ProxyFlutterBoostActivity;
import com.belralor.csp.flutter.pigeons.AppConfig;
import com.belralor.csp.flutter.pigeons.ImPushBridge;
import com.belralor.csp.flutter.pigeons.UserEntityBridge;
import com.belralor.csp.flutter.plugin.ChannelManager;
import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.util.PushUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.vm.VMPhotoCache;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belralor.csp.AppTestBase;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/** The engineer's repair-to-reminder jobs and what the Flutter pages ask of the native side. */
@RunWith(RobolectricTestRunner.class)
public class RepairFlutterTest extends AppTestBase {

    /**
     * Runs before each test, so callNative, command and pushNative always find FlutterBoost and
     * the pigeon handlers already set up.
     */
    @Before
    public void agreeToPrivacy() {
        // What ActStartHome does when the user agrees: the SDKs, FlutterBoost and its channels start.
        HjApplication.app.initSDKAfterPrivacy();
    }

    /** Signs in the way the Flutter login page does: through UserEntityApi.setUserInfo. */
    private static UserEntityBridge.UserEntity signInFromFlutter(long engineerType) throws ReflectiveOperationException {
        // The UserEntity's cookies field is a list of plain maps, and here it holds a single
        // SESSION cookie with name and value keys.
        Map<String, Object> cookie = new HashMap<>();
        cookie.put("name", "SESSION");
        cookie.put("value", "abc");
        // Only the engineer type varies between callers; the token "tok-1" and id 1001 are what
        // the assertions later read back.
        UserEntityBridge.UserEntity user = new UserEntityBridge.UserEntity.Builder()
                .setToken("tok-1").setEngineerId(1001L).setEngineerCode("E1001").setCompanyId(7L)
                .setEngineerType(engineerType).setCookies(Collections.singletonList(cookie)).build();
        // The user goes as the only element of the argument list and is encoded with the API's own
        // codec, the same way a Dart pigeon call would send it.
        Object reply = callNative(dart(), "dev.flutter.pigeon.UserEntityApi.setUserInfo",
                codec(UserEntityBridge.UserEntityApi.class), new ArrayList<>(Collections.singletonList(user)));
        // A pigeon method with no result replies with a one-element list holding null, while an
        // error comes back as a longer list, so this fails whenever setUserInfo reports an error.
        assertEquals(Collections.singletonList(null), reply);
        return user;
    }

    /** Signs in as the engineer through ActLogin, the way the user does. */
    private static void loginAsEngineer() {
        // Sets up the server for account eng01 before the login screen exists, so the logon
        // request below is answered for that user.
        server("signInAs", "eng01");
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        // Drains the main looper so the screen's start-up work finishes before its views are used.
        idle();
        // The agreement box is ticked before logon; if the tick is not taken, the agreement dialog
        // is accepted through clickIfShown below.
        login.getMBinding().flAgree.performClick();
        login.getMBinding().edUserName.setText("eng01");
        login.getMBinding().edPassword.setText("Passw0rd1");
        login.getMBinding().btnLogon.performClick();
        idle();
        clickIfShown("阅读并同意"); // the agreement dialog, when the tick did not take
        idle();
        // The failure message joins the screen text and the last toast, so a failed sign-in shows
        // why; a finishing ActLogin means the logon went through.
        assertTrue(screenText() + ShadowToast.getTextOfLatestToast(), login.isFinishing());
    }

    /** Taps the first shown view whose text holds the given one, if there is one (the tap lands where it is taken). */
    private static void clickIfShown(String text) {
        // Searches the windows in the order windows() gives them, and within each window in
        // findViewsWithText's order.
        for (android.view.View root : windows()) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given string, ignoring
            // case, so partial labels also match.
            root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View view : found) {
                // performClick returns true only if a click listener ran, so a hidden match or one
                // without a listener is passed over; when nothing matches, the method returns
                // without failing.
                if (view.isShown() && view.performClick()) return;
            }
        }
    }

    // ---- the Flutter handlers ----

    @Test
    public void userEntityApiStoresAndAnswersTheUser() throws Exception {
        // With the in-memory user cleared and no sign-in yet in this test, getUserInfo answers
        // with a one-element list holding null.
        TwUtil.mUserInfo = null;
        MessageCodec<Object> codec = codec(UserEntityBridge.UserEntityApi.class);
        assertEquals(Collections.singletonList(null),
                callNative(dart(), "dev.flutter.pigeon.UserEntityApi.getUserInfo", codec, null));

        signInFromFlutter(1);
        TwUtil.mUserInfo = null; // read back from the prefs, as after a restart
        // The reply is a one-element list whose entry the codec has already decoded into a
        // UserEntity.
        List<?> reply = (List<?>) callNative(dart(), "dev.flutter.pigeon.UserEntityApi.getUserInfo", codec, null);
        UserEntityBridge.UserEntity user = (UserEntityBridge.UserEntity) reply.get(0);
        assertEquals("tok-1", user.getToken());
        assertEquals(Long.valueOf(1001), user.getEngineerId());
        assertEquals(Long.valueOf(1), user.getEngineerType());

        // Only the type of the AppConfigApi answer is checked, not its fields.
        List<?> config = (List<?>) callNative(dart(), "dev.flutter.pigeon.AppConfigApi.getAppConfig",
                codec(AppConfig.AppConfigApi.class), null);
        assertTrue(config.get(0) instanceof AppConfig.AppConfigEntity);
    }

    /**
     * Each native route name must start exactly its mapped screen.
     */
    @Test
    public void nativeRoutesOpenTheirPages() throws Exception {
        signInFromFlutter(1);
        // A created ActStartHome supplies the shadow from which the started intents are read.
        Activity top = Robolectric.buildActivity(ActStartHome.class).create().get();
        Map<String, Class<?>> routes = new HashMap<>();
        routes.put("OldSiteHomePage", HomeActivity.class);
        routes.put("EvcHomeFromFlutter", ProxyFlutterBoostActivity.class);
        // HashMap order does not matter here, because each push reads its own started intent at
        // once; the route name is the failure message.
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            pushNative(route.getKey(), map());
            // A null here means the route started no activity at all.
            Intent started = shadowOf(top).getNextStartedActivity();
            assertNotNull(route.getKey(), started);
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void flutterCommandGetsTheUserBackAsAnEvent() throws Exception {
        signInFromFlutter(1);
        List<Map<?, ?>> events = new ArrayList<>();
        // Stands in for the Dart side of FlutterBoost's event channel and collects each event
        // native sends; replying null completes the message.
        dart().setDartMessageHandler(FlutterBoostPlugin.EVENT_TO_FLUTTER, (bytes, reply) -> {
            events.add((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(bytes));
            reply.reply(null);
        });
        // The getUserInfo command is answered as a separate event rather than as a reply to the
        // command.
        command("getUserInfo", null);
        // The event carries the key GetUserInfoN2F, with the user's fields in a nested map under
        // arguments.
        assertEquals("GetUserInfoN2F", events.get(0).get("key"));
        assertEquals("tok-1", ((Map<?, ?>) events.get(0).get("arguments")).get("token"));
    }

    @Test
    public void pushReachesFlutterAndLogoutClearsIt() throws Exception {
        signInFromFlutter(1);
        // ImPushChannel sends on the engine that ChannelManager was first bound to.
        DartExecutor dart = ChannelManager.INSTANCE.getPigeonPlugin().getEngine().getDartExecutor();
        // The flutter-API codec is needed to decode the FlutterImPushData inside each message.
        MessageCodec<Object> codec = codec(ImPushBridge.ImPushFlutterApi.class);
        List<Object> received = new ArrayList<>();
        // Pigeon sends flutter-API arguments as a list, and the push data is its first element.
        dart.setDartMessageHandler("dev.flutter.pigeon.ImPushFlutterApi.onReceiveImPush", (bytes, reply) -> {
            received.add(((List<?>) codec.decodeMessage(bytes)).get(0));
            reply.reply(null);
        });
        // A string marker is recorded here, so the last check can assert the order of push and
        // logout.
        dart.setDartMessageHandler("dev.flutter.pigeon.ImPushFlutterApi.onLogout", (bytes, reply) -> {
            received.add("logout");
            reply.reply(null);
        });

        // Registering for user 1001 comes first; receivePush is expected to return true only while
        // registered.
        PushUtil.INSTANCE.registerPush(HjApplication.context, "1001");
        assertTrue(TIMPushManager.getInstance().receivePush(
                new TIMPushMessage("m1", "新消息", "您有一条密聊消息", "{\"type\":\"im\"}")));
        ImPushBridge.FlutterImPushData data = (ImPushBridge.FlutterImPushData) received.get(0);
        assertEquals("新消息", data.getTitle());
        assertEquals("{\"type\":\"im\"}", data.getExt());

        // Unregistering sends onLogout, so the list must hold exactly the push data and then
        // "logout".
        PushUtil.INSTANCE.unregister(HjApplication.context);
        assertEquals(Arrays.asList(data, "logout"), received);
        // After unregistering, a push is no longer taken, so receivePush returns false.
        assertTrue(!TIMPushManager.getInstance().receivePush(new TIMPushMessage("m2", "t", "d", "{}")));
    }

    /** A VOICE_PLAY push that reaches the signed-in engineer is read out by the device's speech engine. */
    @Test
    public void voicePlayPushIsSpoken() {
        // Signs in through the screen, so the push reaches an engineer who is signed in.
        loginAsEngineer();
        // The ext JSON's msgType selects speech, and the message's description is the text
        // expected to be spoken.
        assertTrue(TIMPushManager.getInstance().receivePush(
                new TIMPushMessage("m3", "语音播报", "您有一个新工单", "{\"msgType\":\"VOICE_PLAY\"}")));
        idle();
        // A null here means the push never created a speech engine.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("nothing spoken", tts);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        // The spoken text is the push's description, not its title.
        assertEquals("您有一个新工单", shadowOf(tts).getLastSpokenText());
    }

    /** With location allowed, the engineer's home starts tracking; the device's GPS position reaches the server's track. */
    @Test
    public void homeTracksTheEngineersPosition() throws Exception {
        // Both location permissions are granted before login, so the home screen can start
        // tracking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        loginAsEngineer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        giveFixes(home, 39.9088, 116.3976);
        String tracks = String.valueOf(serverTable("tracks"));
        assertTrue(tracks, tracks.contains("\"lat\":\"39.910")); // the SDK's GCJ-02 of the device's WGS-84 fix
    }

    /** The Flutter home's locationTrack turns tracking on, and the fixes reach the server; turned off, no more do. */
    @Test
    public void flutterHomeStopsTrackingWhenTurnedOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        loginAsEngineer();
        // Opens the Flutter container on the SiteMainPage route through the cached-engine intent
        // builder.
        ProxyFlutterBoostActivity home = open(new FlutterBoostActivity.CachedEngineIntentBuilder(ProxyFlutterBoostActivity.class)
                .url("SiteMainPage").build(RuntimeEnvironment.getApplication()));
        // locationTrack takes an "on" flag; true starts tracking, and the same command with false
        // later stops it.
        command("locationTrack", map("on", true));
        idle();
        System.gc(); // nothing but the tracking itself need hold its client
        System.gc();
        giveFixes(home, 39.9088, 116.3976);
        String tracks = String.valueOf(serverTable("tracks"));
        assertTrue(tracks, tracks.contains("\"lat\":\"39.910"));

        command("locationTrack", map("on", false));
        idle();
        home.setLastUploadTime(0); // the 10 s throttle runs on the JVM's clock, which Robolectric's does not move
        giveFixes(home, 31.2304, 121.4737);
        tracks = String.valueOf(serverTable("tracks"));
        // Only the "31.2" prefix is checked, and the small shift seen above (39.9088 becoming
        // 39.910) leaves that prefix as it is, so any upload of the new fix would be caught.
        assertFalse(tracks, tracks.contains("\"lat\":\"31.2"));
    }

    /** A GPS fix in each of the tracking's intervals (five minutes): offline, the SDK's first try gives no fix. */
    private static void giveFixes(Activity on, double latitude, double longitude) {
        // The shadow of this LocationManager delivers simulated fixes to whatever listeners the
        // tracking registered.
        LocationManager device = (LocationManager) on.getSystemService(Context.LOCATION_SERVICE);
        Bundle extras = new Bundle();
        // Each fix reports 8 satellites and 5 m accuracy, so it reads as a good GPS fix.
        extras.putInt("satellites", 8);
        // Three rounds each give a fix, run the looper, move Robolectric's clock on by one
        // five-minute interval and run the looper again, so that a later interval still gets a fix
        // after the first try fails.
        for (int i = 0; i < 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(5f);
            fix.setExtras(extras);
            // The fix time comes from the wall clock, while elapsedRealtimeNanos comes from
            // Robolectric's clock, which the advanceBy below moves.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(device).simulateLocation(fix);
            idle();
            ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
            idle();
        }
    }

    // ---- the Room photo cache ----

    @Test
    public void photoCacheKeepsAnOrdersPhotosForTheUser() {
        // The cache reads the user id and login type from TWService's shared config, so they are
        // set before the VMPhotoCache is built.
        TWService.getInstance().getConfig().uId = "u1001";
        TWService.getInstance().getConfig().loginUserType = 1;
        MediaBean photo = new MediaBean();
        photo.url = "csp/downloadFile/42";
        photo.isUpload = true;
        VMPhotoCache taken = new VMPhotoCache(HjApplication.context);
        // An empty Intent is enough to initialise the view model here.
        taken.init(new Intent());
        // Stores one uploaded photo under order ORD-1; the idle call lets the write finish before
        // a second instance reads it.
        taken.insertItem("ORD-1", null, photo);
        idle();

        // A screen opened later for the same order finds the photo; another order finds none.
        VMPhotoCache reopened = new VMPhotoCache(HjApplication.context);
        reopened.init(new Intent());
        List<List<MediaBean>> seen = new ArrayList<>();
        // Every list the view model posts is collected, so the size of seen counts the queries
        // that found photos.
        reopened.getDataLive().observeForever(seen::add);
        reopened.queryItems("ORD-1", null);
        idle();
        assertEquals(1, seen.size());
        assertEquals("csp/downloadFile/42", seen.get(0).get(0).url);
        // ORD-2 has no photos, and seen stays at one entry, so an empty result posts nothing.
        reopened.queryItems("ORD-2", null);
        idle();
        assertEquals(1, seen.size());

        // Signed out, the cache is not read.
        TWService.getInstance().getConfig().uId = "";
        // With uId empty, the query posts no list and an error value is set instead.
        reopened.queryItems("ORD-1", null);
        idle();
        assertEquals(1, seen.size());
        assertNotNull(reopened.getErrorLive().getValue());
        // Nor cleared: the clearing says it deleted nothing.
        reopened.deleteBiz("ORD-1");
        idle();
        // The delete reports FALSE while no user is signed in.
        assertEquals(Boolean.FALSE, reopened.getDeleteLive().getValue());
    }
    // ---- collecting payment by QR ----

    @Test
    public void payPopShowsACodeUntilTheCustomerHasPaid() {
        loginAsEngineer();
        Activity top = Robolectric.buildActivity(ActStartHome.class).create().get();
        // A one-element array lets the lambda record the status; -1 means the callback never ran.
        int[] outcome = {-1};
        ArrayList<TWDataInfo> items = new ArrayList<>();
        TWDataInfo item = new TWDataInfo();
        item.put("name", "代收货款");
        item.put("price", "199.00");
        items.add(item);
        // PayPop takes the amount and a callback that receives the payment status.
        PayPop pop = new PayPop(top, "199.00", status -> outcome[0] = status);
        pop.setAcceptItemList(items);
        pop.setOrderNo("DD0004");
        new XPopup.Builder(top).asCustom(pop).show();
        idle();
        // Unpaid: the WeChat code is shown and the popup stays.
        ImageView code = pop.findViewById(R.id.iv_code);
        // While unpaid, the popup shows a code image in iv_code and stays open.
        assertNotNull(code.getDrawable());
        assertTrue(pop.isShow());

        // Marks order DD0004 as paid on the server before the refresh tap, and the refresh then
        // reports status 1.
        server("setPaid", "DD0004", true);
        pop.findViewById(R.id.tv_refresh_code).performClick();
        idle();
        assertEquals(1, outcome[0]);
        // Puts DD0004 back to unpaid, since the server's state outlives this test.
        server("setPaid", "DD0004", false);
    }

    // ---- scanning a code ----

    @Test
    public void scanReturnsTheCodeOrManualEntry() {
        // setup() takes the scanner through to resumed, so it is ready to receive a result.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        // deliverResult returns true when a scan reaches the scanner, which then finishes with
        // RESULT_OK and the text under the extra "code".
        assertTrue(CaptureHelper.deliverResult("SN20261216001"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SN20261216001", shadowOf(scan).getResultIntent().getStringExtra("code"));

        ScanActivity manual = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Tapping manual entry finishes with isManal set to true and no code at all.
        manual.findViewById(R.id.layout_input_s).performClick();
        assertTrue(manual.isFinishing());
        assertTrue(shadowOf(manual).getResultIntent().getBooleanExtra("isManal", false));
        assertNull(shadowOf(manual).getResultIntent().getStringExtra("code"));
    }

    // ---- the BYD settlement past its photo, the repair history and the archived settlement ----

    /** The extras OrderInfoActivity hands to the screen it opens for one of the BYD orders "tO01" …. */
    private static Intent bydOrder(Class<?> screen, String n) {
        // For n = "01" this gives orderNo tO01, workNo tOG01, worksubno tOG01-1, waybillNo tOY01
        // and customerOrderNo tOK01, with worktype "50" and source system BYD always.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("orderNo", "tO" + n);
        intent.putExtra("workNo", "tOG" + n);
        intent.putExtra("worksubno", "tOG" + n + "-1");
        intent.putExtra("worktype", "50");
        intent.putExtra("waybillNo", "tOY" + n);
        intent.putExtra("customerOrderNo", "tOK" + n);
        intent.putExtra("sourceSystem", "BYD");
        // oreder_stat is spelled as the screens read it; callers replace it to open the order in a
        // different state.
        intent.putExtra("oreder_stat", com.belralor.csp.ui.OrderListActivity.ORDER_TYPE_HANDLE);
        return intent;
    }

    /** A table of the running stand-in server's store. */
    @SuppressWarnings("unchecked")
    private static List<com.google.gson.JsonObject> serverTable(String name) throws ReflectiveOperationException {
        // The server instance is taken from the system properties; store() and table(name) are not
        // public, so setAccessible is needed before each invoke.
        Object server = System.getProperties().get("standin.server.instance");
        Method store = server.getClass().getDeclaredMethod("store");
        store.setAccessible(true);
        Object s = store.invoke(server);
        Method table = s.getClass().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        // Callers read the table again after each step rather than keeping an earlier result.
        return (List<com.google.gson.JsonObject>) table.invoke(s, name);
    }

    /** On the passed quote's settlement the engineer adds the service's photo, the repair and its photo; passed, the service finishes. */
    @Test
    public void bydSettlementFinishesTheRepair() throws Exception {
        loginAsEngineer();
        com.belralor.csp.ui.BYDRepairAct repair = open(bydOrder(com.belralor.csp.ui.BYDRepairAct.class, "01"));
        androidx.recyclerview.widget.RecyclerView products = repair.findViewById(R.id.rv_repair_product);
        // layOut makes the RecyclerView bind its rows, without which
        // findViewHolderForAdapterPosition returns null.
        layOut(products);
        // A passed quote opens in its settlement stage, showing the SN and the charged service.
        assertShows("维修档案录入", "发送结算单", "SNTO0000001", "空调清洗");
        // Submitting before the charged service has a photo is refused with a toast.
        repair.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请上传增值服务图片", toastText());

        // The charged service's photo, taken on AddedServiceFileAct and uploaded there.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_file).performClick();
        // The file screen is started for a result, so its intent is read from the for-result
        // queue.
        Intent files = shadowOf(repair).getNextStartedActivityForResult().intent;
        assertEquals(com.belralor.csp.ui.AddedServiceFileAct.class.getName(), files.getComponent().getClassName());
        com.belralor.csp.ui.AddedServiceFileAct file = open(files);
        layOut(file.findViewById(R.id.rv_service));
        file.findViewById(R.id.btn_confirm).performClick();
        // Confirming without an attachment is refused with a toast naming the service.
        assertEquals("空调清洗 必须上传一张附件", toastText());
        // Hands the file screen a camera result for request code 909 for order tO01, as if a photo
        // had been taken.
        activityResult(file, 909, cameraResult("tO01"));
        file.findViewById(R.id.btn_confirm).performClick();
        assertTrue(toastText(), file.isFinishing());
        // Robolectric does not pass results between activities by itself, so the file screen's
        // result is fed back to the repair screen by hand.
        shadowOf(repair).receiveResult(files, shadowOf(file).getResultCode(), shadowOf(file).getResultIntent());
        close(file);

        // The repair's description and photo (UploadAct's result).
        ((android.widget.EditText) repair.findViewById(R.id.et_input)).setText("更换排水泵");
        repair.findViewById(R.id.ll_upload).performClick();
        Intent upload = shadowOf(repair).getNextStartedActivityForResult().intent;
        assertEquals(com.belralor.csp.ui.UploadAct.class.getName(), upload.getComponent().getClassName());
        MediaBean photo = new MediaBean();
        photo.url = "http://localhost:8089/api-csp-admin/csp/downloadFile/banner1";
        photo.haveImage = true;
        photo.isUpload = true;
        photo.setChooseModel(1);
        // UploadAct's answer comes back under result code 120119 as a photo list with one uploaded
        // image.
        shadowOf(repair).receiveResult(upload, 120119, new Intent().putParcelableArrayListExtra("photo", new ArrayList<>(Collections.singletonList(photo))));
        idle();
        assertShows("已上传 1 张图片");

        repair.findViewById(R.id.btn_submit).performClick();
        idle();
        // Accepts the confirmation dialog that appears before the settlement is sent.
        clickText("确定");
        com.google.gson.JsonObject settled = serverOrder("tO01").getAsJsonObject("records").getAsJsonObject("quote");
        // After the settlement is sent, the quote's auditStatus is 2, and the screen then moves on
        // to finishing the service.
        assertEquals(2, settled.get("auditStatus").getAsInt());
        assertEquals("更换排水泵", settled.get("repairDescription").getAsString());
        assertEquals(1, settled.getAsJsonArray("attachment").size());
        com.google.gson.JsonObject service = settled.getAsJsonArray("serviceList").get(0).getAsJsonObject()
                .getAsJsonArray("addedServices").get(0).getAsJsonObject();
        assertTrue(service.toString(), service.getAsJsonArray("attachment").get(0).getAsJsonObject().get("url").getAsString().length() > 0);
        assertShows("服务完成");

        // The second submit finishes the service, which sets the order's workSubState to 100.
        repair.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("提交成功", toastText());
        assertTrue(repair.isFinishing());
        assertEquals(100, serverOrder("tO01").get("workSubState").getAsInt());
        boolean kept = false;
        // The test passes if any repair history record carries this SN.
        for (com.google.gson.JsonObject h : serverTable("repairHistory")) kept |= "SNTO0000001".equals(h.get("snCode").getAsString());
        assertTrue(kept);
    }

    /** A scanned SN with repairs on record shows its history, which opens from the quote (RepairHistoryDetailAct). */
    @Test
    public void scannedSnOpensItsRepairHistory() {
        loginAsEngineer();
        com.belralor.csp.ui.BYDRepairAct repair = open(bydOrder(com.belralor.csp.ui.BYDRepairAct.class, "02"));
        androidx.recyclerview.widget.RecyclerView products = repair.findViewById(R.id.rv_repair_product);
        layOut(products);
        // The scan tap starts ScanActivity for a result, and the test answers it with SN
        // SNTO0000002.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(repair).getNextStartedActivityForResult().intent;
        shadowOf(repair).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "SNTO0000002"));
        idle();
        // Lays out again, because the scanned SN rebinds the row.
        layOut(products);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        Intent history = shadowOf(repair).getNextStartedActivity();
        // The scanner intent started for a result can still be waiting in the plain started queue,
        // so it is skipped once.
        if (history != null && history.getComponent().getClassName().equals(com.belralor.csp.ui.ScanActivity.class.getName())) history = shadowOf(repair).getNextStartedActivity();
        assertNotNull(screenText(), history);
        assertEquals(com.belralor.csp.ui.RepairHistoryDetailAct.class.getName(), history.getComponent().getClassName());
        open(history);
        assertShows("维修档案历史详情", "订单号：tO00", "张师傅", "更换加热管", "不加热");
    }

    /** An archived BYD order shows its settlement (SettlementDetailAct), whose service files open read-only. */
    @Test
    public void archivedRepairShowsItsSettlement() {
        loginAsEngineer();
        Intent intent = bydOrder(com.belralor.csp.ui.OrderInfoActivity.class, "03");
        // The finished state opens the same order as archived, where the settlement link is
        // offered.
        intent.putExtra("oreder_stat", com.belralor.csp.ui.OrderListActivity.ORDER_TYPE_FINISH);
        Activity detail = open(intent);
        detail.findViewById(R.id.tv_settlement).performClick();
        Intent settlement = shadowOf(detail).getNextStartedActivity();
        assertNotNull(screenText(), settlement);
        Activity bill = open(settlement);
        androidx.recyclerview.widget.RecyclerView products = bill.findViewById(R.id.rv_repair_product);
        layOut(products);
        // The settlement lists the product, its SN, the service and its price of ￥80.0.
        assertShows("结算单", "洗碗机", "SNTO0000003", "空调清洗", "￥80.0");
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look_file).performClick();
        Intent files = shadowOf(bill).getNextStartedActivityForResult().intent;
        Activity file = open(files);
        assertShows("增值服务上传附件", "空调清洗");
        // Opened from the settlement, the file screen hides its confirm button, so nothing can be
        // changed there.
        assertEquals(android.view.View.GONE, file.findViewById(R.id.btn_confirm).getVisibility());
    }

    /** A quote dearer than the maker's limit comes back rejected with the reason, and the screen offers to update it. */
    @Test
    public void dearQuoteComesBackRejected() throws Exception {
        loginAsEngineer();
        com.belralor.csp.ui.BYDRepairAct repair = open(bydOrder(com.belralor.csp.ui.BYDRepairAct.class, "04"));
        // A quote not yet sent shows the quote stage and its send button.
        assertShows("报价单", "SNTO0000004", "发送报价单");
        repair.findViewById(R.id.btn_submit).performClick();
        idle();
        clickText("确定");
        // The rejected quote gets auditStatus 3, where the passed settlement got 2.
        assertEquals(3, serverOrder("tO04").getAsJsonObject("records").getAsJsonObject("quote").get("auditStatus").getAsInt());
        // The screen shows the rejection reason with the limit of 2000.0 and offers an updated
        // quote.
        assertShows("报价单未通过", "报价超出限额2000.0", "更新报价单");
    }
}
