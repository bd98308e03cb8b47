/*
 * Creates OfflineHomeViewModel objects for Dagger, wiring in four dependencies: a current-user use
 * case, FeatureFlags, a ConnectivityService and a CoroutineDispatcher. Each dependency is held as
 * a provider and read only when get() runs, so constructing the factory builds none of them. get()
 * passes the four values to newInstance in a fixed order that mirrors the view model constructor.
 */
package ch.beekeeper.sdk.ui.domains.home;

import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineHomeViewModel_Factory implements Factory<OfflineHomeViewModel> {
  private final Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * The dispatcher is requested by its type CoroutineDispatcher alone, so which dispatcher arrives
   * depends entirely on the provider passed in.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public OfflineHomeViewModel_Factory(
      Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public OfflineHomeViewModel get() {
    // Each call produces a new view model and asks all four providers again; any reuse of a view
    // model has to come from the caller or from the providers themselves.
    return newInstance(getCurrentUserUseCaseProvider.get(), featureFlagsProvider.get(), connectivityServiceProvider.get(), mainDispatcherProvider.get());
  }

  public static OfflineHomeViewModel_Factory create(
      javax.inject.Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
    // Each javax.inject provider is converted with Providers.asDaggerProvider before being stored,
    // giving one field type for both overloads.
    return new OfflineHomeViewModel_Factory(Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(mainDispatcherProvider));
  }

  public static OfflineHomeViewModel_Factory create(
      Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new OfflineHomeViewModel_Factory(getCurrentUserUseCaseProvider, featureFlagsProvider, connectivityServiceProvider, mainDispatcherProvider);
  }

  public static OfflineHomeViewModel newInstance(GetCurrentUserUseCaseType getCurrentUserUseCase,
      FeatureFlags featureFlags, ConnectivityService connectivityService,
      CoroutineDispatcher mainDispatcher) {
    return new OfflineHomeViewModel(getCurrentUserUseCase, featureFlags, connectivityService, mainDispatcher);
  }
}
