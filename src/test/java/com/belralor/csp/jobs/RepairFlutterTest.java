package com.belralor.csp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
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

/** The engineer's repair-to-reminder jobs (J45–J60) and what the Flutter pages ask of the native side. */
@RunWith(RobolectricTestRunner.class)
public class RepairFlutterTest extends AppTestBase {

    @Before
    public void agreeToPrivacy() {
        // What ActStartHome does when the user agrees: the SDKs, FlutterBoost and its channels start.
        HjApplication.app.initSDKAfterPrivacy();
    }

    private static DartExecutor dart() {
        return FlutterBoost.instance().getEngine().getDartExecutor();
    }

    @SuppressWarnings("unchecked")
    private static MessageCodec<Object> codec(Class<?> api) throws ReflectiveOperationException {
        Method method = api.getDeclaredMethod("getCodec");
        method.setAccessible(true);
        return (MessageCodec<Object>) method.invoke(null);
    }

    /** Sends as Dart to a native handler, encoded with the codec, and decodes its reply. */
    private static Object callNative(DartExecutor dart, String channel, MessageCodec<Object> codec, Object message) {
        Object[] reply = new Object[1];
        boolean[] answered = new boolean[1];
        dart.sendFromDart(channel, codec.encodeMessage(message), bytes -> {
            answered[0] = true;
            reply[0] = codec.decodeMessage(bytes);
        });
        assertTrue("no reply on " + channel, answered[0]);
        return reply[0];
    }

    /** Signs in the way the Flutter login page does: through UserEntityApi.setUserInfo. */
    private static UserEntityBridge.UserEntity signInFromFlutter(long engineerType) throws ReflectiveOperationException {
        Map<String, Object> cookie = new HashMap<>();
        cookie.put("name", "SESSION");
        cookie.put("value", "abc");
        UserEntityBridge.UserEntity user = new UserEntityBridge.UserEntity.Builder()
                .setToken("tok-1").setEngineerId(1001L).setEngineerCode("E1001").setCompanyId(7L)
                .setEngineerType(engineerType).setCookies(Collections.singletonList(cookie)).build();
        Object reply = callNative(dart(), "dev.flutter.pigeon.UserEntityApi.setUserInfo",
                codec(UserEntityBridge.UserEntityApi.class), new ArrayList<>(Collections.singletonList(user)));
        assertEquals(Collections.singletonList(null), reply);
        return user;
    }

    /** Signs in as the engineer through ActLogin, the way the user does. */
    private static void loginAsEngineer() {
        server("signInAs", "eng01");
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        idle();
        login.getMBinding().flAgree.performClick();
        login.getMBinding().edUserName.setText("eng01");
        login.getMBinding().edPassword.setText("Passw0rd1");
        login.getMBinding().btnLogon.performClick();
        idle();
        clickText("阅读并同意"); // the agreement dialog, when the tick did not take
        idle();
        assertTrue(screenText() + ShadowToast.getTextOfLatestToast(), login.isFinishing());
    }

