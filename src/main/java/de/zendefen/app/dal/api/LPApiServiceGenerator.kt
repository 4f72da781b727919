/*
 * Builds the ZendefenApi service for one host. On top of the shared client setup it adds a
 * credentials interceptor, a URL logging interceptor and a token authenticator. The authenticator
 * gets the client id, the API password and a token repository created for this host and API
 * version.
 */
package de.zendefen.app.dal.api

import de.zendefen.app.dal.api.auth.CredentialsDecoratorInterceptor
import de.zendefen.app.dal.api.auth.LPTokenAuthenticator
import de.zendefen.app.util.AppServices

import android.os.Handler
import android.os.Looper

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class LPApiServiceGenerator(
    private val hostUrl: String,
    private val clientId: String,
    private val apiPassword: String,
    private val apiVersion: String,
) : AbstractRetrofitServiceGenerator(hostUrl)
{
    fun buildService(): ZendefenApi
    {
        return super.buildService(ZendefenApi::class.java)
    }

    override fun onHttpClientBuilderCreated(httpClientBuilder: OkHttpClient.Builder)
    {
        // interceptors first, then the token authenticator
        httpClientBuilder.addInterceptor(CredentialsDecoratorInterceptor())
        // Interceptors run in the order they are added, so the logger sees the request after the
        // credentials interceptor has handled it.
        httpClientBuilder.addInterceptor(LPDebugLogInterceptor())
        // OkHttp consults the authenticator only when a response asks for authentication, such as
        // HTTP 401.
        httpClientBuilder.authenticator(
            LPTokenAuthenticator(
                clientId = clientId,
                apiPassword = apiPassword,
                repo = AppServices.INSTANCE.createTokenRepository(hostUrl, apiVersion)
            )
        )
    }

    // Results are handed over on the main thread, where the screens and the bus live.
    override fun onRetrofitBuilderCreated(builder: Retrofit.Builder)
    {
        val main = Handler(Looper.getMainLooper())
        builder.callbackExecutor { main.post(it) }
    }
}
