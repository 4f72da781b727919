/*
 * Retrofit endpoint that posts client credentials as a form and returns an LPAccessToken for the
 * given API version.
 */
package de.zendefen.app.dal.api.auth

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface LPAuthApi {
    @FormUrlEncoded
    @POST("/api/auth/api-auth/authenticate/{apiVersion}")
    fun getToken(
        @Path("apiVersion") apiVersion:String,
        @Field("client_uid") clientId: String,
        @Field("password") password: String
    ): Call<LPAccessToken>
}
