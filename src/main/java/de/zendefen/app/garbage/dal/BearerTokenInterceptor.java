/*
 * Retries a request once with a fresh bearer token when the server answers 400 and the JSON body's
 * error field equals "token_not_provided", ignoring case. intercept sends the request and hands
 * the response to isUnauthorizedWith400. On a match, it fetches a token synchronously through
 * AuthApi with the stored user name and password and writes it into the existing
 * GarbageDataRepository. It then sends a request rebuilt by TokenHeaderDecorator. The repository
 * token is the state it shares with TokenHeaderDecorator and TokenAuthenticator.
 */
package de.zendefen.app.garbage.dal;

import android.util.Log;

import com.google.gson.Gson;

import de.zendefen.app.dal.GsonFacade;
import de.zendefen.app.garbage.repository.GarbageDataRepository;
import de.zendefen.app.util.AppLogger;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public final class BearerTokenInterceptor implements Interceptor {
    private final String tag;
    private final String publicToken;
    private final AuthApi authApi;
    private final String password;
    private final String userName;

    public BearerTokenInterceptor(String publicToken, String userName, String password, AuthApi authApi) {
        this.publicToken = publicToken;
        this.userName = userName;
        this.password = password;
        this.authApi = authApi;
        this.tag = AppLogger.truncateTag(BearerTokenInterceptor.class.getSimpleName());
    }

    /**
     * Only a 400 response has its body parsed, as a StratmannError. Any exception leaves the
     * result false, for example when an empty body makes fromJson return null. A null error field
     * also gives false, because equalsIgnoreCase(null) is false.
     */
    private final boolean isUnauthorizedWith400(Response response) {
        boolean unauthorized = false;
        if (response.code() == 400) {
            try {
                Gson gson = GsonFacade.INSTANCE.createGson();
                // A peeked copy is read, so the caller can still read this response's body.
                ResponseBody body = response.peekBody(Long.MAX_VALUE);
                unauthorized = "token_not_provided".equalsIgnoreCase(gson.fromJson(body == null ? null : body.string(), StratmannError.class).getError());
            } catch (Exception e) {
                Log.e("BearerTokenInterceptor", "");
            }
        }
        return unauthorized;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isUnauthorizedWith400(response)) {
            AppLogger.log(this.tag, "intercept isUnauthorizedWith400");
            // The failed response is closed before the retry; a fresh token is fetched synchronously
            // and stored in the repository before the retry builds its headers from it.
            response.close();
            TokenResponse body = this.authApi.getToken(this.userName, this.password).execute().body();
            String token = body == null ? null : body.getToken();
            GarbageDataRepository existing = GarbageDataRepository.companion.getExisting();
            if (existing != null) {
                existing.setToken(token);
            }
            // The retried response is returned without being checked again, so a second 400
            // reaches the caller. If no token is known, TokenHeaderDecorator returns the original
            // request without the headers.
            return chain.proceed(new TokenHeaderDecorator(this.publicToken).addTokenHeader(chain));
        }
        return response;
    }
}
