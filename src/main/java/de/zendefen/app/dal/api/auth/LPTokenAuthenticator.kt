/*
 * Answers OkHttp authentication challenges by retrying the failed request with a valid bearer
 * token. authenticate first stops after three retries. It then compares the stored token with the
 * rejected request's Authorization header. A match means that token failed, so refreshToken calls
 * the auth endpoint synchronously and stores the result in the repository the request headers draw
 * on.
 */
package de.zendefen.app.dal.api.auth

import android.util.Log
import de.zendefen.app.extensions.CallRetryExt
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException

class LPTokenAuthenticator(
    private val clientId: String,
    private val apiPassword: String,
    val repo: TokenRepository
) : Authenticator {

    private val tag = "LPTokenAuthenticator"

    private val keyAuth = "Authorization"

    /**
     * check if the last used token is still the valid bearer token by checking the header.
     *
     * @return true if the token has expired and is no longer valid
     */
    private fun isTokenExpired(currentToken: CharSequence?, headers: List<String>): Boolean {
        // A header that still holds the current token shows the server rejected it. Otherwise
        // another call already replaced the token, and it can be reused without refreshing.
        if (currentToken == null) return true
        headers.forEach { header ->
            if (header.contains(currentToken)) return true
        }
        return false
    }

    @Throws(IOException::class)
    private fun refreshToken(): String? {
        Log.d(tag, "clientId: " + clientId)

        // get new token synchronous
        val authCall = repo.getToken(clientId, apiPassword)

        Log.d(tag, authCall.request().url.toString())
        val authResponse: retrofit2.Response<LPAccessToken> = authCall.execute()
        Log.d(tag, "Authentication response : " + authResponse.code())

        val body = authResponse.body()
        val newToken = body?.bearerToken
        repo.setToken(newToken)

        return body?.bearerToken
    }

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        if (CallRetryExt.getRetryCount(response) >= 3) {
            // Returning null makes OkHttp give up and pass the failed response to the caller.
            return null
        }

        var token = repo.getToken()

        if (isTokenExpired(token, response.request.headers(keyAuth))) {
            token = refreshToken()
        }

        Log.d(tag, "request was " + response.request.url)
        val builder: Request.Builder = response.request.newBuilder()
        if (token != null) {
            builder.header(keyAuth, "Bearer $token")
        }

        return builder.build()
    }
}
