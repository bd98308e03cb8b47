/*
 * Builds WaitForNetworkWithBackoffUseCase objects for Dagger from three providers: a connectivity
 * service, a scheduler provider and a coroutine dispatcher for IO work. The create overloads store
 * the providers, adapting javax.inject ones first. Each get() call then asks every provider for a
 * value and passes the three to newInstance, so every call yields a new use case. Whether the
 * dependencies are shared between those use cases depends on how each provider is scoped.
 */
package ch.beekeeper.features.chat.xmpp.usecases;

import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WaitForNetworkWithBackoffUseCase_Factory implements Factory<WaitForNetworkWithBackoffUseCase> {
  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public WaitForNetworkWithBackoffUseCase_Factory(
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order
   * connectivity, scheduler, dispatcher; if one throws, the use case is never constructed.
   */
  @Override
  public WaitForNetworkWithBackoffUseCase get() {
    return newInstance(connectivityServiceProvider.get(), schedulerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Takes javax.inject providers and adapts each through Providers.asDaggerProvider, so callers
   * holding that interface end up with the same factory as the overload below.
   */
  public static WaitForNetworkWithBackoffUseCase_Factory create(
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WaitForNetworkWithBackoffUseCase_Factory(Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(schedulerProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static WaitForNetworkWithBackoffUseCase_Factory create(
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WaitForNetworkWithBackoffUseCase_Factory(connectivityServiceProvider, schedulerProvider, ioDispatcherProvider);
  }

  /**
   * Static so code that already holds the three values can build the use case without going
   * through any provider.
   */
  public static WaitForNetworkWithBackoffUseCase newInstance(ConnectivityService connectivityService,
      SchedulerProvider schedulerProvider, CoroutineDispatcher ioDispatcher) {
    return new WaitForNetworkWithBackoffUseCase(connectivityService, schedulerProvider, ioDispatcher);
  }
}
