/*
 * Builds UpdateStreamIfNeededUseCase objects from a stream repository and a connectivity service.
 * Both providers are stored at construction. Each get() call asks both providers for a value, in
 * field order, and passes the pair to newInstance, which constructs a new use case every time.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateStreamIfNeededUseCase_Factory implements Factory<UpdateStreamIfNeededUseCase> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  private final Provider<ConnectivityService> networkProvider;

  public UpdateStreamIfNeededUseCase_Factory(Provider<StreamRepository> streamRepositoryProvider,
      Provider<ConnectivityService> networkProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public UpdateStreamIfNeededUseCase get() {
    return newInstance(streamRepositoryProvider.get(), networkProvider.get());
  }

  public static UpdateStreamIfNeededUseCase_Factory create(
      javax.inject.Provider<StreamRepository> streamRepositoryProvider,
      javax.inject.Provider<ConnectivityService> networkProvider) {
    // Both arguments are wrapped with Providers.asDaggerProvider, so this overload feeds the same
    // constructor as the overload below.
    return new UpdateStreamIfNeededUseCase_Factory(Providers.asDaggerProvider(streamRepositoryProvider), Providers.asDaggerProvider(networkProvider));
  }

  public static UpdateStreamIfNeededUseCase_Factory create(
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<ConnectivityService> networkProvider) {
    return new UpdateStreamIfNeededUseCase_Factory(streamRepositoryProvider, networkProvider);
  }

  public static UpdateStreamIfNeededUseCase newInstance(StreamRepository streamRepository,
      ConnectivityService network) {
    // Argument order must match the use case constructor: repository first, connectivity service
    // second.
    return new UpdateStreamIfNeededUseCase(streamRepository, network);
  }
}
