/*
 * Parses a JSON array of feed entries from a reader into a list, using a Gson that reads dates in
 * the yyyy-MM-dd'T'HH:mm:ss pattern.
 */
package de.zendefen.app.dal.news;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.zendefen.app.model.news.fb.FBFeedEntry;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

public class FBGsonBuilder {

    private static Gson create() {

        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").
                        create();
    }

    public static List<FBFeedEntry> parse(Reader json) {

        Gson gson = create();

        // The anonymous TypeToken subclass keeps the generic List<FBFeedEntry> type, which a plain
        // class literal would lose.
        Type listType = new TypeToken<List<FBFeedEntry>>() {
        }.getType();

        // A new Gson is built on each call to parse.
        return gson.fromJson(json, listType);
    }

}
