package de.zendefen.app.dal.livedata;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors of the LiveData repositories: one thread for the database, the main thread for results.
 */
public class AppExecutors {

    /**
     * A single thread, so database tasks run one at a time in the order they were submitted.
     */
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        // Tasks run on the main looper, after whatever the main thread is handling at the time.
        return mainThreadHandler::post;
    }
}
