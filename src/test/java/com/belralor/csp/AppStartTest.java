package com.belralor.csp;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belralor.csp.ui.ActStartHome;
import com.belralor.csp.ui.HjApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;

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

    /** Draws the windows as the screen shows them: the activity's at the screen's size, then each dialog or pop-up at its place. */
    private static void save(File file) throws IOException {
        List<View> roots = windows();
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Rect whole = new Rect(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(whole.width(), whole.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            if (root.getVisibility() != View.VISIBLE) continue;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), whole, params.x, params.y, at,
                    root.getLayoutDirection());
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
