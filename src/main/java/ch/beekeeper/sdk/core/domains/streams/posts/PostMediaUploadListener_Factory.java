/*
 * Supplies PostMediaUploadListener instances to Dagger, each built around a PostDraftRepository
 * taken from a single stored provider. get() reads that provider and delegates to newInstance,
 * which is the only place the listener's constructor is called. The create overloads accept a
 * Dagger or javax.inject provider and wrap the latter first.
 */
package ch.beekeeper.sdk.core.domains.streams.posts;

import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PostMediaUploadListener_Factory implements Factory<PostMediaUploadListener> {
  private final Provider<PostDraftRepository> postDraftRepositoryProvider;

  public PostMediaUploadListener_Factory(
      Provider<PostDraftRepository> postDraftRepositoryProvider) {
    this.postDraftRepositoryProvider = postDraftRepositoryProvider;
  }

  /**
   * Nothing is cached here, so every call yields a fresh listener. Whether listeners share a
   * repository depends on what the provider returns.
   */
  @Override
  public PostMediaUploadListener get() {
    return newInstance(postDraftRepositoryProvider.get());
  }

  public static PostMediaUploadListener_Factory create(
      javax.inject.Provider<PostDraftRepository> postDraftRepositoryProvider) {
    return new PostMediaUploadListener_Factory(Providers.asDaggerProvider(postDraftRepositoryProvider));
  }

  public static PostMediaUploadListener_Factory create(
      Provider<PostDraftRepository> postDraftRepositoryProvider) {
    return new PostMediaUploadListener_Factory(postDraftRepositoryProvider);
  }

  public static PostMediaUploadListener newInstance(PostDraftRepository postDraftRepository) {
    return new PostMediaUploadListener(postDraftRepository);
  }
}
