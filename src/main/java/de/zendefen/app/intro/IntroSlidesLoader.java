/*
 * Loads intro slides from a JSON asset on a background thread and publishes the outcome through
 * LiveData. Each loadSlides call creates a new MutableLiveData. On the loader's single worker
 * thread it then opens and reads the asset, parses and validates the text with IntroSlidesParser,
 * drops the parking slide when that module is switched off in resources, and posts the Result.
 * With one thread, loads on the same loader run one after another in submit order.
 */
package de.zendefen.app.intro;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.intros.IntroSlide;
import de.zendefen.app.util.AppLogger;
import de.zendefen.app.util.Result;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.io.IOUtils;

public final class IntroSlidesLoader {

    private final String tag;

    private final Context context;
    /**
     * A single worker thread per loader instance, so two loads never run at the same time.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public IntroSlidesLoader(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        tag = AppLogger.truncateTag(IntroSlidesLoader.class.getSimpleName());
    }

    /**
     * Filters the result's list in place and returns the same Result object. When getValue gives
     * null, nothing is touched. Only a slide with id "ParkingModule" can be removed, and only when
     * the parking_module_enabled resource is false. Example: with the flag false, slides with ids
     * A, ParkingModule and B leave A and B.
     */
    private Result<ArrayList<IntroSlide>> removeDisabledSlides(
            final Result<ArrayList<IntroSlide>> result) {
        ArrayList<IntroSlide> slides = result.getValue();
        if (slides != null) {
            Iterator<IntroSlide> iterator = slides.iterator();
            while (iterator.hasNext()) {
                IntroSlide slide = iterator.next();
                // The flag is read again for each slide. It is tested first, so with the module
                // enabled the id is never compared.
                if (!context.getResources().getBoolean(R.bool.parking_module_enabled) && "ParkingModule".equals(slide.getId())) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing from the list inside the loop would cause.
                    iterator.remove();
                }
            }
        }
        return result;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Returns at once, and the value is posted later from the executor thread; observers see
     * nothing until the load finishes or fails.
     */
    public final LiveData<Result<ArrayList<IntroSlide>>> loadSlides(final String slidesFileName) {
        Intrinsics.checkNotNullParameter(slidesFileName, "slidesFileName");
        Log.d(tag, "Loading slides from " + slidesFileName);
        // A fresh LiveData per call, so each caller observes only its own load.
        final MutableLiveData<Result<ArrayList<IntroSlide>>> liveData = new MutableLiveData<>();
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    IntroSlidesParser parser = new IntroSlidesParser();

                    Resources resources = context.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                    // The name is a path inside the app's assets. A missing file throws
                    // IOException, which reaches the catch below.
                    InputStream input = resources.getAssets().open(slidesFileName);
                    Intrinsics.checkNotNullExpressionValue(input, "context.resources.assets.open(fileName)");
                    String json;
                    try {
                        // IOUtils.toString without a charset decodes with the platform default
                        // charset.
                        json = IOUtils.toString(input);
                    } finally {
                        // Closing in finally releases the stream even when reading fails.
                        input.close();
                    }
                    Intrinsics.checkNotNullExpressionValue(json, "json");
                    Result<ArrayList<IntroSlide>> result = parser.parseSlides(json);
                    result = removeDisabledSlides(result);
                    // postValue hands the value to the main thread, where observers run. If
                    // several posts happen before it is dispatched, only the last one is
                    // delivered.
                    liveData.postValue(result);
                } catch (Throwable throwable) {
                    // A failure is posted as a failed result, then thrown on the executor thread,
                    // where submit keeps it in the discarded Future.
                    liveData.postValue(Result.failure(throwable instanceof Exception ? (Exception) throwable : new RuntimeException(throwable)));
                    throw rethrowUnchecked(throwable);
                }
            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
                // The cast to T is erased, so the original throwable propagates unchanged,
                // whatever its type.
                throw (T) throwable;
            }
        });
        return liveData;
    }
}
