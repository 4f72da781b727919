/*
 * Shows a garbage collection calendar as a month grid above a bottom sheet that lists upcoming
 * collect days, and keeps the two in step. onViewCreated wires the calendar, the month buttons and
 * the edit button, then observes the calendar LiveData from the view model. Once data arrives, the
 * list is rebuilt and the same days are added as coloured calendar events. Clicking a day scrolls
 * the list to it, and clicking a list item moves the calendar to that date. The view model's
 * calendar data is the shared state, and loadCalendar must run before the other view model reads
 * return anything.
 */
package de.zendefen.app.garbage.ui.garbageoverview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.bds.bielefeldapp.R
import de.zendefen.app.animation.transition.RevealAnimationSetting
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.dal.Resource
import de.zendefen.app.garbage.GarbageOverviewActivity
import de.zendefen.app.garbage.ui.GarbageAlarmSettingsFragment
import de.zendefen.app.model.garbage.CalendarWithAlarmDays
import de.zendefen.app.model.garbage.GarbageCollectDay
import de.zendefen.app.ui.BaseFragment
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter
import de.zendefen.app.ui.recycler.StickyHeaderDecoration
import de.zendefen.app.ui.recycler.StickyHeaderScroller
import de.zendefen.app.ui.widget.CustomFontTextView
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.AppServices
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

class GarbageOverviewFragment : BaseFragment() {
    private val logTag = AppLogger.truncateTag(GarbageOverviewActivity::class.simpleName!!)

    private lateinit var viewModel: GarbageOverviewViewModel
    /**
     * Formats the header as the full month name and four-digit year in the device locale.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    /**
     * Kept so the previous sticky-header decoration can be removed before a new adapter is
     * installed.
     */
    private var sectionItemDecoration: StickyHeaderDecoration? = null
    private lateinit var recyclerViewScroller: RecyclerView.SmoothScroller
    /**
     * Guards revealEditor so repeated taps add only one editor fragment until the transaction
     * commits.
     */
    private var isAnimating: Boolean = false

    /**
     * The centre is computed in the clicked view's parent coordinates, because x and y are
     * relative to the parent. For example, x=100 and width=41 give 100+20=120, since width/2 is
     * integer division. The reveal then spans the whole fragment view.
     */
    private fun createRevealSetting(clickedView: View): RevealAnimationSetting {
        val revealX = (clickedView.x + clickedView.width / 2).toInt()
        val revealY = (clickedView.y + clickedView.height / 2).toInt()

        return RevealAnimationSetting(
                revealX, revealY,
                view!!.width, view!!.height
        )
    }

    /**
     * Loads the collect days for the year of the month the calendar currently shows, then writes
     * them into the current calendar value's collectDays.
     */
    private fun observeCollectDays() {
        val currentYear = DateTime(
                view!!.findViewById<CompactCalendarView>(R.id.calendarView).firstDayOfCurrentMonth
        ).year
        // If no street id is known, the view model returns an empty LiveData that never emits, so
        // this observer does nothing.
        viewModel.loadCollectDays(currentYear).observe(viewLifecycleOwner, Observer<Resource<List<GarbageCollectDay>>> { current ->
            current.data?.let {
                viewModel.getCalendarData()?.value?.collectDays = it
            }
        })
    }

    /**
     * Entry point for data: each emission hides the full-screen progress indicator and sets the
     * title. Collect days already stored on the calendar are shown directly, and otherwise they
     * are fetched per year.
     */
    private fun observeCalendar() {
        viewModel.loadCalendar().observe(viewLifecycleOwner, Observer<CalendarWithAlarmDays> { calendarData ->
            view!!.findViewById<View>(R.id.fullscreenProgress).visibility = View.GONE
            val calendar = calendarData.calendar
            view!!.findViewById<CustomFontTextView>(R.id.txtTitle).text = calendar.title
            if (!calendarData.collectDays.isEmpty()) {
                // Days whose removal date is before midnight today are dropped. A collection later
                // today stays in the list.
                val startOfDay = DateTime.now().withTimeAtStartOfDay().millis
                val notPastCollectDays = calendarData.collectDays.filterNot { it.removalDate.isBefore(startOfDay) }
                // The observed object is the LiveData's current value, so assigning here also
                // changes what buildCalendarDayItems and indexOfDate read afterwards.
                calendarData.collectDays = notPastCollectDays;
                showCollectDays(calendarData.collectDays)
            } else {
                observeCollectDays()
            }
        })
    }

