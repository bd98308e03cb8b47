/*
 * Injects four dependencies into an existing OnboardingUtils for Dagger: onboarding analytics, app
 * preferences, feature flags and a LanguageUtils. The providers are kept from construction and
 * resolved only in injectMembers, in that order, and each value goes to a static helper that
 * writes the matching field. Nothing here creates OnboardingUtils itself. It must be built first,
 * and its four fields hold no injected value until injection runs.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnboardingUtils_MembersInjector implements MembersInjector<OnboardingUtils> {
  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * The fully qualified name selects the LanguageUtils in ch.beekeeper.sdk.core.utils; if the
   * field type changes, it must keep that package.
   */
  private final Provider<ch.beekeeper.sdk.core.utils.LanguageUtils> languageUtilsProvider;

  /**
   * Stores the providers unchanged without resolving them.
   */
  public OnboardingUtils_MembersInjector(Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ch.beekeeper.sdk.core.utils.LanguageUtils> languageUtilsProvider) {
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.languageUtilsProvider = languageUtilsProvider;
  }

  public static MembersInjector<OnboardingUtils> create(
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ch.beekeeper.sdk.core.utils.LanguageUtils> languageUtilsProvider) {
    return new OnboardingUtils_MembersInjector(onboardingAnalyticsProvider, appPreferencesProvider, featureFlagsProvider, languageUtilsProvider);
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider; the overload above takes dagger
   * providers as they are.
   */
  public static MembersInjector<OnboardingUtils> create(
      javax.inject.Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ch.beekeeper.sdk.core.utils.LanguageUtils> languageUtilsProvider) {
    return new OnboardingUtils_MembersInjector(Providers.asDaggerProvider(onboardingAnalyticsProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(languageUtilsProvider));
  }

  /**
   * Each run fetches new values and overwrites the fields. A provider that throws leaves the
   * fields after it in the list unassigned.
   */
  @Override
  public void injectMembers(OnboardingUtils instance) {
    injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  public static void injectOnboardingAnalytics(OnboardingUtils instance,
      OnboardingAnalytics onboardingAnalytics) {
    instance.onboardingAnalytics = onboardingAnalytics;
  }

  public static void injectAppPreferences(OnboardingUtils instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectFeatureFlags(OnboardingUtils instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * Assigns only languageUtils. Like the other helpers it writes the field directly, so that field
   * must stay visible to this package.
   */
  public static void injectLanguageUtils(OnboardingUtils instance,
      ch.beekeeper.sdk.core.utils.LanguageUtils languageUtils) {
    instance.languageUtils = languageUtils;
  }
}
