/*
 * Shows a list of profiles under a header image whose size follows the screen width. newInstance
 * packs the list information, a search flag and any ready-made profiles into the arguments, and
 * onCreate reads them back. onResume either posts a LoadProfilesEvent for a ProfileCategory or
 * shows the bundled profiles. profileListLoaded then applies what the bus returns. items holds the
 * full list and visibleItems the part that is shown. Every change rebuilds the adapter from
 * visibleItems. The bus is registered in onResume and unregistered in onPause, so events are
 * handled only while the fragment is resumed.
 */
package de.zendefen.app.profiles

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.squareup.otto.Subscribe

import de.bds.bielefeldapp.R
import de.zendefen.app.dal.events.ApiErrorEvent
import de.zendefen.app.dal.glide.GlideUrlBuilder
import de.zendefen.app.dashboard.ImageLoader
import de.zendefen.app.model.profiles.ProfileBaseItem
import de.zendefen.app.model.profiles.ProfileCategory
import de.zendefen.app.model.profiles.ProfileListInformation
import de.zendefen.app.profiles.events.ProfilesLoadedEvent
import de.zendefen.app.profiles.events.LoadProfilesEvent
import de.zendefen.app.ui.LPListFragment
import de.zendefen.app.util.StringUtils

import kotlin.math.roundToInt

class ProfilesListFragment : LPListFragment() {

    /**
     * Read from the "profileCategory" argument. A ProfileCategory is loaded over the bus, and any
     * other kind relies on the bundled "profiles" list.
     */
    private var listInformation: ProfileListInformation? = null
    /**
     * Full unfiltered list. onResume treats null as "nothing loaded yet". Because applyItems
     * leaves it untouched for an empty result, a category that returned no profiles is requested
     * again on the next resume.
     */
    private var items: List<ProfileBaseItem>? = null
    /**
     * What the adapter shows. It is the same list as items until filterItems narrows it.
     */
    private var visibleItems: List<ProfileBaseItem>? = null

    override fun getLayoutResId(): Int {
        return R.layout.simple_recycler_list_with_top_image
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options menu, and with it the search action, is enabled only when
        // "searchViewEnabled" is true.
        setHasOptionsMenu(arguments!!.getBoolean("searchViewEnabled"))

        if (arguments != null) {
            listInformation = arguments!!.getParcelable("profileCategory")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_global_search, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // The header spans the full screen width at a 3:2 ratio. For example, 1080 px wide gives
        // 1080 / 1.5 = 720 px high.
        val screenWidth = context!!.resources.displayMetrics.widthPixels
        requireView().findViewById<AppCompatImageView>(R.id.toolbarImage).layoutParams.width = screenWidth
        requireView().findViewById<AppCompatImageView>(R.id.toolbarImage).layoutParams.height = ((screenWidth / 1.5f).roundToInt())
        // The transition name lets the header take part in a shared-element transition. The Glide
        // listener starts the postponed enter transition once loading succeeds or fails.
        ViewCompat.setTransitionName(requireView().findViewById<AppCompatImageView>(R.id.toolbarImage), "topImage")

        // The image is loaded only on first creation, not when the view is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            loadToolbarImage()
        }
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        // Once items is set, later resumes neither refetch nor reapply the list.
        if (items == null) {
            val categoryInfo = listInformation
            if (categoryInfo != null && categoryInfo is ProfileCategory) {
                requestProfiles(categoryInfo.uid)
            } else {
                // newInstance stores "profiles" only when the list information had profiles. A
                // missing entry gives null here, and applyItems then shows the empty view.
                this.items = arguments!!.getParcelableArrayList("profiles")
                applyItems(this.items)
                updateAdapter()
                showProgress(false)
            }
        }
    }

    /**
     * A null or empty list hides the RecyclerView and keeps the previous items. The empty view and
     * its no_profiles text appear only when the fragment is visible. A non-empty list replaces
     * both lists, which also drops any active filter.
     */
    private fun applyItems(items: List<ProfileBaseItem>?) {

        if (items == null || items.isEmpty()) {
            recyclerView.visibility = View.INVISIBLE
            if (isVisible) {
                requireView().findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.status_label).text = getNoProfilesText()
            }
            return
        }

        this.items = items
        this.visibleItems = items
        updateAdapter()

