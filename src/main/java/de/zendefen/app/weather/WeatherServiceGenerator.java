/*
 * Configures the Retrofit service builder for the weather API. When the base class creates its
 * HTTP client builder, this adds a credentials interceptor, a debug log interceptor and a token
 * authenticator. The authenticator is built from the client id, the password and a token
 * repository. The Retrofit builder gets a LiveData call adapter so API methods can return
 * LiveData.
 */
package de.zendefen.app.weather;

import de.zendefen.app.dal.api.AbstractRetrofitServiceGenerator;
import de.zendefen.app.dal.api.LPDebugLogInterceptor;
import de.zendefen.app.dal.api.auth.CredentialsDecoratorInterceptor;
import de.zendefen.app.dal.api.auth.LPTokenAuthenticator;
import de.zendefen.app.dal.livedata.LiveDataCallAdapterFactory;
import de.zendefen.app.util.AppServices;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherServiceGenerator extends AbstractRetrofitServiceGenerator {
  private final String apiPassword;
  private final String apiVersion;
  private final String clientId;
  private final String hostUrl;

  public WeatherServiceGenerator(String hostUrl, String clientId, String apiPassword,
      String apiVersion) {
    // hostUrl goes to the base class as the service address and is also kept here for creating the
    // token repository.
    super(hostUrl);
    Intrinsics.checkNotNullParameter(hostUrl, "hostUrl");
    Intrinsics.checkNotNullParameter(clientId, "clientId");
    Intrinsics.checkNotNullParameter(apiPassword, "apiPassword");
    Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
    this.hostUrl = hostUrl;
    this.clientId = clientId;
    this.apiPassword = apiPassword;
    this.apiVersion = apiVersion;
  }

  @Override
  protected void onHttpClientBuilderCreated(OkHttpClient.Builder httpClientBuilder) {
    Intrinsics.checkNotNullParameter(httpClientBuilder, "httpClientBuilder");
    super.onHttpClientBuilderCreated(httpClientBuilder);
    // OkHttp runs application interceptors in the order they are added, so credentials are
    // attached before the request reaches the logger.
    httpClientBuilder.addInterceptor(new CredentialsDecoratorInterceptor());
    httpClientBuilder.addInterceptor(new LPDebugLogInterceptor());
    // OkHttp calls the authenticator when a response demands authentication, such as a 401.
    httpClientBuilder.authenticator(new LPTokenAuthenticator(clientId, apiPassword,
        AppServices.INSTANCE.createTokenRepository(hostUrl, apiVersion)));
  }

  @Override
  protected void onRetrofitBuilderCreated(Retrofit.Builder builder) {
    Intrinsics.checkNotNullParameter(builder, "builder");
    builder.addCallAdapterFactory(new LiveDataCallAdapterFactory());
  }
}
