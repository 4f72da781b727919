/*
 * Tests for the news details screen and its gallery. open builds the screen for a news uid and
 * waits until its thumbnail strip is filled and bound. One test checks the text fields and that a
 * thumbnail tap moves the image pager. Another replaces Glide's network fetch with a fetcher the
 * test controls, and lets a picture fail after its page was removed. The last runs the full-screen
 * gallery and feeds its result back into the details screen.
 */
package de.zendefen.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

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
import de.zendefen.app.gallery.MediaFragment;
import de.zendefen.app.model.media.MediaItem;
import de.zendefen.app.news.details.NewsDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Besides four thumbnails, the wait needs position 2 bound, because a test taps that thumbnail
     * right after opening.
     */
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
        // Tapping the third thumbnail (position 2) must put the image pager on item 2.
        thumbs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.imagePager)).getCurrentItem());
    }

    @Test
    public void aGalleryPageWhosePictureFailsAfterThePageWentAwayLeavesTheAppRunning() {
        // fetching opens once the download has begun. connectionLost holds the download until the
        // test lets it fail.
        CountDownLatch fetching = new CountDownLatch(1);
        CountDownLatch connectionLost = new CountDownLatch(1);
        // the picture's download waits until the test lets it fail
        TestServer.glideFetches(url -> new DataFetcher<InputStream>() {
            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                fetching.countDown();
                try {
                    connectionLost.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag. The failure is still reported so the request
                    // completes.
                    Thread.currentThread().interrupt();
                }
                callback.onLoadFailed(new IOException("connection lost"));
            }

            // Nothing is opened by this fetcher, so there is nothing to release or cancel.
            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.REMOTE;
            }
        });
        // The finally block opens the latch again so a blocked download never stays parked, even
        // when an assertion fails. It then tears down Glide so this fetcher does not reach later
        // tests.
        try {
            // A bare fragment host; commitNow adds the page synchronously into the content area.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MediaFragment page = MediaFragment.Companion.newInstance(new MediaItem("/media/news-9-page.png", null, null, null), 0, false, false);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            ImageView image = page.requireView().findViewById(R.id.image);
            // The page is removed only after its download has really started.
            TestServer.waitFor(() -> fetching.getCount() == 0);

            // the page goes away, as a pager drops a page, while its picture is still loading
            host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            // The image is cleared so that a later non-null drawable can only come from Glide
            // handling the failure.
            image.setImageDrawable(null);
            // Lets the parked download fail now that its page is gone.
            connectionLost.countDown();
            // once the failure is handled, Glide shows the placeholder again
            TestServer.waitFor(() -> image.getDrawable() != null);
        } finally {
            connectionLost.countDown();
            Glide.tearDown();
        }
    }

    @Test
    public void fullScreenGalleryReturnsTheItemItEndedOn() {
        NewsDetailsActivity activity = open("news-1");
        activity.findViewById(R.id.openMedia).performClick();
        // The gallery's intent is used to build the gallery itself, so it receives whatever the
        // details screen put on it.
        Intent galleryIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());

        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, galleryIntent).setup().get();
        // One step forward from item 0 to item 1; going back then sets the result the gallery
        // returns.
        gallery.findViewById(R.id.btnForward).performClick();
        gallery.onBackPressed();

        ShadowActivity shadowGallery = shadowOf(gallery);
        // The gallery's result is handed to the details screen as a returning transition would
        // deliver it. The pager must then follow to item 1.
        activity.onActivityReenter(shadowGallery.getResultCode(), shadowGallery.getResultIntent());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.imagePager)).getCurrentItem());
    }
}
