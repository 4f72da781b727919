package de.zendefen.app.dal;

import e.d0;

public class FeedSubscriptionSetEvent {
    /**
     * May hold null, since the constructor does not check its argument.
     */
    private final d0 body;

    public FeedSubscriptionSetEvent(d0 body) {
        this.body = body;
    }

    public d0 getBody() {
        return body;
    }
}
