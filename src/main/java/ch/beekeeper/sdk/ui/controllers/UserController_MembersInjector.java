/*
 * Injects eight dependencies into a UserController that something else has already constructed,
 * following Dagger's MembersInjector contract. The constructor and both create overloads only
 * store providers. Values are fetched when injectMembers runs. It writes the five BaseController
 * fields through BaseController_MembersInjector, then the preferences, app-state helper and
 * profile service through this class's own static setters. Those three setters are also called by
 * UserController_Factory after it constructs a controller, so both paths assign these fields the
 * same way.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Unlike UserController_Factory, this injector has no Context provider, because it never
 * constructs a UserController and only fills fields on one it is given.
 */
public final class UserController_MembersInjector implements MembersInjector<UserController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AppStateHelper> appStateProvider;

  private final Provider<ProfileServiceProvider> profileServiceProvider;

  /**
   * Saves the eight providers; nothing is resolved here, so creating the injector has no side
   * effects on the dependencies.
   */
  public UserController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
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
   * Overload for dagger.internal providers, which go to the constructor unchanged.
   */
  public static MembersInjector<UserController> create(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AppStateHelper> appStateProvider,
      Provider<ProfileServiceProvider> profileServiceProvider) {
    return new UserController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider, preferencesProvider, appStateProvider, profileServiceProvider);
  }

  /**
   * Overload for javax.inject providers; each is wrapped with Providers.asDaggerProvider so the
   * stored fields share one type.
   */
  public static MembersInjector<UserController> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<AppStateHelper> appStateProvider,
      javax.inject.Provider<ProfileServiceProvider> profileServiceProvider) {
    return new UserController_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(appStateProvider), Providers.asDaggerProvider(profileServiceProvider));
  }

  /**
   * Safe to call on a controller built elsewhere, but calling it twice replaces every injected
   * field with fresh provider values.
   */
  @Override
  public void injectMembers(UserController instance) {
    // Base-class fields are written first, one get() per provider, before any of the
    // UserController-specific fields.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    // The three UserController fields are set in the order preferences, app state, profile
    // service; each setter only assigns, so no setter relies on another having run.
    injectPreferences(instance, preferencesProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
  }

  /**
   * Direct write to a field visible within this package; it is also called from
   * UserController_Factory.get.
   */
  public static void injectPreferences(UserController instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stores the AppStateHelper on the controller, replacing any earlier value.
   */
  public static void injectAppState(UserController instance, AppStateHelper appState) {
    instance.appState = appState;
  }

  /**
   * Assigns the ProfileServiceProvider; like the other setters it does no check, so whatever the
   * provider returned is stored as is.
   */
  public static void injectProfileService(UserController instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }
}
