/*
 * Builds CreateOrUpdatePostDraftUseCase objects whose only dependency, the post draft repository,
 * comes from a stored provider. get() resolves that provider on each call and passes the value to
 * newInstance. The two create overloads differ only in whether a javax.inject provider is first
 * wrapped with Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateOrUpdatePostDraftUseCase_Factory implements Factory<CreateOrUpdatePostDraftUseCase> {
  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  public CreateOrUpdatePostDraftUseCase_Factory(
      Provider<PostDraftRepository> postDraftRepositoryProvider) {
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
  }

  @Override
  public CreateOrUpdatePostDraftUseCase get() {
    // A new use case is made on every call, holding whatever repository the provider returns at
    // that moment.
    return newInstance(postDraftRepositoryProvider.get());
  }

  public static CreateOrUpdatePostDraftUseCase_Factory create(
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider) {
    return new CreateOrUpdatePostDraftUseCase_Factory(Providers.asDaggerProvider(postDraftRepositoryProvider));
  }

  public static CreateOrUpdatePostDraftUseCase_Factory create(
      Provider<PostDraftRepository> postDraftRepositoryProvider) {
    return new CreateOrUpdatePostDraftUseCase_Factory(postDraftRepositoryProvider);
  }

  public static CreateOrUpdatePostDraftUseCase newInstance(
      PostDraftRepository postDraftRepository) {
    return new CreateOrUpdatePostDraftUseCase(postDraftRepository);
  }
}
