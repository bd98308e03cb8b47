/*
 * Builds AppLockController objects from four dependencies: DeviceBiometrics, AppLockStorage,
 * PinCodeAnalytics and Analytics. A create overload stores four providers. Each get call reads
 * them in that order and passes the values to newInstance, which calls the constructor.
 * newInstance can also be used directly with values already in hand.
 */
package ch.beekeeper.sdk.ui.pincode;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppLockController_Factory implements Factory<AppLockController> {
  private final Provider<DeviceBiometrics> deviceBiometricsProvider;

  private final Provider<AppLockStorage> appLockStorageProvider;

  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  private final Provider<Analytics> analyticsProvider;

  public AppLockController_Factory(Provider<DeviceBiometrics> deviceBiometricsProvider,
      Provider<AppLockStorage> appLockStorageProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    this.deviceBiometricsProvider = deviceBiometricsProvider;
    this.appLockStorageProvider = appLockStorageProvider;
    this.pinCodeAnalyticsProvider = pinCodeAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppLockController get() {
    // Each call constructs a new AppLockController and fetches all four dependencies again, so
    // sharing one controller has to come from whatever wraps this factory. If an earlier get
    // throws, the later providers are not asked.
    return newInstance(deviceBiometricsProvider.get(), appLockStorageProvider.get(), pinCodeAnalyticsProvider.get(), analyticsProvider.get());
  }

  /**
   * Adapts each javax.inject provider separately with Providers.asDaggerProvider, keeping the
   * argument order, then uses the same constructor as the other overload.
   */
  public static AppLockController_Factory create(
      javax.inject.Provider<DeviceBiometrics> deviceBiometricsProvider,
      javax.inject.Provider<AppLockStorage> appLockStorageProvider,
      javax.inject.Provider<PinCodeAnalytics> pinCodeAnalyticsProvider,
      javax.inject.Provider<Analytics> analyticsProvider) {
    return new AppLockController_Factory(Providers.asDaggerProvider(deviceBiometricsProvider), Providers.asDaggerProvider(appLockStorageProvider), Providers.asDaggerProvider(pinCodeAnalyticsProvider), Providers.asDaggerProvider(analyticsProvider));
  }

  public static AppLockController_Factory create(Provider<DeviceBiometrics> deviceBiometricsProvider,
      Provider<AppLockStorage> appLockStorageProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider, Provider<Analytics> analyticsProvider) {
    return new AppLockController_Factory(deviceBiometricsProvider, appLockStorageProvider, pinCodeAnalyticsProvider, analyticsProvider);
  }

  /**
   * Argument order mirrors the AppLockController constructor, and get relies on that order.
   */
  public static AppLockController newInstance(DeviceBiometrics deviceBiometrics,
      AppLockStorage appLockStorage, PinCodeAnalytics pinCodeAnalytics, Analytics analytics) {
    return new AppLockController(deviceBiometrics, appLockStorage, pinCodeAnalytics, analytics);
  }
}
