/*
 * Fills the injectable fields of an existing MovePostStreamSelectorFragment through Dagger's
 * MembersInjector contract. The nine providers are captured at construction and kept for the
 * injector's life. Each injectMembers call fetches one value from each provider. Static helpers of
 * BaseFragment_MembersInjector write the first eight, and this class's own helper writes the
 * streams analytics last. The fields are only filled when injectMembers runs.
 */
package ch.beekeeper.sdk.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics;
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

public final class MovePostStreamSelectorFragment_MembersInjector implements MembersInjector<MovePostStreamSelectorFragment> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ToolbarColors> toolbarColorsProvider;

  /**
   * The only provider here whose value is not written through BaseFragment_MembersInjector;
   * injectStreamsAnalytics handles it.
   */
  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * Stores the providers without calling them, so nothing is built until injectMembers. The nine
   * parameter types all differ, so a reordered argument list fails to compile instead of mixing up
   * fields.
   */
  public MovePostStreamSelectorFragment_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ConnectivityService> networkProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.networkProvider = networkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.toolbarColorsProvider = toolbarColorsProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  /**
   * Overload for Dagger's own Provider type; the providers reach the constructor unwrapped and in
   * the same order.
   */
  public static MembersInjector<MovePostStreamSelectorFragment> create(
      Provider<BeekeeperColors> colorsProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ConnectivityService> networkProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserSession> userSessionProvider, Provider<ToolbarColors> toolbarColorsProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new MovePostStreamSelectorFragment_MembersInjector(colorsProvider, preferencesProvider, featureFlagsProvider, networkProvider, errorHandlerProvider, viewModelFactoryProvider, userSessionProvider, toolbarColorsProvider, streamsAnalyticsProvider);
  }

  /**
   * Overload for javax.inject.Provider. Each of the nine is adapted with
   * Providers.asDaggerProvider, so both overloads build an injector with identical field types.
   */
  public static MembersInjector<MovePostStreamSelectorFragment> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<ConnectivityService> networkProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<ToolbarColors> toolbarColorsProvider,
      javax.inject.Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new MovePostStreamSelectorFragment_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(networkProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(toolbarColorsProvider), Providers.asDaggerProvider(streamsAnalyticsProvider));
  }

  /**
   * Values are fetched at injection time, so a shared or fresh object per call depends on each
   * provider's binding. Injecting the same fragment twice fetches and overwrites all nine fields.
   */
  @Override
  public void injectMembers(MovePostStreamSelectorFragment instance) {
    // Steps run in order. If one get() throws, the fields already written stay set, and the later
    // ones, including streamsAnalytics, keep their previous values.
    BaseFragment_MembersInjector.injectColors(instance, colorsProvider.get());
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseFragment_MembersInjector.injectToolbarColors(instance, toolbarColorsProvider.get());
    // Runs only after all eight base values have been written.
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so streamsAnalytics must remain visible to this package. A null
   * instance throws NullPointerException at the assignment; a null value is stored without a
   * check.
   */
  public static void injectStreamsAnalytics(MovePostStreamSelectorFragment instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
