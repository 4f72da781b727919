/*
 * Assembles a Retrofit service for a given host from a Gson converter and an OkHttp client made by
 * LPHttpClientBuilder. Two hooks let subclasses extend the client builder and the Retrofit builder
 * before each is built. The finished client is also handed to HttpClientProvider.
 */
package de.zendefen.app.dal.api

import com.google.gson.Gson

import de.zendefen.app.dal.GsonFacade

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class AbstractRetrofitServiceGenerator(
    private val host: String,
)
{
    fun <T> buildService(serviceClass: Class<T>): T
    {
        val gson = createGson()
        val builder =
            Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))

        val httpClientBuilder = LPHttpClientBuilder().createBuilder()
        // The hook runs before build() so that subclass interceptors end up in the client.
        onHttpClientBuilderCreated(httpClientBuilder)
        val client = httpClientBuilder.build()

        // sets the http client on the retrofit builder
        builder.client(client)
        HttpClientProvider.setClient(client)

        onRetrofitBuilderCreated(builder)
        val retrofit = builder.client(client).build()
        return retrofit.create(serviceClass)
    }

    protected open fun createGson(): Gson
    {
        return GsonFacade.createGson()
    }

    protected open fun onHttpClientBuilderCreated(httpClientBuilder: OkHttpClient.Builder)
    {}

    protected open fun onRetrofitBuilderCreated(builder: Retrofit.Builder)
    {}
}
