/*
 * Completes an OnboardingManager that already exists by writing three of its fields: onboarding
 * analytics, app preferences and colors. The providers are stored when the injector is built and
 * are called only inside injectMembers, once each and in that order, every time it runs.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnboardingManager_MembersInjector implements MembersInjector<OnboardingManager> {
  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  /**
   * Keeps the three providers as final fields; no provider is called here.
   */
  public OnboardingManager_MembersInjector(
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<BeekeeperColors> colorsProvider) {
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<OnboardingManager> create(
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<BeekeeperColors> colorsProvider) {
    return new OnboardingManager_MembersInjector(onboardingAnalyticsProvider, appPreferencesProvider, colorsProvider);
  }

  /**
   * Overload for javax.inject providers, each wrapped by Providers.asDaggerProvider before the
   * constructor stores it.
   */
  public static MembersInjector<OnboardingManager> create(
      javax.inject.Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<BeekeeperColors> colorsProvider) {
    return new OnboardingManager_MembersInjector(Providers.asDaggerProvider(onboardingAnalyticsProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(colorsProvider));
  }

  /**
   * Each call replaces the three fields with newly fetched values. If a provider throws, the
   * fields after it keep their previous values.
   */
  @Override
  public void injectMembers(OnboardingManager instance) {
    injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Each static helper assigns one field, so a caller can set a single dependency without touching
   * the others. The helpers need the OnboardingManager fields to be visible in this package.
   */
  public static void injectOnboardingAnalytics(OnboardingManager instance,
      OnboardingAnalytics onboardingAnalytics) {
    instance.onboardingAnalytics = onboardingAnalytics;
  }

  public static void injectAppPreferences(OnboardingManager instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectColors(OnboardingManager instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
