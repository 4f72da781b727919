/*
 * One feed that a device token may receive: its id, its label and whether it is allowed. Gson maps
 * feed_uid and feed_label onto the id and title fields.
 */
package de.zendefen.app.model.messaging;

import com.google.gson.annotations.SerializedName;

public class FeedSubscription extends MessagingIdentObject {

    @SerializedName("feed_label")
    private String title;

    @SerializedName("feed_uid")
    private String feedUid;

    private boolean allowed;

    public FeedSubscription() {

    }

    public String getFeedUid() {
        return this.feedUid;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    /**
     * The token goes through the inherited setter, not a field of this class.
     */
    public FeedSubscription ( String feedId, String token, boolean allowed ) {
        this.feedUid = feedId;
        setToken(token);
        this.allowed = allowed;
    }

    /**
     * The title stays unset and allowed starts as false.
     */
    public FeedSubscription ( String feedId) {
        this.feedUid = feedId;
    }
}
