/*
 * Supplies AuthServiceProvider instances to Dagger from four held providers: APIManager,
 * BeekeeperClient, AppPreferences and the Android Context. get() resolves all four and forwards
 * them to newInstance in constructor order. The two create overloads build the same factory, one
 * adapting javax.inject providers first.
 */
package ch.beekeeper.sdk.core.domains.auth;

import android.content.Context;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthServiceProvider_Factory implements Factory<AuthServiceProvider>
{
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Android Context provider; the factory only forwards whatever Context it yields and does not
   * choose between application and activity contexts itself.
   */
  private final Provider<Context> contextProvider;

  public AuthServiceProvider_Factory(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthServiceProvider get() {
    // Providers are resolved left to right on every call and a new AuthServiceProvider is built
    // each time, so nothing is cached by this factory.
    return newInstance(apiManagerProvider.get(), clientProvider.get(), appPreferencesProvider.get(), contextProvider.get());
  }

  public static AuthServiceProvider_Factory create(
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Each javax.inject provider is wrapped separately with Providers.asDaggerProvider so that all
    // four fields hold Dagger's Provider type.
    return new AuthServiceProvider_Factory(Providers.asDaggerProvider(apiManagerProvider),
        Providers.asDaggerProvider(clientProvider),
        Providers.asDaggerProvider(appPreferencesProvider),
        Providers.asDaggerProvider(contextProvider));
  }

  public static AuthServiceProvider_Factory create(Provider<APIManager> apiManagerProvider,
      Provider<BeekeeperClient> clientProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider) {
    return new AuthServiceProvider_Factory(apiManagerProvider, clientProvider, appPreferencesProvider, contextProvider);
  }

  public static AuthServiceProvider newInstance(APIManager apiManager, BeekeeperClient client,
      AppPreferences appPreferences, Context context) {
    return new AuthServiceProvider(apiManager, client, appPreferences, context);
  }
}
