/*
 * Retrofit callback base that passes successful response bodies to a subclass hook and reports
 * failures on an event bus. HTTP errors other than 401 and transport failures both post an
 * ApiErrorEvent with a localized message saying the data failed to load. Subclasses implement only
 * onResponseSuccessful.
 */
package de.zendefen.app.dal;

import android.content.Context;
import android.util.Log;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.util.AppLogger;

import retrofit2.Callback;
import retrofit2.Response;

public abstract class SimpleCallback<T> implements Callback<T> {

	private static final String TAG = AppLogger.truncateTag(SimpleCallback.class.getSimpleName());

	private final Bus mBus;
	private final Context ctx;

	public SimpleCallback(Context ctx, Bus bus) {
		this.ctx = ctx;
		this.mBus = bus;
	}

	@Override
	public void onResponse(retrofit2.Call<T> call, Response<T> response) {
		// isSuccessful() decides success; for status 401 only a log line is written and no ApiErrorEvent is
		// posted.
		if (response.isSuccessful()) {
			onResponseSuccessful(response.body());
		} else {
			if (response.code() == 401) {
				Log.e(TAG, String.format("Error: %d %s", response.code(), response.message()));
			} else {
				Log.e(TAG, "unknown error: " + response.code());
				this.mBus.post(new ApiErrorEvent(ctx.getString(R.string.err_load_data_failed), null, Integer.valueOf(response.code())));
			}
		}
	}

	/**
	 * Called only for responses where isSuccessful() holds, with response.body() as its argument.
	 */
	protected abstract void onResponseSuccessful(T body);

	@Override
	public void onFailure(retrofit2.Call<T> call, Throwable t) {
		if (t != null) {
			Log.e(TAG, "Api Response Error: " + t.getMessage());
		} else {
			Log.e(TAG, "Api Response Error");
		}
		// Posted whether or not t is null, so subscribers must accept a null throwable.
		this.mBus.post(new ApiErrorEvent(t, ctx.getString(R.string.err_load_data_failed)));
	}
}
