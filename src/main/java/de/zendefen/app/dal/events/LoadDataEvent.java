/*
 * Abstract base that stores one uid string for its subclasses to expose.
 */
package de.zendefen.app.dal.events;

public abstract class LoadDataEvent {

    private String uid;

    public LoadDataEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
