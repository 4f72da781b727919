/*
 * Supplies AppExecutors: create returns one shared factory that the holder class builds lazily,
 * while get and newInstance build a new AppExecutors on every call.
 */
package de.zendefen.app.dal.livedata;

public final class AppExecutors_Factory {
  public AppExecutors get() {
    return newInstance();
  }

  public static AppExecutors_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors newInstance() {
    return new AppExecutors();
  }

  private static final class InstanceHolder {
    private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();
  }
}
