/*
 * Lists parking lots in a recycler view sorted by distance, title or free spaces, with a header
 * decoration showing counts. Data arrives as a ParkingInfosLoadedEvent in reply to loadItems and
 * is sorted by the current sortType before reaching the base fragment. Sort menu choices travel as
 * ParkingSortChangedEvents through the bus back to applySort. Location comes from LocationManager
 * once permission is granted and goes to the adapter. Bus registration and location updates are
 * active only between onResume and onPause.
 */
package de.zendefen.app.parking

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.otto.Subscribe
import com.google.android.material.snackbar.Snackbar
import de.bds.bielefeldapp.R
import de.zendefen.app.dal.events.ApiErrorEvent
import de.zendefen.app.dal.events.LoadParkingLotInfosEvent
import de.zendefen.app.dal.events.ParkingInfosLoadedEvent
import de.zendefen.app.model.parking.ParkingLot
import de.zendefen.app.parking.events.ParkingSortChangedEvent
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter
import de.zendefen.app.ui.recycler.SimpleRecyclerFragment
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.LocationPermissions

class ParkingListFragment : SimpleRecyclerFragment<ParkingLot>(), LocationListener {

    private var location: Location? = null
    /**
     * Distance is the starting choice, but sortItems falls back to Alphabetical while no location
     * is known.
     */
    private var sortType = SortOrder.Distance
    private var permissionRationaleShown: Boolean = false
    private lateinit var locationManager: LocationManager
    private var adapter: ParkingLotAdapter? = null
    /**
     * Set in onCreateView. onItemsLoaded binds it, so items must not arrive before the view
     * exists.
     */
    private lateinit var headerDecoration: ParkingCountViewHolder;

    class CountFreeComparator<T> : Comparator<T> {
        /**
         * Values are negated so larger free counts sort first. Lots with 12 and 3 free compare as
         * -12 and -3, which puts the 12 first.
         */
        override fun compare(a: T, b: T): Int = compareValues(
            -(a as ParkingLot).currentFree,
            -(b as ParkingLot).currentFree
        )
    }

