/*
 * Declares an empty event class with no fields or methods.
 */
package de.zendefen.app.map.events;

public class MapEvent
{
}
