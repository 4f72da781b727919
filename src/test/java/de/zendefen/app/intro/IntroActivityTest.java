/*
 * Tests for the intro pager. Before each test the stub server is started, the intro activity is
 * built, and the test waits for the pager's adapter, which appears only once the slides have
 * loaded. Buttons are tapped through click, which drains the main looper so posted page changes
 * have happened before any assertion. The tests cover: walking every slide to the dashboard; the
 * location and notification opt-ins; an interrupted permission request; and a tap that lands while
 * a page is still sliding in.
 */
package de.zendefen.app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.dashboard.DashboardActivity;
import de.zendefen.app.notifications.events.TokenHolder;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IntroActivityTest {

    private IntroActivity intro;
    private ViewPager pager;

    @Before
    public void startIntro() {
        TestServer.start();
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        pager = intro.findViewById(R.id.viewPager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
    }

    @Test
    public void goingThroughEverySlideOpensTheDashboardAndMarksTheIntroSeen() {
        Intent started;
        int taps = 0;
        // Taps Continue until the intro starts another screen. The counter stops the test after
        // ten taps rather than looping forever. With five slides the loop exits after the fifth
        // click, leaving taps at 5.
        while ((started = shadowOf(intro).getNextStartedActivity()) == null) {
            assertTrue("intro never ends", taps++ < 10);
            click(R.id.btnContinue);
        }

        // intro_slides_a.json has five slides
        assertEquals(5, taps);
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(intro.getSharedPreferences("PREFS_INTRO", Context.MODE_PRIVATE)
                .getBoolean("PREF_USER_HAS_SEEN_INTRO", false));
    }

    @Test
    public void yesAsksForTheLocationAndSubscribesToNotifications() {
        click(R.id.btnContinue);
        click(R.id.btnYes);
        // Continue left the welcome slide (index 0), and Yes on the location slide (index 1)
        // recorded this permission request.
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The grant is delivered by calling the result callback directly with the recorded request
        // code.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After the location answer the pager sits on the notifications slide at index 2.
        assertEquals(2, pager.getCurrentItem());
        // the notifications slide has its own yes label, not the location slide's
        assertEquals("Benachrichtigen", ((Button) intro.findViewById(R.id.btnYes)).getText().toString());

        List<TokenHolder> tokens = new ArrayList<>();
        // An anonymous Otto subscriber collects every TokenHolder posted on the shared bus. It is
        // registered only around the opt-in and unregistered afterwards, so it neither sees
        // earlier events nor outlives this test.
        Object tokenListener = new Object() {
            @Subscribe
            public void onToken(TokenHolder holder) {
                tokens.add(holder);
            }
        };
        BusProvider.getBus().register(tokenListener);
        click(R.id.btnYes);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the posted work so the token event arrives before the listener is removed.
        shadowOf(Looper.getMainLooper()).idle();
        BusProvider.getBus().unregister(tokenListener);

        assertEquals(1, tokens.size());
        assertNotNull(tokens.get(0).getToken());
        assertTrue(intro.getSharedPreferences("PREFS_MESSAGING", Context.MODE_PRIVATE)
                .getBoolean("MESSAGING_ENABLED", false));
        // Once the opt-in is done the pager has moved past the notifications slide to index 3.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void anInterruptedLocationRequestMovesOn() {
        click(R.id.btnContinue);
        click(R.id.btnYes);
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        // Empty permission and result arrays are the shape of an interrupted request. The intro
        // must still advance to the next slide.
        intro.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aTapWhileTheNextSlideMovesInLetsItArrive() {
        // This click is not followed by idling, so the next slide is still moving in when the
        // touch arrives.
        intro.findViewById(R.id.btnContinue).performClick();
        touchPager(MotionEvent.ACTION_DOWN);
        touchPager(MotionEvent.ACTION_UP);
        // Advances the looper clock one second so any delayed work from the tap and the page
        // change runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a frame of the screen runs the pager's scrolling
        View screen = intro.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(1, pager.getCurrentItem());
        // The pager must have scrolled exactly one page width, meaning page 1 arrived fully. For
        // example, a 480-pixel-wide pager must end at scrollX 480.
        assertEquals(pager.getWidth(), pager.getScrollX());
    }

    /**
     * Sends a single-pointer event with the given action at the pager's centre. It is dispatched
     * through the activity so it passes down the window's view tree as a real touch would.
     */
    private void touchPager(int action) {
        long now = SystemClock.uptimeMillis();
        intro.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pager.getWidth() / 2f, pager.getHeight() / 2f, 0));
    }

    /**
     * Clicks the view, then drains the main looper so handlers posted by the click have run before
     * the caller checks state.
     */
    private void click(int buttonId) {
        View button = intro.findViewById(buttonId);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
