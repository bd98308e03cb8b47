/*
 * Builds BlockedPostIdsProvider objects for Dagger from two dependency providers, one for
 * AppPreferences and one for FeatureFlags. The constructor stores both providers once in final
 * fields. On each get() call the factory pulls one value from each provider and passes them to
 * newInstance, which calls the constructor directly. The static create overloads accept either
 * Dagger or javax.inject providers, and newInstance builds an instance from ready values without
 * any providers.
 */
package ch.beekeeper.sdk.core.domains.streams.posts;

import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BlockedPostIdsProvider_Factory implements Factory<BlockedPostIdsProvider> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public BlockedPostIdsProvider_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Each call asks both providers again and builds a new object. Java evaluates arguments left to
   * right, so preferences are fetched before flags.
   */
  @Override
  public BlockedPostIdsProvider get() {
    return newInstance(appPreferencesProvider.get(), featureFlagsProvider.get());
  }

  public static BlockedPostIdsProvider_Factory create(
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    return new BlockedPostIdsProvider_Factory(Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  public static BlockedPostIdsProvider_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new BlockedPostIdsProvider_Factory(appPreferencesProvider, featureFlagsProvider);
  }

  public static BlockedPostIdsProvider newInstance(AppPreferences appPreferences,
      FeatureFlags featureFlags) {
    return new BlockedPostIdsProvider(appPreferences, featureFlags);
  }
}
