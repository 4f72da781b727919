/*
 * Gson model for the authentication response's bearer token.
 */
package de.zendefen.app.dal.api.auth

import com.google.gson.annotations.SerializedName

data class LPAccessToken(
    @SerializedName("bearer_token")
    val bearerToken: String?
)
