/*
 * Event carrying the list of business hours that finished loading.
 */
package de.zendefen.app.dal.events

import de.zendefen.app.model.openinghours.BusinessHours

data class BusinessHoursLoadedEvent(val body: List<BusinessHours>)
