/*
 * Checked exception whose getMessage returns the string given to its constructor, which may be
 * null.
 */
package de.zendefen.app.exceptions;

public class ErrorMessageException extends Exception {
    private String message;

    public ErrorMessageException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
