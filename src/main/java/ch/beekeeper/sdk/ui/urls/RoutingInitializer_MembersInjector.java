/*
 * Fills the router and helpAndSupportUrlFactory fields of an existing RoutingInitializer, for
 * objects that Dagger does not construct itself. injectMembers() resolves both providers and calls
 * the two static setters, which assign the fields directly, so those fields must stay visible to
 * this package. The static setters can also be called on their own to set one field.
 */
package ch.beekeeper.sdk.ui.urls;

import ch.beekeeper.sdk.ui.dagger.factories.HelpAndSupportUrlFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RoutingInitializer_MembersInjector implements MembersInjector<RoutingInitializer> {
  private final Provider<BeekeeperRouter> routerProvider;

  private final Provider<HelpAndSupportUrlFactory> helpAndSupportUrlFactoryProvider;

  /**
   * Holds providers instead of values, so every injectMembers() call fetches fresh results
   * according to each provider's scope.
   */
  public RoutingInitializer_MembersInjector(Provider<BeekeeperRouter> routerProvider,
      Provider<HelpAndSupportUrlFactory> helpAndSupportUrlFactoryProvider) {
    this.routerProvider = routerProvider;
    this.helpAndSupportUrlFactoryProvider = helpAndSupportUrlFactoryProvider;
  }

  public static MembersInjector<RoutingInitializer> create(Provider<BeekeeperRouter> routerProvider,
      Provider<HelpAndSupportUrlFactory> helpAndSupportUrlFactoryProvider) {
    return new RoutingInitializer_MembersInjector(routerProvider, helpAndSupportUrlFactoryProvider);
  }

  /**
   * Overload taking javax.inject providers, which are adapted with Providers.asDaggerProvider
   * before being stored.
   */
  public static MembersInjector<RoutingInitializer> create(
      javax.inject.Provider<BeekeeperRouter> routerProvider,
      javax.inject.Provider<HelpAndSupportUrlFactory> helpAndSupportUrlFactoryProvider) {
    return new RoutingInitializer_MembersInjector(Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(helpAndSupportUrlFactoryProvider));
  }

  @Override
  public void injectMembers(RoutingInitializer instance) {
    // The router is set before the help-and-support factory. Any code in RoutingInitializer that
    // reads these fields has to run after injectMembers() has returned, because until then they
    // keep their default values.
    injectRouter(instance, routerProvider.get());
    injectHelpAndSupportUrlFactory(instance, helpAndSupportUrlFactoryProvider.get());
  }

  /**
   * Plain field assignment with no checks, so a later call overwrites whatever router was set
   * before.
   */
  public static void injectRouter(RoutingInitializer instance, BeekeeperRouter router) {
    instance.router = router;
  }

  /**
   * Like injectRouter, this assigns the field directly and replaces any earlier value.
   */
  public static void injectHelpAndSupportUrlFactory(RoutingInitializer instance,
      HelpAndSupportUrlFactory helpAndSupportUrlFactory) {
    instance.helpAndSupportUrlFactory = helpAndSupportUrlFactory;
  }
}
