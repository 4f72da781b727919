/*
 * Pairs a feed subscription with its allowed flag.
 */
package de.zendefen.app.notifications.events;

import de.zendefen.app.model.messaging.FeedSubscription;

public class SubscriptionState {
    private final FeedSubscription subscription;
    private final boolean allowed;
    public SubscriptionState(FeedSubscription subscription) {
        this.subscription = subscription;
        // Caches isAllowed() once, so later changes to the subscription are not reflected; a null
        // subscription throws here.
        this.allowed = this.subscription.isAllowed();
    }

    public FeedSubscription getSubscription() {
        return subscription;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
