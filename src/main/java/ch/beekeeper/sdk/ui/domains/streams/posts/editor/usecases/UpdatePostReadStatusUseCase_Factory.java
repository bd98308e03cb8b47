/*
 * Builds UpdatePostReadStatusUseCase objects for Dagger from a post repository and a coroutine
 * dispatcher. Both are held as providers and are resolved only when get() is called.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdatePostReadStatusUseCase_Factory implements Factory<UpdatePostReadStatusUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UpdatePostReadStatusUseCase_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UpdatePostReadStatusUseCase get() {
    // Resolves the repository before the dispatcher and returns a new use case on every call, by
    // way of newInstance.
    return newInstance(postRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Wraps the javax.inject providers with Providers.asDaggerProvider. The other overload stores
   * Dagger providers as given.
   */
  public static UpdatePostReadStatusUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdatePostReadStatusUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static UpdatePostReadStatusUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UpdatePostReadStatusUseCase_Factory(postRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction from resolved values, shared with get(). This is the one place that must
   * follow the use case's constructor signature.
   */
  public static UpdatePostReadStatusUseCase newInstance(PostRepository postRepository,
      CoroutineDispatcher ioDispatcher) {
    return new UpdatePostReadStatusUseCase(postRepository, ioDispatcher);
  }
}
