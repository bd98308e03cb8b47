/*
 * Adapts CoreModule.provideBriteRel to Dagger's Factory contract so that a component can get a
 * BriteRel on demand. Nineteen providers are captured at construction without being called. Each
 * get() then pulls one value from each provider, in declaration order, and passes them to the
 * static provideBriteRel, which forwards them to CoreModule and rejects a null result. The two
 * static create overloads differ only in the provider type they accept: one wraps javax.inject
 * providers through Providers.asDaggerProvider, and the other passes dagger.internal providers
 * straight through. The final provider fields are the only state, and they never change after
 * construction.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import android.content.Context;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType;
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.logging.Logger;
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor;
import ch.beekeeper.sdk.core.analytics.BeekeeperAnalyticsProvider;
import ch.beekeeper.sdk.core.database.usecases.GetDatabaseEncryptionKeyUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheImageAttachmentsForPostUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.CacheStreamsAdditionalImagesUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreCommentsForPostUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStorePostsForStreamUseCase;
import ch.beekeeper.sdk.core.domains.streams.sync.FetchAndStoreStreamsUseCase;
import ch.beekeeper.sdk.core.utils.filesystem.DatabaseFileSystemInfo;
import ch.beekeeper.sdk.core.utils.filesystem.MultiplatformFileSystemInfo;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.performance.SentryPerformanceTracker;
import ch.beekeeper.sdk.core.utils.versions.GetClientVersionUpgradeActionsUseCase;
import ch.beekeeper.sdk.core.utils.versions.GetCurrentAppVersionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a BriteRel from nineteen injected dependencies by delegating to
 * CoreModule.provideBriteRel. The factory keeps no instance, so every get() call returns
 * whatever that module method returns. If the SDK must be a single shared object, that comes from
 * scoping in the component that owns this factory.
 */
public final class CoreModule_ProvideBriteRelFactory implements Factory<BriteRel> {
  /**
   * Every field holds a provider rather than a value, so nothing is resolved until get() runs.
   * Whether a field yields the same object on repeated calls depends on how the component scopes
   * that binding, not on this class.
   */
  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<BeekeeperAnalyticsProvider> analyticsProvider;

  private final Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider;

  private final Provider<GetCurrentAppVersionUseCase> getCurrentAppVersionUseCaseProvider;

  private final Provider<GetClientVersionUpgradeActionsUseCase> getClientVersionUpgradeActionsUseCaseProvider;

  private final Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider;

  /**
   * This provider and the four after it, up to cacheStreamsAdditionalImagesUseCaseProvider, supply
   * the stream-sync use cases and are queried again on every get(). The posts and comments slots
   * take the same types that CoreModule_ProvideFetchAndStorePostsForStreamUseCaseFactory and
   * CoreModule_ProvideFetchAndStoreCommentsForPostUseCaseFactory produce, so those factories can
   * back these two providers.
   */
  private final Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider;

  private final Provider<FetchAndStorePostsForStreamUseCase> fetchAndStorePostsForStreamUseCaseProvider;

  private final Provider<FetchAndStoreCommentsForPostUseCase> fetchAndStoreCommentsForPostUseCaseProvider;

  private final Provider<CacheImageAttachmentsForPostUseCase> cacheImageAttachmentsForPostUseCaseProvider;

  private final Provider<CacheStreamsAdditionalImagesUseCase> cacheStreamsAdditionalImagesUseCaseProvider;

  /**
   * MultiplatformFileSystemInfo and DatabaseFileSystemInfo are two independent inputs, and this
   * class passes both to CoreModule unchanged without relating them to each other.
   */
  private final Provider<MultiplatformFileSystemInfo> multiplatformFileSystemInfoProvider;

  private final Provider<DatabaseFileSystemInfo> databaseFileSystemInfoProvider;

  /**
   * The encryption service and the database encryption key use case arrive as separate arguments.
   * This factory neither pairs nor checks them; it only hands both on, in this order, to
   * CoreModule.provideBriteRel.
   */
  private final Provider<EncryptionServiceType> encryptionServiceProvider;

  private final Provider<GetDatabaseEncryptionKeyUseCase> getDatabaseEncryptionKeyUseCaseProvider;

  private final Provider<SentryPerformanceTracker> sentryPerformanceTrackingProvider;

  private final Provider<GetClientConfigurationUseCaseType> getClientConfigurationUseCaseProvider;

