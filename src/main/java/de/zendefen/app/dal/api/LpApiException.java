/*
 * Checked exception that carries either a wrapped cause exception or a plain message.
 */
package de.zendefen.app.dal.api;

public class LpApiException extends Exception {
    public LpApiException(Exception cause) {
        super(cause);
    }
    public LpApiException(String msg) {
        super(msg);
    }
}
