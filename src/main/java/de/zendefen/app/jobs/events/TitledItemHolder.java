package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.BaseDataObjectWithTitle;

/**
 * Immutable wrapper around any titled data object; the held reference never changes.
 */
public class TitledItemHolder {
    private final BaseDataObjectWithTitle item;

    public TitledItemHolder(BaseDataObjectWithTitle item) {
        this.item = item;
    }

    public BaseDataObjectWithTitle getItem() {
        return item;
    }
}
