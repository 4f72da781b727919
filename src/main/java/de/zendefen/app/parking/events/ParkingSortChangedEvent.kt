package de.zendefen.app.parking.events

import de.zendefen.app.parking.SortOrder

/**
 * Posted by the sort menu; the parking list re-sorts by [sortOrder].
 */
class ParkingSortChangedEvent(val sortOrder: SortOrder)
