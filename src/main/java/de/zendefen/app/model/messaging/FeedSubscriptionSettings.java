/*
 * Keeps one token's list of feed subscriptions in line with a given set of feed ids and switches
 * single feeds on or off.
 */
package de.zendefen.app.model.messaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedSubscriptionSettings extends MessagingIdentObject {

    private List<FeedSubscription> feeds = new ArrayList<>();

    public FeedSubscriptionSettings(String token) {
        super(token);
    }

    /**
     * Removes entries whose id is not in newSet and adds a bare entry, not allowed, for each new
     * id. It loops over a copy so that removing from the live list is possible during the loop.
     * Example: with feeds [a, x] and newSet [a, b], a is found; while b is checked, x is removed
     * and b is added, which gives [a, b]. An empty newSet runs no loop and so removes nothing.
     */
    public void abgleich(String[] newSet) {
        List<String> newListSet = Arrays.asList(newSet);
        for (String fid : newListSet) {
            boolean found = false;
            for (FeedSubscription toCheck : new ArrayList<>(getFeeds())) {
                if (fid.equals(toCheck.getFeedUid())) {
                    found = true;
                    break;
                }
                else if (!newListSet.contains(toCheck.getFeedUid())) {
                    getFeeds().remove(toCheck);
                    continue;
                }
            }
            if (!found) {
                this.getFeeds().add(new FeedSubscription(fid));
            }
        }
    }

    public List<FeedSubscription> getFeeds() {
        // Recreated when null, so callers always receive a list they can change.
        if ( null == this.feeds) {
            this.feeds = new ArrayList<>(  );
        }
        return this.feeds;
    }

    /**
     * Sets the flag on the argument itself, then on the first entry in the list equal to it. If no
     * entry is equal, the argument is appended with the flag already set.
     */
    public void setFeedEnabled( FeedSubscription toSet, boolean enabled ) {
        toSet.setAllowed(enabled);
        for (FeedSubscription fs : this.getFeeds()) {
            if (fs.equals(toSet)) {
                fs.setAllowed(enabled);
                return;
            }
        }
        this.getFeeds().add(toSet);
    }
}
