/*
 * Base screen for showing one item's details. A subclass supplies the layout and loadDetails, and
 * the loaded data comes back through setDetails, which hides the progress bar, logs a view event
 * and fills an image pager and thumbnail strip from the item's media list. onCreate binds the
 * views, sets up the toolbar, sizes the pager and wires the open-media button. onResume keeps
 * calling loadDetails while details is null. The open button sends the current page to a
 * fullscreen video or an image gallery, and onActivityReenter moves the pager to the item the
 * gallery hands back.
 */
package de.zendefen.app

import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import de.bds.bielefeldapp.R
import de.zendefen.app.gallery.GalleryPagerAdapter
import de.zendefen.app.gallery.ImageGalleryActivity
import de.zendefen.app.gallery.SlowScrollLayoutManager
import de.zendefen.app.gallery.VideoFullscreenActivity
import de.zendefen.app.model.DetailsContract
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.media.MediaType
import de.zendefen.app.model.openinghours.BusinessHours
import de.zendefen.app.navigation.NavigationHelper
import de.zendefen.app.navigation.NavigationMessages
import de.zendefen.app.news.MediaGalleryAdapter
import de.zendefen.app.news.NewsDetailsFragment
import de.zendefen.app.ui.widget.CustomFontTextView
import de.zendefen.app.util.DisplayUtils
import de.zendefen.app.util.FontLoader
import de.zendefen.app.util.HtmlOptions
import de.zendefen.app.util.HtmlUtils
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST", "LeakingThis", "MemberVisibilityCanBePrivate")
abstract class LPDetailsActivity<T : DetailsContract> : BaseActivity() {

    /**
     * Stays null until setDetails runs; onResume treats null as "load again", and showMedia hides
     * the image area while it is null.
     */
    @JvmField
    protected var details: T? = null

