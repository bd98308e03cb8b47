/*
 * Fills the fields of a StreamSelectorFragment for Dagger: eight inherited from its base fragment
 * and one of its own for stream picker analytics. The constructor, reached through either create
 * overload, stores nine providers. Each injectMembers call reads every provider once and assigns
 * the results: base fields first through BaseFragment_MembersInjector, then the analytics field
 * through injectStreamPickerAnalytics. The providers are the only state and are fixed at
 * construction.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.domains.StreamPickerAnalytics;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StreamSelectorFragment_MembersInjector implements MembersInjector<StreamSelectorFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * The only provider not used for an inherited field; the other eight match the base set injected
   * for StreamFragment.
   */
  private final Provider<StreamPickerAnalytics> streamPickerAnalyticsProvider;

  /**
   * The constructor stores the providers without calling them, so no dependency is created until
   * injectMembers runs. Each parameter has a distinct type, so swapped arguments fail to compile.
   */
  public StreamSelectorFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ToolbarColors> toolbarColorsProvider,
      Provider<StreamPickerAnalytics> streamPickerAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.streamPickerAnalyticsProvider = streamPickerAnalyticsProvider;
  }

  /**
   * Passes the Dagger providers through unchanged, in the constructor's order.
   */
  public static MembersInjector<StreamSelectorFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<StreamPickerAnalytics> streamPickerAnalyticsProvider) {
    return new StreamSelectorFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, streamPickerAnalyticsProvider);
  }

  public static MembersInjector<StreamSelectorFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<StreamPickerAnalytics> streamPickerAnalyticsProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, keeping all nine
    // positions, so both overloads yield the same kind of injector.
    return new StreamSelectorFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(streamPickerAnalyticsProvider));
  }

  @Override
  public void injectMembers(StreamSelectorFragment instance) {
    // Makes the same eight base calls, in the same order, as StreamFragment's injector, so both
    // fragments get their inherited fields set the same way.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // Runs last. If an earlier get throws, this line is never reached and the analytics field
    // keeps its previous value.
    injectStreamPickerAnalytics(instance, streamPickerAnalyticsProvider.get());
  }

  public static void injectStreamPickerAnalytics(StreamSelectorFragment instance,
      StreamPickerAnalytics streamPickerAnalytics) {
    // The field is written directly from this package, so it cannot be private; the value is
    // stored as given, including null, and the helper can be called alone to replace just this
    // dependency.
    instance.streamPickerAnalytics = streamPickerAnalytics;
  }
}
