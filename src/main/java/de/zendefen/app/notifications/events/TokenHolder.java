/*
 * Wraps one token string, set at construction and never changed.
 */
package de.zendefen.app.notifications.events;

public class TokenHolder {
    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
