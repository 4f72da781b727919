/*
 * Gson target for the auth response; only the "token" field is read.
 */
package de.zendefen.app.garbage.dal;

import com.google.gson.annotations.SerializedName;

public final class TokenResponse {
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return this.token;
    }
}
