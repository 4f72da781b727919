/*
 * Wraps a loaded news category list; getList returns the same reference that was passed in.
 */
package de.zendefen.app.dal.events;

import de.zendefen.app.model.news.NewsCategoryList;

public class NewsCategoryListLoadedEvent {

    private NewsCategoryList list;

    public NewsCategoryListLoadedEvent(NewsCategoryList source) {
        this.list = source;
    }

    public NewsCategoryList getList() {
        return list;
    }
}
