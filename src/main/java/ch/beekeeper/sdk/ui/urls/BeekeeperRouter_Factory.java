/*
 * Builds BeekeeperRouter objects for Dagger from a UserSession provider: create() captures the
 * provider, and each get() resolves the session and constructs a new router through newInstance().
 */
package ch.beekeeper.sdk.ui.urls;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BeekeeperRouter_Factory implements Factory<BeekeeperRouter> {
  private final Provider<UserSession> userSessionProvider;

  public BeekeeperRouter_Factory(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public BeekeeperRouter get() {
    // The session is resolved again for each router, so a router holds the session the provider
    // returns when that router is built.
    return newInstance(userSessionProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider so it can be stored in the
   * Provider-typed field.
   */
  public static BeekeeperRouter_Factory create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    return new BeekeeperRouter_Factory(Providers.asDaggerProvider(userSessionProvider));
  }

  public static BeekeeperRouter_Factory create(Provider<UserSession> userSessionProvider) {
    return new BeekeeperRouter_Factory(userSessionProvider);
  }

  public static BeekeeperRouter newInstance(UserSession userSession) {
    return new BeekeeperRouter(userSession);
  }
}
