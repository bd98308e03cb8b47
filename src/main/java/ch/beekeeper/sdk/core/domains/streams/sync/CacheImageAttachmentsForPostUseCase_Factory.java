/*
 * Builds CacheImageAttachmentsForPostUseCase objects for Dagger from three dependencies: a
 * PostRepository, a CacheImageUseCase and a CoroutineDispatcher. Each comes from a provider held
 * in a final field, so one factory can serve many get() calls. get() resolves the three providers
 * left to right and passes the results to newInstance, which calls the constructor. The
 * javax.inject create overload wraps each provider with Providers.asDaggerProvider before building
 * the factory, while the Dagger overload uses them as given.
 */
package ch.beekeeper.sdk.core.domains.streams.sync;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheImageAttachmentsForPostUseCase_Factory implements Factory<CacheImageAttachmentsForPostUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  /**
   * The nested use case is requested only when get() runs, not when this factory is created,
   * because the constructor merely stores the provider.
   */
  private final Provider<CacheImageUseCase> cacheImageUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CacheImageAttachmentsForPostUseCase_Factory(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CacheImageUseCase> cacheImageUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.cacheImageUseCaseProvider = cacheImageUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Argument order fixes the call order: repository, then image use case, then dispatcher. If an
   * earlier provider throws, the later ones are never called.
   */
  @Override
  public CacheImageAttachmentsForPostUseCase get() {
    return newInstance(postRepositoryProvider.get(), cacheImageUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static CacheImageAttachmentsForPostUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<CacheImageUseCase> cacheImageUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CacheImageAttachmentsForPostUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(cacheImageUseCaseProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CacheImageAttachmentsForPostUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CacheImageUseCase> cacheImageUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CacheImageAttachmentsForPostUseCase_Factory(postRepositoryProvider, cacheImageUseCaseProvider, ioDispatcherProvider);
  }

  public static CacheImageAttachmentsForPostUseCase newInstance(PostRepository postRepository,
      CacheImageUseCase cacheImageUseCase, CoroutineDispatcher ioDispatcher) {
    return new CacheImageAttachmentsForPostUseCase(postRepository, cacheImageUseCase, ioDispatcher);
  }
}
