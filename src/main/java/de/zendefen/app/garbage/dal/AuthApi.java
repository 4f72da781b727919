/*
 * Retrofit definition of the login call that exchanges credentials for a token.
 */
package de.zendefen.app.garbage.dal;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * API service definition for the authentication
 */
public interface AuthApi {
  /**
   * Sends the email and password as form fields.
   */
  @POST("/api/user/login")
  @FormUrlEncoded
  Call<TokenResponse> getToken(@Field("email") String email, @Field("password") String password);
}
