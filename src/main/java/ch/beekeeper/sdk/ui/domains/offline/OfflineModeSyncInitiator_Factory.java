/*
 * Produces OfflineModeSyncInitiator objects for Dagger from twelve dependency providers. A factory
 * comes from one of the create overloads or the constructor, all of which only store the providers
 * in final fields. Each get() resolves every provider and forwards the values to newInstance,
 * which calls the initiator constructor positionally. The OfflineModeSyncStarter slot can be
 * filled by OfflineModeSyncStarter_Factory, since that class is itself a Factory of that type.
 * When it is used directly, each initiator built here also gets a new starter assembled from that
 * factory's own providers.
 */
package ch.beekeeper.sdk.ui.domains.offline;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncServiceType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

/**
 * As a Factory<OfflineModeSyncInitiator>, an instance of this class can itself fill the initiator
 * provider slot of OfflineModeSyncManager_Factory.
 */
public final class OfflineModeSyncInitiator_Factory implements Factory<OfflineModeSyncInitiator> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider;

  private final Provider<StreamsSyncServiceType> offlineStreamsSyncServiceProvider;

  private final Provider<PerformanceTrackingServiceType> performanceTrackingProvider;

  /**
   * mainScopeProvider and ioScopeProvider below share the type Provider<CoroutineScope>, so the
   * compiler cannot catch them being swapped. Only their position in the constructor, create and
   * newInstance parameter lists tells them apart.
   */
  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Only stores the providers; nothing is resolved until get(). A dependency that cannot be built
   * therefore fails at that point, not while the factory is being made.
   */
  public OfflineModeSyncInitiator_Factory(Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<BeekeeperColors> colorsProvider,
      Provider<ConnectivityService> networkProvider, Provider<Clock> clockProvider,
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider,
      Provider<StreamsSyncServiceType> offlineStreamsSyncServiceProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<CoroutineScope> mainScopeProvider, Provider<CoroutineScope> ioScopeProvider) {
    this.contextProvider = contextProvider;
    this.userSessionProvider = userSessionProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.colorsProvider = colorsProvider;
    this.networkProvider = networkProvider;
    this.clockProvider = clockProvider;
    this.offlineModeSyncStarterProvider = offlineModeSyncStarterProvider;
    this.offlineStreamsSyncServiceProvider = offlineStreamsSyncServiceProvider;
    this.performanceTrackingProvider = performanceTrackingProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public OfflineModeSyncInitiator get() {
    // Each call resolves all twelve providers, left to right in parameter order, and builds a new
    // initiator. If any provider throws, the remaining ones are skipped and nothing is built.
    return newInstance(contextProvider.get(), userSessionProvider.get(), featureFlagsProvider.get(), preferencesProvider.get(), colorsProvider.get(), networkProvider.get(), clockProvider.get(), offlineModeSyncStarterProvider.get(), offlineStreamsSyncServiceProvider.get(), performanceTrackingProvider.get(), mainScopeProvider.get(), ioScopeProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the factory only ever
   * stores Dagger providers. The two scope providers must be passed main first, then io, just as
   * the constructor expects.
   */
  public static OfflineModeSyncInitiator_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider,
      javax.inject.Provider<StreamsSyncServiceType> offlineStreamsSyncServiceProvider,
      javax.inject.Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      javax.inject.Provider<CoroutineScope> mainScopeProvider,
      javax.inject.Provider<CoroutineScope> ioScopeProvider) {
    return new OfflineModeSyncInitiator_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(offlineModeSyncStarterProvider), Providers.asDaggerProvider(offlineStreamsSyncServiceProvider), Providers.asDaggerProvider(performanceTrackingProvider), Providers.asDaggerProvider(mainScopeProvider), Providers.asDaggerProvider(ioScopeProvider));
  }

  /**
   * Same as the other create, but for callers that already hold Dagger providers, which are stored
   * unchanged.
   */
  public static OfflineModeSyncInitiator_Factory create(Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<BeekeeperColors> colorsProvider,
      Provider<ConnectivityService> networkProvider, Provider<Clock> clockProvider,
      Provider<OfflineModeSyncStarter> offlineModeSyncStarterProvider,
      Provider<StreamsSyncServiceType> offlineStreamsSyncServiceProvider,
      Provider<PerformanceTrackingServiceType> performanceTrackingProvider,
      Provider<CoroutineScope> mainScopeProvider, Provider<CoroutineScope> ioScopeProvider) {
    return new OfflineModeSyncInitiator_Factory(contextProvider, userSessionProvider, featureFlagsProvider, preferencesProvider, colorsProvider, networkProvider, clockProvider, offlineModeSyncStarterProvider, offlineStreamsSyncServiceProvider, performanceTrackingProvider, mainScopeProvider, ioScopeProvider);
  }

  /**
   * Builds an initiator from concrete values, bypassing the providers. Tests or manual wiring can
   * use it, and get() delegates here, so both paths share one constructor call.
   */
  public static OfflineModeSyncInitiator newInstance(Context context, UserSession userSession,
      FeatureFlags featureFlags, UserPreferences preferences, BeekeeperColors colors,
      ConnectivityService network, Clock clock, OfflineModeSyncStarter offlineModeSyncStarter,
      StreamsSyncServiceType offlineStreamsSyncService,
      PerformanceTrackingServiceType performanceTracking, CoroutineScope mainScope,
      CoroutineScope ioScope) {
    return new OfflineModeSyncInitiator(context, userSession, featureFlags, preferences, colors, network, clock, offlineModeSyncStarter, offlineStreamsSyncService, performanceTracking, mainScope, ioScope);
  }
}
