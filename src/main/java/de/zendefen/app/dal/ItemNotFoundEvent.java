/*
 * Event that carries one item uid, read through getItemUid.
 */
package de.zendefen.app.dal;

public class ItemNotFoundEvent {

    private String uid;

    public ItemNotFoundEvent(String uid) {
        this.uid = uid;
    }

    public String getItemUid() {
        return uid;
    }
}
