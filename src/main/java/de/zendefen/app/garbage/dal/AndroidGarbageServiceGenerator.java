/*
 * Builds Retrofit services for the garbage API on Android: responses are parsed with a custom
 * GarbageType deserializer, calls can return LiveData, and the HTTP client gets public-token,
 * bearer-token, token-refresh and debug-log handling configured from string resources.
 */
package de.zendefen.app.garbage.dal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.api.AbstractRetrofitServiceGenerator;
import de.zendefen.app.dal.api.LPDebugLogInterceptor;
import de.zendefen.app.dal.json.GarbageTypeDeserializer;
import de.zendefen.app.dal.livedata.LiveDataCallAdapterFactory;
import de.zendefen.app.model.garbage.GarbageType;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Same purpose as {@link GarbageRetrofitServiceGenerator} with Android-specific implementations.
 */
public final class AndroidGarbageServiceGenerator extends AbstractRetrofitServiceGenerator {
  /**
   * Used to read the token, URL and credentials from resources when the HTTP client is configured,
   * and passed on to TokenAuthenticator.
   */
  private final Context context;

  public AndroidGarbageServiceGenerator(final Context applicationContext, final String host) {
    super(host);
    this.context = applicationContext;
  }

  @Override
  protected Gson createGson() {
    return new GsonBuilder()
        .registerTypeAdapter(GarbageType.class, new GarbageTypeDeserializer())
        .create();
  }

  @Override
  protected void onHttpClientBuilderCreated(final OkHttpClient.Builder httpClientBuilder) {
    final String publicToken = context.getString(R.string.garbage_api_public_token);
    final String host = context.getString(R.string.garbage_api_url);
    final String user = context.getString(R.string.garbage_api_user);
    final String apiPassword = context.getString(R.string.garbage_api_password);

    httpClientBuilder.addInterceptor(new PublicTokenInterceptor(publicToken));

    // Login calls use a separate plain generator, so they skip the interceptors and authenticator
    // added here; it targets the resource URL, not the constructor's host.
    final AuthApi authApi = new GarbageRetrofitServiceGenerator(host)
        .buildService(AuthApi.class);

    httpClientBuilder.authenticator(new TokenAuthenticator(context, authApi));
    httpClientBuilder.addInterceptor(new BearerTokenInterceptor(publicToken, user, apiPassword, authApi));
    // OkHttp runs application interceptors in the order they are added, so this log sees headers
    // set by the interceptors above.
    httpClientBuilder.addInterceptor(new LPDebugLogInterceptor());

    super.onHttpClientBuilderCreated(httpClientBuilder);
  }

  @Override
  protected void onRetrofitBuilderCreated(final Retrofit.Builder builder) {
    builder.addCallAdapterFactory(new LiveDataCallAdapterFactory());
  }
}
