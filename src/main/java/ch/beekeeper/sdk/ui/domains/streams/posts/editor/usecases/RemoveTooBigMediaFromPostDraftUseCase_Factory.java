/*
 * Builds RemoveTooBigMediaFromPostDraftUseCase objects whose single dependency is a
 * PostDraftRepository taken from one stored provider. get() reads that provider and passes its
 * value to newInstance, which constructs a new use case each time.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoveTooBigMediaFromPostDraftUseCase_Factory implements Factory<RemoveTooBigMediaFromPostDraftUseCase> {
  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  public RemoveTooBigMediaFromPostDraftUseCase_Factory(
      Provider<PostDraftRepository> postDraftRepositoryProvider) {
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
  }

  @Override
  public RemoveTooBigMediaFromPostDraftUseCase get() {
    // The repository provider is first read here, not in the constructor, so the factory may exist
    // before the repository can be supplied.
    return newInstance(postDraftRepositoryProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider; the overload below keeps a
   * dagger.internal provider as it is.
   */
  public static RemoveTooBigMediaFromPostDraftUseCase_Factory create(
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider) {
    return new RemoveTooBigMediaFromPostDraftUseCase_Factory(Providers.asDaggerProvider(postDraftRepositoryProvider));
  }

  public static RemoveTooBigMediaFromPostDraftUseCase_Factory create(
      Provider<PostDraftRepository> postDraftRepositoryProvider) {
    return new RemoveTooBigMediaFromPostDraftUseCase_Factory(postDraftRepositoryProvider);
  }

  public static RemoveTooBigMediaFromPostDraftUseCase newInstance(
      PostDraftRepository postDraftRepository) {
    return new RemoveTooBigMediaFromPostDraftUseCase(postDraftRepository);
  }
}
