/*
 * Pairs a clicked category with the view that was clicked, so subscribers get both from one event.
 * The view cannot change after construction.
 */
package de.zendefen.app.profiles.events;

import android.view.View;

import de.zendefen.app.model.profiles.BaseCategory;

public class CategoryClickEvent {

    private BaseCategory category;
    private final View view;

    public CategoryClickEvent(BaseCategory category, View view) {
        this.category = category;
        this.view = view;
    }

    public View getView() { return view; }

    public BaseCategory getCategory() {
        return category;
    }

}
