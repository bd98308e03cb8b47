/*
 * Creates UserSession objects from a BeekeeperConfig supplied by an injected provider. The config
 * is resolved again each time get() runs.
 */
package ch.beekeeper.sdk.core.authentication;

import ch.beekeeper.sdk.core.config.BeekeeperConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserSession_Factory implements Factory<UserSession> {
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  public UserSession_Factory(Provider<BeekeeperConfig> beekeeperConfigProvider) {
    this.beekeeperConfigProvider = beekeeperConfigProvider;
  }

  @Override
  public UserSession get() {
    return newInstance(beekeeperConfigProvider.get());
  }

  /**
   * Adapts a javax.inject provider into the Dagger provider type that the constructor stores, so
   * both create overloads yield the same kind of factory.
   */
  public static UserSession_Factory create(
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new UserSession_Factory(Providers.asDaggerProvider(beekeeperConfigProvider));
  }

  public static UserSession_Factory create(Provider<BeekeeperConfig> beekeeperConfigProvider) {
    return new UserSession_Factory(beekeeperConfigProvider);
  }

  public static UserSession newInstance(BeekeeperConfig beekeeperConfig) {
    return new UserSession(beekeeperConfig);
  }
}
