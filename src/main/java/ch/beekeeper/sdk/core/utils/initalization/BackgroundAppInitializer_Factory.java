/*
 * Builds BackgroundAppInitializer objects from three providers: an IO CoroutineScope, a
 * VersionUpgradeActionsExecutorType and a CleanTemporaryPostReactionsUseCase. create() and the
 * constructor only store the providers. get() later pulls one value from each and passes all three
 * to newInstance, which calls the BackgroundAppInitializer constructor. The parameter order is the
 * same in the constructor, create() and newInstance, and it has to stay that way.
 */
package ch.beekeeper.sdk.core.utils.initalization;

import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;
import ch.beekeeper.sdk.core.domains.streams.posts.usecases.CleanTemporaryPostReactionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BackgroundAppInitializer_Factory implements Factory<BackgroundAppInitializer> {
  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider;

  private final Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider;

  public BackgroundAppInitializer_Factory(Provider<CoroutineScope> ioScopeProvider,
      Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider,
      Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider) {
    this.ioScopeProvider = ioScopeProvider;
    this.versionUpgradeActionsExecutorProvider = versionUpgradeActionsExecutorProvider;
    this.cleanTemporaryPostReactionsUseCaseProvider = cleanTemporaryPostReactionsUseCaseProvider;
  }

  /**
   * Calls get() on all three providers each time, left to right as Java evaluates arguments, and
   * builds a new BackgroundAppInitializer per call. If any provider throws, no initializer is
   * created.
   */
  @Override
  public BackgroundAppInitializer get() {
    return newInstance(ioScopeProvider.get(), versionUpgradeActionsExecutorProvider.get(), cleanTemporaryPostReactionsUseCaseProvider.get());
  }

  public static BackgroundAppInitializer_Factory create(
      Provider<CoroutineScope> ioScopeProvider,
      Provider<VersionUpgradeActionsExecutorType> versionUpgradeActionsExecutorProvider,
      Provider<CleanTemporaryPostReactionsUseCase> cleanTemporaryPostReactionsUseCaseProvider) {
    return new BackgroundAppInitializer_Factory(ioScopeProvider, versionUpgradeActionsExecutorProvider, cleanTemporaryPostReactionsUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build an initializer directly,
   * skipping the providers entirely.
   */
  public static BackgroundAppInitializer newInstance(CoroutineScope ioScope,
      VersionUpgradeActionsExecutorType versionUpgradeActionsExecutor,
      CleanTemporaryPostReactionsUseCase cleanTemporaryPostReactionsUseCase) {
    return new BackgroundAppInitializer(ioScope, versionUpgradeActionsExecutor, cleanTemporaryPostReactionsUseCase);
  }
}
