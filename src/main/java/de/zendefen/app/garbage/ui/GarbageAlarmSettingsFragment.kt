/*
 * Lets the user edit one garbage-collection reminder: region, street, notification time, how many
 * days ahead to notify, and which garbage types to include. Every edit goes to the
 * CalendarWithAlarmDays held in the activity-scoped GarbageViewModel's alarmCalendar, either
 * through view-model setters or by changing that object in place. Once a street is known, collect
 * days for the current year are loaded. Their garbage types decide which checkboxes stay enabled
 * and whether the save button works. Saving schedules notifications from the result and posts
 * CalendarSavedEvent on the bus, and a reveal animation plays when the view opens and closes.
 */
package de.zendefen.app.garbage.ui

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import de.bds.bielefeldapp.R
import de.zendefen.app.animation.transition.RevealAnimationSetting
import de.zendefen.app.animation.transition.RevealAnimations
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.dal.Status
import de.zendefen.app.extensions.enableAndCheck
import de.zendefen.app.extensions.observeOnce
import de.zendefen.app.garbage.events.CalendarSavedEvent
import de.zendefen.app.garbage.notifications.GarbageNotificationsScheduler
import de.zendefen.app.model.garbage.CalendarWithAlarmDays
import de.zendefen.app.model.garbage.GarbageRegion
import de.zendefen.app.model.garbage.GarbageRegionStreet
import de.zendefen.app.model.garbage.GarbageType
import de.zendefen.app.model.garbage.NotificationDayType
import de.zendefen.app.ui.BaseFragment
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.AppServices
import org.joda.time.DateTime

class GarbageAlarmSettingsFragment : BaseFragment(), RevealAnimations.RevealStarter, TimePickerDialog.OnTimeSetListener {


    /**
     * Resolved in onCreate and handed to the reveal animations as the colours to blend between; 0
     * until onCreate has run.
     */
    private var primaryColor: Int = 0
    private var backgroundColor: Int = 0
    /**
     * Light-grey SRC_IN filter that setCommitButtonEnabled lays over the save button's background
     * while saving is not allowed.
     */
    private var disabledFilter: ColorFilter? = null


    /**
     * Assigned in onViewCreated; any method below that runs before that throws
     * UninitializedPropertyAccessException, so loadCalendar and every listener must come after the
     * assignment.
     */
    private lateinit var viewModel: GarbageViewModel

    /**
     * Holds the region id of the shared calendar as found when the view was created, or -1 when
     * there is no calendar or region.
     */
    private var regionId : Long = -1
    private var calendarId : Long = -1

    /**
     * The checkbox's view id is the key passed to the view model, so the four garbage-type
     * checkboxes are told apart only by their ids.
     */
    private fun setGarbageTypeEnabled(btn: CompoundButton, isChecked: Boolean) {
        viewModel.setAlarmEnabled(btn.id, isChecked)
    }

