/*
 * Builds a request from the chain's current one that carries an Authorization header with the
 * repository's bearer token and a "token" header with the public token. When no repository exists
 * or its token is null, the request is returned without either header.
 */
package de.zendefen.app.garbage.dal;

import de.zendefen.app.garbage.repository.GarbageDataRepository;

import okhttp3.Interceptor;
import okhttp3.Request;

public final class TokenHeaderDecorator {
    private final String publicToken;

    public TokenHeaderDecorator(String publicToken) {
        this.publicToken = publicToken;
    }

    public final Request addTokenHeader(Interceptor.Chain chain) {
        GarbageDataRepository.Companion companion = GarbageDataRepository.companion;
        GarbageDataRepository existing = companion.getExisting();
        // The headers are only added once a bearer token is known.
        if ((existing != null ? existing.getToken() : null) != null) {
            Request.Builder newBuilder = chain.request().newBuilder();
            GarbageDataRepository current = companion.getExisting();
            return newBuilder.addHeader("Authorization", "Bearer " + (current != null ? current.getToken() : null)).addHeader("token", this.publicToken).build();
        }
        return chain.request();
    }
}
