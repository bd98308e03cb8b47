/*
 * Produces a VersionUpgradeActionsExecutorType for Dagger from a BriteRel. get() resolves the
 * BriteRel from the stored provider, and the static provide method passes it to
 * MultiplatformProvidersModule and checks the executor for null.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.updates.VersionUpgradeActionsExecutorType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies a VersionUpgradeActionsExecutorType from a BriteRel via
 * MultiplatformProvidersModule.
 */
public final class MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory implements Factory<VersionUpgradeActionsExecutorType> {
  /**
   * Set once by the constructor and read on every get().
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public VersionUpgradeActionsExecutorType get() {
    return provideVersionUpgradeActionsExecutor(briteRelProvider.get());
  }

  /**
   * Accepts the javax.inject.Provider form and wraps it.
   */
  public static MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  /**
   * Accepts a dagger.internal.Provider unchanged.
   */
  public static MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory create(
      Provider<BriteRel> briteRelProvider) {
    return new MultiplatformProvidersModule_ProvideVersionUpgradeActionsExecutorFactory(briteRelProvider);
  }

  public static VersionUpgradeActionsExecutorType provideVersionUpgradeActionsExecutor(
      BriteRel briteRel) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // yields either an executor or an exception.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideVersionUpgradeActionsExecutor(briteRel));
  }
}
