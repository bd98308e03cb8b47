/*
 * Builds FetchAndStoreStreamsUseCase objects for Dagger from a single StreamRepository provider
 * held in a final field. get() reads that provider and delegates to newInstance, which calls the
 * constructor. The create overloads take a Dagger or javax.inject provider and wrap the latter
 * with Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.core.domains.streams.sync;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchAndStoreStreamsUseCase_Factory implements Factory<FetchAndStoreStreamsUseCase> {
  private final Provider<StreamRepository> streamsRepositoryProvider;

  public FetchAndStoreStreamsUseCase_Factory(
      Provider<StreamRepository> streamsRepositoryProvider) {
    this.streamsRepositoryProvider = streamsRepositoryProvider;
  }

  /**
   * Each call requests the repository again and returns a new use case; nothing is kept between
   * calls.
   */
  @Override
  public FetchAndStoreStreamsUseCase get() {
    return newInstance(streamsRepositoryProvider.get());
  }

  public static FetchAndStoreStreamsUseCase_Factory create(
      javax.inject.Provider<StreamRepository> streamsRepositoryProvider) {
    return new FetchAndStoreStreamsUseCase_Factory(Providers.asDaggerProvider(streamsRepositoryProvider));
  }

  public static FetchAndStoreStreamsUseCase_Factory create(
      Provider<StreamRepository> streamsRepositoryProvider) {
    return new FetchAndStoreStreamsUseCase_Factory(streamsRepositoryProvider);
  }

  public static FetchAndStoreStreamsUseCase newInstance(StreamRepository streamsRepository) {
    return new FetchAndStoreStreamsUseCase(streamsRepository);
  }
}
