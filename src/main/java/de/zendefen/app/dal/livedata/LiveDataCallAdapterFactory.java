/*
 * A Retrofit CallAdapter.Factory that claims service methods returning LiveData<ApiResponse<T>>.
 * For each one it builds an adapter that wraps the Call in a LiveData. Each such LiveData enqueues
 * its call at most once, on its first activation, and keeps the wrapped response or error as its
 * value.
 */
package de.zendefen.app.dal.livedata;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import de.zendefen.app.dal.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit services return LiveData<ApiResponse<T>>: the call is made when the LiveData first
 * gets an active observer.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories for this return type.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // LiveData<ApiResponse> without a type argument is rejected here, because the body type
        // could not be known.
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("type must be a parameterized ApiResponse");
        }
        // The body type is the inner argument: LiveData<ApiResponse<Foo>> gives Foo as the
        // responseType Retrofit converts to.
        return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }

    static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {

        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                // There is one flag per adapted call, so separate LiveData instances each make
                // their own request.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    // onActive runs again each time the LiveData regains an active observer, and a
                    // Call can be executed only once. The compare-and-set enqueues it only the
                    // first time, and later observers receive the stored value.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue is used because it works from whatever thread the
                                // callback runs on. The response is wrapped by ApiResponse.create.
                                postValue(ApiResponse.Companion.create(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable t) {
                                // Failures become an ApiResponse value too, so observers receive
                                // both outcomes through the same LiveData.
                                postValue(ApiResponse.Companion.create(t));
                            }
                        });
                    }
                }
            };
        }
    }
}
