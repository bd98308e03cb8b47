/*
 * Builds CacheStreamsAdditionalImagesUseCase objects for Dagger from a CacheImageUseCase and a
 * CoroutineDispatcher, each held behind a provider in a final field. get() requests both values,
 * image use case first, and hands them to newInstance, the single place where the constructor is
 * called. The create overloads accept either Dagger or javax.inject providers. They wrap
 * javax.inject providers with Providers.asDaggerProvider, so both lead to the same factory
 * constructor.
 */
package ch.beekeeper.sdk.core.domains.streams.sync;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheStreamsAdditionalImagesUseCase_Factory implements Factory<CacheStreamsAdditionalImagesUseCase> {
  private final Provider<CacheImageUseCase> cacheImageUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CacheStreamsAdditionalImagesUseCase_Factory(
      Provider<CacheImageUseCase> cacheImageUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.cacheImageUseCaseProvider = cacheImageUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * No instance is cached, so two calls give two separate use case objects built from whatever the
   * providers return at that moment.
   */
  @Override
  public CacheStreamsAdditionalImagesUseCase get() {
    return newInstance(cacheImageUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static CacheStreamsAdditionalImagesUseCase_Factory create(
      javax.inject.Provider<CacheImageUseCase> cacheImageUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CacheStreamsAdditionalImagesUseCase_Factory(Providers.asDaggerProvider(cacheImageUseCaseProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CacheStreamsAdditionalImagesUseCase_Factory create(
      Provider<CacheImageUseCase> cacheImageUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CacheStreamsAdditionalImagesUseCase_Factory(cacheImageUseCaseProvider, ioDispatcherProvider);
  }

  public static CacheStreamsAdditionalImagesUseCase newInstance(
      CacheImageUseCase cacheImageUseCase, CoroutineDispatcher ioDispatcher) {
    return new CacheStreamsAdditionalImagesUseCase(cacheImageUseCase, ioDispatcher);
  }
}
