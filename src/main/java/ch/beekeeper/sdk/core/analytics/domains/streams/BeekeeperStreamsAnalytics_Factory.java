/*
 * Builds a BeekeeperStreamsAnalytics for injection by pulling a PostRepository from a provider and
 * passing it to the constructor. The two create overloads differ only in the provider type they
 * accept.
 */
package ch.beekeeper.sdk.core.analytics.domains.streams;

import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BeekeeperStreamsAnalytics_Factory implements Factory<BeekeeperStreamsAnalytics> {
  /**
   * Read on every get() call, so whether instances share one repository depends on how this
   * provider is scoped.
   */
  private final Provider<PostRepository> postRepositoryProvider;

  public BeekeeperStreamsAnalytics_Factory(Provider<PostRepository> postRepositoryProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public BeekeeperStreamsAnalytics get() {
    return newInstance(postRepositoryProvider.get());
  }

  public static BeekeeperStreamsAnalytics_Factory create(
      javax.inject.Provider<PostRepository> postRepositoryProvider) {
    // Adapts the javax.inject provider so the field always holds the Dagger provider type.
    return new BeekeeperStreamsAnalytics_Factory(Providers.asDaggerProvider(postRepositoryProvider));
  }

  public static BeekeeperStreamsAnalytics_Factory create(
      Provider<PostRepository> postRepositoryProvider) {
    return new BeekeeperStreamsAnalytics_Factory(postRepositoryProvider);
  }

  public static BeekeeperStreamsAnalytics newInstance(PostRepository postRepository) {
    return new BeekeeperStreamsAnalytics(postRepository);
  }
}
