/*
 * Wraps one feed subscription in a single object, set at construction and readable through
 * getSubscription.
 */
package de.zendefen.app.notifications.events;

import de.zendefen.app.model.messaging.FeedSubscription;

public class SubscriptionHolder {
    public SubscriptionHolder(FeedSubscription subscription) {
        this.subscription = subscription;
    }

    private FeedSubscription subscription;

    public FeedSubscription getSubscription() {
        return subscription;
    }
}
