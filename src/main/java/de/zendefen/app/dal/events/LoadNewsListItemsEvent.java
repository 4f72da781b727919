/*
 * Carries the uid of a news category and, when one is given, a widget id.
 */
package de.zendefen.app.dal.events;

public class LoadNewsListItemsEvent {

    /**
     * Stays null when the one-argument constructor is used, so a null id means no widget was
     * given.
     */
    private Integer appWidgetId = null;
    private String categoryUid;

    public Integer getAppWidgetId() {
        return appWidgetId;
    }

    public String getCategory() {
        return categoryUid;
    }

    public LoadNewsListItemsEvent(String categoryUid) {
        this.categoryUid = categoryUid;
    }

    public LoadNewsListItemsEvent(String categoryUid, Integer appWidgetId) {
        this.categoryUid = categoryUid;
        this.appWidgetId = appWidgetId;
    }
}
