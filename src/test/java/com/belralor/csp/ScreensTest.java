/*
 * Reads the activities declared in the app's package info, sorts them by class name, and for each
 * of three accounts logs in and starts only the screens whose class name falls in that account's
 * package area (.wd., .fgs., or otherwise .ui.). Screens that need extras get them from EXTRAS,
 * filled once in the static block. start builds each screen with Robolectric, runs the main looper
 * so early replies and layout frames land, and returns a failure reason or null. Failures are
 * collected and reported together, so one broken screen does not hide the others.
 */
package com.belralor.csp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.belralor.csp.bean.SetDeliveryBean;
import com.belralor.csp.fgs.ui.FGSYiChangFanKuiInfoActivity;
import com.belralor.csp.fgs.ui.GaiPaiShenHeInfoActivity;
import com.belralor.csp.fgs.ui.MyOrderInfoActivity;
import com.belralor.csp.fgs.ui.NengLiShouQuanInfoActivity;
import com.belralor.csp.fgs.ui.PaiDanGuanLiInfoActivity;
import com.belralor.csp.http.model.Notice;
import com.belralor.csp.ui.ActDeliveryDetail;
import com.belralor.csp.ui.ActFaceCollect;
import com.belralor.csp.ui.ActFaceCollectResult;
import com.belralor.csp.ui.ActFaceRecognizeWebView;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActMaintenanceRecord;
import com.belralor.csp.ui.AgreementActivity;
import com.belralor.csp.ui.AnZhuangDangAnActivity;
import com.belralor.csp.ui.ChargingPileAct;
import com.belralor.csp.ui.OrderInfoActivity;
import com.belralor.csp.ui.OrderQuHuoInfoActivity;
import com.belralor.csp.ui.OrderShangMenActivity;
import com.belralor.csp.view.CommEditText;
import com.belralor.csp.wd.ui.ActQRCodePager;
import com.belralor.csp.wd.ui.JPOrderSignForRetailActivity;
import com.belralor.csp.wd.ui.NotifyInfoActivity;
import com.belralor.csp.wd.ui.QianShouListActivity;
import com.belralor.csp.wd.ui.WDMyOrderInfoActivity;
import com.belralor.csp.wd.ui.WdGetOrderInfoActivity;
import com.belralor.csp.wd.ui.YiChangFanKuiShenQingActivity;

