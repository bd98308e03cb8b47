/*
 * Builds ClearCommentDraftFileUseCase objects on demand from three providers: the comment
 * repository, the freemium file-deletion use case and a coroutine dispatcher. The constructor or
 * either create overload captures the providers, get() resolves all three, and newInstance alone
 * calls the use case constructor.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments.usecases;

import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ClearCommentDraftFileUseCase_Factory implements Factory<ClearCommentDraftFileUseCase> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

  /**
   * Which CoroutineDispatcher the use case runs on is decided entirely by the binding behind this
   * provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ClearCommentDraftFileUseCase_Factory(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.markFileForDeletionForFreemiumAccountProvider = markFileForDeletionForFreemiumAccountProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ClearCommentDraftFileUseCase get() {
    return newInstance(commentRepositoryProvider.get(), markFileForDeletionForFreemiumAccountProvider.get(), dispatcherProvider.get());
  }

  /**
   * Wraps the javax.inject providers into dagger.internal.Provider form first, so both overloads
   * yield an equivalent factory.
   */
  public static ClearCommentDraftFileUseCase_Factory create(
      javax.inject.Provider<CommentRepository> commentRepositoryProvider,
      javax.inject.Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ClearCommentDraftFileUseCase_Factory(Providers.asDaggerProvider(commentRepositoryProvider), Providers.asDaggerProvider(markFileForDeletionForFreemiumAccountProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static ClearCommentDraftFileUseCase_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ClearCommentDraftFileUseCase_Factory(commentRepositoryProvider, markFileForDeletionForFreemiumAccountProvider, dispatcherProvider);
  }

  /**
   * Entry point for callers that already hold the three dependencies; the distinct parameter types
   * make a wrong argument order fail at compile time.
   */
  public static ClearCommentDraftFileUseCase newInstance(CommentRepository commentRepository,
      MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccount,
      CoroutineDispatcher dispatcher) {
    return new ClearCommentDraftFileUseCase(commentRepository, markFileForDeletionForFreemiumAccount, dispatcher);
  }
}
