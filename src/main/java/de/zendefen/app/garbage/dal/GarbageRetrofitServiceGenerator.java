package de.zendefen.app.garbage.dal;

import de.zendefen.app.dal.api.AbstractRetrofitServiceGenerator;

/**
 * The {@link GarbageRetrofitServiceGenerator} is used to create a new service object of a passed
 * interface type for the given garbage API host, without any additional interceptors.
 *
 * @see de.zendefen.app.dal.api.AbstractRetrofitServiceGenerator for some useful extras
 */
public final class GarbageRetrofitServiceGenerator extends AbstractRetrofitServiceGenerator  {

  /**
   * Adds no interceptors or authenticator of its own, so a service built here sends plain
   * requests, as AndroidGarbageServiceGenerator needs for its AuthApi.
   */
  public GarbageRetrofitServiceGenerator(final String hostUrl) {
    super(hostUrl);
  }
}