import com.belralor.csp.ui.HjApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Every screen the manifest declares starts and shows its layout, logged in as the account whose screens they are. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

    /** The extras that the callers of a screen always pass (a seed order's numbers), for the screens that can't start without them. */
    private static final Map<String, Consumer<Intent>> EXTRAS = new HashMap<>();

    /**
     * Registers a Consumer that copies alternating key/value strings into the intent. The varargs
     * must come in pairs: an odd count makes the loop read keysAndValues[i + 1] past the end and
     * throw ArrayIndexOutOfBoundsException when the intent is filled. The map key is the fully
     * qualified class name, because start looks screens up by their declared activity name.
     */
    private static void extras(Class<?> screen, String... keysAndValues) {
        EXTRAS.put(screen.getName(), intent -> {
            // For OrderInfoActivity the eight strings give four extras, read at i = 0, 2, 4 and 6:
            // worksubno=GD0001-1, worktype=10, workNo=GD0001, oreder_stat=20.
            for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        });
    }

    static {
        // Extras are matched by exact key, so each key here, including spellings such as
        // oreder_stat, must stay exactly as written.
        extras(OrderInfoActivity.class, "worksubno", "GD0001-1", "worktype", "10", "workNo", "GD0001", "oreder_stat", "20");
        extras(OrderQuHuoInfoActivity.class, "worksubno", "GD0006-1", "worktype", "40", "workNo", "GD0006");
        extras(OrderShangMenActivity.class, "worksubno", "GD0002-1", "worktype", "20", "workNo", "GD0002", "orderNo", "DD0002",
                "waybillNo", "YD0002", "customerOrderNo", "KH0002");
        extras(AnZhuangDangAnActivity.class, "worksubno", "GD0002-1", "worktype", "20", "workNo", "GD0002", "orderNo", "DD0002",
                "customerOrderNo", "KH0002", "userMobile", "13700000002");
        extras(ChargingPileAct.class, "worksubno", "GD0008-1", "worktype", "110", "workNo", "GD0008", "orderNo", "DD0008", "waybillNo", "YD0008");
        extras(ActMaintenanceRecord.class, "worksubno", "GD0009-1", "worktype", "150", "workNo", "GD0009", "orderNo", "DD0009",
                "waybillNo", "YD0009", "customerOrderNo", "KH0009");
        // This screen takes a whole SetDeliveryBean under its EXTRA_DATA key rather than string
        // pairs, so it gets its own lambda. A new bean is built each time the intent is filled.
        EXTRAS.put(ActDeliveryDetail.class.getName(), intent -> {
            SetDeliveryBean bean = new SetDeliveryBean("YD0001", "", "", 10, 0, 0, 0, "20", 0, 0);
            bean.setWorkSubNo("GD0001-1");
            bean.setWorkNo("GD0001");
            bean.setOrderNo("DD0001");
            intent.putExtra(ActDeliveryDetail.EXTRA_DATA, bean);
        });
        // The same map instance is captured by both face screens' lambdas. A HashMap goes into the
        // intent as a Serializable extra.
        HashMap<String, Object> face = new HashMap<>();
        face.put("imei", "device-1");
        EXTRAS.put(ActFaceCollect.class.getName(), intent -> intent.putExtra("info", face));
        EXTRAS.put(ActFaceCollectResult.class.getName(), intent -> intent.putExtra("info", face).putExtra("first", "face.jpg"));
        // About:blank gives the agreement screen a URL that needs no server.
        HashMap<String, String> privacy = new HashMap<>();
        privacy.put("title1", "隐私政策");
        privacy.put("url", "about:blank");
        EXTRAS.put(AgreementActivity.class.getName(), intent -> intent.putExtra("title", privacy));
        // Notice's fields are assigned directly, and the object is passed whole under the notice
        // key.
        Notice notice = new Notice();
        notice.noticeTitle = "春节服务安排";
        notice.noticeContent = "春节期间请提前预约。";
        EXTRAS.put(NotifyInfoActivity.class.getName(), intent -> intent.putExtra("notice", notice));
        extras(ActFaceRecognizeWebView.class, "url", "about:blank", "title", "人脸识别");
        // The single code is copied into an ArrayList, so the screen receives a mutable list.
        EXTRAS.put(ActQRCodePager.class.getName(), intent -> intent.putExtra("qr_code_data", new ArrayList<>(List.of("JP004"))));
        // The order type goes in as an enum constant, while the other values are strings.
        EXTRAS.put(JPOrderSignForRetailActivity.class.getName(), intent -> intent.putExtra("jpOrderNo", "JP004").putExtra("workSubNo", "GD0013-1")
                .putExtra("workNo", "GD0013").putExtra("workType", "20").putExtra("orderType", QianShouListActivity.OrderType.RETAIL));
        extras(WDMyOrderInfoActivity.class, "workSubNo", "GD0013-1", "workNo", "GD0013", "workType", "20");
        extras(WdGetOrderInfoActivity.class, "workno", "GD0013", "worktype", "20");
        extras(YiChangFanKuiShenQingActivity.class, "feedbackNo", "FB1", "orderNo", "DD0013", "workNo", "GD0013", "workType", "20");
        extras(FGSYiChangFanKuiInfoActivity.class, "workno", "GD0013", "worktype", "20", "feedbackno", "FB1");
        extras(GaiPaiShenHeInfoActivity.class, "orderNo", "DD0013", "workType", "20");
        extras(MyOrderInfoActivity.class, "workSubNo", "GD0013-1", "workNo", "GD0013", "workType", "20");
        extras(NengLiShouQuanInfoActivity.class, "abilityId", "601", "businessType", "1");
        extras(PaiDanGuanLiInfoActivity.class, "orderNo", "DD0013", "workType", "20");
    }

    /**
     * Runs before each test, so every screen started below finds those SDKs already set up.
     */
    @Before
    public void startSdks() {
        HjApplication.app.initSDKAfterPrivacy(); // what the app's start does once the privacy consent is stored
    }

    @Test
    public void everyScreenStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Activities come from the package manager rather than a hand-written list, so every newly
        // declared screen is tested automatically.
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against an empty manifest query, which would otherwise let the test pass with
        // nothing checked.
        assertTrue(declared.length > 0);
        // Sorting by name makes the start order and the failure list stable between runs.
        Arrays.sort(declared, Comparator.comparing((ActivityInfo a) -> a.name));
        List<String> failures = new ArrayList<>();
        // Each row holds a user, a password, and the package fragment whose screens that account
        // opens.
        String[][] accounts = {{"eng01", "Passw0rd1", ".ui."}, {"site01", "Passw0rd3", ".wd."}, {"fgs01", "Passw0rd4", ".fgs."}};
        for (String[] account : accounts) {
            // One login per account; every screen of that area then starts under that session.
            logIn(account[0], account[1]);
            for (ActivityInfo info : declared) {
                boolean site = info.name.contains(".wd."), branch = info.name.contains(".fgs.");
                // A name containing neither .wd. nor .fgs. falls to the .ui. area, so any declared
                // activity outside the app's own packages is also started as eng01.
                String area = site ? ".wd." : branch ? ".fgs." : ".ui.";
                if (!area.equals(account[2])) continue;
                String failure = start(info.name);
                if (failure != null) failures.add(info.name + ": " + failure);
            }
        }
        // The message lists every failing screen with its reason, one per line.
        assertTrue(failures.size() + " screens fail to start:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Starts a screen with the extras its callers pass, lets its first calls answer, and returns why it failed, or null. */
    private static String start(String name) {
        // Stays null when building fails, so the finally block skips cleanup.
        ActivityController<? extends Activity> controller = null;
        try {
            // Class.forName throws for a declared name that is not on the test classpath; the
            // catch reports that as the failure.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            if (EXTRAS.containsKey(name)) EXTRAS.get(name).accept(intent);
            // Robolectric's setup() drives the activity through create, start, postCreate, resume
            // and visible.
            controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            // the first replies arrive, then a few frames lay out the lists they fill
            for (int i = 0; i < 4; i++) {
                // The real sleep between idles gives work on other threads time to post its
                // results, which the next idle then runs; four rounds allow 160 ms.
                ShadowLooper.idleMainLooper();
                Thread.sleep(40);
            }
            // Six 17 ms steps move the looper clock 102 ms, about six frame intervals, so delayed
            // layout and animation callbacks run.
            for (int frame = 0; frame < 6; frame++) ShadowLooper.idleMainLooper(17, TimeUnit.MILLISECONDS);
            Activity screen = controller.get();
            // A screen that calls finish() during start counts as a failure, even though it raised
            // no exception.
            if (screen.isFinishing()) return "finishes at start";
            ViewGroup content = screen.findViewById(android.R.id.content);
            // android.R.id.content is the frame that setContentView fills, so an empty one means
            // the screen set no layout.
            return content != null && content.getChildCount() > 0 ? null : "shows no layout";
        } catch (Throwable t) {
            // The full trace goes to stdout, while the returned string stays short.
            t.printStackTrace(System.out);
            Throwable root = t;
            while (root.getCause() != null && root.getCause() != root) root = root.getCause();
            StackTraceElement at = null;
            // The first frame in app code points to the line in the screen that threw, for example
            // 'java.lang.NullPointerException at com.belralor…'; if no frame matches, only the
            // exception is reported.
            for (StackTraceElement e : root.getStackTrace()) {
                if (e.getClassName().startsWith("com.belralor")) { at = e; break; }
            }
            return root + (at == null ? "" : " at " + at);
        } finally {
            // the next screen covers this one, as when the user moves on: stopped, not destroyed
            if (controller != null && !controller.get().isFinishing()) controller.pause().stop();
        }
    }
}
