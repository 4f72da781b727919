/*
 * Pairs a kind of subscription change with the feed subscription settings it concerns; both are
 * fixed at construction.
 */
package de.zendefen.app.notifications.events;

import de.zendefen.app.model.messaging.FeedSubscriptionSettings;

public class SubscriptionChange {
    public enum ChangeType {
        Subscribed,
        SubscriptionSettingsChanged,
        Unsubscribed,
        TokenRefreshed
    }

    private final FeedSubscriptionSettings settings;
    private final ChangeType type;

    /**
     * Nothing is checked here, so either argument may be null.
     */
    public SubscriptionChange(ChangeType type, FeedSubscriptionSettings settings) {
        this.type = type;
        this.settings = settings;
    }

    public FeedSubscriptionSettings getSettings() {
        return settings;
    }

    public ChangeType getType() {
        return type;
    }
}
