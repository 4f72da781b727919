package de.zendefen.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Static Menu Utilities
 *
 */
public class MenuUtils {

    /**
     * Removes all Hidden Menu Items
     *
     * @param menu
     */
    public static void removeHiddenItems(Menu menu) {
        // IDs are gathered first because removing items while indexing the menu would shift the
        // later positions.
        List<Integer> hiddenIds = new ArrayList<Integer>();

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                hiddenIds.add(item.getItemId());
            }
        }

        for (Integer id : hiddenIds) {
            menu.removeItem(id);
        }
    }


    /**
     * Creates a tintable Drawable from a menuItem ans sets it to the given Item.
     *
     * @param context
     * @param menu    Menu to alter
     * @param colorId R.color.[id]
     */
    public static void tintMenuIcons(Context context, Menu menu, int colorId) {
        // The colour is resolved once and applied to every item that has an icon.
        int color = context.getResources().getColor(colorId);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // The icon is wrapped and tinted, and the wrapped copy replaces the item's icon.
                Drawable newIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(icon);
                androidx.core.graphics.drawable.DrawableCompat.setTint(newIcon, color);
                item.setIcon(newIcon);
            }
        }
    }

    /**
     * Creates a tintable Drawable from a menuItem ans sets it to the given Item.
     *
     * @param context
     * @param item    Menu Item
     * @param colorId R.color.[id]
     */
    public static void tintMenuItemIcon(Context context, MenuItem item, int colorId) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            Drawable newIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(icon);
            androidx.core.graphics.drawable.DrawableCompat.setTint(newIcon, context.getResources().getColor(colorId));
            item.setIcon(newIcon);
        }
    }

}