    /**
     * Does nothing for a null date or a date with no exactly matching collect day, where
     * indexOfDate returns -1.
     */
    private fun scrollToDate(dateClicked: Date?) {
        if (dateClicked != null) {
            val idx = viewModel.indexOfDate(dateClicked)
            if (idx >= 0) {
                recyclerViewScroller.targetPosition = idx
                view!!.findViewById<RecyclerView>(android.R.id.list).layoutManager
                        ?.startSmoothScroll(recyclerViewScroller)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMonthTitle() {
        view!!.findViewById<CustomFontTextView>(R.id.txtCalendarPosition).text = monthFormat.format(
                view!!.findViewById<CompactCalendarView>(R.id.calendarView).firstDayOfCurrentMonth)
    }

    private fun setCalendarDate(date: Date) {
        view!!.findViewById<CompactCalendarView>(R.id.calendarView).setCurrentDate(date)
        updateMonthTitle()
    }

    /**
     * Rebuilds the list and the calendar events from scratch. It can run more than once, so the
     * old decoration and the old events are cleared first and do not stack.
     */
    private fun showCollectDays(collectDays: List<GarbageCollectDay>) {
        val adapter = GarbageOverviewAdapter(
                requireContext(),
                collectDays
        )
        // Tapping a list item moves the calendar to that day and refreshes the month title.
        adapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<GarbageCollectDay> {
            override fun onItemClick(item: GarbageCollectDay) {
                val date = item.removalDate.toDate()
                setCalendarDate(date)
            }
        })
        if (sectionItemDecoration != null) {
            view!!.findViewById<RecyclerView>(android.R.id.list).removeItemDecoration(sectionItemDecoration!!)
        }
        val sectionHeaderSize = resources.getDimension(R.dimen.list_sticky_header_size)
        // Sticky headers use the list_sticky_header_size height and the adapter's own section
        // data. The decoration must be rebuilt because it is bound to this adapter instance.
        sectionItemDecoration = StickyHeaderDecoration(
                sectionHeaderSize,
                true,
                R.layout.garbage_cal_list_header,
                adapter.sectionDecoration
        )
        view!!.findViewById<RecyclerView>(android.R.id.list).adapter = adapter
        view!!.findViewById<RecyclerView>(android.R.id.list).addItemDecoration(sectionItemDecoration!!)

        view!!.findViewById<CompactCalendarView>(R.id.calendarView).removeAllEvents()
        // Events come from the view model's current calendar value, which already holds the
        // filtered list passed in here.
        view!!.findViewById<CompactCalendarView>(R.id.calendarView).addEvents(viewModel.buildCalendarDayItems())
    }

    private fun revealEditor(clickedView: View) {
        if (!isAnimating) {
            isAnimating = true
            // The editor is added on top in contentContainer under its tag, with the reveal origin
            // and the calendar id. The id is null if no calendar has loaded yet.
            val transaction = requireFragmentManager()
                    .beginTransaction().add(
                    R.id.contentContainer,
                    GarbageAlarmSettingsFragment.newInstance(
                            createRevealSetting(clickedView), viewModel.getCalendarData()?.value?.calendar?.id
                    ),
                    GarbageAlarmSettingsFragment.tag)
            // Resets the guard only after the commit has run, so taps during the transaction are
            // ignored.
            transaction.runOnCommit {
                isAnimating = false
            }
            transaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // One scroller is created per fragment and reused by every scrollToDate call, with its
        // target position updated each time.
        recyclerViewScroller = StickyHeaderScroller(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.garbage_overview_fragment, container, false)

        view.findViewById<CompactCalendarView>(R.id.calendarView)
                .setCurrentDayIndicatorStyle(CompactCalendarView.NO_FILL_LARGE_INDICATOR)
        view.findViewById<CompactCalendarView>(R.id.calendarView)
                .setCurrentSelectedDayIndicatorStyle(CompactCalendarView.FILL_LARGE_INDICATOR)
        view.findViewById<CompactCalendarView>(R.id.calendarView).setShouldDrawDaysHeader(true)
        // The peek height needs measured sizes, which do not exist yet while inflating.
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(view))

        return view
    }

    /**
     * Bus registration is paired with onResume, so events are received only while the fragment is
     * resumed.
     */
    override fun onPause() {
        BusProvider.getBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BusProvider.getBus().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(android.R.id.list).layoutManager = LinearLayoutManager(context)

        // The view model is scoped to this fragment. Colours are loaded before any data arrives so
        // calendar events get their type colours.
        viewModel = ViewModelProviders.of(this, AppServices.INSTANCE.createGarbageOverviewViewModelFactory(activity!!.applicationContext))[GarbageOverviewViewModel::class.java]
        viewModel.loadColors(requireContext())

        view.findViewById<CompactCalendarView>(R.id.calendarView).setListener(object : CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date) {
                scrollToDate(dateClicked)
            }

            // A month change updates the header and jumps the list to the first day of the new
            // month, but only if a collection falls exactly on that instant.
            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                updateMonthTitle()
                scrollToDate(firstDayOfNewMonth)
            }
        })
        view.findViewById<AppCompatImageButton>(R.id.btnPreviousMonth).setOnClickListener {
            view.findViewById<CompactCalendarView>(R.id.calendarView).scrollLeft()
        }
        view.findViewById<AppCompatImageButton>(R.id.btnNextMonth).setOnClickListener {
            view.findViewById<CompactCalendarView>(R.id.calendarView).scrollRight()
        }
        view.findViewById<AppCompatImageView>(R.id.btnEdit).setOnClickListener {
            revealEditor(view.findViewById(R.id.btnEdit))
        }
        // Sets the header for the initially shown month before any scrolling happens.
        updateMonthTitle()

        observeCalendar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun createInstance(): GarbageOverviewFragment {
            return GarbageOverviewFragment()
        }
    }

    /**
     * Sizes the bottom sheet so that, when collapsed, it fills the space below the calendar
     * container.
     */
    private class BottomSheetLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes with a zero size are skipped, and the listener removes itself on the
            // first measured pass so the height is set once. For example, a 1800 px view with a
            // 700 px calendar container gives a peek height of 1100.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val behavior = BottomSheetBehavior.from(view.findViewById<LinearLayout>(R.id.bottomSheet))
                val placeHolderHeight = view.findViewById<ConstraintLayout>(R.id.garbageCalendarContainer).measuredHeight
                behavior.peekHeight = view.measuredHeight - placeHolderHeight
            }
        }
    }
}
