/*
 * Runs the app from its launcher entry against a BackendServer on port 8080, following each screen
 * the app starts until none is pending. It then prints the last screen's visible texts and draws
 * that screen into a PNG. Native graphics mode makes drawing produce real pixels. The server is
 * stopped in finally, even if a step throws.
 */
package com.zenvevan.taxi.client.start;

import android.app.Activity;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. Starts the backend stand-in on 8080, the app's default address, so
 * nothing needs setting; launches the launcher activity that the manifest names, lets the splash run its
 * course, then prints the screen that opened with its texts and saves it as target/start.png. Run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8080);
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity screen = open(launch);
            System.out.println("Launched " + screen.getClass().getSimpleName());
            // Eight seconds covers the splash's 7-second wait before it starts the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
            Intent next;
            // Each started screen is built and given one second to settle; the loop ends at the
            // first screen that starts nothing.
            while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
                screen = open(next);
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            View root = screen.getWindow().getDecorView();
            printTexts(root);
            // The size comes from the decor view's laid-out width and height. createBitmap throws
            // if either is zero, so the screen must have been laid out by setup.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * The Intent must name a component, or getComponent returns null. asSubclass throws if the
     * named class is not an Activity.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint. String.valueOf turns a null hint into "null",
            // which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!"null".equals(shown) && !shown.trim().isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        // Children are visited in index order, so texts print depth-first in the view tree's
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