  /**
   * Context is the last parameter everywhere in this class, matching the final parameter of
   * CoreModule.provideBriteRel. Keeping the same order in the fields, the constructor, both create
   * methods and get() keeps the nineteen-argument calls aligned position by position.
   */
  private final Provider<Context> contextProvider;

  /**
   * Each slot has a distinct type, so passing arguments in the wrong order fails to compile
   * instead of wiring the wrong object. A new dependency must be added to the fields, both create
   * overloads, get() and provideBriteRel together.
   */
  public CoreModule_ProvideBriteRelFactory(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<Logger> loggerProvider, Provider<BeekeeperAnalyticsProvider> analyticsProvider,
      Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider,
      Provider<GetCurrentAppVersionUseCase> getCurrentAppVersionUseCaseProvider,
      Provider<GetClientVersionUpgradeActionsUseCase> getClientVersionUpgradeActionsUseCaseProvider,
      Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider,
      Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider,
      Provider<FetchAndStorePostsForStreamUseCase> fetchAndStorePostsForStreamUseCaseProvider,
      Provider<FetchAndStoreCommentsForPostUseCase> fetchAndStoreCommentsForPostUseCaseProvider,
      Provider<CacheImageAttachmentsForPostUseCase> cacheImageAttachmentsForPostUseCaseProvider,
      Provider<CacheStreamsAdditionalImagesUseCase> cacheStreamsAdditionalImagesUseCaseProvider,
      Provider<MultiplatformFileSystemInfo> multiplatformFileSystemInfoProvider,
      Provider<DatabaseFileSystemInfo> databaseFileSystemInfoProvider,
      Provider<EncryptionServiceType> encryptionServiceProvider,
      Provider<GetDatabaseEncryptionKeyUseCase> getDatabaseEncryptionKeyUseCaseProvider,
      Provider<SentryPerformanceTracker> sentryPerformanceTrackingProvider,
      Provider<GetClientConfigurationUseCaseType> getClientConfigurationUseCaseProvider,
      Provider<Context> contextProvider) {
    // The constructor only stores references and never calls get() on a provider, so building the
    // factory cannot fail because a dependency is unavailable; such failures surface later, from
    // get(). Nothing here checks for a null provider, so a null one is stored as it is and throws
    // NullPointerException only when get() dereferences it.
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkConnectionMonitorProvider = networkConnectionMonitorProvider;
    this.getCurrentAppVersionUseCaseProvider = getCurrentAppVersionUseCaseProvider;
    this.getClientVersionUpgradeActionsUseCaseProvider = getClientVersionUpgradeActionsUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.fetchAndStoreStreamsUseCaseProvider = fetchAndStoreStreamsUseCaseProvider;
    this.fetchAndStorePostsForStreamUseCaseProvider = fetchAndStorePostsForStreamUseCaseProvider;
    this.fetchAndStoreCommentsForPostUseCaseProvider = fetchAndStoreCommentsForPostUseCaseProvider;
    this.cacheImageAttachmentsForPostUseCaseProvider = cacheImageAttachmentsForPostUseCaseProvider;
    this.cacheStreamsAdditionalImagesUseCaseProvider = cacheStreamsAdditionalImagesUseCaseProvider;
    this.multiplatformFileSystemInfoProvider = multiplatformFileSystemInfoProvider;
    this.databaseFileSystemInfoProvider = databaseFileSystemInfoProvider;
    this.encryptionServiceProvider = encryptionServiceProvider;
    this.getDatabaseEncryptionKeyUseCaseProvider = getDatabaseEncryptionKeyUseCaseProvider;
    this.sentryPerformanceTrackingProvider = sentryPerformanceTrackingProvider;
    this.getClientConfigurationUseCaseProvider = getClientConfigurationUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * get() holds no lock and no cache, so concurrent calls each resolve the full set of nineteen
   * dependencies on their own and each call reaches CoreModule.provideBriteRel once.
   */
  @Override
  public BriteRel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // from appLifecycleObserverProvider to contextProvider. If one throws, the later providers are
    // never asked and CoreModule is never reached. For example, an exception from
    // encryptionServiceProvider, the fifteenth argument, leaves the last four providers untouched
    // and produces no BriteRel.
    return provideBriteRel(appLifecycleObserverProvider.get(), loggerProvider.get(), analyticsProvider.get(), networkConnectionMonitorProvider.get(), getCurrentAppVersionUseCaseProvider.get(), getClientVersionUpgradeActionsUseCaseProvider.get(), getCurrentUserUseCaseProvider.get(), fetchAndStoreStreamsUseCaseProvider.get(), fetchAndStorePostsForStreamUseCaseProvider.get(), fetchAndStoreCommentsForPostUseCaseProvider.get(), cacheImageAttachmentsForPostUseCaseProvider.get(), cacheStreamsAdditionalImagesUseCaseProvider.get(), multiplatformFileSystemInfoProvider.get(), databaseFileSystemInfoProvider.get(), encryptionServiceProvider.get(), getDatabaseEncryptionKeyUseCaseProvider.get(), sentryPerformanceTrackingProvider.get(), getClientConfigurationUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * This overload is for callers that hold javax.inject.Provider instances. Each of the nineteen
   * is wrapped by Providers.asDaggerProvider before it reaches the constructor, so the factory
   * itself only ever stores dagger.internal.Provider values.
   */
  public static CoreModule_ProvideBriteRelFactory create(
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<BeekeeperAnalyticsProvider> analyticsProvider,
      javax.inject.Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider,
      javax.inject.Provider<GetCurrentAppVersionUseCase> getCurrentAppVersionUseCaseProvider,
      javax.inject.Provider<GetClientVersionUpgradeActionsUseCase> getClientVersionUpgradeActionsUseCaseProvider,
      javax.inject.Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider,
      javax.inject.Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider,
      javax.inject.Provider<FetchAndStorePostsForStreamUseCase> fetchAndStorePostsForStreamUseCaseProvider,
      javax.inject.Provider<FetchAndStoreCommentsForPostUseCase> fetchAndStoreCommentsForPostUseCaseProvider,
      javax.inject.Provider<CacheImageAttachmentsForPostUseCase> cacheImageAttachmentsForPostUseCaseProvider,
      javax.inject.Provider<CacheStreamsAdditionalImagesUseCase> cacheStreamsAdditionalImagesUseCaseProvider,
      javax.inject.Provider<MultiplatformFileSystemInfo> multiplatformFileSystemInfoProvider,
      javax.inject.Provider<DatabaseFileSystemInfo> databaseFileSystemInfoProvider,
      javax.inject.Provider<EncryptionServiceType> encryptionServiceProvider,
      javax.inject.Provider<GetDatabaseEncryptionKeyUseCase> getDatabaseEncryptionKeyUseCaseProvider,
      javax.inject.Provider<SentryPerformanceTracker> sentryPerformanceTrackingProvider,
      javax.inject.Provider<GetClientConfigurationUseCaseType> getClientConfigurationUseCaseProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Each create call returns a new factory object with its own providers. Unlike the
    // dependency-free Clock factory, no shared instance exists here, so two calls with the same
    // providers still yield two factories.
    return new CoreModule_ProvideBriteRelFactory(Providers.asDaggerProvider(appLifecycleObserverProvider), Providers.asDaggerProvider(loggerProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(networkConnectionMonitorProvider), Providers.asDaggerProvider(getCurrentAppVersionUseCaseProvider), Providers.asDaggerProvider(getClientVersionUpgradeActionsUseCaseProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(fetchAndStoreStreamsUseCaseProvider), Providers.asDaggerProvider(fetchAndStorePostsForStreamUseCaseProvider), Providers.asDaggerProvider(fetchAndStoreCommentsForPostUseCaseProvider), Providers.asDaggerProvider(cacheImageAttachmentsForPostUseCaseProvider), Providers.asDaggerProvider(cacheStreamsAdditionalImagesUseCaseProvider), Providers.asDaggerProvider(multiplatformFileSystemInfoProvider), Providers.asDaggerProvider(databaseFileSystemInfoProvider), Providers.asDaggerProvider(encryptionServiceProvider), Providers.asDaggerProvider(getDatabaseEncryptionKeyUseCaseProvider), Providers.asDaggerProvider(sentryPerformanceTrackingProvider), Providers.asDaggerProvider(getClientConfigurationUseCaseProvider), Providers.asDaggerProvider(contextProvider));
  }

  /**
   * This overload is for callers that already hold dagger.internal.Provider instances. It skips
   * the wrapping step and has the same effect as calling the constructor directly.
   */
  public static CoreModule_ProvideBriteRelFactory create(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider, Provider<Logger> loggerProvider,
      Provider<BeekeeperAnalyticsProvider> analyticsProvider,
      Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider,
      Provider<GetCurrentAppVersionUseCase> getCurrentAppVersionUseCaseProvider,
      Provider<GetClientVersionUpgradeActionsUseCase> getClientVersionUpgradeActionsUseCaseProvider,
      Provider<GetCurrentUserUseCaseType> getCurrentUserUseCaseProvider,
      Provider<FetchAndStoreStreamsUseCase> fetchAndStoreStreamsUseCaseProvider,
      Provider<FetchAndStorePostsForStreamUseCase> fetchAndStorePostsForStreamUseCaseProvider,
      Provider<FetchAndStoreCommentsForPostUseCase> fetchAndStoreCommentsForPostUseCaseProvider,
      Provider<CacheImageAttachmentsForPostUseCase> cacheImageAttachmentsForPostUseCaseProvider,
      Provider<CacheStreamsAdditionalImagesUseCase> cacheStreamsAdditionalImagesUseCaseProvider,
      Provider<MultiplatformFileSystemInfo> multiplatformFileSystemInfoProvider,
      Provider<DatabaseFileSystemInfo> databaseFileSystemInfoProvider,
      Provider<EncryptionServiceType> encryptionServiceProvider,
      Provider<GetDatabaseEncryptionKeyUseCase> getDatabaseEncryptionKeyUseCaseProvider,
      Provider<SentryPerformanceTracker> sentryPerformanceTrackingProvider,
      Provider<GetClientConfigurationUseCaseType> getClientConfigurationUseCaseProvider,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideBriteRelFactory(appLifecycleObserverProvider, loggerProvider, analyticsProvider, networkConnectionMonitorProvider, getCurrentAppVersionUseCaseProvider, getClientVersionUpgradeActionsUseCaseProvider, getCurrentUserUseCaseProvider, fetchAndStoreStreamsUseCaseProvider, fetchAndStorePostsForStreamUseCaseProvider, fetchAndStoreCommentsForPostUseCaseProvider, cacheImageAttachmentsForPostUseCaseProvider, cacheStreamsAdditionalImagesUseCaseProvider, multiplatformFileSystemInfoProvider, databaseFileSystemInfoProvider, encryptionServiceProvider, getDatabaseEncryptionKeyUseCaseProvider, sentryPerformanceTrackingProvider, getClientConfigurationUseCaseProvider, contextProvider);
  }

  /**
   * This method is static so that a caller that already holds all nineteen values can build a
   * BriteRel without creating a factory or any providers. get() is a thin wrapper that resolves
   * the providers and then calls this method, so any change to how the module method is invoked
   * belongs here alone.
   */
  public static BriteRel provideBriteRel(AppLifecycleObserver appLifecycleObserver,
      Logger logger, BeekeeperAnalyticsProvider analytics,
      NetworkConnectionMonitor networkConnectionMonitor,
      GetCurrentAppVersionUseCase getCurrentAppVersionUseCase,
      GetClientVersionUpgradeActionsUseCase getClientVersionUpgradeActionsUseCase,
      GetCurrentUserUseCaseType getCurrentUserUseCase,
      FetchAndStoreStreamsUseCase fetchAndStoreStreamsUseCase,
      FetchAndStorePostsForStreamUseCase fetchAndStorePostsForStreamUseCase,
      FetchAndStoreCommentsForPostUseCase fetchAndStoreCommentsForPostUseCase,
      CacheImageAttachmentsForPostUseCase cacheImageAttachmentsForPostUseCase,
      CacheStreamsAdditionalImagesUseCase cacheStreamsAdditionalImagesUseCase,
      MultiplatformFileSystemInfo multiplatformFileSystemInfo,
      DatabaseFileSystemInfo databaseFileSystemInfo, EncryptionServiceType encryptionService,
      GetDatabaseEncryptionKeyUseCase getDatabaseEncryptionKeyUseCase,
      SentryPerformanceTracker sentryPerformanceTracking,
      GetClientConfigurationUseCaseType getClientConfigurationUseCase, Context context) {
    // checkNotNullFromProvides throws NullPointerException if CoreModule.provideBriteRel
    // returns null, so a null SDK is never handed to consumers.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideBriteRel(appLifecycleObserver, logger, analytics, networkConnectionMonitor, getCurrentAppVersionUseCase, getClientVersionUpgradeActionsUseCase, getCurrentUserUseCase, fetchAndStoreStreamsUseCase, fetchAndStorePostsForStreamUseCase, fetchAndStoreCommentsForPostUseCase, cacheImageAttachmentsForPostUseCase, cacheStreamsAdditionalImagesUseCase, multiplatformFileSystemInfo, databaseFileSystemInfo, encryptionService, getDatabaseEncryptionKeyUseCase, sentryPerformanceTracking, getClientConfigurationUseCase, context));
  }
}
