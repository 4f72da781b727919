package de.zendefen.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.gallery.ImageGalleryActivity;
import de.zendefen.app.news.details.NewsDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private NewsDetailsActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("UID", uid);
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        RecyclerView thumbs = activity.findViewById(R.id.thumbsList);
        // the details' own image and the three gallery images
        TestServer.waitFor(() -> thumbs.getAdapter() != null && thumbs.getAdapter().getItemCount() == 4
                && thumbs.findViewHolderForAdapterPosition(2) != null);
        return activity;
    }

    @Test
    public void showsNewsAndThumbnailTapMovesPager() {
        NewsDetailsActivity activity = open("news-1");

        assertEquals("Neuer Wochenmarkt am Rathausplatz", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("02.05.2024 / Stadtleben", ((TextView) activity.findViewById(R.id.txtSubtitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.txtDescription)).getText().toString().contains("Jeden Samstag ist Wochenmarkt"));

        RecyclerView thumbs = activity.findViewById(R.id.thumbsList);
        thumbs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.imagePager)).getCurrentItem());
    }

    @Test
    public void fullScreenGalleryReturnsTheItemItEndedOn() {
        NewsDetailsActivity activity = open("news-1");
        activity.findViewById(R.id.openMedia).performClick();
        Intent galleryIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());

        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, galleryIntent).setup().get();
        gallery.findViewById(R.id.btnForward).performClick();
        gallery.onBackPressed();

        ShadowActivity shadowGallery = shadowOf(gallery);
        activity.onActivityReenter(shadowGallery.getResultCode(), shadowGallery.getResultIntent());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.imagePager)).getCurrentItem());
    }
}
