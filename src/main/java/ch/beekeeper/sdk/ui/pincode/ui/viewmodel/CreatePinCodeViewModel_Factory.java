/*
 * Builds CreatePinCodeViewModel instances from four providers: the application, the client config
 * observer, the app lock controller and pin code analytics. The constructor or a create overload
 * stores the providers unresolved. Each get() resolves all four and hands them to newInstance,
 * which calls the view model constructor.
 */
package ch.beekeeper.sdk.ui.pincode.ui.viewmodel;

import android.app.Application;

import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreatePinCodeViewModel_Factory implements Factory<CreatePinCodeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ClientConfigObserver> clientConfigObserverProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  public CreatePinCodeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.clientConfigObserverProvider = clientConfigObserverProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.pinCodeAnalyticsProvider = pinCodeAnalyticsProvider;
  }

  /**
   * Resolves every provider on each call, so each get() yields a new view model. Java evaluates
   * the arguments left to right, so the providers are asked in field order.
   */
  @Override
  public CreatePinCodeViewModel get() {
    return newInstance(applicationProvider.get(), clientConfigObserverProvider.get(), appLockControllerProvider.get(), pinCodeAnalyticsProvider.get());
  }

  /**
   * Overload for javax.inject providers, which wraps each one with Providers.asDaggerProvider
   * before storing it.
   */
  public static CreatePinCodeViewModel_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ClientConfigObserver> clientConfigObserverProvider,
      javax.inject.Provider<AppLockController> appLockControllerProvider,
      javax.inject.Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    return new CreatePinCodeViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(clientConfigObserverProvider), Providers.asDaggerProvider(appLockControllerProvider), Providers.asDaggerProvider(pinCodeAnalyticsProvider));
  }

  /**
   * Overload for providers already of the dagger.internal type, which are stored without wrapping.
   */
  public static CreatePinCodeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ClientConfigObserver> clientConfigObserverProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    return new CreatePinCodeViewModel_Factory(applicationProvider, clientConfigObserverProvider, appLockControllerProvider, pinCodeAnalyticsProvider);
  }

  /**
   * Static entry that skips the providers entirely, for callers that already hold the four
   * dependencies. It adds no checks of its own.
   */
  public static CreatePinCodeViewModel newInstance(Application application,
      ClientConfigObserver clientConfigObserver, AppLockController appLockController,
      PinCodeAnalytics pinCodeAnalytics) {
    return new CreatePinCodeViewModel(application, clientConfigObserver, appLockController, pinCodeAnalytics);
  }
}
