/*
 * Builds PinCodeSettingsViewModel instances from providers of the application, the client config
 * observer and the app lock controller. The constructor or a create overload stores the providers
 * unresolved. get() resolves all three on every call and passes them, in that order, to
 * newInstance.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PinCodeSettingsViewModel_Factory implements Factory<PinCodeSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  public PinCodeSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<AppLockController> appLockControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.appLockControllerProvider = appLockControllerProvider;
  }

  /**
   * Returns a new view model each time. Any sharing of the dependencies comes from the providers'
   * own bindings, not from this factory.
   */
  @Override
  public PinCodeSettingsViewModel get() {
    return newInstance(applicationProvider.get(), clientConfigObserverProvider.get(), appLockControllerProvider.get());
  }

  /**
   * Entry for javax.inject providers, each wrapped with Providers.asDaggerProvider.
   */
  public static PinCodeSettingsViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<AppLockController> appLockControllerProvider) {
    return new PinCodeSettingsViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(appLockControllerProvider));
  }

  /**
   * Entry for dagger.internal providers, which are stored as given.
   */
  public static PinCodeSettingsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<AppLockController> appLockControllerProvider) {
    return new PinCodeSettingsViewModel_Factory(applicationProvider, clientConfigObserverProvider, appLockControllerProvider);
  }

  /**
   * Static constructor call, usable without a factory instance when the three dependencies are
   * already at hand.
   */
  public static PinCodeSettingsViewModel newInstance(Application application,
      ClientConfigObserver clientConfigObserver, AppLockController appLockController) {
    return new PinCodeSettingsViewModel(application, clientConfigObserver, appLockController);
  }
}
