/*
 * Does the same field injection as the splash injector for TrampolineActivity, with four
 * dependencies and no background initializer. Providers are kept from construction. On
 * injectMembers, colors, analytics and the view-model factory are resolved and handed to
 * Activity_MembersInjector's helpers. The auth-manager factory is written last through this
 * class's own static setter.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrampolineActivity_MembersInjector implements MembersInjector<TrampolineActivity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This is the only provider whose value this class writes itself; the other three are handed to
   * Activity_MembersInjector.
   */
  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  public TrampolineActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider) {
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityAuthManagerFactoryProvider = activityAuthManagerFactoryProvider;
  }

  public static MembersInjector<TrampolineActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider) {
    return new TrampolineActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, activityAuthManagerFactoryProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before storing it, keeping
   * the same argument order as the constructor.
   */
  public static MembersInjector<TrampolineActivity> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider) {
    return new TrampolineActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider));
  }

  @Override
  public void injectMembers(TrampolineActivity instance) {
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
  }

  /**
   * Direct field write that needs package visibility. A null instance throws NullPointerException,
   * and a null factory is stored unchanged.
   */
  public static void injectActivityAuthManagerFactory(TrampolineActivity instance,
      ActivityAuthManagerFactory activityAuthManagerFactory) {
    instance.activityAuthManagerFactory = activityAuthManagerFactory;
  }
}
