/*
 * Fills the five injectable fields of an existing QrReaderActivity. Three go through the shared
 * Activity_MembersInjector setters, and two, errorHandler and qrScannerAnalytics, go through
 * setters in this class. The providers are kept from construction, and each is asked for one value
 * per injectMembers call.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class QrReaderActivity_MembersInjector implements MembersInjector<QrReaderActivity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<QrScannerAnalytics> qrScannerAnalyticsProvider;

  /**
   * Keeps the providers without calling them. Nothing is resolved until injectMembers runs, and
   * null providers are not checked here.
   */
  public QrReaderActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<QrScannerAnalytics> qrScannerAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.qrScannerAnalyticsProvider = qrScannerAnalyticsProvider;
  }

  public static MembersInjector<QrReaderActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<QrScannerAnalytics> qrScannerAnalyticsProvider) {
    return new QrReaderActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, errorHandlerProvider, qrScannerAnalyticsProvider);
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, so the constructor only ever
   * receives dagger.internal providers.
   */
  public static MembersInjector<QrReaderActivity> create(
      javax.inject.Provider<BeekeeperColors> colorsProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<QrScannerAnalytics> qrScannerAnalyticsProvider) {
    return new QrReaderActivity_MembersInjector(Providers.asDaggerProvider(colorsProvider), Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(errorHandlerProvider), Providers.asDaggerProvider(qrScannerAnalyticsProvider));
  }

  /**
   * Values are fetched and assigned one at a time in this order. An exception from a provider
   * leaves the earlier fields set and the later ones unset.
   */
  @Override
  public void injectMembers(QrReaderActivity instance) {
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Unlike the settings and profile editor injectors, this injector sets the error handler
    // through its own setter rather than through BaseActivity_MembersInjector.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectQrScannerAnalytics(instance, qrScannerAnalyticsProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay reachable from this package; a null argument
   * is stored as is.
   */
  public static void injectErrorHandler(QrReaderActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectQrScannerAnalytics(QrReaderActivity instance,
      QrScannerAnalytics qrScannerAnalytics) {
    instance.qrScannerAnalytics = qrScannerAnalytics;
  }
}
