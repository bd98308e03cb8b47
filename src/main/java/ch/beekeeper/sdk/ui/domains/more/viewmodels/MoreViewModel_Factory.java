/*
 * Builds MoreViewModel instances for Dagger from eleven providers, one for each constructor
 * dependency. The constructor only stores the providers, and nothing is resolved until get() runs.
 * get() then asks each provider once and hands the results to newInstance, which calls the
 * MoreViewModel constructor. The two create overloads differ only in provider type: one takes
 * javax.inject providers and wraps each with Providers.asDaggerProvider, while the other takes
 * Dagger's own providers unchanged. newInstance can also be called directly with ready-made
 * dependencies, bypassing every provider.
 */
package ch.beekeeper.sdk.ui.domains.more.viewmodels;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.domains.MoreAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.domains.more.adapters.ObserveFilteredMoreItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import ch.beekeeper.sdk.ui.utils.support.SupportEmailComposer;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  // Each field holds the provider for one MoreViewModel constructor argument, and the field order
  // matches the argument order used in get() and newInstance.
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ObserveFilteredMoreItemsUseCase> observeFilteredMoreItemsUseCaseProvider;

  private final Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider;

  private final Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider;

  private final Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MoreAnalytics> moreAnalyticsProvider;

  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<SupportEmailComposer> supportEmailComposerProvider;

  // Stores the providers without calling any of them, so building the factory creates no
  // dependency. A provider that throws only shows up later, when a view model is requested through
  // get().
  public MoreViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ObserveFilteredMoreItemsUseCase> observeFilteredMoreItemsUseCaseProvider,
      Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider,
      Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MoreAnalytics> moreAnalyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SupportEmailComposer> supportEmailComposerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.observeFilteredMoreItemsUseCaseProvider = observeFilteredMoreItemsUseCaseProvider;
    this.clickNavigationExtensionUseCaseProvider = clickNavigationExtensionUseCaseProvider;
    this.updateNavigationExtensionsIfNeededUseCaseProvider = updateNavigationExtensionsIfNeededUseCaseProvider;
    this.fetchNavigationExtensionsUseCaseProvider = fetchNavigationExtensionsUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.moreAnalyticsProvider = moreAnalyticsProvider;
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.userSessionProvider = userSessionProvider;
    this.supportEmailComposerProvider = supportEmailComposerProvider;
  }

  @Override
  public MoreViewModel get() {
    // Each call resolves all eleven providers and builds a new MoreViewModel, so two calls give
    // two distinct view models. Whether they share dependency objects depends on how each provider
    // is scoped. Java evaluates arguments left to right, so the providers are queried from the
    // Application through to the SupportEmailComposer. If one throws, the later ones are never
    // called and no view model is made.
    return newInstance(applicationProvider.get(), featureFlagsProvider.get(), observeFilteredMoreItemsUseCaseProvider.get(), clickNavigationExtensionUseCaseProvider.get(), updateNavigationExtensionsIfNeededUseCaseProvider.get(), fetchNavigationExtensionsUseCaseProvider.get(), userPreferencesProvider.get(), moreAnalyticsProvider.get(), userSessionAnalyticsProvider.get(), userSessionProvider.get(), supportEmailComposerProvider.get());
  }

  // Accepts standard javax.inject providers so callers holding them can use this factory without
  // converting anything themselves.
  public static MoreViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ObserveFilteredMoreItemsUseCase> observeFilteredMoreItemsUseCaseProvider,
      javax.inject.Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider,
      javax.inject.Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      javax.inject.Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider,
      javax.inject.Provider<MoreAnalytics> moreAnalyticsProvider,
      javax.inject.Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<SupportEmailComposer> supportEmailComposerProvider) {
    // Each of the eleven providers is wrapped by Providers.asDaggerProvider, in the same order as
    // the constructor's parameters.
    return new MoreViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(observeFilteredMoreItemsUseCaseProvider), Providers.asDaggerProvider(clickNavigationExtensionUseCaseProvider), Providers.asDaggerProvider(updateNavigationExtensionsIfNeededUseCaseProvider), Providers.asDaggerProvider(fetchNavigationExtensionsUseCaseProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(moreAnalyticsProvider), Providers.asDaggerProvider(userSessionAnalyticsProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(supportEmailComposerProvider));
  }

  // Takes Dagger providers and passes them straight to the constructor without wrapping, keeping
  // the same eleven-argument order.
  public static MoreViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ObserveFilteredMoreItemsUseCase> observeFilteredMoreItemsUseCaseProvider,
      Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider,
      Provider<UpdateNavigationExtensionsIfNeededUseCase> updateNavigationExtensionsIfNeededUseCaseProvider,
      Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MoreAnalytics> moreAnalyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SupportEmailComposer> supportEmailComposerProvider) {
    return new MoreViewModel_Factory(applicationProvider, featureFlagsProvider, observeFilteredMoreItemsUseCaseProvider, clickNavigationExtensionUseCaseProvider, updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider, userPreferencesProvider, moreAnalyticsProvider, userSessionAnalyticsProvider, userSessionProvider, supportEmailComposerProvider);
  }

  // Creates the view model from dependencies that are already resolved, with no provider involved.
  // get() routes through here, and callers that already hold the instances can call it directly.
  public static MoreViewModel newInstance(Application application, FeatureFlags featureFlags,
      ObserveFilteredMoreItemsUseCase observeFilteredMoreItemsUseCase,
      ClickNavigationExtensionUseCase clickNavigationExtensionUseCase,
      UpdateNavigationExtensionsIfNeededUseCase updateNavigationExtensionsIfNeededUseCase,
      FetchNavigationExtensionsUseCase fetchNavigationExtensionsUseCase,
      UserPreferences userPreferences, MoreAnalytics moreAnalytics,
      UserSessionAnalytics userSessionAnalytics, UserSession userSession,
      SupportEmailComposer supportEmailComposer) {
    // The arguments go through in the same order as this method's parameters, so the MoreViewModel
    // constructor must accept them in exactly this sequence.
    return new MoreViewModel(application, featureFlags, observeFilteredMoreItemsUseCase, clickNavigationExtensionUseCase, updateNavigationExtensionsIfNeededUseCase, fetchNavigationExtensionsUseCase, userPreferences, moreAnalytics, userSessionAnalytics, userSession, supportEmailComposer);
  }
}
