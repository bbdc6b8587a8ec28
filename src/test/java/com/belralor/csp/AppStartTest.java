package com.belralor.csp;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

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

    /** Draws every window where it stands on the screen into one picture. */
    private static void save(File file) throws IOException {
        View first = windows().get(0);
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + file.getAbsolutePath());
    }
}
