/*
 * Supplies the nested PeriodicOfflineModeWorker.Starter to Dagger. Each get() call resolves a
 * WorkUtil and a FeatureFlags from the stored providers and passes both to the Starter
 * constructor. The create overloads accept either dagger.internal providers or javax.inject
 * providers; the latter are adapted first.
 */
package ch.beekeeper.sdk.ui.domains.offline.workers;

import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PeriodicOfflineModeWorker_Starter_Factory implements Factory<PeriodicOfflineModeWorker.Starter> {
  private final Provider<WorkUtil> workUtilProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public PeriodicOfflineModeWorker_Starter_Factory(Provider<WorkUtil> workUtilProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.workUtilProvider = workUtilProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public PeriodicOfflineModeWorker.Starter get() {
    // A new Starter is built on every call; only the providers decide whether its WorkUtil and
    // FeatureFlags are shared.
    return newInstance(workUtilProvider.get(), featureFlagsProvider.get());
  }

  public static PeriodicOfflineModeWorker_Starter_Factory create(
      javax.inject.Provider<WorkUtil> workUtilProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider so the stored fields have
    // a single provider type.
    return new PeriodicOfflineModeWorker_Starter_Factory(Providers.asDaggerProvider(workUtilProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static PeriodicOfflineModeWorker_Starter_Factory create(
      Provider<WorkUtil> workUtilProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new PeriodicOfflineModeWorker_Starter_Factory(workUtilProvider, featureFlagsProvider);
  }

  /**
   * Builds a Starter from values the caller has already resolved, in the order work utility, then
   * feature flags.
   */
  public static PeriodicOfflineModeWorker.Starter newInstance(WorkUtil workUtil,
      FeatureFlags featureFlags) {
    return new PeriodicOfflineModeWorker.Starter(workUtil, featureFlags);
  }
}
