/*
 * Walks the intro to the notifications slide and opts in, then checks what the messaging
 * preferences hold afterwards. It also checks that the stub server received a push registration
 * request.
 */
package de.zendefen.app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.intro.IntroActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntroNotificationOptInTest {

    @Test
    public void optingInRegistersTheTokenAndStoresTheSettingsTheServerReturns() {
        StubServer server = TestServer.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        TextView next = intro.findViewById(R.id.btnContinue);
        // The button gets its label once the slides have loaded, so an empty label means the intro
        // is not ready yet.
        TestServer.waitFor(() -> next.getText().length() > 0);
        next.performClick(); // welcome
        next.performClick(); // location: later
        // Runs one second of main-looper time so the page changes from the two taps finish before
        // Yes is tapped on the notifications slide.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        intro.findViewById(R.id.btnYes).performClick(); // notifications: yes
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SharedPreferences prefs = intro.getSharedPreferences("PREFS_MESSAGING", Context.MODE_PRIVATE);
        // Registration completes after the click returns, so the test polls until the subscription
        // settings are stored.
        TestServer.waitFor(() -> prefs.contains("SUBSCRIPTION_SETTINGS"));
        // The stored token must be the one the Firebase instance reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getString("APP_TOKEN", null));
        // The stored settings are shown as the message when the feed id is missing.
        assertTrue(prefs.getString("SUBSCRIPTION_SETTINGS", ""), prefs.getString("SUBSCRIPTION_SETTINGS", "").contains("feed-news"));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /api/app/push/register/")));
    }
}