        if (isVisible) {
            requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
        }
    }

    fun getNoProfilesText(): String {
        val activity = activity
        return activity!!.getString(R.string.no_profiles)
    }

    protected fun requestProfiles(categoryUid: String) {
        showProgress(true)
        // LoadProfilesEvent carries the category uid. The matching ProfilesLoadedEvent arrives in
        // profileListLoaded, and any ApiErrorEvent only hides the progress indicator.
        bus.post(LoadProfilesEvent(categoryUid))
    }

    /**
     * Unlike requestProfiles, this posts without showing progress. Lists that are not a
     * ProfileCategory ignore a refresh.
     */
    override fun refreshCategory() {
        val categoryInfo = listInformation
        if (categoryInfo != null && categoryInfo is ProfileCategory) {
            bus.post(LoadProfilesEvent(categoryInfo.uid))
        }
    }


    /**
     * Called by Otto only while the fragment is registered between onResume and onPause.
     */
    @Subscribe
    fun profileListLoaded(event: ProfilesLoadedEvent) {
        applyItems(event.profiles)
        showProgress(false)
    }

    @Subscribe
    fun onApiError(event: ApiErrorEvent) {
        showProgress(false)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each call builds a new adapter using the profile_list_item row layout.
     */
    protected fun createAdapter(items: List<ProfileBaseItem>?): ProfilesListAdapter {
        return ProfilesListAdapter(activity, bus, items, R.layout.profile_list_item)
    }

    private fun updateAdapter() {
        val adapter = createAdapter(visibleItems)

        recyclerView.adapter = adapter
        recyclerView.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_search) {
            showSearchView()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The header is hidden when there is no context, no list information or an empty image URL, so
     * no request is made.
     */
    fun loadToolbarImage() {
        if (context == null || listInformation == null) {
            requireView().findViewById<ImageView>(R.id.toolbarImage).visibility = View.GONE
            return
        }
        val imageUrl = listInformation!!.imageUrl

        if (StringUtils.isEmpty(imageUrl)) {
            requireView().findViewById<ImageView>(R.id.toolbarImage).visibility = View.GONE
            return
        }

        Log.d(TAG, "loading image $imageUrl")

        val listener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            // Failure still starts the postponed transition so the screen does not stay frozen.
            // Returning false lets Glide go on with its own failure handling on the target.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                startPostponedEnterTransition()
                requireView().findViewById<ImageView>(R.id.toolbarImage).visibility = View.GONE
                return false
            }

            // After the image appears, the title is set and animates from invisible and 70 % size
            // to full over 500 ms, starting after a 300 ms delay.
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                startPostponedEnterTransition()

                if (listInformation != null) {
                    requireView().findViewById<TextView>(R.id.txtTitle).alpha = 0.0f
                    requireView().findViewById<TextView>(R.id.txtTitle).text = listInformation?.title

                    requireView().findViewById<TextView>(R.id.txtTitle).scaleX = 0.7f
                    requireView().findViewById<TextView>(R.id.txtTitle).scaleY = 0.7f

                    requireView().findViewById<TextView>(R.id.txtTitle).animate()
                        .scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).
                        setInterpolator(DecelerateInterpolator(1.2f)).startDelay = 300
                }

                return false
            }
        }

        // The signature becomes part of Glide's cache key, so changing it makes cached header
        // images count as different entries.
        val signature = ImageLoader.getSignature()
        if (StringUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(R.drawable.no_image_placeholder).signature(signature).into(requireView().findViewById<AppCompatImageView>(R.id.toolbarImage))
        } else {
            Glide.with(this).load(GlideUrlBuilder.buildUrl(context, imageUrl)).signature(signature)
                .centerCrop().dontAnimate().listener(listener).into(requireView().findViewById<AppCompatImageView>(R.id.toolbarImage))
        }
    }

    /**
     * An empty filter restores the full list. Any other filter keeps the items whose
     * matches(filter) is true, in their original order. Before any profiles arrived, a filter
     * finds none.
     */
    override fun filterItems(filter: String) {
        if (StringUtils.isEmpty(filter)) {
            visibleItems = items
        } else {
            // Matches go into a new list, so items itself is never changed by filtering.
            visibleItems = ArrayList()
            for (item in items.orEmpty()) {
                if (item.matches(filter)) {
                    (visibleItems as ArrayList<ProfileBaseItem>).add(item)
                }
            }
        }

        updateAdapter()
    }

    companion object {

        @JvmField
        val TAG: String = ProfilesListFragment::class.java.simpleName

        /**
         * Fragments are created through here so that onCreate and onResume find their arguments.
         */
        @JvmStatic
        fun newInstance(listInformation: ProfileListInformation,
                        withSearchView: Boolean): ProfilesListFragment {
            val listFragment = ProfilesListFragment()

            val arguments = Bundle()
            arguments.putParcelable("profileCategory", listInformation)
            arguments.putBoolean("searchViewEnabled", withSearchView)

            if (listInformation.profiles != null) {
                // The profiles are copied into an ArrayList because the Bundle stores parcelable
                // lists only in that form.
                arguments.putParcelableArrayList("profiles", ArrayList(listInformation.profiles!!))
            }

            listFragment.arguments = arguments

            return listFragment
        }
    }
}
