/*
 * Injects router, feature flags and user session into an existing LinkHandler for Dagger.
 * injectMembers fetches each value from its provider in that order and writes it through a static
 * helper. Each helper assigns the field directly, so those LinkHandler fields must be visible to
 * this package.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkHandler_MembersInjector implements MembersInjector<LinkHandler> {
  private final Provider<BeekeeperRouter> routerProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public LinkHandler_MembersInjector(Provider<BeekeeperRouter> routerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider) {
    this.routerProvider = routerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LinkHandler> create(Provider<BeekeeperRouter> routerProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<UserSession> userSessionProvider) {
    return new LinkHandler_MembersInjector(routerProvider, featureFlagsProvider, userSessionProvider);
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider, so the injector holds only one
   * provider type.
   */
  public static MembersInjector<LinkHandler> create(
      javax.inject.Provider<BeekeeperRouter> routerProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider,
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new LinkHandler_MembersInjector(Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(featureFlagsProvider), Providers.asDaggerProvider(userSessionProvider));
  }

  /**
   * Runs after the LinkHandler exists, and until then its router, featureFlags and userSession
   * fields are unset. If a provider fails, the fields after it in the order are not set.
   */
  @Override
  public void injectMembers(LinkHandler instance) {
    injectRouter(instance, routerProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectRouter(LinkHandler instance, BeekeeperRouter router) {
    instance.router = router;
  }

  public static void injectFeatureFlags(LinkHandler instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectUserSession(LinkHandler instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
