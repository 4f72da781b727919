/*
 * Hosts the garbage section. On first creation it loads the stored calendar once through the view
 * model, shows either the intro or the overview fragment, and schedules notifications when a
 * calendar exists. While resumed it is registered on the bus, so a CalendarSavedEvent swaps in the
 * overview fragment and an ApiErrorEvent shows a snackbar. Back presses are routed to the alarm
 * settings fragment's reveal animation while that fragment is attached.
 */
package de.zendefen.app.garbage

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.squareup.otto.Subscribe
import com.google.android.material.snackbar.Snackbar
import de.bds.bielefeldapp.R
import de.zendefen.app.animation.transition.RevealAnimations.RevealStarter
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.dal.events.ApiErrorEvent
import de.zendefen.app.extensions.observeOnce
import de.zendefen.app.garbage.events.CalendarSavedEvent
import de.zendefen.app.garbage.events.GarbageOverviewResumedEvent
import de.zendefen.app.garbage.notifications.GarbageNotificationsScheduler
import de.zendefen.app.garbage.intro.GarbageIntroFragment
import de.zendefen.app.garbage.ui.GarbageAlarmSettingsFragment
import de.zendefen.app.garbage.ui.garbageoverview.GarbageOverviewFragment
import de.zendefen.app.garbage.ui.garbageoverview.GarbageOverviewViewModel
import de.zendefen.app.model.garbage.CalendarWithAlarmDays
import de.zendefen.app.navigation.NavigationDrawerActivity
import de.zendefen.app.util.AppLogger
import de.zendefen.app.util.AppServices

class GarbageOverviewActivity : NavigationDrawerActivity()  {

    override fun getNavigationItemId(): Int {
        return R.id.nav_garbage_infos
    }

    lateinit var viewModel: GarbageOverviewViewModel

    private val tag = AppLogger.truncateTag(GarbageOverviewActivity::class.java.simpleName)

    /**
     * A new scheduler is built from the given calendar on every call.
     */
    private fun scheduleNotifications(cal: CalendarWithAlarmDays) {
        val notificationsScheduler = GarbageNotificationsScheduler(cal)
        notificationsScheduler.schedule()
    }

    /**
     * Delivered only while the activity is registered on the bus, which is between onResume and
     * onPause.
     */
    @Subscribe
    fun onApiError(event: ApiErrorEvent) {
        AppLogger.log(tag, "onApiError")
        Snackbar.make(getSnackbarAnchorView(), getString(R.string.err_load_data_failed), Snackbar.LENGTH_SHORT).show()
    }


    override fun onBackPressed() {
        val settingsFragment = supportFragmentManager.findFragmentByTag(GarbageAlarmSettingsFragment.tag)
        // If the settings fragment is found by its tag and is not detached, the back press starts
        // its reveal instead of leaving the screen. The cast throws ClassCastException if that
        // fragment does not implement RevealStarter.
        if (settingsFragment != null && !settingsFragment.isDetached) {

            val reveller = settingsFragment as RevealStarter
            reveller.start(object : RevealStarter.RevealMarker {

            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, AppServices.INSTANCE.createGarbageOverviewViewModelFactory(applicationContext))
                .get(GarbageOverviewViewModel::class.java)

        // A null calendar selects the intro fragment. Any loaded calendar selects the overview and
        // also triggers notification scheduling.
        viewModel.loadCalendar().observeOnce(this, Observer<CalendarWithAlarmDays> { calendar ->
            if (savedInstanceState == null) {
                val initialFragment = when (calendar) {
                    null -> GarbageIntroFragment.create()
                    else -> GarbageOverviewFragment.createInstance()
                }

                if (calendar != null) {
                    scheduleNotifications(calendar)
                }

                // commitNow applies the replacement synchronously, inside the observer call.
                supportFragmentManager.beginTransaction().replace(R.id.contentContainer, initialFragment).commitNow()
            }
        })
    }


    /**
     * Replaces whatever occupies contentContainer, for example the intro, with a new overview
     * fragment. Because commit is asynchronous, the switch happens after this handler returns.
     */
    @Subscribe
    fun onGarbageCalendarAvailableEvent(event: CalendarSavedEvent) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.contentContainer, GarbageOverviewFragment.createInstance())
                .commit()
    }



    override fun onPause() {
        BusProvider.bus.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registration comes before the resumed event is posted, and onPause unregisters before
        // pausing, so this activity's subscribers only fire while it is in the foreground.
        BusProvider.bus.register(this)
        getEventBus().post(GarbageOverviewResumedEvent.instance)

    }
}
