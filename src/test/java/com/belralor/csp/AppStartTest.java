package com.belralor.csp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.ui.CenterActivity;
import com.belralor.csp.ui.EngineerCompassAct;
import com.belralor.csp.ui.HjApplication;
import com.belralor.csp.ui.HomeActivity;
import com.belralor.csp.ui.OrderListActivity;
import com.belralor.csp.ui.StudyAct;
import com.belralor.csp.view.CommEditText;
import com.belralor.csp.wd.ui.NoticeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's start as a user sees it: HjApplication from the manifest, then ActStartHome with the privacy dialog.
 * The README's start command runs this test alone: it prints what the first screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void firstStartShowsThePrivacyDialog() throws IOException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HjApplication);
        ActStartHome activity = Robolectric.buildActivity(ActStartHome.class).setup().get();
        idle();
        String text = screenText();
        System.out.println("== The first screen shows:\n" + text);
        assertTrue(text.contains("我们非常重视您的个人信息保护"));
        assertTrue(text.contains("同意"));
        save(new File("target/start-screen.png"));
        assertTrue(!activity.isFinishing());
    }

    /**
     * A new user's way in on a phone of 360 x 740 dp, by touches alone: the privacy dialog, the ad, the login, then the
     * engineer's home and the screens its entries open. Each control touched must have a size, lie on the screen and take
     * the touch (a view covering it takes it instead, and its screen doesn't open). Saves a picture of each screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void walkFromTheStartByTouch() throws IOException {
        ActivityController<ActStartHome> starting = Robolectric.buildActivity(ActStartHome.class).setup();
        ActStartHome start = starting.get();
        idle();
        save(new File("target/walk-1-privacy.png"));
        touchText("同意");
        touch(start.getMBinding().tvSkip);
        Intent toLogin = next(start, ActLogin.class);
        starting.pause().stop().destroy(); // it finished, and the system closes it
        ActLogin login = open(toLogin);
        save(new File("target/walk-2-login.png"));
        server("signInAs", "eng01");
        ((CommEditText) login.findViewById(R.id.ed_user_name)).setText("eng01");
        ((CommEditText) login.findViewById(R.id.ed_password)).setText("Passw0rd1");
        touch(login.getMBinding().flAgree);
        touch(login.getMBinding().btnLogon);
        Intent toHome = next(login, HomeActivity.class);
        close(login);
        HomeActivity home = open(toHome);
        save(new File("target/walk-3-home.png"));
        touchText("同意"); // the location permission's explanation
        allowWhatItAsks(home);
        int[] entries = {R.id.ly_jiedan, R.id.ly_renwu, R.id.my_center, R.id.ll_compass, R.id.ll_data, R.id.tv_notice_more};
        Class<?>[] opens = {OrderListActivity.class, OrderListActivity.class, CenterActivity.class, EngineerCompassAct.class,
                StudyAct.class, NoticeListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            touch(shown(entries[i]));
            Activity screen = open(next(home, opens[i]));
            save(new File("target/walk-4-" + screen.getClass().getSimpleName() + ".png"));
            close(screen);
        }
    }

    /** The system's permission dialog, answered "allow": grants what the screen asked for and hands it the answer. */
    private static void allowWhatItAsks(Activity screen) {
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        Shadows.shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();
    }

    /** Touches the shown view with this text in the topmost window that holds one. */
    private static void touchText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) find(root, text, found);
        assertTrue("no " + text + " shown", !found.isEmpty());
        touch(found.get(found.size() - 1));
    }

    /** Touches a view as a finger does: at its middle, through the window that shows it. */
    private static void touch(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // the app drops taps that come within a second of the last, by the clock
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        Rect window = place(view.getRootView());
        int onScreenX = window.left + (int) x, onScreenY = window.top + (int) y;
        DisplayMetrics screenSize = view.getResources().getDisplayMetrics();
        assertTrue(name + " is off the screen at " + onScreenX + "," + onScreenY,
                new Rect(0, 0, screenSize.widthPixels, screenSize.heightPixels).contains(onScreenX, onScreenY));
        List<View> roots = byLayer();
        for (View above : roots.subList(roots.indexOf(view.getRootView()) + 1, roots.size())) {
            boolean modal = (((WindowManager.LayoutParams) above.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
            assertTrue(name + " is covered by " + above, !above.isShown() || !modal && !place(above).contains(onScreenX, onScreenY));
        }
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Where a window lies on the screen: the activity's fills it, a dialog or pop-up sits by its gravity. */
    private static Rect place(View root) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Rect at = new Rect();
        Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels),
                params.x, params.y, at, root.getLayoutDirection());
        return at;
    }

    /** The windows from the bottom up: activities', then dialogs and pop-ups, each kind in the order it opened. */
    private static List<View> byLayer() {
        List<View> roots = windows();
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return roots;
    }

    /** Draws the windows as the screen shows them: the activity's at the screen's size, then each dialog or pop-up at its place. */
    private static void save(File file) throws IOException {
        List<View> roots = byLayer();
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            if (root.getVisibility() != View.VISIBLE) continue;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect at = place(root);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + file.getAbsolutePath());
    }
}
