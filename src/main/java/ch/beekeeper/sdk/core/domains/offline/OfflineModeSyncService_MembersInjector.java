/*
 * Sets the injected fields of an already constructed OfflineModeSyncService from five providers.
 * injectMembers first delegates the two dispatcher fields to
 * BaseUserInitiatedJobService_MembersInjector, then assigns the notification creator and both sync
 * executors through the static inject methods declared here. Each static method sets exactly one
 * field and can be called on its own. They write fields directly, so those fields must be
 * accessible from this package.
 */
package ch.beekeeper.sdk.core.domains.offline;

import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineModeSyncService_MembersInjector implements MembersInjector<OfflineModeSyncService> {
  /**
   * Both dispatcher providers share the type CoroutineDispatcher, so only their position in the
   * constructor and create calls tells the IO dispatcher from the main one. Swapping those
   * arguments would still compile and would silently swap the dispatchers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider;

  private final Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider;

  private final Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider;

  public OfflineModeSyncService_MembersInjector(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.systemNotificationsCreatorProvider = systemNotificationsCreatorProvider;
    this.offlineManifestSyncExecutorProvider = offlineManifestSyncExecutorProvider;
    this.offlineDataSyncExecutorProvider = offlineDataSyncExecutorProvider;
  }

  /**
   * Accepts Dagger providers as they are, while the overload below wraps javax.inject providers
   * first. In both, the argument order must match the constructor exactly.
   */
  public static MembersInjector<OfflineModeSyncService> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider) {
    return new OfflineModeSyncService_MembersInjector(ioDispatcherProvider, mainDispatcherProvider, systemNotificationsCreatorProvider, offlineManifestSyncExecutorProvider, offlineDataSyncExecutorProvider);
  }

  public static MembersInjector<OfflineModeSyncService> create(
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider,
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider,
      javax.inject.Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider,
      javax.inject.Provider<OfflineManifestSyncExecutor> offlineManifestSyncExecutorProvider,
      javax.inject.Provider<OfflineDataSyncExecutor> offlineDataSyncExecutorProvider) {
    return new OfflineModeSyncService_MembersInjector(Providers.asDaggerProvider(ioDispatcherProvider), Providers.asDaggerProvider(mainDispatcherProvider), Providers.asDaggerProvider(systemNotificationsCreatorProvider), Providers.asDaggerProvider(offlineManifestSyncExecutorProvider), Providers.asDaggerProvider(offlineDataSyncExecutorProvider));
  }

  @Override
  public void injectMembers(OfflineModeSyncService instance) {
    // Base-class fields are set first, through the base type's own injector, before the fields
    // declared on OfflineModeSyncService. Each line pulls a value from its provider at this
    // moment, so injecting the same instance twice overwrites every field with whatever the
    // providers return then.
    BaseUserInitiatedJobService_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    BaseUserInitiatedJobService_MembersInjector.injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectSystemNotificationsCreator(instance, systemNotificationsCreatorProvider.get());
    injectOfflineManifestSyncExecutor(instance, offlineManifestSyncExecutorProvider.get());
    injectOfflineDataSyncExecutor(instance, offlineDataSyncExecutorProvider.get());
  }

  public static void injectSystemNotificationsCreator(OfflineModeSyncService instance,
      SystemNotificationsCreator systemNotificationsCreator) {
    // No null check is made, so a null argument is stored as is. The same holds for the two
    // methods below.
    instance.systemNotificationsCreator = systemNotificationsCreator;
  }

  public static void injectOfflineManifestSyncExecutor(OfflineModeSyncService instance,
      OfflineManifestSyncExecutor offlineManifestSyncExecutor) {
    instance.offlineManifestSyncExecutor = offlineManifestSyncExecutor;
  }

  public static void injectOfflineDataSyncExecutor(OfflineModeSyncService instance,
      OfflineDataSyncExecutor offlineDataSyncExecutor) {
    instance.offlineDataSyncExecutor = offlineDataSyncExecutor;
  }
}