    /**
     * Logs the item's uid, title and content type as a view-item event; does nothing while details
     * is null.
     */
    private fun trackItemView() {
        details?.let { details ->
            val trackingBundle = Bundle()
            trackingBundle.putString(FirebaseAnalytics.Param.ITEM_ID, details.uid)
            trackingBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, details.title)
            trackingBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, details.contentType)
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, trackingBundle)
        }
    }

    @BindView(R.id.root)
    @JvmField
    var root: View? = null

    @BindView(R.id.progressBar)
    @JvmField
    var progressBar: View? = null

    @BindView(R.id.attributesContainer)
    @JvmField
    var attributesContainer: ViewGroup? = null

    @BindView(R.id.appBar)
    @JvmField
    var appBar: AppBarLayout? = null

    @BindView(R.id.toolbarLayout)
    @JvmField
    var toolbarLayout: CollapsingToolbarLayout? = null

    @BindView(R.id.imagePager)
    lateinit var imagePager: ViewPager2

    @BindView(R.id.thumbsList)
    lateinit var thumbsList: RecyclerView

    /**
     * Assigned only in showMedia when details exist, so reading it earlier throws.
     */
    protected lateinit var galleryAdapter: GalleryPagerAdapter

    /**
     * Built in onCreate from the primary color in SRC_ATOP mode; nothing in this class applies it.
     */
    @JvmField
    protected var colorFilter: ColorFilter? = null

    fun setProgressVisible(visible: Boolean) {
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * With details, this shows the image container, gives the pager a new adapter over the media
     * list and expands the app bar. The thumbnail strip appears only for two or more items.
     * Without details, the container is hidden and the bar collapsed.
     */
    protected open fun showMedia() {
        details?.let { details ->
            findCachedView<LinearLayout>(R.id.imageContainer).visibility = View.VISIBLE
            galleryAdapter = GalleryPagerAdapter(supportFragmentManager, lifecycle, details.mediaList).apply {
                this.setSingleImage(false)
            }
            imagePager.adapter = galleryAdapter
            // Keeps three pages on each side of the current one alive.
            imagePager.offscreenPageLimit = 3
            appBar?.setExpanded(true)
            if (details.mediaList.size > 1) {
                showThumbnails(details.mediaList)
            } else {
                findCachedView<LinearLayout>(R.id.thumbsListContainer).visibility = View.GONE
            }
        }
            ?: run {
                findCachedView<LinearLayout>(R.id.imageContainer).visibility = View.GONE
                appBar?.setExpanded(false)
            }

    }

    /**
     * The thumbnail adapter shares the activity's bus. showMedia hides this container when there
     * is only one item.
     */
    private fun showThumbnails(media: List<MediaContract>) {
        val thumbsAdapter = MediaGalleryAdapter(this, bus, media)
        thumbsList.adapter = thumbsAdapter
        findCachedView<LinearLayout>(R.id.thumbsListContainer).visibility = View.VISIBLE
    }

    /**
     * A null or empty list changes nothing. New rows are appended to the table on each call.
     */
    protected fun showBusinessHours(hours: List<BusinessHours>?) {
        if (!hours.isNullOrEmpty()) {
            businessHours = hours
            // The lookup by tag comes first, so a later call reuses the view already in the
            // container instead of inflating a second one.
            val businessHoursView = (attributesContainer!!.findViewWithTag<ViewGroup>("businessHours")
                ?: (layoutInflater.inflate(R.layout.profile_attribute_opening_hours, attributesContainer, false) as ViewGroup)
                    .apply {
                        tag = "businessHours"
                    })
            (businessHoursView.findViewById<TextView>(R.id.txtTitle)).text = getString(R.string.details_item_opening_hours)
            val table = businessHoursView.findViewById<TableLayout>(R.id.table)
            businessHours?.forEach { dayHours ->
                var row = TableRow(this)
                val leftText = CustomFontTextView(this)
                leftText.setPadding(4, 10, 20, 0)
                // Minimum width is in pixels; it keeps the time column aligned across rows.
                leftText.minimumWidth = 256
                leftText.text = dayHours.weekdayLabel
                row.addView(leftText)
                // Only the first block shares a row with the day title. Each later block gets a
                // new row whose first cell is an empty TextView, so the times stay in the second
                // column. A day without blocks keeps its title row.
                if (dayHours.blocks.isEmpty()) {
                    table.addView(row)
                }
                dayHours.blocks.forEachIndexed { index, it ->
                    if (index > 0) {
                        row = TableRow(this)
                        row.addView(TextView(this))
                    }
                    val startText = CustomFontTextView(this)
                    startText.setPadding(4, 0, 4, 0)
                    startText.text = it.getBlockString()
                    startText.gravity = Gravity.END
                    row.addView(startText)
                    table.addView(row)
                }
            }
            // Only a freshly inflated view has no parent. It is inserted at index 0 so opening
            // hours come first, after 500 ms, and only if the container is still attached to a
            // window. The Handler uses the calling thread's looper.
            if (businessHoursView.parent == null) {
                Handler().postDelayed({
                    if (attributesContainer!!.isAttachedToWindow) {
                        attributesContainer!!.addView(businessHoursView, 0)
                    }
                }, 500)
            }
        }
    }

    /**
     * Details are stored before trackItemView and showMedia, since both read the field.
     */
    open fun setDetails(details: T) {
        this.setProgressVisible(false)
        this.details = details
        trackItemView()
        showMedia()
    }

    /**
     * The pager's current page is used as the index into mediaList. With no details or an empty
     * list, nothing happens. Video items go to the fullscreen player and all other items go to the
     * gallery.
     */
    open fun openCurrentMedia() {
        val currentPosition = imagePager.currentItem
        if (details == null || details!!.mediaList == null || details!!.mediaList.size == 0) {
            return
        }
        val item = details!!.mediaList[currentPosition]
        if (item != null) {
            if (item.mediaType != null && item.mediaType == MediaType.Video) {
                openVideoFullscreen(item)
            } else {
                openImageGallery(item)
            }
        }
    }

    /**
     * The item is passed as the "media" extra; a non-video item only logs a warning under
     * NewsDetailsFragment's tag.
     */
    protected fun openVideoFullscreen(currentItem: MediaContract) {
        if (currentItem.mediaType == MediaType.Video) {
            val playVideoIntent = Intent(this, VideoFullscreenActivity::class.java)
            playVideoIntent.putExtra("media", currentItem)
            startActivity(playVideoIntent)
        } else {
            Log.w(NewsDetailsFragment.TAG, "mediaitem selected for fullscreen video is not a video or null!! ")
        }
    }

    /**
     * The gallery gets only Image items, so its positions can differ from the pager's. For
     * example, with [video, image A, image B], A is gallery item 0 but pager page 1. The current
     * item is therefore named by its mediaUrl. The pager is the shared element for the transition,
     * and a result is requested with REQUEST_IMAGE_GALLERY.
     */
    protected fun openImageGallery(currentItem: MediaContract) {
        val images = ArrayList<MediaContract>()
        details!!.mediaList.forEach { media ->
            if (media.mediaType == MediaType.Image) {
                images.add(media)
            }
        }
        val initialIndex = images.indexOf(currentItem)
        val galleryIntent = Intent(this, ImageGalleryActivity::class.java)
        galleryIntent.putParcelableArrayListExtra("GALLERY_ITEMS", images)
        galleryIntent.putExtra("INITIAL_ITEM_ID", currentItem.mediaUrl)

        val transitionName = "pager"
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imagePager, transitionName)
        startActivityForResult(galleryIntent, NavigationHelper.REQUEST_IMAGE_GALLERY, options.toBundle())
    }

    /**
     * The returned mediaUrl is mapped back to a position in the full media list, which also counts
     * videos, and the pager jumps there without animation.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // An id found in no item gives -1 for setCurrentItem.
        if (resultCode == NavigationHelper.IMAGE_GALLERY_OK && data != null) {
            val returnId = data.getStringExtra("RETURN_ITEM_ID")
            if (returnId != null && details != null) {
                val item = details!!.mediaList.find { m -> returnId == m.mediaUrl }
                val position = details!!.mediaList.indexOf(item)
                imagePager.setCurrentItem(position, false)
            }
        }
    }

    abstract protected fun getLayoutResId(): Int
    abstract protected fun loadDetails()

    /**
     * Holds the last non-empty list given to showBusinessHours.
     */
    protected var businessHours: List<BusinessHours>? = null
    protected var hasLoaded: Boolean = false

    /**
     * setContentView must come before ButterKnife.bind, and binding must come before any use of
     * appBar, imagePager or thumbsList. The app bar starts collapsed without animation until
     * showMedia decides.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        ButterKnife.bind(this)
        appBar!!.setExpanded(false, false)

        colorFilter = PorterDuffColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)

        // The layout must contain R.id.toolbar, or the supportActionBar!! calls below throw.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // toolbarLayout may be absent from a subclass layout. When it exists, both the collapsed
        // and the expanded title use the Regular font.
        if (toolbarLayout != null) {
            val tf: Typeface = FontLoader.getTypeface(this, FontLoader.FontStyle.Regular)
            toolbarLayout!!.setCollapsedTitleTypeface(tf)
            toolbarLayout!!.setExpandedTitleTypeface(tf)
        }


        supportActionBar!!.title = NavigationMessages.titleFor(this, title)
        val screenHeight = DisplayUtils.getScreenHeight(this)
        val llm = SlowScrollLayoutManager(this, HORIZONTAL, false)
        thumbsList.layoutManager = llm
        // The pager gets two thirds of the screen height; a 1920 px screen gives 1280 px.
        imagePager.layoutParams.height = (screenHeight / 1.5f).roundToInt()
        findCachedView<ImageView>(R.id.openMedia).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openCurrentMedia()
            }

        })
    }

    /**
     * The home (up) arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Created on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once and keeps it by id for later calls.
    fun <T : View> findCachedView(id: Int): T {
        viewCache = viewCache ?: HashMap()
        // A cached null reads the same as a missing entry, so an id that resolves to no view is
        // searched again on each call. The result is cast unchecked to T.
        val view: T = (viewCache?.get(id) ?: findViewById(id)) as T
        viewCache?.set(id, view)
        return view
    }

    /**
     * With a TextView, the text is parsed through the image-getter path, with options aimed at
     * that view, blacklisting off and ASCII fallback on. Without one, the text is parsed plainly.
     */
    protected open fun fromHtml(htmlText: String, textView: TextView? = null): Spanned {
        val htmlOptions = if (textView != null) HtmlOptions(
            targetTextView = textView,
            allowBlackListing = false,
            useASCIIfallback = true
        ) else null
        return if (textView != null) HtmlUtils.fromHtmlWithImageGetter(
            htmlText,
            htmlOptions
        ) else HtmlUtils.fromHtml(htmlText)
    }

    /**
     * Runs on every resume until setDetails stores data, showing the progress bar meanwhile; later
     * resumes skip loading.
     */
    override fun onResume() {
        super.onResume()
        if (details == null) {
            setProgressVisible(true)
            loadDetails()
        }
    }

    companion object {
    }

}
