package de.zendefen.app.model.garbage

import de.bds.bielefeldapp.R

/**
 * Lead time in days before a pickup notification, each with its label resource.
 */
enum class NotificationDayType(val id: Int, val notificationStringRes: Int) {
    OneDayBefore(1, R.string.tomorrow),
    TwoDaysBefore(2, R.string.dayAfterTomorrow);

    companion object {
        fun byId(id: Int): NotificationDayType {
            // Unknown ids default to OneDayBefore.
            return NotificationDayType.values().firstOrNull { it.id == id } ?: OneDayBefore
        }
    }
}
