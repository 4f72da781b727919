/*
 * Empty marker event that asks for parking lot information.
 */
package de.zendefen.app.dal.events

class LoadParkingLotInfosEvent {}
