package de.zendefen.app.dal;

import android.content.Context;
import android.util.Log;

import c.c.a.b_2;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.util.AppLogger;

import g.d_2;
import g.l;

public abstract class SimpleCallback<T> implements d_2<T> {

	private static final String TAG = AppLogger.Companion.truncateTag(SimpleCallback.class.getSimpleName());

	private final b_2 mBus;
	private final Context ctx;

	public SimpleCallback(Context ctx, b_2 bus) {
		this.ctx = ctx;
		this.mBus = bus;
	}

	@Override
	public void onResponse(g.b_2<T> call, l<T> response) {
		// f() decides success; for status 401 only a log line is written and no ApiErrorEvent is
		// posted.
		if (response.f()) {
			onResponseSuccessful(response.a());
		} else {
			if (response.b() == 401) {
				Log.e(TAG, String.format("Error: %d %s", response.b(), response.g()));
			} else {
				Log.e(TAG, "unknown error: " + response.b());
				this.mBus.i(new ApiErrorEvent(ctx.getString(R.string.err_load_data_failed), null, Integer.valueOf(response.b())));
			}
		}
	}

	protected abstract void onResponseSuccessful(T body);

	@Override
	public void onFailure(g.b_2<T> call, Throwable t) {
		if (t != null) {
			Log.e(TAG, "Api Response Error: " + t.getMessage());
		} else {
			Log.e(TAG, "Api Response Error");
		}
		// Posted even when t is null.
		this.mBus.i(new ApiErrorEvent(t, ctx.getString(R.string.err_load_data_failed)));
	}
}
