/*
 * Builds BlockedProfileIdsProvider objects from an AppPreferences and a FeatureFlags supplied by
 * two stored providers. get resolves both providers on each call and passes the results to
 * newInstance, which calls the constructor. The create overloads accept Dagger or javax.inject
 * providers, wrapping the latter.
 */
package ch.beekeeper.sdk.core.domains.profiles;

import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BlockedProfileIdsProvider_Factory implements Factory<BlockedProfileIdsProvider> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public BlockedProfileIdsProvider_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public BlockedProfileIdsProvider get() {
    // Arguments are evaluated left to right, so AppPreferences is obtained before FeatureFlags.
    // Each get call yields a new BlockedProfileIdsProvider.
    return newInstance(appPreferencesProvider.get(), featureFlagsProvider.get());
  }

  public static BlockedProfileIdsProvider_Factory create(
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new BlockedProfileIdsProvider_Factory(Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static BlockedProfileIdsProvider_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new BlockedProfileIdsProvider_Factory(appPreferencesProvider, featureFlagsProvider);
  }

  /**
   * Static, so callers holding the two values can build one without any provider.
   */
  public static BlockedProfileIdsProvider newInstance(AppPreferences appPreferences,
      FeatureFlags featureFlags) {
    return new BlockedProfileIdsProvider(appPreferences, featureFlags);
  }
}
