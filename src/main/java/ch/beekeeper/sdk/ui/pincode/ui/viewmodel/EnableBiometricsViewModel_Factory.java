/*
 * Builds EnableBiometricsViewModel instances from an application provider and an app lock
 * controller provider. Both are resolved on every get() call and passed to newInstance.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EnableBiometricsViewModel_Factory implements Factory<EnableBiometricsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  public EnableBiometricsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.appLockControllerProvider = appLockControllerProvider;
  }

  /**
   * Returns a new view model per call, and the application is resolved before the controller.
   */
  @Override
  public EnableBiometricsViewModel get() {
    return newInstance(applicationProvider.get(), appLockControllerProvider.get());
  }

  /**
   * Wraps the javax.inject providers so both fields share the dagger.internal provider type.
   */
  public static EnableBiometricsViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppLockController> appLockControllerProvider) {
    return new EnableBiometricsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(appLockControllerProvider));
  }

  public static EnableBiometricsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLockController> appLockControllerProvider) {
    return new EnableBiometricsViewModel_Factory(applicationProvider, appLockControllerProvider);
  }

  /**
   * Can be called directly with resolved dependencies, bypassing the providers and adding no
   * checks.
   */
  public static EnableBiometricsViewModel newInstance(Application application,
      AppLockController appLockController) {
    return new EnableBiometricsViewModel(application, appLockController);
  }
}
