/*
 * Immutable wrapper around a list of GastroCategory objects, which keeps the list reference as
 * given, so changes made through that reference show through getCategories.
 */
package de.zendefen.app.gastro.events;

import de.zendefen.app.model.gastro.GastroCategory;

import java.util.List;

public class GastroCategoryList {
    private final List<GastroCategory> categories;

    public GastroCategoryList(List<GastroCategory> categories) {
        this.categories = categories;
    }

    public List<GastroCategory> getCategories() {
        return categories;
    }
}
