/*
 * Supplies CleanTemporaryPostReactionsUseCase instances to Dagger, pairing a PostRepository with a
 * kotlinx.coroutines CoroutineDispatcher. Both come from providers kept in final fields. get()
 * resolves them in argument order, and newInstance runs the constructor. The create overloads
 * accept Dagger or javax.inject providers and adapt the latter through Providers.asDaggerProvider.
 * newInstance can also be called directly with ready values.
 */
package ch.beekeeper.sdk.core.domains.streams.posts.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CleanTemporaryPostReactionsUseCase_Factory implements Factory<CleanTemporaryPostReactionsUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  /**
   * The binding that feeds this provider decides which dispatcher arrives here. The factory passes
   * it on untouched as the use case's second constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CleanTemporaryPostReactionsUseCase_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CleanTemporaryPostReactionsUseCase get() {
    return newInstance(postRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static CleanTemporaryPostReactionsUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CleanTemporaryPostReactionsUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CleanTemporaryPostReactionsUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CleanTemporaryPostReactionsUseCase_Factory(postRepositoryProvider, ioDispatcherProvider);
  }

  public static CleanTemporaryPostReactionsUseCase newInstance(PostRepository postRepository,
      CoroutineDispatcher ioDispatcher) {
    return new CleanTemporaryPostReactionsUseCase(postRepository, ioDispatcher);
  }
}
