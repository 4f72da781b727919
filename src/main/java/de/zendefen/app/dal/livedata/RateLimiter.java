package de.zendefen.app.dal.livedata;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Tells whether data under a key is older than the timeout; updateTimeStamp marks it fresh.
 */
public class RateLimiter<KEY> {

    private final Map<KEY, Long> timestamps = new HashMap<>();
    private final long timeout;

    public RateLimiter(int timeout, TimeUnit timeUnit) {
        this.timeout = timeUnit.toMillis(timeout);
    }

    public synchronized boolean shouldFetch(KEY key) {
        Long lastFetched = timestamps.get(key);
        // A key never recorded always fetches, and data exactly timeout old still counts as fresh.
        // uptimeMillis leaves out deep sleep, so time asleep does not age an entry.
        return lastFetched == null || SystemClock.uptimeMillis() - lastFetched > timeout;
    }

    public synchronized void updateTimeStamp(KEY key) {
        timestamps.put(key, SystemClock.uptimeMillis());
    }
}
