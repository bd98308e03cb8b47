/*
 * Makes an OfflineDataSyncStatusObserverType available for injection. get() resolves a BriteRel,
 * passes it to MultiplatformProvidersModule.provideOfflineDataSyncStatusObserver, and returns the
 * result only if it is non-null.
 */
package ch.beekeeper.sdk.ui.dagger.modules;

import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserverType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MultiplatformProvidersModule_ProvideOfflineDataSyncStatusObserverFactory implements Factory<OfflineDataSyncStatusObserverType> {
  /**
   * Queried for a BriteRel on each get() call, not at construction.
   */
  private final Provider<BriteRel> briteRelProvider;

  public MultiplatformProvidersModule_ProvideOfflineDataSyncStatusObserverFactory(
      Provider<BriteRel> briteRelProvider) {
    this.briteRelProvider = briteRelProvider;
  }

  @Override
  public OfflineDataSyncStatusObserverType get() {
    // The factory keeps no observer itself, so every call may hand out whatever new value the
    // module method returns.
    return provideOfflineDataSyncStatusObserver(briteRelProvider.get());
  }

  public static MultiplatformProvidersModule_ProvideOfflineDataSyncStatusObserverFactory create(
      javax.inject.Provider<BriteRel> briteRelProvider) {
    // Converts a javax.inject.Provider into Dagger's Provider before the constructor stores it.
    return new MultiplatformProvidersModule_ProvideOfflineDataSyncStatusObserverFactory(Providers.asDaggerProvider(briteRelProvider));
  }

  public static MultiplatformProvidersModule_ProvideOfflineDataSyncStatusObserverFactory create(
      Provider<BriteRel> briteRelProvider) {
    // Dagger's Provider needs no conversion and is stored directly.
    return new MultiplatformProvidersModule_ProvideOfflineDataSyncStatusObserverFactory(briteRelProvider);
  }

  public static OfflineDataSyncStatusObserverType provideOfflineDataSyncStatusObserver(
      BriteRel briteRel) {
    // Throws NullPointerException when the module yields null, so a null observer is never
    // returned.
    return Preconditions.checkNotNullFromProvides(MultiplatformProvidersModule.provideOfflineDataSyncStatusObserver(briteRel));
  }
}
