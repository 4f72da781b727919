/*
 * Shows one profile's detail screen and keeps its favorite status in step with a FavoritesStore.
 * onCreate resolves the profile id from the launching intent, and loadDetails posts a request for
 * that id on the event bus. Replies arrive as bus events, which this activity receives only while
 * registered between onResume and onPause. A ProfileDetailsEvent leads to setDetails, which binds
 * the views, requests business hours once, enables the favorite menu item and reveals the content.
 * The favorite item stays hidden until details are bound; toggling it flips store membership,
 * swaps the icon and shows a snackbar.
 */
package de.zendefen.app.profiles

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import butterknife.OnClick

import com.squareup.otto.Subscribe

import com.google.android.material.snackbar.Snackbar

import de.bds.bielefeldapp.R
import de.zendefen.app.LPDetailsActivity
import de.zendefen.app.dal.events.ApiErrorEvent
import de.zendefen.app.dal.events.BusinessHoursLoadedEvent
import de.zendefen.app.dal.events.LoadBusinessHoursEvent
import de.zendefen.app.deeplink.DeepLinkUtils
import de.zendefen.app.exceptions.NavigationNotAvailableException
import de.zendefen.app.favorites.FavoritesStore
import de.zendefen.app.gallery.SlowScrollLayoutManager
import de.zendefen.app.gallery.events.MediaLoadedEvent
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent
import de.zendefen.app.model.favorites.FavoriteItem
import de.zendefen.app.model.profiles.ProfileBaseItem
import de.zendefen.app.model.profiles.ProfileDetails
import de.zendefen.app.navigation.NavigationHelper
import de.zendefen.app.navigation.NavigationMessages
import de.zendefen.app.profiles.events.ProfileDetailsEvent
import de.zendefen.app.profiles.events.LoadProfileDetailsEvent
import de.zendefen.app.ui.SocialButtonsStrip
import de.zendefen.app.util.FontLoader
import de.zendefen.app.util.StringUtils

/**
 * Generic argument ties the inherited details field to ProfileDetails, so the base class and this
 * subclass share the same bound object.
 */
class ProfileDetailsActivity : LPDetailsActivity<ProfileDetails>() {

    /**
     * Resolved in onCreate from several intent sources, where later sources override earlier ones;
     * it may still be null when loadDetails runs.
     */
    private var profileUid: String? = null

    /**
     * Only this animated pair is created on Lollipop and newer, and only the plain pair below
     * otherwise, so callers must use the same SDK check before dereferencing.
     */
    private var addFavoriteAnimatedIcon: AnimatedVectorDrawableCompat? = null
    private var removeFavoriteAnimatedIcon: AnimatedVectorDrawableCompat? = null

    private var addFavoriteIcon: Drawable? = null
    private var removeFavoriteIcon: Drawable? = null

    private var primaryColor: Int = 0
    private var whiteColor: Int = 0

    /**
     * Created in onCreate; setDetails, toggleFavorite and onCreateOptionsMenu all read it and rely
     * on that having happened first.
     */
    private lateinit var favoritesSettings: FavoritesStore

    /**
     * Stays null until onCreateOptionsMenu runs, so every method that touches it first checks for
     * null or returns early.
     */
    private var favoriteMenuItem: MenuItem? = null

    /**
     * Assigned only when the intent carries a non-null parcelled ProfileBaseItem.
     */
    private lateinit var baseItem: ProfileBaseItem

    /**
     * Ensures the app bar is expanded on the first MediaLoadedEvent only; later image loads leave
     * it as the user placed it.
     */
    private var firstImageLoaded: Boolean = false

    /**
     * Loaded once in onCreate and shared by both toolbar title states and the description text.
     */
    private var typeface: Typeface? = null

    override fun getLayoutResId(): Int {
        return R.layout.profile_details
    }

    /**
     * The request carries profileUid as resolved in onCreate; the answer comes back asynchronously
     * as a ProfileDetailsEvent handled by onDetailsLoadedEvent.
     */
    override fun loadDetails() {
        bus.post(LoadProfileDetailsEvent(profileUid))
    }

