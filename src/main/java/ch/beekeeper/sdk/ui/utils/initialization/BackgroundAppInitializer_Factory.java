/*
 * Supplies BackgroundAppInitializer objects for Dagger from four providers: a CoroutineScope, a
 * version-upgrade actions executor, a use case that cleans temporary post reactions, and an
 * offline-mode sync manager. The providers are stored at construction, and each is resolved only
 * when get() runs, so the initializer receives whatever instances those providers hand out at that
 * moment. Both create overloads and the constructor keep the same argument order, and newInstance
 * passes the arguments in that order straight to the BackgroundAppInitializer constructor.
 */
package ch.beekeeper.sdk.ui.utils.initialization;

import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase;
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class BackgroundAppInitializer_Factory implements Factory<BackgroundAppInitializer> {
  /**
   * The scope is passed through unchanged; this factory neither creates nor cancels it.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider;

  private final Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider;

  private final Provider<OfflineModeSyncManager> offlineModeSyncManagerProvider;

  public BackgroundAppInitializer_Factory(Provider<CoroutineScope> ioScopeProvider,
      Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider,
      Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider,
      Provider<OfflineModeSyncManager> offlineModeSyncManagerProvider) {
    this.ioScopeProvider = ioScopeProvider;
    this.versionUpgradeActionsExecutorProvider = versionUpgradeActionsExecutorProvider;
    this.cleanTemporaryPostReactionsUseCaseProvider = cleanTemporaryPostReactionsUseCaseProvider;
    this.offlineModeSyncManagerProvider = offlineModeSyncManagerProvider;
  }

  @Override
  public BackgroundAppInitializer get() {
    // Java evaluates these provider calls left to right in constructor order, so a provider that
    // throws aborts creation before the later providers are called.
    return newInstance(ioScopeProvider.get(), versionUpgradeActionsExecutorProvider.get(), cleanTemporaryPostReactionsUseCaseProvider.get(), offlineModeSyncManagerProvider.get());
  }

  public static BackgroundAppInitializer_Factory create(
      javax.inject.Provider<CoroutineScope> ioScopeProvider,
      javax.inject.Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider,
      javax.inject.Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider,
      javax.inject.Provider<OfflineModeSyncManager> offlineModeSyncManagerProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider, and the four wrappers
    // keep the constructor's parameter order.
    return new BackgroundAppInitializer_Factory(Providers.asDaggerProvider(ioScopeProvider), Providers.asDaggerProvider(versionUpgradeActionsExecutorProvider), Providers.asDaggerProvider(cleanTemporaryPostReactionsUseCaseProvider), Providers.asDaggerProvider(offlineModeSyncManagerProvider));
  }

  public static BackgroundAppInitializer_Factory create(
      Provider<CoroutineScope> ioScopeProvider,
      Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider,
      Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider,
      Provider<OfflineModeSyncManager> offlineModeSyncManagerProvider) {
    return new BackgroundAppInitializer_Factory(ioScopeProvider, versionUpgradeActionsExecutorProvider, cleanTemporaryPostReactionsUseCaseProvider, offlineModeSyncManagerProvider);
  }

  /**
   * Builds an initializer directly from already-resolved dependencies without touching the
   * providers; get() also routes through here, so both paths share one point of construction.
   */
  public static BackgroundAppInitializer newInstance(CoroutineScope ioScope,
      VersionUpgradeActionsExecutorType versionUpgradeActionsExecutor,
      CleanTemporaryPostReactionsUseCase cleanTemporaryPostReactionsUseCase,
      OfflineModeSyncManager offlineModeSyncManager) {
    return new BackgroundAppInitializer(ioScope, versionUpgradeActionsExecutor, cleanTemporaryPostReactionsUseCase, offlineModeSyncManager);
  }
}
