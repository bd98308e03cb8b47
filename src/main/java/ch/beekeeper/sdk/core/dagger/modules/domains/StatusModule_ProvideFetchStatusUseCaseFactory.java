/*
 * Creates a FetchStatusUseCase for injection. get() gathers a StatusRepository, a
 * SyncBackOffConfiguration, a ConnectivityService and a CoroutineDispatcher from four stored
 * providers. It passes them through provideFetchStatusUseCase to
 * StatusModule.provideFetchStatusUseCase, where a null return is rejected. Unlike the DAO
 * factories in this package it takes no Realm or scheduler inputs, and the coroutine dispatcher is
 * resolved like any other binding.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains;

import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.status.SyncBackOffConfiguration;
import ch.beekeeper.sdk.core.domains.status.usecases.FetchStatusUseCase;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Has no state beyond the four final provider fields assigned in the constructor.
 */
public final class StatusModule_ProvideFetchStatusUseCaseFactory implements Factory<FetchStatusUseCase> {
  private final Provider<StatusRepository> statusRepositoryProvider;

  /**
   * Yields the back-off configuration object that goes to the module as its second argument.
   */
  private final Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Supplies the CoroutineDispatcher handed to the use case. Since it is resolved per get(),
   * whichever binding backs it decides whether the same dispatcher is shared.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StatusModule_ProvideFetchStatusUseCaseFactory(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.syncBackOffConfigurationProvider = syncBackOffConfigurationProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FetchStatusUseCase get() {
    // Every call resolves the repository, back-off configuration, connectivity service and
    // dispatcher in that order and builds through the module again. No FetchStatusUseCase is
    // cached by this factory.
    return provideFetchStatusUseCase(statusRepositoryProvider.get(), syncBackOffConfigurationProvider.get(), connectivityServiceProvider.get(), dispatcherProvider.get());
  }

  public static StatusModule_ProvideFetchStatusUseCaseFactory create(
      javax.inject.Provider<StatusRepository> statusRepositoryProvider,
      javax.inject.Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // The javax.inject variant wraps each of the four providers with Providers.asDaggerProvider to
    // match the dagger.internal field type.
    return new StatusModule_ProvideFetchStatusUseCaseFactory(Providers.asDaggerProvider(statusRepositoryProvider), Providers.asDaggerProvider(syncBackOffConfigurationProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static StatusModule_ProvideFetchStatusUseCaseFactory create(
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // The dagger.internal variant needs no adaptation and keeps the providers as they are.
    return new StatusModule_ProvideFetchStatusUseCaseFactory(statusRepositoryProvider, syncBackOffConfigurationProvider, connectivityServiceProvider, dispatcherProvider);
  }

  public static FetchStatusUseCase provideFetchStatusUseCase(StatusRepository statusRepository,
      SyncBackOffConfiguration syncBackOffConfiguration,
      ConnectivityService connectivityService, CoroutineDispatcher dispatcher) {
    // Static, so it can be used with values already in hand and no providers.
    // checkNotNullFromProvides throws if StatusModule returns null, which keeps get() from ever
    // yielding a null use case.
    return Preconditions.checkNotNullFromProvides(StatusModule.provideFetchStatusUseCase(statusRepository, syncBackOffConfiguration, connectivityService, dispatcher));
  }
}
