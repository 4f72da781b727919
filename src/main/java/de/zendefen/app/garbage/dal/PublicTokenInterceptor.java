package de.zendefen.app.garbage.dal;

import de.zendefen.app.garbage.repository.GarbageDataRepository;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor which replaces the request with one built from the public token
 * while a login session exists.
 */
public final class PublicTokenInterceptor implements Interceptor {
  /**
   * Fixed when the interceptor is built; it stays the same for every request.
   */
  private final String publicToken;

  public PublicTokenInterceptor(final String publicToken) {
    this.publicToken = publicToken;
  }

  @Override
  public Response intercept(final Interceptor.Chain chain) throws IOException {
    // Checked on every request: with a login session present the request is rebuilt from the
    // public token, otherwise it passes through unchanged.
    if (GarbageDataRepository.companion.getExisting() != null) {
      return chain.proceed(new TokenHeaderDecorator(publicToken).addTokenHeader(chain));
    } else {
      return chain.proceed(chain.request());
    }
  }
}
