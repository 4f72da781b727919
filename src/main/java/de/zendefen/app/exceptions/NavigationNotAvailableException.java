package de.zendefen.app.exceptions;

/**
 * Thrown when no app can show a position for navigation.
 */
public class NavigationNotAvailableException extends RuntimeException {
}
