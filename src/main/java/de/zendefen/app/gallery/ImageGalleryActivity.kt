/*
 * Shows a swipeable pager of media items passed in the "GALLERY_ITEMS" extra, opening on the first
 * item whose mediaUrl contains the "INITIAL_ITEM_ID" extra. With more than one item, a horizontal
 * thumbnail strip and back/forward buttons follow the pager. Page changes scroll the strip and
 * recompute the buttons, and thumbnail or button taps move the pager and strip together. Thumbnail
 * taps and other item selections arrive as bus events, which are received only between onResume
 * and onPause. Leaving by back or by the up arrow returns the current item's mediaUrl under
 * "RETURN_ITEM_ID" with IMAGE_GALLERY_OK.
 */
package de.zendefen.app.gallery

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.otto.Subscribe

import de.bds.bielefeldapp.R
import de.zendefen.app.BaseActivity
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.navigation.NavigationHelper
import de.zendefen.app.news.MediaGalleryAdapter
import de.zendefen.app.ui.PreDrawAction

class ImageGalleryActivity : BaseActivity() {
    /**
     * True while toggleControls has hidden the action bar and slid the buttons off screen; starts
     * false.
     */
    private var controlsHidden: Boolean = false
    /**
     * Pixel gap added to a button's width when it slides off screen, read from margin_small in
     * onCreate.
     */
    private var buttonMargin: Int = 0
    /**
     * Set in onCreate from the item count; it gates the thumbnails, the buttons, the page callback
     * and most of toggleControls.
     */
    private var hasMultipleItems: Boolean = false
    private var items: List<MediaContract> = emptyList()
    private val tag = ImageGalleryActivity::class.java.simpleName

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_gallery)
        ButterKnife.bind(this)
        buttonMargin = resources.getDimension(R.dimen.margin_small).toInt()
        // Both arrow buttons are tinted with the primary colour; SRC_ATOP paints it only where the
        // button image is drawn.
        val filter = PorterDuffColorFilter(resources.getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP)
        findViewById<ImageButton>(R.id.btnBack).setColorFilter(filter)
        findViewById<ImageButton>(R.id.btnForward).setColorFilter(filter)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.thumbsList).setLayoutManager(
                SlowScrollLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener({ v -> onBackPressed() })
        items = getIntent().getParcelableArrayListExtra("GALLERY_ITEMS")
        val itemId = getIntent().getStringExtra("INITIAL_ITEM_ID")
        val adapter = GalleryPagerAdapter(supportFragmentManager, getLifecycle(), items)
        findViewById<ViewPager2>(R.id.imagePager).adapter = adapter
        // Keeps two pages on each side of the current one created ahead of a swipe.
        findViewById<ViewPager2>(R.id.imagePager).offscreenPageLimit = 2
        var initialPosition = 0
        if (itemId != null) {
            initialPosition = findInitialIndex(itemId, items)
            // Jumps without animation so the gallery opens directly on the requested item.
            findViewById<ViewPager2>(R.id.imagePager).setCurrentItem(initialPosition, false)
        }
        // hasMultipleItems still holds false at this point, so this call hides both buttons; the
        // delayed task below recomputes them once the pager is ready.
        updateNavButtons(initialPosition)
        hasMultipleItems = items.size > 1
        // Buttons and thumbnail strip stay hidden until the delayed task below runs.
        setNavVisible(false)
        if (hasMultipleItems) {
            setupThumbs(items, initialPosition)
            // Registered only with several items, so the strip and the buttons keep in step with
            // swipes.
            findViewById<ViewPager2>(R.id.imagePager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    findViewById<RecyclerView>(R.id.thumbsList).smoothScrollToPosition(position)
                    updateNavButtons(position)
                }
            })
        }
        // When PreDrawAction reports the pager ready, a main-thread task runs 1000 ms later. It
        // shows the strip only for several items and recomputes the buttons for whatever page is
        // current by then.
        findViewById<ViewPager2>(R.id.imagePager).viewTreeObserver
                .addOnPreDrawListener(object : PreDrawAction(findViewById<ViewPager2>(R.id.imagePager)) {
                    override fun onReady() {
                        Handler(mainLooper)
                                .postDelayed(
                                        {
                                            findViewById<LinearLayout>(R.id.thumbsContainer).setVisibility(
                                                    if (hasMultipleItems) View.VISIBLE else View.GONE)
                                            updateNavButtons(
                                                    findViewById<ViewPager2>(R.id.imagePager).getCurrentItem())
                                        },
                                        1000)
                    }
                })
    }

    /**
     * Picks button visibility from the position. With 5 items, position 0 shows only forward, 4
     * shows only back and 2 shows both; with one item both stay hidden.
     */
    private fun updateNavButtons(position: Int) {
        if (!hasMultipleItems) {
            findViewById<ImageButton>(R.id.btnBack).setVisibility(View.GONE)
            findViewById<ImageButton>(R.id.btnForward).setVisibility(View.GONE)
        } else if (position == 0) {
            findViewById<ImageButton>(R.id.btnBack).setVisibility(View.GONE)
            findViewById<ImageButton>(R.id.btnForward).setVisibility(View.VISIBLE)
        } else if (position == items.size - 1) {
            findViewById<ImageButton>(R.id.btnBack).setVisibility(View.VISIBLE)
            findViewById<ImageButton>(R.id.btnForward).setVisibility(View.GONE)
        } else {
            findViewById<ImageButton>(R.id.btnBack).setVisibility(View.VISIBLE)
            findViewById<ImageButton>(R.id.btnForward).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Sets both buttons and the thumbnail strip to the same visibility; onCreate uses it to hide
     * all three at start.
     */
    private fun setNavVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<ImageButton>(R.id.btnBack).setVisibility(visibility)
        findViewById<ImageButton>(R.id.btnForward).setVisibility(visibility)
        findViewById<LinearLayout>(R.id.thumbsContainer).setVisibility(visibility)
    }

    // returns -1 when no item matches
    private fun findInitialIndex(target: String, list: List<MediaContract>): Int {
        // Matches by substring of mediaUrl, so the first item whose URL contains the target wins;
        // items with a null mediaUrl never match.
        for (i in list.indices) {
            if (list[i].mediaUrl?.contains(target) == true) {
                return i
            }
        }
        return -1
    }

    /**
     * The thumbnail adapter gets the bus so its taps can post selection events back to
     * galleryItemSelected; the strip jumps to the start position without animation.
     */
    private fun setupThumbs(items: List<MediaContract>, position: Int) {
        val thumbAdapter = MediaGalleryAdapter(this, getBus(), items)
        findViewById<RecyclerView>(R.id.thumbsList).setAdapter(thumbAdapter)
        findViewById<RecyclerView>(R.id.thumbsList).scrollToPosition(position)
    }

    /**
     * Flips controlsHidden and shows or hides the action bar for any item count; with a single
     * item it returns before touching the strip and buttons.
     */
    private fun toggleControls() {
        var show = true
        controlsHidden = !controlsHidden
        if (!controlsHidden) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
            show = false
        }
        val visibility = if (show) View.VISIBLE else View.GONE
        if (!hasMultipleItems) {
            return
        }
        findViewById<LinearLayout>(R.id.thumbsContainer).setVisibility(visibility)
        if (!controlsHidden) {
            findViewById<ImageButton>(R.id.btnBack).animate().translationX(0f)
            findViewById<ImageButton>(R.id.btnForward).animate().translationX(0f)
        } else {
            // Slides each button outward by its width plus buttonMargin. For example, width 48 and
            // margin 8 move back to -56 and forward to +56; translationX(0) above brings them
            // back.
            findViewById<ImageButton>(R.id.btnBack).animate()
                    .translationX(-(findViewById<ImageButton>(R.id.btnBack).width + buttonMargin).toFloat())
            findViewById<ImageButton>(R.id.btnForward).animate()
                    .translationX((findViewById<ImageButton>(R.id.btnForward).width + buttonMargin).toFloat())
        }
    }

    /**
     * Thumbnail events move the pager with animation and scroll the strip to the same position;
     * any other selection event toggles the controls.
     */
    @Subscribe
    fun galleryItemSelected(galleryItemSelectedEvent: GalleryItemSelectedEvent) {
        if (galleryItemSelectedEvent.isThumb()) {
            findViewById<ViewPager2>(R.id.imagePager).setCurrentItem(galleryItemSelectedEvent.getPosition(), true)
            findViewById<RecyclerView>(R.id.thumbsList).smoothScrollToPosition(galleryItemSelectedEvent.getPosition())
        } else {
            toggleControls()
        }
    }

    /**
     * Puts the current page's mediaUrl in the result before super.onBackPressed finishes the
     * activity, so the caller receives it.
     */
    override fun onBackPressed() {
        val result = Intent()
        result.putExtra("RETURN_ITEM_ID",
                items[findViewById<ViewPager2>(R.id.imagePager).getCurrentItem()].mediaUrl)
        setResult(NavigationHelper.IMAGE_GALLERY_OK, result)
        super.onBackPressed()
    }

    /**
     * Bound by ButterKnife.bind in onCreate; each button steps one page and does nothing at the
     * first or last item.
     */
    @OnClick(R.id.btnBack, R.id.btnForward)
    fun onScrollButtonClick(v: View) {
        when (v.getId()) {
            R.id.btnBack -> if (findViewById<ViewPager2>(R.id.imagePager).getCurrentItem() > 0) {
                scrollToPosition(findViewById<ViewPager2>(R.id.imagePager).getCurrentItem() - 1)
            }
            R.id.btnForward -> if (findViewById<ViewPager2>(R.id.imagePager).getCurrentItem() < items.size - 1) {
                scrollToPosition(findViewById<ViewPager2>(R.id.imagePager).getCurrentItem() + 1)
            }
        }
    }

    /**
     * Moves pager and strip together so both show the same position.
     */
    private fun scrollToPosition(position: Int) {
        findViewById<ViewPager2>(R.id.imagePager).setCurrentItem(position, true)
        findViewById<RecyclerView>(R.id.thumbsList).smoothScrollToPosition(position)
    }

    /**
     * The up arrow goes through onBackPressed so it also sets the result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registering here and unregistering in onPause limits bus events to the time the activity is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        getBus().register(this)
    }

    override fun onPause() {
        super.onPause()
        getBus().unregister(this)
    }
}
