/*
 * Answers an authentication challenge from OkHttp by fetching a new token, using a user name and
 * password read from string resources. The token is stored in the existing GarbageDataRepository,
 * and the failed request is returned rebuilt with a Bearer header. Once getRetryCount reports 3 or
 * more, authenticate returns null, which makes OkHttp give up and return the failed response.
 */
package de.zendefen.app.garbage.dal;

import android.content.Context;

import de.bds.bielefeldapp.R;

import de.zendefen.app.extensions.CallRetryExtKt;
import de.zendefen.app.garbage.repository.GarbageDataRepository;
import de.zendefen.app.util.AppLogger;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;

public final class TokenAuthenticator implements Authenticator {
    private final AuthApi authApi;
    private final Context context;

    public TokenAuthenticator(Context context, AuthApi authApi) {
        this.context = context;
        this.authApi = authApi;
    }

    private final String fetchToken() throws IOException {
        String userName = this.context.getString(R.string.garbage_api_user);
        String password = this.context.getString(R.string.garbage_api_password);
        // The call is made synchronously on the thread that is handling the challenge.
        TokenResponse body = this.authApi.getToken(userName, password).execute().body();
        String token = body != null ? body.getToken() : null;
        GarbageDataRepository existing = GarbageDataRepository.companion.getExisting();
        if (existing != null) {
            existing.setToken(token);
        }
        return body != null ? body.getToken() : null;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        AppLogger.log("StratmanGarbageTokenAuthenticator", "authenticate");
        if (CallRetryExtKt.getRetryCount(response) >= 3) {
            return null;
        }
        String token = fetchToken();
        Request.Builder builder = response.request().newBuilder();
        // Without a token, the request is sent again without the header; the retry count check
        // above still bounds how often this repeats.
        if (token != null) {
            builder.addHeader("Authorization", "Bearer " + token);
        }
        return builder.build();
    }
}
