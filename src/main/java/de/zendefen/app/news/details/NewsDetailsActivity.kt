/*
 * Shows one news item, found by its uid, together with its media gallery, driven by bus events.
 * loadDetails posts a request, and the NewsDetailsEvent reply reaches showDetails, which fills the
 * views and posts a gallery request. The GalleryItemListEvent reply is merged into
 * details.mediaList before the base class's showMedia renders it. Handlers receive events only
 * between onResume and onPause, while the activity is registered on the bus.
 */
package de.zendefen.app.news.details

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.squareup.otto.Subscribe
import de.bds.bielefeldapp.R
import de.zendefen.app.LPDetailsActivity
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.gallery.events.GalleryItemListEvent
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent
import de.zendefen.app.gallery.events.LoadGalleryEvent
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.news.NewsDetails
import de.zendefen.app.news.events.NewsDetailsEvent
import de.zendefen.app.news.events.LoadNewsDetailsEvent
import de.zendefen.app.ui.SocialButtonsStrip
import de.zendefen.app.util.HtmlOptions
import de.zendefen.app.util.HtmlUtils
import java.text.SimpleDateFormat

class NewsDetailsActivity : LPDetailsActivity<NewsDetails>() {

    /**
     * Set only from the "UID" intent extra in onCreate. Without that extra, loadDetails and
     * showMedia throw because the property was never initialised.
     */
    private lateinit var uid: String

    private fun buildSubtitle(details: NewsDetails): String {
        // Formats in the default locale. For example, a created date of 5 March 2021 gives
        // "05.03.2021", and a category titled "Sport" turns it into "05.03.2021 / Sport". With no
        // created date, a category alone yields " / Sport".
        val dateFormat = SimpleDateFormat("dd.MM.yyyy")
        var subtitle = ""

        details.created?.let {
            subtitle = subtitle + dateFormat.format(it)
        }

        details.category?.let {
            subtitle = String.format("%s / %s", subtitle, it.title)
        }

        return subtitle
    }

    @Subscribe
    fun onMediaItemSelected(event: GalleryItemSelectedEvent) {
        // Selections made before the details arrive are ignored.
        if (details == null) return

        // A thumbnail tap scrolls the pager to that position with animation. Any other tap opens
        // the media the pager currently shows.
        if (event.isThumb) {
            imagePager.setCurrentItem(event.position, true)
        } else {
            openCurrentMedia()
        }
    }

    override fun loadDetails() {
        BusProvider.getBus().post(LoadNewsDetailsEvent(uid))
    }

    /**
     * Only requests the gallery. The base class's showMedia runs later, from onGalleryLoadedEvent,
     * once the items arrive.
     */
    override fun showMedia() {
        BusProvider.getBus().post(LoadGalleryEvent(uid))
    }

    fun showDetails(details: NewsDetails) {
        // Stores the details in the base class first, so the gallery handler finds them non-null
        // when its reply comes in.
        super.setDetails(details)

        val textView = findViewById<TextView>(R.id.txtDescription)
        textView.setText(
            HtmlUtils.fromHtmlWithImageGetter(
                details.description,
                HtmlOptions(
                    findViewById<TextView>(R.id.txtDescription),
                    downloadImages = false,
                    useRoundedCorners = true,
                    null
                )
            )
        )

        val title = findViewById<TextView>(R.id.txtTitle)
        title.text = HtmlUtils.fromHtml(details.title)

        val subtitle = findViewById<TextView>(R.id.txtSubtitle)
        subtitle.text = buildSubtitle(details)

        // The gallery request is posted only after the details are stored, so the reply has
        // details to attach its items to.
        showMedia()

        // social button strip
        (findViewById<View>(R.id.socialButtons) as SocialButtonsStrip).setUrl(details.deeplink)
    }


    public override fun getLayoutResId() = R.layout.news_details_activity


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra("UID")) {
            uid = intent.getStringExtra("UID")
        }

        val textView = findViewById<TextView>(R.id.txtDescription)
        // Makes links inside the HTML description clickable.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    @Subscribe
    fun onDetailsLoadedEvent(event: NewsDetailsEvent) {
        showDetails(event.details)
    }

    @Subscribe
    fun onGalleryLoadedEvent(event: GalleryItemListEvent) {
        val mediaItems = event.items
        if (details != null) {
            // The item's own media, if any, goes first, followed by the gallery items. If there is
            // neither, an empty list is set.
            val items = ArrayList<MediaContract>()

            if (details!!.media != null) {
                items.add(details!!.media!!)
            }
            if (mediaItems != null) {
                items.addAll(mediaItems)
            }

            details?.mediaList = items
            super.showMedia()
        }
    }

    override fun onPause() {
        BusProvider.getBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BusProvider.getBus().register(this)
    }
}
