/*
 * Builds a FetchAndStorePostsForStreamUseCase from a PostRepository and a CoroutineDispatcher
 * named ioDispatcher. Both are pulled from their providers on every get() and passed to
 * CoreModule.provideFetchAndStorePostsForStreamUseCase. The BriteRel factory accepts this use case
 * type among its nineteen inputs.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStorePostsForStreamUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory implements Factory<FetchAndStorePostsForStreamUseCase> {
  /**
   * The repository is requested before the dispatcher inside get(), so a failure in
   * postRepositoryProvider means ioDispatcherProvider is never called.
   */
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchAndStorePostsForStreamUseCase get() {
    return provideFetchAndStorePostsForStreamUseCase(postRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider; the following overload passes
   * dagger.internal providers straight to the constructor.
   */
  public static CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory(postRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Usable without a factory when both arguments are available. checkNotNullFromProvides turns a
   * null module result into a NullPointerException.
   */
  public static FetchAndStorePostsForStreamUseCase provideFetchAndStorePostsForStreamUseCase(
      PostRepository postRepository, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFetchAndStorePostsForStreamUseCase(postRepository, ioDispatcher));
  }
}
