/*
 * Injects a BeekeeperRouter into the router field of an already created RoutingInitializer.
 * injectMembers resolves the single stored provider each time it runs and delegates to the static
 * injectRouter. injectRouter assigns the field and can also be called on its own with a router in
 * hand.
 */
package ch.beekeeper.features.chat.routing;

import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("QualifierWithTypeUse")
public final class RoutingInitializer_MembersInjector implements MembersInjector<RoutingInitializer> {
  private final Provider<BeekeeperRouter> routerProvider;

  public RoutingInitializer_MembersInjector(Provider<BeekeeperRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<RoutingInitializer> create(
      Provider<BeekeeperRouter> routerProvider) {
    return new RoutingInitializer_MembersInjector(routerProvider);
  }

  public static MembersInjector<RoutingInitializer> create(
      javax.inject.Provider<BeekeeperRouter> routerProvider) {
    // Wraps the javax.inject provider, so both create overloads leave the injector holding a
    // dagger.internal provider.
    return new RoutingInitializer_MembersInjector(Providers.asDaggerProvider(routerProvider));
  }

  @Override
  public void injectMembers(RoutingInitializer instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(RoutingInitializer instance, BeekeeperRouter router) {
    instance.router = router;
  }
}
