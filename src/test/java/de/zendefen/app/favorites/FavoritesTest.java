/*
 * One test that crosses two screens: a profile is added to favorites from its details screen, then
 * the favorites screen lists it. A swipe removes it from both the list and the stored favorites,
 * and the snackbar's action puts it back in both. The server is started once for the class, and
 * each screen is paused when its part is done.
 */
package de.zendefen.app.favorites;

import static de.zendefen.app.TestServer.waitFor;
import static de.zendefen.app.profiles.ScreenViews.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.profiles.ProfileDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void profileAddedFromDetailsIsListedAndSwipeRemovesItUntilUndo() {
        // The "UID" extra selects which profile the details screen loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDetailsActivity.class).putExtra("UID", "profile-1");
        // shown before it resumes, as on a device, where the details arrive after the first frame
        ActivityController<ProfileDetailsActivity> detailsController = Robolectric.buildActivity(ProfileDetailsActivity.class, intent)
                .create().start().postCreate(null).visible().resume();
        ProfileDetailsActivity details = detailsController.get();
        // Waits for a text that only the loaded profile shows, so the menu action acts on loaded
        // details.
        waitFor(() -> find(details, "Seit 1998") != null);
        shadowOf(details).clickMenuItem(R.id.action_add_to_favorites);
        // The details screen is paused before the favorites screen opens.
        detailsController.pause();

        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        FavoritesActivity activity = controller.get();
        waitFor(() -> find(activity, "Modehaus Beispiel") != null);
        // Looked up by its tag to reach the fragment's RecyclerView.
        FavoritesFragment fragment = (FavoritesFragment) activity.getSupportFragmentManager().findFragmentByTag(FavoritesFragment.TAG);
        RecyclerView list = fragment.getRecyclerView();

        // The swipe callback is built with no drag directions and a left swipe, and onSwiped is
        // called on the first row's holder directly instead of simulating a drag gesture.
        new FavoriteSwipeCallback(fragment, 0, ItemTouchHelper.LEFT).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // Runs the queued main-thread work so the list and the store have changed before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity, "Modehaus Beispiel"));
        // A new FavoritesStore reads what was saved, so the removal is checked beyond the visible
        // list.
        assertFalse(new FavoritesStore(activity).contains("profile-1"));

        // The snackbar's action button, found by the Material library's id; tapping it should
        // restore both the row and the stored entry.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(activity, "Modehaus Beispiel"));
        assertTrue(new FavoritesStore(activity).contains("profile-1"));
        controller.pause();
    }
}
