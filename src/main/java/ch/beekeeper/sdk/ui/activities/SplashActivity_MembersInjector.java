/*
 * Fills the dependency fields of a SplashActivity that already exists, rather than building the
 * activity itself. The constructor stores five providers and resolves none of them. Each
 * injectMembers call then pulls one value from every provider in a fixed order and writes it into
 * the activity. Colors, analytics and the view-model factory go through Activity_MembersInjector's
 * static helpers. The auth-manager factory and the background initializer go through this class's
 * own static setters, which can also be called on their own to set a single field.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.initialization.BackgroundAppInitializer;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Stored unresolved: get() is deferred until injectMembers, so constructing this injector
   * creates none of the five dependencies.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

  private final Provider<BackgroundAppInitializer> backgroundAppInitializerProvider;

  public SplashActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<BackgroundAppInitializer> backgroundAppInitializerProvider) {
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityAuthManagerFactoryProvider = activityAuthManagerFactoryProvider;
    this.backgroundAppInitializerProvider = backgroundAppInitializerProvider;
  }

  /**
   * Takes Dagger's own Provider type and keeps each argument as given.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      Provider<BackgroundAppInitializer> backgroundAppInitializerProvider) {
    return new SplashActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, activityAuthManagerFactoryProvider, backgroundAppInitializerProvider);
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the fields
   * hold one provider type whichever overload was used. Arguments pass straight through in
   * constructor order.
   */
  public static MembersInjector<SplashActivity> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider,
      javax.inject.Provider<BackgroundAppInitializer> backgroundAppInitializerProvider) {
    return new SplashActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(activityAuthManagerFactoryProvider), Providers.asDaggerProvider(backgroundAppInitializerProvider));
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectActivityAuthManagerFactory(instance, activityAuthManagerFactoryProvider.get());
    injectBackgroundAppInitializer(instance, backgroundAppInitializerProvider.get());
  }

  /**
   * Assigns the field directly, so it must be reachable from this package. A null value is stored
   * as given, and a null instance throws NullPointerException.
   */
  public static void injectActivityAuthManagerFactory(SplashActivity instance,
      ActivityAuthManagerFactory activityAuthManagerFactory) {
    instance.activityAuthManagerFactory = activityAuthManagerFactory;
  }

  public static void injectBackgroundAppInitializer(SplashActivity instance,
      BackgroundAppInitializer backgroundAppInitializer) {
    instance.backgroundAppInitializer = backgroundAppInitializer;
  }
}
