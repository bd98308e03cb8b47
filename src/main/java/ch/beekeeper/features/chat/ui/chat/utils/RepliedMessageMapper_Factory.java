/*
 * Supplies RepliedMessageMapper objects to Dagger. get() reads a FeatureFlags and a
 * UserPreferences from the stored providers and hands them to newInstance, which calls the
 * constructor. No instance is kept, so each get() builds a new mapper from whatever the providers
 * return at that moment.
 */
package ch.beekeeper.features.chat.ui.chat.utils;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepliedMessageMapper_Factory implements Factory<RepliedMessageMapper> {
  private final Provider<FeatureFlags> featureflagsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public RepliedMessageMapper_Factory(Provider<FeatureFlags> featureflagsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.featureflagsProvider = featureflagsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RepliedMessageMapper get() {
    // Arguments are evaluated left to right, so the feature-flag provider is queried before the
    // user-preferences one; this matters only if the providers have side effects.
    return newInstance(featureflagsProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider before storing them; the second
   * create overload skips this step when dagger providers are already at hand.
   */
  public static RepliedMessageMapper_Factory create(
      javax.inject.Provider<FeatureFlags> featureflagsProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider) {
    return new RepliedMessageMapper_Factory(Providers.asDaggerProvider(featureflagsProvider), Providers.asDaggerProvider(userPreferencesProvider));
  }

  public static RepliedMessageMapper_Factory create(
      Provider<FeatureFlags> featureflagsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new RepliedMessageMapper_Factory(featureflagsProvider, userPreferencesProvider);
  }

  public static RepliedMessageMapper newInstance(FeatureFlags featureflags,
      UserPreferences userPreferences) {
    return new RepliedMessageMapper(featureflags, userPreferences);
  }
}
