/*
 * Builds HelpAndSupportViewModel objects from the dispatcher passed as mainDispatcher and a
 * BeekeeperSupportProvider. Each get() asks both providers for a value and passes the values to
 * newInstance, which creates a new view model per call.
 */
package ch.beekeeper.sdk.ui.domains.support;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HelpAndSupportViewModel_Factory implements Factory<HelpAndSupportViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Holds a Provider of BeekeeperSupportProvider, not the support provider itself; a
   * BeekeeperSupportProvider_Factory can fill it.
   */
  private final Provider<BeekeeperSupportProvider> beekeeperSupportProvider;

  public HelpAndSupportViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<BeekeeperSupportProvider> beekeeperSupportProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.beekeeperSupportProvider = beekeeperSupportProvider;
  }

  @Override
  public HelpAndSupportViewModel get() {
    // The dispatcher is resolved before the support provider, which matches the constructor's
    // parameter order.
    return newInstance(mainDispatcherProvider.get(), beekeeperSupportProvider.get());
  }

  public static HelpAndSupportViewModel_Factory create(
      javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider,
      javax.inject.Provider<BeekeeperSupportProvider> beekeeperSupportProvider) {
    // Both javax.inject providers are adapted, so the result matches what the Dagger-provider
    // overload builds.
    return new HelpAndSupportViewModel_Factory(Providers.asDaggerProvider(mainDispatcherProvider), Providers.asDaggerProvider(beekeeperSupportProvider));
  }

  public static HelpAndSupportViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<BeekeeperSupportProvider> beekeeperSupportProvider) {
    return new HelpAndSupportViewModel_Factory(mainDispatcherProvider, beekeeperSupportProvider);
  }

  public static HelpAndSupportViewModel newInstance(CoroutineDispatcher mainDispatcher,
      BeekeeperSupportProvider beekeeperSupportProvider) {
    return new HelpAndSupportViewModel(mainDispatcher, beekeeperSupportProvider);
  }
}
