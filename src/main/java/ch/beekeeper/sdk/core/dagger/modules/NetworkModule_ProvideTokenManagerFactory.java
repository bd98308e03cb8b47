/*
 * Supplies a TokenManager that NetworkModule.provideTokenManager builds from a Retrofit, which
 * get() pulls from the stored provider on each call. The two create overloads accept either
 * provider interface; the javax.inject one is wrapped first.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.client.v2.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTokenManagerFactory implements Factory<TokenManager> {
  /**
   * Read on every get(); its Retrofit is the only argument passed to the module method.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTokenManagerFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenManager get() {
    return provideTokenManager(retrofitProvider.get());
  }

  public static NetworkModule_ProvideTokenManagerFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTokenManagerFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ProvideTokenManagerFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTokenManagerFactory(retrofitProvider);
  }

  public static TokenManager provideTokenManager(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideTokenManager(retrofit));
  }
}
