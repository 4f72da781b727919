package de.zendefen.app.model.messaging;

/**
 * Base of the push messaging payloads: the device token they belong to.
 */
public class MessagingIdentObject {

    private String token;

    /**
     * The token stays null until setToken is called.
     */
    public MessagingIdentObject() {
    }

    public MessagingIdentObject(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
