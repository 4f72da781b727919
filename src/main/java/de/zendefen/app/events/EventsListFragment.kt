/*
 * Shows events under three filters: category, location and date range. Each filter change stores
 * its value and calls loadEvents, which shows the progress view and posts an EventQuery; the
 * EventsLoadedEvent reply fills the list and hides the progress again. Categories and locations
 * arrive as separate bus events, and all replies reach the fragment only while it is resumed and
 * registered.
 */
package de.zendefen.app.events

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.otto.Subscribe
import de.bds.bielefeldapp.R
import de.zendefen.app.events.messages.DateRange
import de.zendefen.app.events.messages.DateRangeSelectedEvent
import de.zendefen.app.events.messages.EventCategoriesLoadedEvent
import de.zendefen.app.events.messages.EventCategoriesRequest
import de.zendefen.app.events.messages.EventLocationClickedEvent
import de.zendefen.app.events.messages.EventLocationsLoadedEvent
import de.zendefen.app.events.messages.EventQuery
import de.zendefen.app.events.messages.EventsLoadedEvent
import de.zendefen.app.model.events.EventBaseItem
import de.zendefen.app.model.events.EventCategory
import de.zendefen.app.model.events.EventLocation
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter
import de.zendefen.app.ui.recycler.SimpleRecyclerWithCategoryFilterFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * Events list filtered by category (bottom sheet of the base), location and time range. Every
 * filter change asks the server again with an EventQuery.
 */
class EventsListFragment : SimpleRecyclerWithCategoryFilterFragment<EventBaseItem, EventCategory>() {

    /**
     * Null means no location filter; only a tap in the locations dialog sets it.
     */
    private var selectedLocation: EventLocation? = null
    /**
     * Null means no time limit, which loadEvents sends as 0 for both bounds.
     */
    private var dateRange: DateRange? = null
    /**
     * Latest list from EventLocationsLoadedEvent; it stays empty until that event arrives, so the
     * dialog shows no rows before then.
     */
    private var locations: List<EventLocation> = emptyList()
    /**
     * Kept so that onLocationClicked can close the dialog after a pick.
     */
    private var locationsDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCategoryFilterEnabled(true)
    }

    override fun getLayoutId(): Int = R.layout.events_list

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(activity)

    override fun createAdapter(items: List<EventBaseItem>): BaseRecyclerAdapter<*, EventBaseItem> =
        EventListItemListAdapter(activity, bus, items)

    override fun loadData() {
        // Categories are requested before the events, but their replies are handled independently,
        // in whatever order they arrive.
        bus.post(EventCategoriesRequest())
        loadEvents()
    }

    /**
     * The time range travels as epoch seconds in the query's from and to.
     */
    private fun loadEvents() {
        setLoading(true)
        val range = dateRange
        if (range == null) {
            bus.post(EventQuery(selectedCategory, selectedLocation, 0, 0))
        } else {
            // Dividing milliseconds by 1000 gives epoch seconds, e.g. 1,700,000,000,000 ms becomes
            // 1,700,000,000; toInt keeps that value only while it stays within Int.MAX_VALUE.
            bus.post(EventQuery(selectedCategory, selectedLocation,
                (range.start.millis / 1000).toInt(), (range.end.millis / 1000).toInt()))
        }
    }

    override fun onCategorySelected(category: EventCategory?) {
        selectedCategory = category
        loadEvents()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Each preset ends one second before its next boundary, so the range is inclusive: today runs
     * from 00:00:00 to 23:59:59. Any view id without a preset opens the range picker instead and
     * returns before loadEvents, so dateRange stays as it was.
     */
    fun onTimeScaleClick(v: View) {
        val today = DateTime.now().withTimeAtStartOfDay()
        dateRange = when (v.id) {
            R.id.timeToday -> DateRange(today, today.plusDays(1).minusSeconds(1))
            R.id.timeWeek -> DateRange(today, today.plusWeeks(1).minusSeconds(1))
            // withDayOfWeek stays inside the current Monday-to-Sunday week, so on a Sunday this
            // picks the day before, and the range covers Saturday 00:00:00 to Sunday 23:59:59.
            R.id.timeWeekend -> today.withDayOfWeek(DateTimeConstants.SATURDAY)
                .let { DateRange(it, it.plusDays(2).minusSeconds(1)) }
            R.id.timeMonth -> DateRange(today, today.plusMonths(1).minusSeconds(1))
            else -> return onCalendarClick()
        }
        loadEvents()
    }

    fun onCalendarClick() {
        val dialog = ZeitraumPickerDialog()
        // An existing range goes to the dialog in milliseconds under "from" and "to"; without a
        // range the dialog gets no arguments.
        dateRange?.let { dialog.arguments = Bundle().apply { putLong("from", it.start.millis); putLong("to", it.end.millis) } }
        dialog.show(childFragmentManager, ZeitraumPickerDialog::class.java.simpleName)
    }

    fun showLocationsSelector() {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = EventLocationAdapter(requireContext(), bus, locations)
        // Each call builds a new list and adapter from the locations as last loaded.
        locationsDialog = AlertDialog.Builder(requireContext()).setView(list).show()
    }

    fun onArrowDownClick() {
        bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
            BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
    }

    @Subscribe
    fun onCategoriesLoaded(event: EventCategoriesLoadedEvent) {
        setCategories(event.categories)
    }

    @Subscribe
    fun onLocationsLoaded(event: EventLocationsLoadedEvent) {
        // The new list is only stored; a change of locations does not reload events.
        locations = event.locations
    }

    @Subscribe
    fun onEventsLoaded(event: EventsLoadedEvent) {
        setItems(event.events)
        setLoading(false)
    }

    @Subscribe
    fun onDateRangeSelected(event: DateRangeSelectedEvent) {
        dateRange = DateRange(DateTime(event.from), DateTime(event.to))
        loadEvents()
    }

    @Subscribe
    fun onLocationClicked(event: EventLocationClickedEvent) {
        // The ?. skips the dismiss when no dialog has been shown.
        locationsDialog?.dismiss()
        selectedLocation = event.location
        loadEvents()
    }

    override fun onPause() {
        // Otto delivers only to registered objects, so replies posted while the fragment is paused
        // do not reach these handlers.
        bus.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    companion object {
        fun newInstance(): EventsListFragment = EventsListFragment()
    }
}
