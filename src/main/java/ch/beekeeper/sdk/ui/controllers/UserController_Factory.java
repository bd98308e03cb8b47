/*
 * Creates fully wired UserController objects on demand, following Dagger's Factory contract. Nine
 * providers are stored at construction. Each get() call builds a new controller through
 * newInstance, passing it only the Context. It then fills the five BaseController fields and the
 * three UserController fields by calling the static setters of BaseController_MembersInjector and
 * UserController_MembersInjector. The order is fixed: construct, inject base fields, inject own
 * fields, return. It is fixed because every field other than the Context can be assigned only
 * after the constructor has returned.
 */
package ch.beekeeper.sdk.ui.controllers;

import android.content.Context;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The only dependency passed into the UserController constructor is the Context; the other eight
 * providers feed field setters.
 */
public final class UserController_Factory implements Factory<UserController> {
  private final Provider<Context> contextProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AppStateHelper> appStateProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  /**
   * Stores all nine providers without resolving any of them; values are drawn later, during get().
   */
  public UserController_Factory(Provider<Context> contextProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider, Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    this.contextProvider = contextProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.appStateProvider = appStateProvider;
    this.profileServiceProvider = profileServiceProvider;
  }

  /**
   * Each call returns a distinct UserController; this factory keeps no reference to instances it
   * has built.
   */
  @Override
  public UserController get() {
    // Only the Context reaches the constructor, so while the UserController constructor runs, none
    // of the other eight dependencies has yet been assigned by this factory.
    UserController instance = newInstance(contextProvider.get());
    // Base-class fields are assigned first, each from one get() on its provider, so a provider
    // that creates new objects gives every controller its own.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    // Reuses the injector's static setters rather than building a UserController_MembersInjector,
    // so each field is written the same way whether the controller comes from this factory or is
    // injected later.
    UserController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    UserController_MembersInjector.injectAppState(instance, appStateProvider.get());
    UserController_MembersInjector.injectProfileService(instance, profileServiceProvider.get());
    return instance;
  }

  /**
   * Takes javax.inject providers and wraps each with Providers.asDaggerProvider before building
   * the factory, so the stored fields have a single provider type.
   */
  public static UserController_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<AppStateHelper> appStateProvider,
      javax.inject.Provider<ProfileServiceProvider> profileServiceProvider) {
    return new UserController_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(appStateProvider), Providers.asDaggerProvider(profileServiceProvider));
  }

  /**
   * Overload for dagger.internal providers; they are passed to the constructor as they are.
   */
  public static UserController_Factory create(Provider<Context> contextProvider,
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider, Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    return new UserController_Factory(contextProvider, realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider, preferencesProvider, appStateProvider, profileServiceProvider);
  }

  /**
   * Static so callers can construct a bare UserController from a Context without any providers;
   * the result has none of the injected fields set.
   */
  public static UserController newInstance(Context context) {
    return new UserController(context);
  }
}
