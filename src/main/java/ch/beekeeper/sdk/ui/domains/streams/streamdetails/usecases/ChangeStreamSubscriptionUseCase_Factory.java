/*
 * Builds ChangeStreamSubscriptionUseCase objects for dependency injection. The factory holds one
 * provider for the stream repository, asks it for a repository on every get() call, and passes
 * that repository to the use case's constructor through newInstance.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChangeStreamSubscriptionUseCase_Factory implements Factory<ChangeStreamSubscriptionUseCase> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  public ChangeStreamSubscriptionUseCase_Factory(
      Provider<StreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  @Override
  public ChangeStreamSubscriptionUseCase get() {
    return newInstance(streamRepositoryProvider.get());
  }

  public static ChangeStreamSubscriptionUseCase_Factory create(
      javax.inject.Provider<StreamRepository> streamRepositoryProvider) {
    // Wraps the javax.inject provider as a Dagger Provider so that both create overloads reach the
    // same constructor.
    return new ChangeStreamSubscriptionUseCase_Factory(Providers.asDaggerProvider(streamRepositoryProvider));
  }

  public static ChangeStreamSubscriptionUseCase_Factory create(
      Provider<StreamRepository> streamRepositoryProvider) {
    return new ChangeStreamSubscriptionUseCase_Factory(streamRepositoryProvider);
  }

  /**
   * Builds directly from a ready repository and skips the provider.
   */
  public static ChangeStreamSubscriptionUseCase newInstance(StreamRepository streamRepository) {
    return new ChangeStreamSubscriptionUseCase(streamRepository);
  }
}
