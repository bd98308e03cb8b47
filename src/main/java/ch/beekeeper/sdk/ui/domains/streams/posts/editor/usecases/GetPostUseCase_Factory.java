/*
 * Supplies new GetPostUseCase instances to Dagger, one per get() call, each built by newInstance
 * with a PostRepository taken from the held provider. The two create overloads differ only in the
 * provider type they accept. The javax.inject one is wrapped with Providers.asDaggerProvider
 * first.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetPostUseCase_Factory implements Factory<GetPostUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  public GetPostUseCase_Factory(Provider<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public GetPostUseCase get() {
    // The repository is fetched from the provider on each call, not once at construction.
    return newInstance(postRepositoryProvider.get());
  }

  public static GetPostUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider) {
    return new GetPostUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider));
  }

  public static GetPostUseCase_Factory create(Provider<PostRepository> postRepositoryProvider) {
    return new GetPostUseCase_Factory(postRepositoryProvider);
  }

  public static GetPostUseCase newInstance(PostRepository postRepository) {
    return new GetPostUseCase(postRepository);
  }
}
