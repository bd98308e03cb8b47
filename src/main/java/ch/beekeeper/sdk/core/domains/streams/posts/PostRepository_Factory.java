/*
 * Creates PostRepository objects for Dagger from a PostDAO provider and a PostServiceProvider
 * provider, both kept in final fields. get() resolves both and hands them to newInstance, which
 * runs the constructor. The javax.inject create overload adapts its arguments with
 * Providers.asDaggerProvider, so both create paths end in the same constructor.
 */
package ch.beekeeper.sdk.core.domains.streams.posts;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PostRepository_Factory implements Factory<PostRepository> {
  private final Provider<PostDAO> postDAOProvider;

  /**
   * Holds a provider of PostServiceProvider rather than the service object itself. get() calls it
   * once to obtain the PostServiceProvider passed to the repository.
   */
  private final Provider<PostServiceProvider> postServiceProvider;

  public PostRepository_Factory(Provider<PostDAO> postDAOProvider,
      Provider<PostServiceProvider> postServiceProvider) {
    this.postDAOProvider = postDAOProvider;
    this.postServiceProvider = postServiceProvider;
  }

  @Override
  public PostRepository get() {
    return newInstance(postDAOProvider.get(), postServiceProvider.get());
  }

  public static PostRepository_Factory create(javax.inject.Provider<PostDAO> postDAOProvider,
      javax.inject.Provider<PostServiceProvider> postServiceProvider) {
    return new PostRepository_Factory(Providers.asDaggerProvider(postDAOProvider), Providers.asDaggerProvider(postServiceProvider));
  }

  public static PostRepository_Factory create(Provider<PostDAO> postDAOProvider,
      Provider<PostServiceProvider> postServiceProvider) {
    return new PostRepository_Factory(postDAOProvider, postServiceProvider);
  }

  public static PostRepository newInstance(PostDAO postDAO,
      PostServiceProvider postServiceProvider) {
    return new PostRepository(postDAO, postServiceProvider);
  }
}
