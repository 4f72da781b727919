/*
 * Wraps AsyncTask so that background work may throw: subclasses do the work in onDoInBackground
 * and take the result in postExecute, and a thrown exception is kept and passed to
 * onExceptionThrown on the UI thread.
 */
package de.zendefen.app.dal.news;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

public abstract class ExceptionAwareTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private Exception exception;
    private final Activity ctx;

    protected ExceptionAwareTask(Activity ctx) {
        this.ctx = ctx;
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return onDoInBackground(params);
        }
        catch (final Exception e) {
            // The exception is stored so onPostExecute can tell that the work failed; this path
            // returns null.
            exception = e;
            // The report runs on the activity's UI thread, not on the background thread.
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onExceptionThrown(exception);
                }
            });
        }

        return null;
    }

    protected abstract Result onDoInBackground(Params... params) throws Exception;

    protected abstract void postExecute(Result result);

    protected void onExceptionThrown(Exception error) {
        Log.e(getClass().getSimpleName(), "Error loading entities", error);
    }

    @Override
    protected final void onPostExecute(Result result) {
        // postExecute is skipped whenever the work failed, so the null result from the catch never
        // reaches subclasses.
        if(exception == null) {
            postExecute(result);
        }
    }
}
