/*
 * Runs the app under Robolectric as a program. main starts a local shop server on a free port,
 * publishes its base URL in the ralteza.main_url property and then runs launch through JUnit.
 * launch builds the chosen activity, then keeps advancing the main looper and builds the target of
 * each started intent. The screen reported is therefore whatever the app has navigated to when the
 * time runs out.
 */
package com.ralteza.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shop.ShopServer;

/**
 * Starts the app the way this machine can: Robolectric is its host. Starts the shop server
 * stand-in, points URL.MAIN_URL at it, launches the activity named by -Dlaunch.activity (the
 * launcher by default), runs the main looper for -Dlaunch.seconds while following the screens it
 * opens, then prints the texts of the screen it ends on and saves it as -Dlaunch.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        // Port 0 asks for any free port; the port actually bound is read back through
        // server.port().
        ShopServer server = ShopServer.start(Paths.get("stubs/server"), 0);
        System.setProperty("ralteza.main_url", "http://127.0.0.1:" + server.port() + "/api/v1/");
        // The property is set before this point, so the activities built inside JUnit see it. The
        // exit status is 0 only when launch passed, and the server is stopped before exiting
        // either way.
        boolean ok = JUnitCore.runClasses(AppLauncher.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(System.getProperty("launch.activity", "com.ralteza.main.Sphlesh_ScrennActivity")).asSubclass(Activity.class)).setup().get();
        // The run length is in wall-clock seconds, 6 unless launch.seconds says otherwise; a
        // non-numeric value makes parseInt throw.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("launch.seconds", "6"));
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper clock by 100 ms and also sleeps 100 ms of real time,
            // so posted delays and replies from background network threads both get a chance to
            // land.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built only once. Only the newest built activity is kept for the report; earlier ones
            // are not finished here.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The decor view's laid-out size sets the bitmap size, and drawing it renders the screen
        // through the native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("launch.png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
    }

    private static void printTexts(View view) {
        // Views that are not VISIBLE are skipped together with all their children, and TextViews
        // with empty text print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
