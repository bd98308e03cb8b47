/*
 * Produces RemoveMediumFromPostDraftUseCase objects from three providers: the draft repository,
 * the MarkFileForDeletionForFreemiumAccount dependency and a coroutine dispatcher. The constructor
 * or a create overload captures the providers, and only get() reads them. get() passes the three
 * resolved values to newInstance in constructor order, and newInstance always builds a new use
 * case.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoveMediumFromPostDraftUseCase_Factory implements Factory<RemoveMediumFromPostDraftUseCase> {
  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  private final Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

  /**
   * Source of the dispatcher given to the use case as ioDispatcher; the factory itself never runs
   * code on it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RemoveMediumFromPostDraftUseCase_Factory(
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
    this.markFileForDeletionForFreemiumAccountProvider = markFileForDeletionForFreemiumAccountProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoveMediumFromPostDraftUseCase get() {
    // One get() call reads each provider once and yields a new use case. Repeated calls therefore
    // never share a use case object, even if the providers return shared dependencies.
    return newInstance(postDraftRepositoryProvider.get(), markFileForDeletionForFreemiumAccountProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * javax.inject variant: each provider is adapted with Providers.asDaggerProvider, in the same
   * order as the constructor parameters.
   */
  public static RemoveMediumFromPostDraftUseCase_Factory create(
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider,
      javax.inject.Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoveMediumFromPostDraftUseCase_Factory(Providers.asDaggerProvider(postDraftRepositoryProvider), Providers.asDaggerProvider(markFileForDeletionForFreemiumAccountProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static RemoveMediumFromPostDraftUseCase_Factory create(
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoveMediumFromPostDraftUseCase_Factory(postDraftRepositoryProvider, markFileForDeletionForFreemiumAccountProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the use case without any provider.
   */
  public static RemoveMediumFromPostDraftUseCase newInstance(
      PostDraftRepository postDraftRepository,
      MarkFileForDeletionForFreemiumAccount markFileForDeletionForFreemiumAccount,
      CoroutineDispatcher ioDispatcher) {
    return new RemoveMediumFromPostDraftUseCase(postDraftRepository, markFileForDeletionForFreemiumAccount, ioDispatcher);
  }
}
