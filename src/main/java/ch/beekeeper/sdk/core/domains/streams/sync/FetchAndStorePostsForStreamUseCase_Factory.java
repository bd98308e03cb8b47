/*
 * Supplies FetchAndStorePostsForStreamUseCase instances to Dagger by pairing a PostRepository with
 * a CoroutineDispatcher. Both are kept as providers in final fields and resolved only when get()
 * runs, repository first. newInstance then invokes the constructor. The two create methods differ
 * only in provider type: javax.inject providers are adapted with Providers.asDaggerProvider, while
 * Dagger providers are stored unchanged.
 */
package ch.beekeeper.sdk.core.domains.streams.sync;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchAndStorePostsForStreamUseCase_Factory implements Factory<FetchAndStorePostsForStreamUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchAndStorePostsForStreamUseCase_Factory(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchAndStorePostsForStreamUseCase get() {
    return newInstance(postRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchAndStorePostsForStreamUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchAndStorePostsForStreamUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static FetchAndStorePostsForStreamUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchAndStorePostsForStreamUseCase_Factory(postRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Takes resolved values rather than providers, so it skips the stored fields entirely. get()
   * routes through here, which keeps the constructor call in one place.
   */
  public static FetchAndStorePostsForStreamUseCase newInstance(PostRepository postRepository,
      CoroutineDispatcher ioDispatcher) {
    return new FetchAndStorePostsForStreamUseCase(postRepository, ioDispatcher);
  }
}