    /**
     * Tints the add icon white through a DrawableCompat wrapper, because the tint applies to the
     * wrapper rather than to the original drawable. This icon is what shows until
     * updateFavoriteIcon replaces it once details exist.
     */
    @SuppressLint("NewApi")
    fun setupFavoriteMenuIcon(menu: Menu) {

        val favoriteIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_favorite_add)!!

        val wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(favoriteIcon)
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrapped, Color.WHITE)
        val menuItem = menu.findItem(R.id.action_add_to_favorites)
        menuItem.icon = wrapped

    }

    /**
     * A null item leaves the current title untouched.
     */
    fun showTitle(item: ProfileBaseItem?) {

        if (item != null) {
            val textViewTitle = findCachedView(R.id.details_title) as TextView?
            textViewTitle!!.text = item.title
        }
    }

    override fun setDetails(details: ProfileDetails) {

        // The base class binds first, then the spinner is hidden and the title shown before the
        // profile-specific views are filled.
        super.setDetails(details)
        progressBar!!.visibility = View.GONE
        showTitle(details)

        // From here on the null checks in toggleFavorite, onBasicActionClicked and
        // onMediaItemSelected pass, so those actions start working.
        this.details = details

        // Business hours are requested only while none are held yet; the reply arrives as a
        // BusinessHoursLoadedEvent and goes to showBusinessHours.
        if (businessHours == null) {
            bus.post(
                LoadBusinessHoursEvent(
                    profileUid!!,
                    LoadBusinessHoursEvent.EntityType.Profile
                )
            )
        }

        // Makes the favorite action usable now that details exist. If the menu is not created yet,
        // this is a no-op and onCreateOptionsMenu applies the same state later.
        setFavoriteMenuItemEnabled(true)

        // setup social strip
        val socialStrip = findCachedView(R.id.socialButtonsStrip) as SocialButtonsStrip?
        socialStrip!!.setUrl(this.details?.deeplink)

        // text view for title
        val textViewTitle = findCachedView(R.id.details_title) as TextView?
        textViewTitle!!.text = details.title

        // enable html links
        val textViewProfileText = findCachedView(R.id.description) as TextView?
        textViewProfileText!!.movementMethod = LinkMovementMethod.getInstance()

        // Brings the icon in line with the stored status; on Lollipop and newer this also starts
        // the icon's animation.
        updateFavoriteIcon(favoritesSettings.contains(details.uid))

        // apply font to the description
        val textViewProfileDescription = findCachedView(R.id.description) as TextView?
        textViewProfileDescription!!.typeface = typeface
        // Formatting with "%s" yields the profile text itself, which is then parsed as HTML; an
        // empty text leaves whatever the view already showed.
        if (!StringUtils.isEmpty(details.profileText)) {
            val textViewDescription = findCachedView(R.id.description) as TextView?
            textViewDescription!!.text = fromHtml(
                java.lang.String.format("%s", details.profileText),
                findCachedView(R.id.description) as TextView?
            )
        }

        // setup name addition
        if (!StringUtils.isEmpty(details.nameAdditional)) {
            val textViewNameAdditional = findCachedView(R.id.txtNameAditional) as TextView?
            textViewNameAdditional!!.text = details.nameAdditional
        } else {
            val textViewNameAdditional = findCachedView(R.id.txtNameAditional) as TextView?
            textViewNameAdditional!!.visibility = View.GONE
        }


        // compoundDrawables is ordered left, top, right, bottom, so index 1 below is each button's
        // top icon, tinted with the inherited colorFilter.
        var drawables: Array<Drawable>

        // setup action button colors
        drawables = (findCachedView(R.id.btnWeb) as TextView?)!!.compoundDrawables
        drawables[1].colorFilter = colorFilter

        drawables = (findCachedView(R.id.btnEMail) as TextView?)!!.compoundDrawables
        drawables[1].colorFilter = colorFilter

        drawables = (findCachedView(R.id.btnNavigation) as TextView?)!!.compoundDrawables
        drawables[1].colorFilter = colorFilter

        drawables = (findCachedView(R.id.btnCall) as TextView?)!!.compoundDrawables
        drawables[1].colorFilter = colorFilter

        // show / hide buttons
        if (StringUtils.isEmpty(details.internetUrl)) {
            val buttonWeb = findCachedView(R.id.btnWeb) as TextView?
            buttonWeb!!.visibility = View.GONE
        }

        if (StringUtils.isEmpty(details.email)) {
            val buttonMail = findCachedView(R.id.btnEMail) as TextView?
            buttonMail!!.visibility = View.GONE
        }

        if (StringUtils.isEmpty(details.phone)) {
            val buttonCall = findCachedView(R.id.btnCall) as TextView?
            buttonCall!!.visibility = View.GONE
        }

        if (details.latitude == null || details.longitude == null) {
            val buttonNavigation = findCachedView(R.id.btnNavigation) as TextView?
            buttonNavigation!!.visibility = View.GONE
        }

        // the advantages

        if (details.advantage != null) {
            // With an advantage only its detailed description is shown; without one the whole
            // advantage container is removed from layout.
            showAdvantage(details)
        } else {
            val advantages = findCachedView(R.id.advantageContainer) as LinearLayout?
            advantages!!.visibility = View.GONE
        }

        showInfoSections(details)

        // make the main content visible
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal grows from the screen centre to the distance of a corner: for 1080×1920
            // pixels, w=540 and h=960, so diag is about 1101.
            val w = resources.displayMetrics.widthPixels / 2
            val h = resources.displayMetrics.heightPixels / 2
            val diag = Math.hypot(w.toDouble(), h.toDouble())

            // Android 5.0

            @SuppressLint("NewApi") val anim = ViewAnimationUtils.createCircularReveal(
                findCachedView(R.id.contentContainer),
                w, h, 0f, diag.toFloat()
            )
            anim.duration = 500
            // Visibility must be set before start; the container was made INVISIBLE in onCreate so
            // nothing shows before this point.
            findCachedView<View>(R.id.contentContainer)!!.visibility = View.VISIBLE
            anim.start()
        } else {
            // Below Lollipop the content fades in from fully transparent to opaque instead.
            findCachedView<View>(R.id.contentContainer)!!.alpha = 0f
            findCachedView<View>(R.id.contentContainer)!!.visibility = View.VISIBLE
            findCachedView<View>(R.id.contentContainer)!!.animate().alpha(1f)
        }
    }

    /**
     * Each non-empty field gets a titled group keyed by a fixed tag, so binding again reuses the
     * group instead of adding a duplicate. New groups are appended in the order service,
     * industrial sector, founded, contact, imprint.
     */
    private fun showInfoSections(details: ProfileDetails) {
        if (!StringUtils.isEmpty(details.service)) {
            val group = findOrCreateAttributeGroup("service")
            // The group is null only when the inherited attributesContainer is null.
            val title = group!!.findViewById<View>(R.id.txtTitle) as TextView
            title.text = getString(R.string.details_item_service)

            val content = group.findViewById<TextView>(R.id.txtDescription)
            // LinkMovementMethod makes links inside the parsed HTML clickable; every section sets
            // it.
            content.movementMethod = LinkMovementMethod.getInstance()
            content.text = fromHtml(details.service!!)
        }

        if (!StringUtils.isEmpty(details.industrialSector)) {
            val group = findOrCreateAttributeGroup("industrialSector")
            val title = group!!.findViewById<View>(R.id.txtTitle) as TextView
            title.text = getString(R.string.details_item_industrial_sector)

            val content = group.findViewById<TextView>(R.id.txtDescription)
            content.text = fromHtml(details.industrialSector!!)
            content.movementMethod = LinkMovementMethod.getInstance()
        }

        if (!StringUtils.isEmpty(details.founded)) {
            val group = findOrCreateAttributeGroup("founded")
            val title = group!!.findViewById<View>(R.id.txtTitle) as TextView
            title.text = getString(R.string.details_item_founded)

            val content = group.findViewById<TextView>(R.id.txtDescription)
            content.text = fromHtml(details.founded!!)
            content.movementMethod = LinkMovementMethod.getInstance()
        }

        if (!StringUtils.isEmpty(details.contact)) {
            val group = findOrCreateAttributeGroup("contact")
            val title = group!!.findViewById<View>(R.id.txtTitle) as TextView
            title.text = getString(R.string.details_item_adress)

            val content = group.findViewById<TextView>(R.id.txtDescription)
            content.text = fromHtml(details.contact)
            content.movementMethod = LinkMovementMethod.getInstance()
        }

        if (!StringUtils.isEmpty(details.imprint)) {
            val group = findOrCreateAttributeGroup("imprint")
            val title = group!!.findViewById<View>(R.id.txtTitle) as TextView
            title.text = getString(R.string.imprint)

            val content = group.findViewById<TextView>(R.id.txtDescription)
            content.text = fromHtml(details.imprint!!)
            content.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Called only after setDetails has checked that advantage is non-null.
     */
    private fun showAdvantage(details: ProfileDetails) {
        val detailedDescription = findCachedView(R.id.advantageDescription) as TextView?
        detailedDescription!!.text = fromHtml(details.advantage!!.getDetailedDescription())
    }

    /*
    Gets an existing info section container, e.g. where arbitrary information about the profile
    is displayed.

    If the desired section does not yet exist, a new one is created.
     */
    private fun findOrCreateAttributeGroup(tag: String): ViewGroup? {
        // Without the inherited container there is nowhere to put sections, so null is returned
        // and the caller's !! fails.
        val attributesContainer = attributesContainer ?: return null
        // findViewWithTag compares tags with equals and searches the container and its
        // descendants.
        var group: ViewGroup? = attributesContainer.findViewWithTag<View>(tag) as ViewGroup?
        if (group == null) {
            // Inflating with attachToRoot false uses the container for layout params only; the
            // explicit addView below attaches it.
            group = layoutInflater
                .inflate(
                    R.layout.profile_attribute_text,
                    attributesContainer,
                    false
                ) as ViewGroup
            // The tag must be set so the next call with the same key finds this group.
            group.tag = tag
            attributesContainer.addView(group)
        }
        return group
    }

    /**
     * On a failed request the postponed enter transition is released and the spinner hidden, so
     * the screen does not stay blocked; the content container stays invisible.
     */
    @Subscribe
    fun onApiError(event: ApiErrorEvent) {
        supportStartPostponedEnterTransition()
        progressBar!!.visibility = View.GONE
    }

    /**
     * Mirrors the check onCreate uses to pick which icon pair to create.
     */
    private fun isLollipopOrNewer(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    /**
     *
     * This function enables or disables the favorite menu item in the actionbar. It should be set
     * to false during initial data loading. Once all data has been loaded and bound to the UI, pass
     * true.
     * @param enabled True if the action should be enabled, false of it should be disabled.
     */
    private fun setFavoriteMenuItemEnabled(enabled: Boolean) {
        // Enabled and visible always follow the same flag, so the item is never shown while
        // inactive.
        if (favoriteMenuItem == null) {
            return
        }
        favoriteMenuItem!!.isEnabled = enabled
        favoriteMenuItem!!.isVisible = enabled

    }

    /*
	Updates the favorite icon according to the current favorite status.

	If the item is a favorite, the delete icon will be show, while the 'addFavoriteIcon' is
	used otherwise.
	 */
    private fun updateFavoriteIcon(isAFavorite: Boolean) {

        // Before the options menu is created there is no item to update; when details are bound
        // first, onCreateOptionsMenu sets the icon once it makes the item.
        if (favoriteMenuItem == null) {
            return
        }

        // Example: a favorite on Lollipop or newer gets the animated remove icon and its animation
        // is restarted; below Lollipop the static remove icon is set.
        if (isAFavorite) {
            if (isLollipopOrNewer()) {
                favoriteMenuItem!!.icon = removeFavoriteAnimatedIcon
                removeFavoriteAnimatedIcon!!.start()
            } else {
                favoriteMenuItem!!.icon = removeFavoriteIcon
            }
        } else {
            if (isLollipopOrNewer()) {
                favoriteMenuItem!!.icon = addFavoriteAnimatedIcon
                addFavoriteAnimatedIcon!!.start()
            } else {
                favoriteMenuItem!!.icon = addFavoriteIcon
            }
        }
    }

    /**
     * The text goes through NavigationMessages.formatMessage before display and is anchored on the
     * inherited root view.
     */
    private fun showSnackbar(messageToShow: String) {
        val snackBar = Snackbar
            .make(root!!, NavigationMessages.formatMessage(this, messageToShow), Snackbar.LENGTH_LONG)
        snackBar.show()
    }

    /**
     * Reads the stored state once, updates the icon to the new state and then changes the store.
     * Example: for a profile not yet stored, the remove icon shows, a FavoriteItem with its
     * industrial sector is added and the "added" message appears.
     */
    private fun toggleFavorite(item: MenuItem) {

        val details = details ?: return

        val wasAFavoriteBefore = favoritesSettings.contains(details.uid)
        updateFavoriteIcon(!wasAFavoriteBefore)

        if (wasAFavoriteBefore) {
            favoritesSettings.remove(details!!.uid)
            val message = getString(R.string.profile_removed_from_favs)
            showSnackbar(message)
        } else {
            val industrialSector = details!!.industrialSector
            favoritesSettings.add(FavoriteItem(details, industrialSector))
            val message = getString(R.string.profile_added_to_favs)
            showSnackbar(message)
        }
    }

    /**
     * A null payload means loading failed; the error snackbar is shown instead of binding, so the
     * content stays hidden.
     */
    @Subscribe
    fun onDetailsLoadedEvent(event: ProfileDetailsEvent) {
        val details = event.getDetails()
        if (details != null) {
            setDetails(details)
        } else {
            val snackbar = Snackbar
                .make(
                    findCachedView(R.id.rootLayout) as ConstraintLayout,
                    R.string.err_load_data_failed,
                    Snackbar.LENGTH_LONG
                )
            snackbar.show()
        }
    }

    /**
     * Ignored until details are bound. A thumbnail smoothly scrolls the pager to its position; any
     * other selection opens the current media.
     */
    @Subscribe
    fun onMediaItemSelected(event: GalleryItemSelectedEvent) {
        if (details != null) {
            if (event.isThumb) {
                imagePager.setCurrentItem(event.getPosition(), true)
            } else {
                openCurrentMedia()
            }
        }
    }

    /**
     * One handler serves all four action buttons, switching on the clicked view's id; clicks
     * before details are bound do nothing.
     */
    @OnClick(R.id.btnCall, R.id.btnWeb, R.id.btnEMail, R.id.btnNavigation)
    fun onBasicActionClicked(v: View) {

        // retrieve details object
        val details = details ?: return

        when (v.id) {
            R.id.btnCall -> {
                NavigationHelper.callPhone(this, details.phone)
            }
            R.id.btnEMail -> {
                NavigationHelper.sendEmail(this, details.email)
            }
            R.id.btnWeb -> {
                NavigationHelper.openWebsite(this, details.internetUrl)
            }
            R.id.btnNavigation -> {
                // If no navigation is available, the user gets a snackbar instead of a crash.
                try {
                    NavigationHelper.startNavigation(
                        this,
                        details.latitude,
                        details.longitude,
                        details.title
                    )
                } catch (e: NavigationNotAvailableException) {
                    Snackbar.make(root!!, R.string.err_navigation_not_available, Snackbar.LENGTH_LONG).show()
                }

            }
        }
    }

    /**
     * Views are looked up only after super.onCreate, on whose setup findCachedView and the
     * inherited fields depend.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hidden until setDetails runs its reveal animation.
        findCachedView<View>(R.id.contentContainer)!!.visibility = View.INVISIBLE
        (findCachedView(R.id.details_title) as TextView?)!!.movementMethod = LinkMovementMethod.getInstance()
        (findCachedView(R.id.description) as TextView?)!!.movementMethod = LinkMovementMethod.getInstance()
        (findCachedView(R.id.advantageDescription) as TextView?)!!.movementMethod = LinkMovementMethod.getInstance()

        val toolbar = findCachedView(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        ab!!.setDisplayHomeAsUpEnabled(true)

        typeface = FontLoader.getTypeface(this, FontLoader.FontStyle.Regular)
        toolbarLayout!!.setCollapsedTitleTypeface(typeface)
        toolbarLayout!!.setExpandedTitleTypeface(typeface)

        // get color information
        primaryColor = resources.getColor(R.color.colorPrimary)
        whiteColor = resources.getColor(R.color.white)

        favoritesSettings = FavoritesStore(this)

        // Id sources in rising priority: the UID extra, else path; then a parcelled
        // ProfileBaseItem overrides both. A deep-link query is used only if none of these gave an
        // id.
        if (intent.hasExtra("UID")) {
            profileUid = intent.getStringExtra("UID")
        } else if (intent.hasExtra("path")) {
            profileUid = intent.getStringExtra("path")
        }

        if (intent.hasExtra(ProfileBaseItem::class.java.simpleName)) {
            val item = intent.getParcelableExtra<ProfileBaseItem>(ProfileBaseItem::class.java.simpleName)
            if (item != null) {
                baseItem = item
            }
            profileUid = baseItem.uid
        }

        if (profileUid == null) {
            val expectedScheme = getString(R.string.deep_link_scheme)
            profileUid = DeepLinkUtils.getDeepLinkQuery(this, intent, expectedScheme)
        }

        // Picks the animated or the static icon pair by SDK level, matching isLollipopOrNewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addFavoriteAnimatedIcon = AnimatedVectorDrawableCompat.create(this, R.drawable.ic_favorite_add)
            removeFavoriteAnimatedIcon = AnimatedVectorDrawableCompat.create(this, R.drawable.ic_favorite_delete)

        } else {
            addFavoriteIcon = resources.getDrawable(R.drawable.favorite_add_on_primary)
            removeFavoriteIcon = resources.getDrawable(R.drawable.favorite_delete_on_primary)
        }

        // Thumbnails scroll horizontally in normal order, using the slowed layout manager.
        val layoutManager = SlowScrollLayoutManager(this, RecyclerView.HORIZONTAL, false)
        thumbsList.setLayoutManager(layoutManager)

    }

    /**
     * The favorite item starts hidden and disabled until details are bound (setDetails enables
     * it), so a toggle can't run before details exist; a menu made after that shows it at once.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.profile_details, menu)
        setupFavoriteMenuIcon(menu)
        favoriteMenuItem = menu.findItem(R.id.action_add_to_favorites)
        setFavoriteMenuItemEnabled(details != null)
        // When details already exist, the real favorite state replaces the white add icon set by
        // setupFavoriteMenuIcon.
        details?.let { updateFavoriteIcon(favoritesSettings.contains(it.uid)) }
        return true
    }

    /**
     * Up navigation behaves like back, the favorite item toggles, and everything else goes to the
     * base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (itemId == R.id.action_add_to_favorites) {
            toggleFavorite(item)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Unregistering before super.onPause stops bus events from reaching the activity once it
        // is pausing.
        bus.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registering after super.onResume means pending replies are handled only once the
        // activity is fully resumed.
        bus.register(this)
    }

    @Subscribe
    fun onImageLoaded(event: MediaLoadedEvent?) {
        if (!firstImageLoaded) {
            // appBar may be null, in which case nothing is expanded but the flag is still set.
            appBar?.setExpanded(true)
        }
        firstImageLoaded = true
    }

    @Subscribe
    fun onBusinessHoursLoadedEvent(event: BusinessHoursLoadedEvent) {
        // The reply body goes straight to the inherited showBusinessHours; this also fills the
        // inherited businessHours state that setDetails checks before requesting.
        showBusinessHours(event.body)
    }
}
