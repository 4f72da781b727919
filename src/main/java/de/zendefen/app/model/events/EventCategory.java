/*
 * Event category model whose fields are filled from the JSON keys named in its annotations; it is
 * compared by uid for equality, by name for sorting, and searched by name.
 */
package de.zendefen.app.model.events;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.dal.BaseDataObjectWithTitle;
import de.zendefen.app.model.contracts.ItemWithImageAndTitle;
import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.util.StringUtils;

import java.util.Objects;

public class EventCategory implements ItemWithImageAndTitle, Matchable, Comparable<EventCategory>, BaseDataObjectWithTitle {
    @SerializedName("event_category_uid")
    private String eventCategoryUid;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_order")
    private int categoryOrder;

    /**
     * Equality rests on the uid alone, so two categories with the same uid but different names or
     * orders are equal; hashCode uses the same field to stay consistent with it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventCategory eventCategory = (EventCategory) o;
        return eventCategoryUid.equals(eventCategory.eventCategoryUid);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryOrder() { return categoryOrder; }

    /**
     * Categories carry no image, so this always returns null.
     */
    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return categoryName;
    }

    @Override
    public String getUid() {
        return eventCategoryUid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventCategoryUid);
    }

    @Override
    public boolean matches(String query) {
        return StringUtils.contains(categoryName, query);
    }

    /**
     * Sorts by name with null names first: a null name against "Music" gives -1 and two null names
     * give 0; otherwise it uses plain String ordering, which is case-sensitive.
     */
    @Override
    public int compareTo(EventCategory compVal) {
        if (this.categoryName == null)
            return compVal.categoryName == null ? 0 : -1;
        if (compVal.categoryName == null)
            return +1;
        return this.categoryName.compareTo(compVal.categoryName);
    }
}
