/*
 * Builds an UploadServiceProvider around a Retrofit instance, taking the Retrofit from a provider
 * at each get() call and passing it straight to the constructor through newInstance.
 */
package ch.beekeeper.sdk.core.domains.files;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class UploadServiceProvider_Factory implements Factory<UploadServiceProvider> {
  private final Provider<Retrofit> retrofitProvider;

  public UploadServiceProvider_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadServiceProvider get() {
    return newInstance(retrofitProvider.get());
  }

  public static UploadServiceProvider_Factory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Wrapping with Providers.asDaggerProvider lets a caller holding a plain javax.inject.Provider
    // still use the constructor, which takes only a dagger.internal.Provider.
    return new UploadServiceProvider_Factory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static UploadServiceProvider_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UploadServiceProvider_Factory(retrofitProvider);
  }

  public static UploadServiceProvider newInstance(Retrofit retrofit) {
    return new UploadServiceProvider(retrofit);
  }
}
