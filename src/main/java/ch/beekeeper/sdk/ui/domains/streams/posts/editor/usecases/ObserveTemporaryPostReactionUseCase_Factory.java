/*
 * Builds ObserveTemporaryPostReactionUseCase objects around a PostRepository obtained from a
 * stored provider. get() resolves the provider on each call and hands the result to newInstance.
 * The static create overloads take either a javax.inject provider, adapted with
 * Providers.asDaggerProvider, or a dagger.internal provider as it is.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveTemporaryPostReactionUseCase_Factory implements Factory<ObserveTemporaryPostReactionUseCase> {
  private final Provider<PostRepository> postRepositoryProvider;

  public ObserveTemporaryPostReactionUseCase_Factory(
      Provider<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public ObserveTemporaryPostReactionUseCase get() {
    // Nothing is cached between calls: each call asks the provider again and wraps the answer in a
    // new use case.
    return newInstance(postRepositoryProvider.get());
  }

  public static ObserveTemporaryPostReactionUseCase_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider) {
    return new ObserveTemporaryPostReactionUseCase_Factory(Providers.asDaggerProvider(postRepositoryProvider));
  }

  public static ObserveTemporaryPostReactionUseCase_Factory create(
      Provider<PostRepository> postRepositoryProvider) {
    return new ObserveTemporaryPostReactionUseCase_Factory(postRepositoryProvider);
  }

  public static ObserveTemporaryPostReactionUseCase newInstance(
      PostRepository postRepository) {
    return new ObserveTemporaryPostReactionUseCase(postRepository);
  }
}
