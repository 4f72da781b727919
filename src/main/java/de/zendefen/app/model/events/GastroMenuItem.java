/*
 * Dated menu entry of a member, offering a locale-formatted date and a name-based search.
 */
package de.zendefen.app.model.events;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.model.BaseDataObject;
import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.util.StringUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class GastroMenuItem implements BaseDataObject, Matchable {
    private String description;
    @SerializedName("menu_date")
    private Date menuDate;
    private String name;
    private String memberUid;
    private String price;

    public GastroMenuItem() {
    }

    public String getDescription() {
        return description;
    }

    public Date getMenuDate() {
        return menuDate;
    }

    /**
     * Returns null when no date is set; otherwise it builds a new medium-style formatter for the
     * device's default locale on each call, so no formatter instance is shared between calls.
     */
    public String getMenuDateFormatted() {
        if (menuDate == null)
            return null;

        DateFormat formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        return formatter.format(menuDate);
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Check, if an item matches a query
     *
     * @param query Query, i.e. a search term
     * @return True, if item matches the query
     */
    @Override
    public boolean matches(String query) {
        // Only the name is searched; the description and price are ignored.
        return StringUtils.contains(name, query);
    }

    /**
     * Menu items carry no uid, so this always returns null.
     */
    @Override
    public String getUid() {
        return null;
    }
}
