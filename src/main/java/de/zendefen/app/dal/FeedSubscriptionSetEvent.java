/*
 * Event that carries one response body, unchanged, from the sender to the receiver.
 */
package de.zendefen.app.dal;

import okhttp3.ResponseBody;

public class FeedSubscriptionSetEvent {
    private final ResponseBody body;

    public FeedSubscriptionSetEvent(ResponseBody body) {
        this.body = body;
    }

    public ResponseBody getBody() {
        return body;
    }
}