    /**
     * Refuses to save until both a region and a street are set, showing a snackbar on the root
     * layout instead. Each value the save LiveData emits schedules notifications from that value
     * and posts CalendarSavedEvent.
     */
    private fun saveCalendar() {
        if (!hasRegionAndStreet()) {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.root),
                R.string.err_no_street_selected, Snackbar.LENGTH_LONG).show()
            return
        }

        viewModel.saveCalendar().observe(this, Observer {
            AppLogger.log(TAG, "save Calendar observer notified")
            GarbageNotificationsScheduler(it).schedule()

            BusProvider.getBus().post(CalendarSavedEvent.instance)
        })
    }

    /**
     * Runs after a new region is picked, because availability from the old street no longer
     * applies. It also hides the missing-types message until checkGarbageAvailability runs again.
     */
    private fun resetGarbageTypeViews() {
        requireView().findViewById<CheckBox>(R.id.rbAltpapier).enableAndCheck()
        requireView().findViewById<CheckBox>(R.id.rbRestmull).enableAndCheck()
        requireView().findViewById<CheckBox>(R.id.rbGelber).enableAndCheck()
        requireView().findViewById<CheckBox>(R.id.rbBio).enableAndCheck()

        requireView().findViewById<TextView>(R.id.txtGarbageTypesNotAvailable).setVisibility(View.GONE)
    }


    /**
     * The time label is set before the null checks, so a null calendar or a missing first alarm
     * leaves it empty. In that case the early return in run skips the location, street, day,
     * checkboxes and availability check, and those views keep their previous contents.
     */
    private fun showCalendar(calendarWithAlarmDays: CalendarWithAlarmDays?) {
        Log.d(TAG, "loadData setCalendar = " + viewModel.alarmCalendar.value)

        requireView().findViewById<TextView>(R.id.txtTime).text =
            calendarWithAlarmDays?.firstAlarm?.readableTime

        calendarWithAlarmDays?.run {
            val defaultAlarm = calendarWithAlarmDays.firstAlarm ?: return

            requireView().findViewById<AppCompatTextView>(R.id.txtLocation).text = calendarWithAlarmDays.calendar.regionName
            requireView().findViewById<AppCompatTextView>(R.id.txtStreet).text = calendarWithAlarmDays.calendar.streetName
            requireView().findViewById<TextView>(R.id.txtTime).text = defaultAlarm.readableTime

            selectNotificationDay(defaultAlarm.notificationDayType)

            // Setting isChecked fires the checked-change listener once onViewCreated has attached
            // it, so these values are also written back through setAlarmEnabled.
            requireView().findViewById<CheckBox>(R.id.rbRestmull).isChecked = defaultAlarm.restmullEnabled
            requireView().findViewById<CheckBox>(R.id.rbBio).isChecked = defaultAlarm.bioEnabled
            requireView().findViewById<CheckBox>(R.id.rbAltpapier).isChecked = defaultAlarm.altpapierEnabled
            requireView().findViewById<CheckBox>(R.id.rbGelber).isChecked = defaultAlarm.gelberEnabled

            // Reloads collect days so checkboxes for types the street never has are disabled and
            // unchecked, even if the stored alarm had them enabled.
            checkGarbageAvailability()
        }

    }

    /**
     * Disabling also tints the button grey, and enabling clears the filter so the background's own
     * colour shows again.
     */
    private fun setCommitButtonEnabled(enabled: Boolean) {
        val fabSave = requireView().findViewById<FloatingActionButton>(R.id.btnCommit)
        fabSave.setEnabled(enabled)
        if (enabled) {
            fabSave.getBackground().setColorFilter(null)
        } else {
            fabSave.getBackground().setColorFilter(disabledFilter)
        }
    }

    /**
     * Unchecking an unavailable type fires its checked-change listener, which turns that type off
     * in the view model too. An available box is only enabled, not re-checked.
     */
    private fun setCheckBoxAvailable(btn: CompoundButton, isAvailable: Boolean) {
        btn.setEnabled(isAvailable)
        if (!isAvailable) {
            btn.setChecked(false)
        }
    }

    private fun applyAvailableGarbageTypes(availableGarbageTypes: Set<GarbageType>) {
        AppLogger.log(TAG, "setGarbageTypesSwitchesForGarbageTypes: ${availableGarbageTypes}")

        setCheckBoxAvailable(
            requireView().findViewById<CheckBox>(R.id.rbAltpapier),
            availableGarbageTypes.contains(GarbageType.Altpapier)
        )
        setCheckBoxAvailable(
            requireView().findViewById<CheckBox>(R.id.rbRestmull),
            availableGarbageTypes.contains(
                GarbageType.Restmuell
            )
        )
        setCheckBoxAvailable(
            requireView().findViewById<CheckBox>(R.id.rbGelber),
            availableGarbageTypes.contains(
                GarbageType.Gelb
            )
        )
        setCheckBoxAvailable(
            requireView().findViewById<CheckBox>(R.id.rbBio),
            availableGarbageTypes.contains(GarbageType.Bio)
        )
    }

    /**
     * Only the ids of OneDayBefore and TwoDaysBefore select a radio button; any other value leaves
     * the group as it is.
     */
    private fun selectNotificationDay(notificationDay: Int) {
        if (notificationDay == NotificationDayType.OneDayBefore.id) {
            requireView().findViewById<RadioGroup>(R.id.radio_group_days_before).check(R.id.rbOneDay)
        } else if (notificationDay == NotificationDayType.TwoDaysBefore.id) {
            requireView().findViewById<RadioGroup>(R.id.radio_group_days_before).check(R.id.rbTwoDays)
        }
    }

    /**
     * Missing types are all enum values minus the available ones and minus Unknown. toSortedSet
     * keeps enum declaration order, so with {Bio, Gelb} available the message lists Altpapier and
     * Restmuell in declaration order. An empty set lists every type except Unknown.
     */
    private fun showMessageIfGarbageTypeMissing(availableGarbageTypes: Set<GarbageType>) {
        val allGarbageTypes = GarbageType.values().toSortedSet()
        allGarbageTypes.removeAll(availableGarbageTypes)
        allGarbageTypes.remove(GarbageType.Unknown)

        if (allGarbageTypes.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.txtGarbageTypesNotAvailable).setVisibility(View.VISIBLE)
            val message = String.format(
                getString(
                    R.string.garbage_types_not_available, GarbageType.commaSeparated(requireContext(),
                        allGarbageTypes
                    )
                )
            )
            requireView().findViewById<TextView>(R.id.txtGarbageTypesNotAvailable).setText(message)
        } else {
            requireView().findViewById<TextView>(R.id.txtGarbageTypesNotAvailable).setVisibility(View.GONE)
        }
        AppLogger.log(TAG, "showMessageIfGarbageTypeMissing: $allGarbageTypes")
    }

    /**
     * Picking a region changes the shared calendar in place and clears its street, because a
     * street belongs to one region. If there is no calendar yet, the selection is dropped.
     */
    private fun showRegionPicker() {

        ItemPickerFragment.apply {
            newInstance(typeRegion).setOnItemSelected {
                val calendarWithAlarmDays = viewModel.alarmCalendar.value ?: return@setOnItemSelected
                val calendar = calendarWithAlarmDays.calendar ?: return@setOnItemSelected
                calendar.setRegion(it as GarbageRegion)
                calendar.setStreet(null)

                requireView().findViewById<AppCompatTextView>(R.id.txtLocation).text = calendar.regionName
                requireView().findViewById<AppCompatTextView>(R.id.txtStreet).text = null

                resetGarbageTypeViews()
            }.show(requireFragmentManager(), tag)
        }
    }

    /**
     * Without a chosen region the street picker does not open at all, so a street can only be
     * picked after a region.
     */
    private fun showStreetPicker() {
        val calendarWithAlarmDays = viewModel.alarmCalendar.value
        val regionId = calendarWithAlarmDays?.calendar?.regionId
        if (regionId == null) return

        ItemPickerFragment.apply {
            newInstance(typeStreet).setOnItemSelected {

                val currentCalendar = viewModel.alarmCalendar.value ?: return@setOnItemSelected
                val calendar = currentCalendar.calendar ?: return@setOnItemSelected
                calendar.setStreet(it as GarbageRegionStreet)

                requireView().findViewById<AppCompatTextView>(R.id.txtStreet).text = calendar.streetName

                // A new street is where collect days become meaningful, so availability and the
                // save button are recomputed here.
                checkGarbageAvailability()

            }.show(requireFragmentManager(), tag)
        }
    }

    /**
     * Reuses a time picker that is already registered under "timePicker"; the listener is attached
     * only when a new one is created. Hour and minute are passed only when a first alarm exists,
     * otherwise the arguments bundle is empty.
     */
    private fun showTimePicker() {
        val manager = fragmentManager
        var fragment = manager?.findFragmentByTag("timePicker") as TimePickerFragment?
        if (fragment == null) {
            fragment = TimePickerFragment()
            fragment.setOnTimeSetListener(this)
        }

        val bundle = Bundle()
        viewModel.alarmCalendar.value?.firstAlarm?.let { bundle.putInt("hour", it.notificationHour) }
        viewModel.alarmCalendar.value?.firstAlarm?.let { bundle.putInt("minute", it.notificationMinute) }

        fragment.arguments = bundle
        fragment.show(requireFragmentManager(), "timePicker")
    }

    /**
     * Loads collect days for the current calendar year (Joda DateTime in the default zone) and
     * acts only on a SUCCESS result. Other statuses change nothing.
     */
    private fun checkGarbageAvailability() {
        AppLogger.log(TAG, "checkGarbageAvailability")
        val year = DateTime().year
        viewModel.loadCollectDays(year).observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                // the saved calendar schedules its reminder from these days
                viewModel.alarmCalendar.value?.collectDays = it.data.orEmpty()
                // Collect days are folded into a set, so three Bio days and one Gelb day give
                // {Bio, Gelb}.
                val garbageTypes = mutableSetOf<GarbageType>()

                it.data?.forEach {
                    garbageTypes.add(it.type)
                }

                AppLogger.log(TAG, "available garbage types: $garbageTypes")

                // With no days at all the checkboxes keep their current state. A snackbar explains
                // why, and the save button is disabled below.
                if (garbageTypes.isNotEmpty()) {
                    applyAvailableGarbageTypes(garbageTypes)
                } else {
                    view?.apply {
                        Snackbar.make(this, R.string.err_no_garbage_data, Snackbar.LENGTH_LONG).show()
                    }
                }

                showMessageIfGarbageTypeMissing(garbageTypes)
                setCommitButtonEnabled(garbageTypes.isNotEmpty())
            }
        })
    }

    /**
     * A calendar counts as complete only when both ids are non-null; a missing calendar counts as
     * incomplete.
     */
    private fun hasRegionAndStreet(): Boolean {
        val calendarWithAlarmDays = viewModel.alarmCalendar.value
        val calendar = calendarWithAlarmDays?.calendar ?: return false
        return calendar.regionId != null && calendar.streetId != null
    }


    /**
     * newInstance stores a missing id as 0, so any id above 0 means an existing calendar to load.
     * Otherwise the calendar already in the activity-scoped view model is shown, or a new empty
     * one.
     */
    private fun loadCalendar() {
        Log.d(TAG, "loadData calendar already there = " + viewModel.alarmCalendar.value)
        val calendarId = arguments?.getLong(ARG_CAL_ID) ?: 0L
        if (calendarId > 0) {
            // observeOnce is used so later changes to this LiveData do not call showCalendar again
            // and overwrite edits made in the views.
            viewModel.loadAlarmCalendar(calendarId).observeOnce(this, Observer<CalendarWithAlarmDays?> {
                Log.d(TAG, "loadData calendar LOADED = " + viewModel.alarmCalendar.value)
                showCalendar(it)
            })
        } else {
            // This branch calls showCalendar synchronously from onViewCreated, before the
            // listeners below are attached. The values it puts into the checkboxes and radio group
            // therefore do not pass back through updateNotificationDay or setGarbageTypeEnabled.
            showCalendar(viewModel.alarmCalendar.value ?: viewModel.createEmptyCalendar())
        }
    }

    private fun updateNotificationDay(checkedId: Int) {
        val calendarWithAlarmDays = viewModel.alarmCalendar.value
        // Only the first alarm entry is edited, matching what showCalendar reads through
        // firstAlarm and onTimeSet reads through alarms[0]; with no calendar or alarm yet there is
        // nothing to edit.
        val alarmDay = calendarWithAlarmDays?.alarms?.firstOrNull() ?: return
        // Any checked id other than rbTwoDays maps to one day before.
        when (checkedId) {
            R.id.rbTwoDays ->
                alarmDay.notificationDayType = (NotificationDayType.TwoDaysBefore.id)

            else ->
                alarmDay.notificationDayType = (NotificationDayType.OneDayBefore.id)
        }
    }


    // Plays the closing reveal animation and dismisses the dialog when it has finished
    override fun start(revealMarker: RevealAnimations.RevealStarter.RevealMarker) {
        // Reads ARG_REVEAL_SETTINGS with non-null assertions, so the fragment must come from
        // newInstance, which always stores it.
        RevealAnimations.hideReveal(
            context, view,
            arguments!!.getParcelable<RevealAnimationSetting>(ARG_REVEAL_SETTINGS)!!, backgroundColor, primaryColor
        ) { super@GarbageAlarmSettingsFragment.dismiss() }
    }


    /**
     * The colours and filter are prepared here because onCreateView already needs them for the
     * opening reveal animation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        primaryColor = getResources().getColor(R.color.colorPrimary)
        backgroundColor = getResources().getColor(R.color.background_bottom_sheet)

        disabledFilter = PorterDuffColorFilter(resources.getColor(R.color.light_grey), PorterDuff.Mode.SRC_IN)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with attachToRoot false because the fragment returns the view itself. The
        // reveal below starts from the ARG_REVEAL_SETTINGS that newInstance always supplies.
        val rootView = inflater.inflate(R.layout.garbage_settings_fragment, parent, false)

        // Reveal animation
        RevealAnimations.startReveal(
            context, rootView,
            arguments?.getParcelable<RevealAnimationSetting>(ARG_REVEAL_SETTINGS)!!, primaryColor, backgroundColor
        ) {}

        return rootView
    }

    /**
     * The label is read back from the first alarm after the view model has applied the new time,
     * so it shows what was actually stored.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        viewModel.setNotificationTime(hourOfDay, minute)
        requireView().findViewById<TextView>(R.id.txtTime).text =
            viewModel.alarmCalendar.value?.alarms?.firstOrNull()?.readableTime

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.txtGarbageTypesNotAvailable).setVisibility(View.GONE)

        Log.d(TAG, "onViewCreated")

        // The view model comes from the activity, so alarmCalendar outlives this fragment and is
        // shared with other fragments of the same activity.
        val factory = AppServices.INSTANCE.createGarbageViewModelFactory(activity!!.applicationContext)
        viewModel = ViewModelProviders.of(activity!!, factory).get(GarbageViewModel::class.java)


        val calendarWithAlarmDays = viewModel.alarmCalendar.value
        regionId = calendarWithAlarmDays?.calendar?.regionId ?: -1

        loadCalendar()

        // Opens the picker only on ACTION_UP and consumes that event. All other touch actions
        // return false so the view handles them normally.
        requireView().findViewById<AppCompatTextView>(R.id.txtLocation).setOnTouchListener { _, motionEvent ->
            when(motionEvent.action) {
                MotionEvent.ACTION_UP -> AppLogger.log(TAG, "txtLocation.onClick")
                    .run { showRegionPicker(); return@setOnTouchListener true }
            }

            false
        }

        requireView().findViewById<AppCompatTextView>(R.id.txtStreet).setOnTouchListener { _, motionEvent ->
            when(motionEvent.action) {
                MotionEvent.ACTION_UP -> AppLogger.log(TAG, "txtStreet.onClick")
                    .run { showStreetPicker(); return@setOnTouchListener true }
            }

            false
        }

        requireView().findViewById<RadioGroup>(R.id.radio_group_days_before).setOnCheckedChangeListener{_, checkedId ->
            updateNotificationDay(checkedId)
        }

        requireView().findViewById<TextView>(R.id.txtTime).setOnClickListener{
            showTimePicker()
        }


        // One listener serves all four checkboxes; setGarbageTypeEnabled tells them apart by view
        // id.
        val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            setGarbageTypeEnabled(
                buttonView!!,
                isChecked
            )
        }
        requireView().findViewById<CheckBox>(R.id.rbBio).setOnCheckedChangeListener(checkedChangeListener)
        requireView().findViewById<CheckBox>(R.id.rbAltpapier).setOnCheckedChangeListener(checkedChangeListener)
        requireView().findViewById<CheckBox>(R.id.rbRestmull).setOnCheckedChangeListener(checkedChangeListener)
        requireView().findViewById<CheckBox>(R.id.rbGelber).setOnCheckedChangeListener(checkedChangeListener)

        // saveCalendar checks region and street itself, so the button can be tapped while the
        // street is still unset.
        requireView().findViewById<FloatingActionButton>(R.id.btnCommit).setOnClickListener{
            saveCalendar()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and by loadCalendar and the
         * reveal code, which read them.
         */
        private const val ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS"
        private const val ARG_CAL_ID = "ARG_CAL_ID"

        private val TAG = AppLogger.truncateTag(GarbageAlarmSettingsFragment::class.java.simpleName)
        val tag: String
            get() = GarbageAlarmSettingsFragment.TAG

        /**
         * A null calId is stored as 0, which loadCalendar treats as creating a calendar rather
         * than loading one.
         */
        fun newInstance(revealSettings: RevealAnimationSetting, calId : Long?): GarbageAlarmSettingsFragment {
            return GarbageAlarmSettingsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_REVEAL_SETTINGS, revealSettings)
                    putLong(ARG_CAL_ID, calId ?: 0)
                }
            }
        }
    }
}
