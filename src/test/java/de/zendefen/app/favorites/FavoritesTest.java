package de.zendefen.app.favorites;

import static de.zendefen.app.TestServer.waitFor;
import static de.zendefen.app.profiles.ScreenViews.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import de.zendefen.app.TestServer;
import de.zendefen.app.model.favorites.FavoriteItem;
import de.zendefen.app.model.profiles.ProfileBaseItem;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void favouriteIsListedAndSwipeRemovesItUntilUndo() {
        ProfileBaseItem profile = new ProfileBaseItem();
        profile.setUid("profile-1");
        profile.setName("Modehaus Beispiel");
        new FavoritesStore(RuntimeEnvironment.getApplication()).add(new FavoriteItem(profile, "Einzelhandel"));

        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        FavoritesActivity activity = controller.get();
        waitFor(() -> find(activity, "Modehaus Beispiel") != null);
        FavoritesFragment fragment = (FavoritesFragment) activity.getSupportFragmentManager().findFragmentByTag(FavoritesFragment.TAG);
        RecyclerView list = fragment.getRecyclerView();

        new FavoriteSwipeCallback(fragment, 0, ItemTouchHelper.LEFT).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity, "Modehaus Beispiel"));
        assertFalse(new FavoritesStore(activity).contains("profile-1"));

        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(activity, "Modehaus Beispiel"));
        assertTrue(new FavoritesStore(activity).contains("profile-1"));
        controller.pause();
    }
}
