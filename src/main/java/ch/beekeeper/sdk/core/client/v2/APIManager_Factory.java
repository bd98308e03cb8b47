/*
 * Stores three providers and turns them into APIManager instances later. The constructor and both
 * create overloads only keep the providers, while get() resolves them and passes the results to
 * newInstance.
 */
package ch.beekeeper.sdk.core.client.v2;

import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor;
import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a new APIManager per get() from the token manager, the session and the connection
 * monitor, in the constructor's order.
 */
public final class APIManager_Factory implements Factory<APIManager> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider;

  public APIManager_Factory(Provider<TokenManager> tokenManagerProvider, Provider<UserSession> userSessionProvider, Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.networkConnectionMonitorProvider = networkConnectionMonitorProvider;
  }

  @Override
  public APIManager get() {
    // Nothing is cached here: each call resolves all three providers again before building the
    // instance.
    return newInstance(tokenManagerProvider.get(), userSessionProvider.get(), networkConnectionMonitorProvider.get());
  }

  /**
   * Accepts the javax.inject form of Provider and adapts each one with Providers.asDaggerProvider,
   * so both overloads end in the same constructor.
   */
  public static APIManager_Factory create(javax.inject.Provider<TokenManager> tokenManagerProvider, javax.inject.Provider<UserSession> userSessionProvider, javax.inject.Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider) {
    return new APIManager_Factory(Providers.asDaggerProvider(tokenManagerProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(networkConnectionMonitorProvider));
  }

  /**
   * Overload for providers that are already Dagger's own Provider type; they are stored as given.
   */
  public static APIManager_Factory create(Provider<TokenManager> tokenManagerProvider, Provider<UserSession> userSessionProvider, Provider<NetworkConnectionMonitor> networkConnectionMonitorProvider) {
    return new APIManager_Factory(tokenManagerProvider, userSessionProvider, networkConnectionMonitorProvider);
  }

  /**
   * Builds from ready values without any provider. This is the one place in this class that calls
   * the APIManager constructor, and get() goes through it.
   */
  public static APIManager newInstance(TokenManager tokenManager, UserSession userSession, NetworkConnectionMonitor networkConnectionMonitor) {
    return new APIManager(tokenManager, userSession, networkConnectionMonitor);
  }
}
