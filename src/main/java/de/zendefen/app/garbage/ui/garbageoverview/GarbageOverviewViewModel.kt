/*
 * Holds the calendar LiveData obtained from the repository together with a colour per garbage
 * type, and turns them into what the overview screen needs. loadCalendar sets the shared calendar
 * reference. Until it has been called and has a value, the other methods return empty results: no
 * events, a LiveData that never emits, or -1. loadColors fills the colour map that
 * buildCalendarDayItems reads.
 */
package de.zendefen.app.garbage.ui.garbageoverview

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.zendefen.app.dal.Resource
import de.zendefen.app.garbage.repository.GarbageDataRepository
import de.zendefen.app.model.garbage.CalendarWithAlarmDays
import de.zendefen.app.model.garbage.GarbageCollectDay
import de.zendefen.app.model.garbage.GarbageType
import com.github.sundeepk.compactcalendarview.domain.Event as CalendarDayItem
import java.util.Date

class GarbageOverviewViewModel(private val garbageRepository: GarbageDataRepository) : ViewModel() {
    /**
     * Null until loadCalendar runs; every reader checks both this reference and its current value.
     */
    private var currentCalendarData: LiveData<CalendarWithAlarmDays>? = null
    private var colorByType: HashMap<GarbageType, Int> = HashMap()

    fun getCalendarData(): LiveData<CalendarWithAlarmDays>? {
        return currentCalendarData
    }

    /**
     * Each collect day becomes one event at its removal time in milliseconds, with the day itself
     * as payload. Types without a loaded colour are drawn in gray.
     */
    fun buildCalendarDayItems(): MutableList<CalendarDayItem> {
        val calendarDays = mutableListOf<CalendarDayItem>()
        if (currentCalendarData == null || currentCalendarData!!.value == null) {
            return calendarDays
        }
        for (garbageEvent in currentCalendarData!!.value!!.collectDays.orEmpty()) {
            calendarDays += CalendarDayItem(
                    if (colorByType[garbageEvent.type] != null) colorByType[garbageEvent.type]!! else Color.GRAY,
                    garbageEvent.removalDate.millis,
                    garbageEvent
            )
        }
        return calendarDays
    }

    fun loadCalendar(): LiveData<CalendarWithAlarmDays> {
        currentCalendarData = garbageRepository.observeCalendar()
        return currentCalendarData as LiveData<CalendarWithAlarmDays>
    }

    /**
     * The repository request needs the calendar's street id as a Long. Without it, a new empty
     * MutableLiveData is returned, and observers of it are never called.
     */
    fun loadCollectDays(year: Int): LiveData<Resource<List<GarbageCollectDay>>> {
        return if (currentCalendarData == null ||
                currentCalendarData!!.value == null ||
                currentCalendarData!!.value!!.calendar?.streetId == null) {
            MutableLiveData()
        } else {
            garbageRepository.loadCollectDays(currentCalendarData!!.value!!.calendar!!.streetId!!.toLong(), year)
        }
    }

    /**
     * Matching uses exact millisecond equality with the clicked Date, so a time-of-day difference
     * means no match. The position is found with indexOf, which returns the first element equal to
     * the match.
     */
    fun indexOfDate(dateClicked: Date): Int {
        if (currentCalendarData != null && currentCalendarData?.value?.collectDays != null) {
            for (collectDay in currentCalendarData!!.value!!.collectDays!!) {
                if (collectDay.removalDate.isEqual(dateClicked.time)) {
                    return currentCalendarData!!.value!!.collectDays!!.indexOf(collectDay)
                }
            }
        }

        return -1
    }

    /**
     * Replaces the whole map, so calling it again refreshes every type's colour from its resource.
     */
    fun loadColors(context: Context) {
        colorByType = HashMap()
        for (garbageType in GarbageType.values()) {
            colorByType[garbageType] = context.resources.getColor(garbageType.colorResid)
        }
    }
}
