/*
 * Empty class with no fields or methods.
 */
package de.zendefen.app.model.parking;

public class ParkingPlaceholder {
}
