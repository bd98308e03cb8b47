/*
 * Dagger factory for ErrorHandler, whose one dependency is a ConnectivityService. get() reads the
 * provider and passes the value through newInstance to the ErrorHandler constructor, returning a
 * new handler on each call.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<ConnectivityService> networkProvider;

  public ErrorHandler_Factory(Provider<ConnectivityService> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public ErrorHandler get() {
    return newInstance(networkProvider.get());
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider; dagger providers go in
   * unchanged.
   */
  public static ErrorHandler_Factory create(
      javax.inject.Provider<ConnectivityService> networkProvider) {
    return new ErrorHandler_Factory(Providers.asDaggerProvider(networkProvider));
  }

  public static ErrorHandler_Factory create(Provider<ConnectivityService> networkProvider) {
    return new ErrorHandler_Factory(networkProvider);
  }

  public static ErrorHandler newInstance(ConnectivityService network) {
    return new ErrorHandler(network);
  }
}
