/*
 * Event carrying the parking lots that finished loading.
 */
package de.zendefen.app.dal.events

import de.zendefen.app.model.parking.ParkingLot

class ParkingInfosLoadedEvent(val items: List<ParkingLot>)
