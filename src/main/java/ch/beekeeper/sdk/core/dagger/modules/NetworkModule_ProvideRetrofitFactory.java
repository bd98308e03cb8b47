/*
 * Supplies Dagger with a Retrofit instance that NetworkModule.provideRetrofit builds from an
 * APIAuthenticationInterceptor. get() resolves the interceptor from the stored provider and passes
 * it through the static provide method, which rejects a null Retrofit.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Resolved on each get(); the interceptor it yields is the only argument passed to
   * NetworkModule.provideRetrofit.
   */
  private final Provider<APIAuthenticationInterceptor> apiAuthenticationInterceptorProvider;

  public NetworkModule_ProvideRetrofitFactory(
      Provider<APIAuthenticationInterceptor> apiAuthenticationInterceptorProvider) {
    this.apiAuthenticationInterceptorProvider = apiAuthenticationInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(apiAuthenticationInterceptorProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider into the dagger.internal.Provider the constructor expects.
   */
  public static NetworkModule_ProvideRetrofitFactory create(
      javax.inject.Provider<APIAuthenticationInterceptor> apiAuthenticationInterceptorProvider) {
    return new NetworkModule_ProvideRetrofitFactory(Providers.asDaggerProvider(apiAuthenticationInterceptorProvider));
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<APIAuthenticationInterceptor> apiAuthenticationInterceptorProvider) {
    return new NetworkModule_ProvideRetrofitFactory(apiAuthenticationInterceptorProvider);
  }

  public static Retrofit provideRetrofit(
      APIAuthenticationInterceptor apiAuthenticationInterceptor) {
    // A null Retrofit from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRetrofit(apiAuthenticationInterceptor));
  }
}
