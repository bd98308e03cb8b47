/*
 * Builds a FetchAndStoreCommentsForPostUseCase from a CommentRepository and a CoroutineDispatcher
 * named ioDispatcher. Both are read from their providers on each get() and forwarded to
 * CoreModule.provideFetchAndStoreCommentsForPostUseCase. The BriteRel factory takes this use case
 * type as one of its nineteen inputs.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreCommentsForPostUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory implements Factory<FetchAndStoreCommentsForPostUseCase> {
  /**
   * get() resolves the providers in field order, so an exception from commentRepositoryProvider
   * stops the call before the dispatcher is requested.
   */
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchAndStoreCommentsForPostUseCase get() {
    return provideFetchAndStoreCommentsForPostUseCase(commentRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Adapts javax.inject providers via Providers.asDaggerProvider; the next overload accepts
   * dagger.internal providers unchanged.
   */
  public static CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory create(
      javax.inject.Provider<CommentRepository> commentRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory(Providers.asDaggerProvider(commentRepositoryProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory(commentRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Static entry point for callers that already hold both values. A null from CoreModule becomes a
   * NullPointerException rather than reaching a consumer.
   */
  public static FetchAndStoreCommentsForPostUseCase provideFetchAndStoreCommentsForPostUseCase(
      CommentRepository commentRepository, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideFetchAndStoreCommentsForPostUseCase(commentRepository, ioDispatcher));
  }
}
