/*
 * Builds GetOrCreatePostDraftUseCase objects from a post draft repository and a GetPostUseCase,
 * each reached through a provider. The factory only stores the two providers. get() resolves both
 * per call and passes them to newInstance, which runs the use case constructor. Either create
 * overload builds the factory; the one taking javax.inject providers wraps each with
 * Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetOrCreatePostDraftUseCase_Factory implements Factory<GetOrCreatePostDraftUseCase> {
  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  private final Provider<GetPostUseCase> getPostUseCaseProvider;

  public GetOrCreatePostDraftUseCase_Factory(
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider) {
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
    this.getPostUseCaseProvider = getPostUseCaseProvider;
  }

  @Override
  public GetOrCreatePostDraftUseCase get() {
    // The repository is resolved before the GetPostUseCase, matching newInstance's parameter
    // order, and both are fetched again on every call.
    return newInstance(postDraftRepositoryProvider.get(), getPostUseCaseProvider.get());
  }

  public static GetOrCreatePostDraftUseCase_Factory create(
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider,
      javax.inject.Provider<GetPostUseCase> getPostUseCaseProvider) {
    return new GetOrCreatePostDraftUseCase_Factory(Providers.asDaggerProvider(postDraftRepositoryProvider), Providers.asDaggerProvider(getPostUseCaseProvider));
  }

  public static GetOrCreatePostDraftUseCase_Factory create(
      Provider<PostDraftRepository> postDraftRepositoryProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider) {
    return new GetOrCreatePostDraftUseCase_Factory(postDraftRepositoryProvider, getPostUseCaseProvider);
  }

  public static GetOrCreatePostDraftUseCase newInstance(
      PostDraftRepository postDraftRepository, GetPostUseCase getPostUseCase) {
    // Usable without providers when both dependencies are already at hand; get() goes through here
    // as well.
    return new GetOrCreatePostDraftUseCase(postDraftRepository, getPostUseCase);
  }
}
