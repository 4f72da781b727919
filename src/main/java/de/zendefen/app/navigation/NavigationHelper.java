/*
 * Starts the app's detail screens and hands URLs, phone numbers, mail addresses, map positions and
 * calendar entries to other apps through intents. Detail screens get the item's uid as an extra,
 * under "UID" except in openJobDetails, which uses "KEY_JOB". The three URL openers all share
 * startView. Map navigation checks its input and whether any app can handle it, and reports
 * failure with NavigationNotAvailableException.
 */
package de.zendefen.app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Date;

import de.zendefen.app.events.EventDetailsActivity;
import de.zendefen.app.exceptions.NavigationNotAvailableException;
import de.zendefen.app.gastro.GastroDetailsActivity;
import de.zendefen.app.jobs.JobDetailsActivity;
import de.zendefen.app.news.details.NewsDetailsActivity;
import de.zendefen.app.poi.POIDetailsActivity;
import de.zendefen.app.profiles.ProfileDetailsActivity;

/**
 * Starts the app's screens and the external apps (browser, phone, mail, maps, calendar).
 */
public class NavigationHelper {

    /**
     * Request code of the image gallery.
     */
    public static final int REQUEST_IMAGE_GALLERY = 4711;

    /**
     * Result code the image gallery returns with the id of the item shown last.
     */
    public static final int IMAGE_GALLERY_OK = 4712;

    public static void openActivity(Activity activity, Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void openGastro(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, GastroDetailsActivity.class).putExtra("UID", uid));
    }

    public static void openNews(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, NewsDetailsActivity.class).putExtra("UID", uid));
    }

    public static void openProfile(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, ProfileDetailsActivity.class).putExtra("UID", uid));
    }

    public static void openEvent(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, EventDetailsActivity.class).putExtra("UID", uid));
    }

    /**
     * Opens the same screen as openJob but puts the uid under "KEY_JOB" instead of "UID", so the
     * screen must read whichever key matches its caller.
     */
    public static void openJobDetails(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, JobDetailsActivity.class).putExtra("KEY_JOB", uid));
    }

    public static void openJob(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, JobDetailsActivity.class).putExtra("UID", uid));
    }

    public static void openPoi(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, POIDetailsActivity.class).putExtra("UID", uid));
    }

    /**
     * openUrl, openWebsite and openLink behave identically; each passes the string unchanged to
     * startView.
     */
    public static void openUrl(Activity activity, String url) {
        startView(activity, url);
    }

    public static void openWebsite(Activity activity, String url) {
        startView(activity, url);
    }

    public static void openLink(Activity activity, String url) {
        startView(activity, url);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the choice to mail apps and fills in the recipient.
     */
    public static void sendEmail(Activity activity, String email) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /**
     * Opens a maps app at the position, labelled with the given text.
     *
     * @throws NavigationNotAvailableException without a position or an app that shows it
     */
    public static void startNavigation(Context context, Double lat, Double lon, String label) {
        if (lat == null || lon == null) {
            throw new NavigationNotAvailableException();
        }
        // For example, lat 52.02, lon 8.53 and label "Zoo" give "geo:52.02,8.53?q=" followed by
        // the encoded "52.02,8.53(Zoo)". The query repeats the position so the map drops a
        // labelled pin; a null label leaves out the parentheses.
        String position = lat + "," + lon;
        Uri uri = Uri.parse("geo:" + position + "?q=" + Uri.encode(position + (label != null ? "(" + label + ")" : "")));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checking resolveActivity first turns "no maps app" into NavigationNotAvailableException,
        // so startActivity is never called with an intent no app can handle.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new NavigationNotAvailableException();
        }
        context.startActivity(intent);
    }

    /**
     * The primitive doubles are boxed and can never be null, so here only a missing maps app can
     * make startNavigation throw.
     */
    public static void navigateTo(Activity activity, double lat, double lon, String title) {
        startNavigation(activity, lat, lon, title);
    }

    /**
     * from is required because its getTime() is read unconditionally; the end time is added only
     * when to is present.
     */
    public static void addToCalendar(Activity activity, Date from, Date to, String title, String location) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, from.getTime())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        if (to != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, to.getTime());
        }
        activity.startActivity(intent);
    }

    /**
     * The URL is parsed as given; no scheme is added. If no app accepts the intent, startActivity
     * throws ActivityNotFoundException.
     */
    private static void startView(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
