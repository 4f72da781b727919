package de.zendefen.app.dal.news;

import android.os.AsyncTask;

import com.google.gson.JsonParseException;

import de.zendefen.app.dal.ConnectionHelper;
import de.zendefen.app.model.news.fb.FBFeedEntry;
import de.zendefen.app.model.news.fb.FBFeedEntryList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * Loads and parses a feed in the background; subclasses handle the result, which is null on any IO
 * failure, timeout or unreadable feed.
 */
public abstract class FBFeedLoadTask extends AsyncTask<Void, Void, FBFeedEntryList> {

    private String url;

    protected FBFeedLoadTask(String url) {
        this.url = url;
    }

    public static InputStream openConnection(String url) throws SocketTimeoutException {
        return ConnectionHelper.openConnection(url);
    }

    @Override
    protected FBFeedEntryList doInBackground(Void... params) {
        try {
            InputStream input = openConnection(url);
            // A missing stream is treated like an IO failure, so the task yields null.
            if (input == null) throw new IOException();

            // Parse errors from Gson are unchecked; they are caught below, so the task yields null.
            // The reader closes the stream once parsed, or when parsing fails.
            List<FBFeedEntry> entries;
            try (InputStreamReader reader = new InputStreamReader(input)) {
                entries = FBGsonBuilder.parse(reader);
            }

            FBFeedEntryList entryList = new FBFeedEntryList();
            entryList.setEntries(entries);

            return entryList;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        return null;
    }
}
