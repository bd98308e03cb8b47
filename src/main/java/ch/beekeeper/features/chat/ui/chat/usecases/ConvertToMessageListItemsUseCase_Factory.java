/*
 * Supplies ConvertToMessageListItemsUseCase from feature flags, user preferences and a
 * replied-message mapper. The constructor stores the three providers untouched, and get() queries
 * them in that order. newInstance passes the values positionally to the use case constructor, and
 * each get() returns a new use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.ui.chat.utils.RepliedMessageMapper;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConvertToMessageListItemsUseCase_Factory implements Factory<ConvertToMessageListItemsUseCase> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  /**
   * The mapper is obtained on each get() call like the other dependencies, so the use case
   * receives whatever mapper the provider yields at that moment.
   */
  private final Provider<RepliedMessageMapper> repliedMessageMapperProvider;

  public ConvertToMessageListItemsUseCase_Factory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<RepliedMessageMapper> repliedMessageMapperProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.repliedMessageMapperProvider = repliedMessageMapperProvider;
  }

  @Override
  public ConvertToMessageListItemsUseCase get() {
    // FeatureFlags is resolved first, then preferences, then the mapper, matching newInstance's
    // parameters.
    return newInstance(featureFlagsProvider.get(), preferencesProvider.get(), repliedMessageMapperProvider.get());
  }

  public static ConvertToMessageListItemsUseCase_Factory create(
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<RepliedMessageMapper> repliedMessageMapperProvider) {
    // Each of the three javax.inject providers is wrapped separately.
    return new ConvertToMessageListItemsUseCase_Factory(Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(repliedMessageMapperProvider));
  }

  public static ConvertToMessageListItemsUseCase_Factory create(
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<RepliedMessageMapper> repliedMessageMapperProvider) {
    return new ConvertToMessageListItemsUseCase_Factory(featureFlagsProvider, preferencesProvider, repliedMessageMapperProvider);
  }

  /**
   * The three types differ, so passing the arguments out of order fails to compile.
   */
  public static ConvertToMessageListItemsUseCase newInstance(FeatureFlags featureFlags,
      UserPreferences preferences, RepliedMessageMapper repliedMessageMapper) {
    return new ConvertToMessageListItemsUseCase(featureFlags, preferences, repliedMessageMapper);
  }
}
