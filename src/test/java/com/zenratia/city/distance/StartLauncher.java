/*
 * The test method drives the run, the private start(Intent) builds an activity and drains the main
 * looper, and printTexts walks the view tree depth first. The local maps server's URL is stored in
 * ApiKeyLoader.serviceUrl before any activity is built, and the server is stopped in finally even
 * when a step throws.
 */
package com.zenratia.city.distance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.core.ApiKeyLoader;
import mapsservice.MapsServer;

/**
 * The start command (README): Robolectric hosts the app as Android would. It starts the
 * maps-service replacement, launches the manifest's launcher activity, runs the main looper
 * through the splash timers, then prints the visible texts of the screen it reaches and writes
 * a screenshot to target/start-screen.png. Run: mvn -q test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {
    @Test
    public void start() throws Exception {
        MapsServer server = MapsServer.start();
        ApiKeyLoader.serviceUrl = server.url();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage gives an explicit component, which start(Intent) needs to
            // load the class by name.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(launch);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Only the first activity started after the timers is followed; a screen that starts
            // yet another one is not.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The bitmap takes the decor view's laid-out size; with the w360dp-h640dp-xhdpi
                // qualifiers (2x density) that is about 720 by 1280 pixels, and NATIVE graphics
                // mode draws real pixels into it.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Stopping in finally frees the server even when launching or drawing fails.
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException if the component is not on the class path, and
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, post-create and resume and makes it
        // visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with its whole subtree, so texts inside it are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so that blank fields print no empty lines.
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
