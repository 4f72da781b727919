/*
 * Checks that the special screen loads the custom_website_url string resource into the web view
 * placed first in its content container. It also checks that back moves through the web view's
 * history before it finishes the activity.
 */
package de.zendefen.app.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.bds.bielefeldapp.R;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

    @Test
    public void loadsTheConfiguredPageAndBackGoesBackInItsHistoryFirst() {
        ActivityController<SpecialActivity> controller = Robolectric.buildActivity(SpecialActivity.class).setup();
        SpecialActivity activity = controller.get();
        // The cast relies on the WebView being the container's first child and throws otherwise.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.contentContainer)).getChildAt(0);
        assertEquals(activity.getString(R.string.custom_website_url), shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).pushEntryToHistory(activity.getString(R.string.custom_website_url));
        shadowOf(webView).pushEntryToHistory("http://localhost:8089/special.html#partner");
        // With two history entries the web view can go back, so this press goes back in the page
        // instead of closing the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
