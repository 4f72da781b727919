/*
 * Persists favorites as JSON strings in a private SharedPreferences file, with one entry per base
 * item uid. Adding an item that has the same uid overwrites its entry. getAll parses every stored
 * value back into a FavoriteItem. remove edits the preferences only when the key exists and
 * reports whether it did.
 */
package de.zendefen.app.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.zendefen.app.dal.GsonFacade;
import de.zendefen.app.model.favorites.FavoriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FavoritesStore {

    private final Gson gson;
    private final Context context;
    private final SharedPreferences prefs;

    public FavoritesStore(final Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("KEY_PREFS_FAVORITES", Context.MODE_PRIVATE);
        gson = GsonFacade.INSTANCE.createGson();
    }

    public boolean add(FavoriteItem item) {


        // apply writes asynchronously, and this method returns true whether or not the write later
        // succeeds.
        prefs.edit().putString(item.getBaseItem().getUid(), gson.toJson(item)).apply();
        return true;
    }

    public List<FavoriteItem> getAll() {
        List<FavoriteItem> favorites = new ArrayList<>();
        // SharedPreferences returns its entries as a map, so the resulting list does not follow
        // the order in which favorites were added.
        Set<? extends Map.Entry<String, ?>> all = prefs.getAll().entrySet();
        for (Map.Entry<String, ?> item : all) {
            // Every value in this preferences file is expected to be a JSON string written by add;
            // another value type would fail the cast.
            FavoriteItem fav = gson.fromJson(((String) (item.getValue())), FavoriteItem.class);
            favorites.add(fav);
        }
        return favorites;
    }

    public boolean contains(String id) {
        return prefs.contains(id);
    }

    /**
     * removes a specified Favorite from persistence
     *
     * @param uid the id of the favorite
     * @return true if found and removed, otherwise false
     */
    public boolean remove(String uid) {

        if (contains(uid)) {
            prefs.edit().remove(uid).apply();
            return true;
        }
        return false;

    }
}
