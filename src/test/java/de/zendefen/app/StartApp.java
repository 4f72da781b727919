package de.zendefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * Starts the app: the stand-in server, then the launcher activity under Robolectric, following the
 * activities it starts, and prints what the last screen shows once it has loaded.
 */
public class StartApp {

    public static void main(String[] args) {
        // JUnitCore runs Run under RobolectricTestRunner, which sets up the Android environment
        // that a plain main method does not have.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the run passed. Any failure gives 1, with its trace printed
        // above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class Run {

        @Test
        public void start() throws Exception {
            StubServer.start();
            // The activity the manifest declares as MAIN/LAUNCHER (LauncherActivity).
            Application app = RuntimeEnvironment.getApplication();
            // The run starts from the package's launch intent instead of a named class, so the
            // manifest decides the first screen.
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // Each started activity is followed until one starts nothing. The last one built is
            // the screen that gets printed.
            while (next != null) {
                System.out.println("-> " + next.getComponent().getShortClassName());
                // asSubclass throws ClassCastException when the named component is not an
                // Activity.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, next).setup().get();
                // The loop idles before reading the next started activity. This way a start that
                // only follows a server answer is still seen.
                load();
                next = shadowOf(activity).getNextStartedActivity();
            }
            printTexts(activity.getWindow().getDecorView());
        }

        /** Lets the main looper run for three seconds, while the server's answers arrive. */
        private static void load() throws InterruptedException {
            // The wait is a fixed three seconds with no condition to stop early, so every screen
            // in the chain takes the full time.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // The sleep lets the server threads deliver. idle() alone only runs what is
                // already queued.
                Thread.sleep(20);
            }
        }

        private static void printTexts(View view) {
            // Hidden views and those off the screen (a closed drawer, the next intro slide) are skipped.
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            // Empty texts are skipped, so only views with content are printed.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
