package de.zendefen.app.ui.calenderview.model

/**
 * A coloured mark on one day of the calendar view, with the data it stands for.
 */
class CalendarDayItem(val color: Int, val timeInMillis: Long, val data: Any?)
