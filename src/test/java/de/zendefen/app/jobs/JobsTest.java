/*
 * Robolectric tests for the jobs screens, using the class-wide stub server. One test goes from the
 * recent-jobs list, through a category filter, to a job's details. The other opens a deep link to
 * an unknown job. Each built screen's controller is kept in a field so the @After method can take
 * it down.
 */
package de.zendefen.app.jobs;

import static de.zendefen.app.TestServer.waitFor;
import static de.zendefen.app.profiles.ScreenViews.click;
import static de.zendefen.app.profiles.ScreenViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Null in any test that does not build the list screen, which the teardown checks before using
     * it.
     */
    private ActivityController<?> controller;
    private ActivityController<?> detailsController;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Takes each built screen through pause, stop and destroy, in that order.
     */
    @After
    public void closeScreens() {
        // one bus for all tests: a screen left resumed would answer the next test's events
        if (controller != null) controller.pause().stop().destroy();
        if (detailsController != null) detailsController.pause().stop().destroy();
    }

    @Test
    public void listShowsRecentJobsAndACategoryShowsItsJobsAndATapItsDetails() {
        // The assignment inside the expression stores the controller for teardown while still
        // handing back the activity.
        JobsActivity activity = (JobsActivity) (controller = Robolectric.buildActivity(JobsActivity.class).setup()).get();
        // The list fills only after the server answers. find returns null while the text is
        // absent, so this polls until the first job shows.
        waitFor(() -> find(activity, "Pflegefachkraft (m/w/d)") != null);
        assertNotNull(find(activity, "Softwareentwickler (m/w/d)"));
        assertNotNull(find(activity, "Top-Job"));

        click(activity, "IT und Software");
        // The nursing job disappearing is what shows the category filter has taken effect.
        waitFor(() -> find(activity, "Pflegefachkraft (m/w/d)") == null);
        assertNotNull(find(activity, "Softwareentwickler (m/w/d)"));

        click(activity, "IT-Administrator (m/w/d)");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent the tap started is used to build the details screen, so it carries whatever
        // extras the list put on it.
        JobDetailsActivity details = (JobDetailsActivity) (detailsController = Robolectric.buildActivity(JobDetailsActivity.class, next).setup()).get();
        waitFor(() -> find(details, "Netzwerk und Server.") != null);
        assertNotNull(find(details, "Stadtwerke Musterstadt"));
    }

    @Test
    public void deepLinkToAnUnknownJobShowsTheNoDataView() {
        // A view intent whose query names a job the server does not know.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zendefen://job?no-such-job"));
        JobDetailsActivity details = (JobDetailsActivity) (detailsController = Robolectric.buildActivity(JobDetailsActivity.class, link).setup()).get();
        // The no-data view appears only after the failed lookup, so the test polls for it before
        // checking that the content is hidden.
        waitFor(() -> details.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.contentContainer).getVisibility());
    }
}
