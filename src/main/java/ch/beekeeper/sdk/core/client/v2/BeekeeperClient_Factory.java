/*
 * Keeps only the Retrofit provider when it is created. The two create overloads differ just in the
 * Provider type they accept, and the javax.inject one is adapted with Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.core.client.v2;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a new BeekeeperClient per get() on the Retrofit its provider gives at that moment.
 */
public final class BeekeeperClient_Factory implements Factory<BeekeeperClient> {
  private final Provider<Retrofit> retrofitProvider;

  public BeekeeperClient_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BeekeeperClient get() {
    return newInstance(retrofitProvider.get());
  }

  public static BeekeeperClient_Factory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new BeekeeperClient_Factory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static BeekeeperClient_Factory create(Provider<Retrofit> retrofitProvider) {
    return new BeekeeperClient_Factory(retrofitProvider);
  }

  /**
   * Builds from a ready Retrofit, and get() goes through it; the client it returns starts with an
   * empty service cache.
   */
  public static BeekeeperClient newInstance(Retrofit retrofit) {
    return new BeekeeperClient(retrofit);
  }
}