    private static void clickText(String text) {
        for (android.view.View root : windows()) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View view : found) {
                if (view.isShown() && view.performClick()) return;
            }
        }
    }

    // ---- issue 16: the Flutter handlers ----

    @Test
    public void userEntityApiStoresAndAnswersTheUser() throws Exception {
        TwUtil.mUserInfo = null;
        MessageCodec<Object> codec = codec(UserEntityBridge.UserEntityApi.class);
        assertEquals(Collections.singletonList(null),
                callNative(dart(), "dev.flutter.pigeon.UserEntityApi.getUserInfo", codec, null));

        signInFromFlutter(1);
        TwUtil.mUserInfo = null; // read back from the prefs, as after a restart
        List<?> reply = (List<?>) callNative(dart(), "dev.flutter.pigeon.UserEntityApi.getUserInfo", codec, null);
        UserEntityBridge.UserEntity user = (UserEntityBridge.UserEntity) reply.get(0);
        assertEquals("tok-1", user.getToken());
        assertEquals(Long.valueOf(1001), user.getEngineerId());
        assertEquals(Long.valueOf(1), user.getEngineerType());

        List<?> config = (List<?>) callNative(dart(), "dev.flutter.pigeon.AppConfigApi.getAppConfig",
                codec(AppConfig.AppConfigApi.class), null);
        assertTrue(config.get(0) instanceof AppConfig.AppConfigEntity);
    }

    @Test
    public void nativeRoutesOpenTheirPages() throws Exception {
        signInFromFlutter(1);
        Activity top = Robolectric.buildActivity(ActStartHome.class).create().get();
        Map<String, Class<?>> routes = new HashMap<>();
        routes.put("OldSiteHomePage", HomeActivity.class);
        routes.put("EvcHomeFromFlutter", ProxyFlutterBoostActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            Map<String, Object> message = new HashMap<>();
            message.put("pageName", route.getKey());
            message.put("arguments", new HashMap<String, Object>());
            callNative(dart(), FlutterBoostPlugin.PUSH_NATIVE_ROUTE, StandardMessageCodec.INSTANCE, message);
            Intent started = shadowOf(top).getNextStartedActivity();
            assertNotNull(route.getKey(), started);
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void flutterCommandGetsTheUserBackAsAnEvent() throws Exception {
        signInFromFlutter(1);
        List<Map<?, ?>> events = new ArrayList<>();
        dart().setDartMessageHandler(FlutterBoostPlugin.EVENT_TO_FLUTTER, (bytes, reply) -> {
            events.add((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(bytes));
            reply.reply(null);
        });
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("command", "getUserInfo");
        Map<String, Object> event = new HashMap<>();
        event.put("key", "FlutterSendCommandToNative");
        event.put("arguments", arguments);
        callNative(dart(), FlutterBoostPlugin.EVENT_TO_NATIVE, StandardMessageCodec.INSTANCE, event);
        assertEquals("GetUserInfoN2F", events.get(0).get("key"));
        assertEquals("tok-1", ((Map<?, ?>) events.get(0).get("arguments")).get("token"));
    }

    @Test
    public void pushReachesFlutterAndLogoutClearsIt() throws Exception {
        signInFromFlutter(1);
        // ImPushChannel sends on the engine that ChannelManager was first bound to.
        DartExecutor dart = ChannelManager.INSTANCE.getPigeonPlugin().getEngine().getDartExecutor();
        MessageCodec<Object> codec = codec(ImPushBridge.ImPushFlutterApi.class);
        List<Object> received = new ArrayList<>();
        dart.setDartMessageHandler("dev.flutter.pigeon.ImPushFlutterApi.onReceiveImPush", (bytes, reply) -> {
            received.add(((List<?>) codec.decodeMessage(bytes)).get(0));
            reply.reply(null);
        });
        dart.setDartMessageHandler("dev.flutter.pigeon.ImPushFlutterApi.onLogout", (bytes, reply) -> {
            received.add("logout");
            reply.reply(null);
        });

        PushUtil.INSTANCE.registerPush(HjApplication.context, "1001");
        assertTrue(TIMPushManager.getInstance().receivePush(
                new TIMPushMessage("m1", "新消息", "您有一条密聊消息", "{\"type\":\"im\"}")));
        ImPushBridge.FlutterImPushData data = (ImPushBridge.FlutterImPushData) received.get(0);
        assertEquals("新消息", data.getTitle());
        assertEquals("{\"type\":\"im\"}", data.getExt());

        PushUtil.INSTANCE.unregister(HjApplication.context);
        assertEquals(Arrays.asList(data, "logout"), received);
        assertTrue(!TIMPushManager.getInstance().receivePush(new TIMPushMessage("m2", "t", "d", "{}")));
    }
    // ---- J53: the Room photo cache ----

    @Test
    public void photoCacheKeepsAnOrdersPhotosForTheUser() {
        TWService.getInstance().getConfig().uId = "u1001";
        TWService.getInstance().getConfig().loginUserType = 1;
        MediaBean photo = new MediaBean();
        photo.url = "csp/downloadFile/42";
        photo.isUpload = true;
        VMPhotoCache taken = new VMPhotoCache(HjApplication.context);
        taken.init(new Intent());
        taken.insertItem("ORD-1", null, photo);
        idle();

        // A screen opened later for the same order finds the photo; another order finds none.
        VMPhotoCache reopened = new VMPhotoCache(HjApplication.context);
        reopened.init(new Intent());
        List<List<MediaBean>> seen = new ArrayList<>();
        reopened.getDataLive().observeForever(seen::add);
        reopened.queryItems("ORD-1", null);
        idle();
        assertEquals(1, seen.size());
        assertEquals("csp/downloadFile/42", seen.get(0).get(0).url);
        reopened.queryItems("ORD-2", null);
        idle();
        assertEquals(1, seen.size());

        // Signed out, the cache is not read.
        TWService.getInstance().getConfig().uId = "";
        reopened.queryItems("ORD-1", null);
        idle();
        assertEquals(1, seen.size());
        assertNotNull(reopened.getErrorLive().getValue());
    }
    // ---- J50: collecting payment by QR ----

    @Test
    public void payPopShowsACodeUntilTheCustomerHasPaid() {
        loginAsEngineer();
        Activity top = Robolectric.buildActivity(ActStartHome.class).create().get();
        int[] outcome = {-1};
        ArrayList<TWDataInfo> items = new ArrayList<>();
        TWDataInfo item = new TWDataInfo();
        item.put("name", "代收货款");
        item.put("price", "199.00");
        items.add(item);
        PayPop pop = new PayPop(top, "199.00", status -> outcome[0] = status);
        pop.setAcceptItemList(items);
        pop.setOrderNo("DD0004");
        new XPopup.Builder(top).asCustom(pop).show();
        idle();
        // Unpaid: the WeChat code is shown and the popup stays.
        ImageView code = pop.findViewById(R.id.iv_code);
        assertNotNull(code.getDrawable());
        assertTrue(pop.isShow());

        server("setPaid", "DD0004", true);
        pop.findViewById(R.id.tv_refresh_code).performClick();
        idle();
        assertEquals(1, outcome[0]);
        server("setPaid", "DD0004", false);
    }

    // ---- J54: scanning a code ----

    @Test
    public void scanReturnsTheCodeOrManualEntry() {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        assertTrue(CaptureHelper.deliverResult("SN20261216001"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SN20261216001", shadowOf(scan).getResultIntent().getStringExtra("code"));

        ScanActivity manual = Robolectric.buildActivity(ScanActivity.class).setup().get();
        manual.findViewById(R.id.layout_input_s).performClick();
        assertTrue(manual.isFinishing());
        assertTrue(shadowOf(manual).getResultIntent().getBooleanExtra("isManal", false));
        assertNull(shadowOf(manual).getResultIntent().getStringExtra("code"));
    }
}
