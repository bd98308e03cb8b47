/*
 * Creates RemoveTemporaryPostReactionUseCase objects from a PostRepository provider and a
 * coroutine dispatcher provider. get() reads both providers and forwards the results to
 * newInstance, which calls the use case constructor. The two static create overloads differ only
 * in whether they adapt javax.inject providers through Providers.asDaggerProvider or store
 * dagger.internal providers as given.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoveTemporaryPostReactionUseCase_Factory implements Factory<RemoveTemporaryPostReactionUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RemoveTemporaryPostReactionUseCase_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoveTemporaryPostReactionUseCase get() {
    // Returns a fresh use case on every call; the providers are not touched until this point.
    return newInstance(postRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static RemoveTemporaryPostReactionUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoveTemporaryPostReactionUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static RemoveTemporaryPostReactionUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoveTemporaryPostReactionUseCase_Factory(postRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path, also used by get(), taking the repository before the dispatcher.
   */
  public static RemoveTemporaryPostReactionUseCase newInstance(PostRepository postRepository,
      CoroutineDispatcher ioDispatcher) {
    return new RemoveTemporaryPostReactionUseCase(postRepository, ioDispatcher);
  }
}
