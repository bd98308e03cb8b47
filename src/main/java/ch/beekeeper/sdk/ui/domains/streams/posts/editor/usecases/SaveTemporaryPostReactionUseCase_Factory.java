/*
 * Creates SaveTemporaryPostReactionUseCase objects from a PostRepository provider and a coroutine
 * dispatcher provider, the same two dependencies the matching remove factory uses. get() resolves
 * both and calls newInstance, which builds a new use case on every call.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveTemporaryPostReactionUseCase_Factory implements Factory<SaveTemporaryPostReactionUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  /**
   * Provides the dispatcher given to the use case as ioDispatcher; it is fetched only when get()
   * runs.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SaveTemporaryPostReactionUseCase_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SaveTemporaryPostReactionUseCase get() {
    return newInstance(postRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Adapts both javax.inject providers with Providers.asDaggerProvider; the other overload takes
   * dagger.internal providers and stores them unchanged.
   */
  public static SaveTemporaryPostReactionUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SaveTemporaryPostReactionUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static SaveTemporaryPostReactionUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SaveTemporaryPostReactionUseCase_Factory(postRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case directly from resolved dependencies, repository first and dispatcher
   * second.
   */
  public static SaveTemporaryPostReactionUseCase newInstance(PostRepository postRepository,
      CoroutineDispatcher ioDispatcher) {
    return new SaveTemporaryPostReactionUseCase(postRepository, ioDispatcher);
  }
}
