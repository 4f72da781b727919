/*
 * Adds a JSON Accept header and a bearer Authorization header to every outgoing OkHttp request,
 * reading the token from the TokenRepositoryImpl singleton at call time.
 */
package de.zendefen.app.dal.api.auth

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CredentialsDecoratorInterceptor() : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        val repo = TokenRepositoryImpl.getInstance()
        // This is null until createInstance has run and a token has been stored.
        val token: String? = repo?.getToken()

        builder.header("Accept", "application/json")
            .header("Authorization", "Bearer $token")
            .method(original.method, original.body)

        val request = builder.build()
        return chain.proceed(request)
    }
}
