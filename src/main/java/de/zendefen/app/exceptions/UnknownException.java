/*
 * Checked exception with no message, cause or data beyond its type.
 */
package de.zendefen.app.exceptions;

public class UnknownException extends Exception {
}
