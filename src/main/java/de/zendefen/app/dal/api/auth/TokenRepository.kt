/*
 * Stores the current bearer token and creates credential login calls.
 */
package de.zendefen.app.dal.api.auth

import retrofit2.Call

interface TokenRepository {
    fun getToken(clientId: String, password: String): Call<LPAccessToken>
    fun getToken(): String?
    fun setToken(value: String?)
}