    class TitleComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as ParkingLot).title, (b as ParkingLot).title)
        }
    }

    private fun ensureDefaultSort() {
        if (location == null && sortType == SortOrder.Distance) {
            sortType = SortOrder.Alphabetical
        }
    }

    private fun isLocationPermissionMissing(): Boolean {
        return !LocationPermissions.hasLocationPermission(activity)
    }

    private fun applySort(sortType: SortOrder) {
        // Choosing the current order again does nothing. Otherwise filteredItems is re-sorted and
        // the whole adapter is redrawn.
        if (this.sortType == sortType) return

        filteredItems = sortItems(filteredItems, sortType)
        adapter?.let {
            it.setItems(filteredItems)
            it.notifyDataSetChanged()
        }
    }

    @SuppressLint("MissingPermission")
    private fun setLocationUpdates(enable: Boolean) {

        if (enable) {
            val criteria = Criteria()
            // Only enabled providers qualify. If none is enabled, no updates are requested and the
            // location stays unchanged.
            val provider = locationManager.getBestProvider(criteria, true)
            if (provider != null) {
                // Delivers updates at most every 5000 ms, and only after a move of at least 10
                // metres.
                locationManager.requestLocationUpdates(provider, 5000, 10f, this)

                // Fills the list at once with the last known fix. That fix may be null, which
                // clears the stored location.
                val lastLocation = locationManager.getLastKnownLocation(provider)
                updateLocation(lastLocation)
            }

        } else {
            locationManager.removeUpdates(this)
        }
    }

    private fun sortItems(items: List<ParkingLot>, sortType: SortOrder): List<ParkingLot> {
        // The field is set before ensureDefaultSort, so a Distance request without a location is
        // stored and applied as Alphabetical. With location null, asking for Distance yields a
        // title-sorted list and sortType becomes Alphabetical.
        this.sortType = sortType

        ensureDefaultSort()

        return when (this.sortType) {
            SortOrder.Alphabetical -> items.sortedWith(TitleComparator())

            SortOrder.Distance -> items.sortedWith(
                Comparator { a, b ->
                    compareValues(
                        a.getDistanceMeter(location),
                        b.getDistanceMeter(location)
                    )
                }
            )

            // favor free parking
            SortOrder.CountFree -> items.sortedWith(CountFreeComparator())
        }
    }

    private fun updateLocation(location: Location?) {
        // Only redraws the adapter with the new position and does not re-sort the list. A Distance
        // order therefore reflects the location at the time of the last sort.
        this.location = location
        adapter?.let {
            it.setLocation(location)
            it.notifyDataSetChanged()
        }
    }

    override fun createAdapter(items: List<ParkingLot>): BaseRecyclerAdapter<*, ParkingLot> {
        // Keeps a reference so later location and sort changes can refresh the adapter, and hands
        // it the current location from the start.
        adapter = ParkingLotAdapter(context!!, getBus(), items)
        adapter!!.setLocation(location)
        return adapter!!
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun loadItems() {
        getBus().post(LoadParkingLotInfosEvent())
    }

    override fun onItemsLoaded(items: List<ParkingLot>) {
        super.onItemsLoaded(items)
        // The header is bound after the base fragment has taken the items.
        headerDecoration.bind(context, items)
    }

    @Subscribe fun onApiError(event: ApiErrorEvent) {
        // Ends the loading state. The snackbar is shown only while the fragment still has a view.
        setLoading(false)
        view?.let {
            Snackbar.make(it, resources.getString(R.string.err_load_data_failed), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_parking, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)

        headerDecoration = ParkingCountViewHolder(
            inflater.inflate(R.layout.parking_list_header, getRecyclerView(), false)
        )

        getRecyclerView().addItemDecoration(headerDecoration)

        return result
    }

    @Subscribe
    fun onDataLoaded(event: ParkingInfosLoadedEvent) {
        AppLogger.log(TAG, "onDataLoaded: " + event.items.size)

        setLoading(false)

        // Sorting happens before the base class stores the items, using whichever order is
        // current.
        onItemsLoaded(sortItems(event.items, sortType).toMutableList())
    }

    override fun onLocationChanged(location: Location) {
        AppLogger.log(TAG, "onLocationChanged: " + location)
        updateLocation(location)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.groupId == R.id.grpSortTypes) {
            val sortOrder = SortOrder.fromResId(item.itemId)
            if (sortOrder != null) {
                // The choice goes over the bus rather than being applied here. This fragment's own
                // subscriber receives it in onParkingSortChangedEvent.
                getBus().post(ParkingSortChangedEvent(sortOrder))
                return true
            }
        }

        // Items outside the sort group return false without reaching super.
        return false
    }

    @Subscribe
    fun onParkingSortChangedEvent(event: ParkingSortChangedEvent) {
        AppLogger.log(TAG, "onParkingSortChangedEvent: " + event.sortOrder)
        applySort(event.sortOrder)
    }

    override fun onPause() {
        getBus().unregister(this)
        // Location updates stop together with bus delivery. onResume starts them again if
        // permission is held.
        locationManager.removeUpdates(this)
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The distance option is visible only once a location is known.
        menu.findItem(R.id.action_sort_distance)?.let {
            it.setVisible(location != null)
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onProviderDisabled(provider: String?) {}
    override fun onProviderEnabled(provider: String?) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // ACCESS_COARSE_LOCATION requested
        if (requestCode == 101 && permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) && !isLocationPermissionMissing()) {
            setLocationUpdates(true)
        }
    }

    override fun onResume() {
        super.onResume()

        getBus().register(this)

        // The permission prompt is shown at most once per fragment instance. Location updates
        // are started only once the permission is granted.
        if (isLocationPermissionMissing() &&
            !permissionRationaleShown) {

            // Asks for both fine and coarse location under request code 101, and the answer
            // arrives in onRequestPermissionsResult.
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                101)
            permissionRationaleShown = true
        }
        else if (!isLocationPermissionMissing()) {
            // With permission already held, updates start on every resume. If the prompt was
            // already shown and permission is still missing, neither branch runs and no location
            // is used.
            setLocationUpdates(true)
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
