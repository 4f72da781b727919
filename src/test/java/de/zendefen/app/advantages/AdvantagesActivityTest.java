/*
 * Runs AdvantagesActivity against StubServer, waits for its list to get an adapter, lays the list
 * out and checks the texts of both rows. It then checks that tapping the second row opens
 * ProfileDetailsActivity with profile-2 as UID.
 */
package de.zendefen.app.advantages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AdvantagesActivityTest {

    @Test
    public void listsTheAdvantagesAndATapOpensTheProfile() {
        TestServer.start();
        ActivityController<AdvantagesActivity> controller = Robolectric.buildActivity(AdvantagesActivity.class).setup();
        AdvantagesActivity activity = controller.get();
        // The list is found as the first child of contentContainer, not by its own id.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.contentContainer)).getChildAt(0);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Robolectric does not lay views out by itself, so measuring and laying out by hand
        // creates the row views that are read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        assertEquals(2, list.getChildCount());
        assertEquals("10 % auf alles", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Beim Kauf eines Buches", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());

        list.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("de.zendefen.app.profiles.ProfileDetailsActivity", profile.getComponent().getClassName());
        assertEquals("profile-2", profile.getStringExtra("UID"));
        // Takes the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
