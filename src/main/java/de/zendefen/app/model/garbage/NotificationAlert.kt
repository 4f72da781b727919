package de.zendefen.app.model.garbage

import org.joda.time.DateTime

/**
 * Pairs an alarm time and a notification time with the garbage types that are due.
 */
data class NotificationAlert(
    val alarmDate: DateTime,
    val notificationDate: DateTime,
    val garbageTypes: List<GarbageType> = emptyList()
)
