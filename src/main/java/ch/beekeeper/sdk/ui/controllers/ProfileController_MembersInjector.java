/*
 * Injects a ProfileController's seven fields. The five inherited from BaseController are set
 * through BaseController_MembersInjector's static setters, then profileService and profileDAO
 * through the setters below. The providers are stored by the constructor and read only in
 * injectMembers, once per field per call, base fields first. The direct field writes require those
 * fields to be visible to this package and ProfileController to be a BaseController subtype.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.ConnectivityService;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds only providers; every injection resolves fresh values from them.
 */
public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  /**
   * Despite its name, this holds a provider of ProfileServiceProvider, and its value goes into the
   * profileService field.
   */
  private final Provider<ProfileServiceProvider> profileServiceProvider;

  /**
   * Supplies the profileDAO field, the last one set during injection.
   */
  private final Provider<ProfileDAO> profileDAOProvider;

  /**
   * Seven providers stored unchanged: the five base ones in BaseController_MembersInjector's
   * order, then the two profile providers.
   */
  public ProfileController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<ProfileDAO> profileDAOProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileDAOProvider = profileDAOProvider;
  }

  /**
   * Passes Dagger providers straight to the constructor.
   */
  public static MembersInjector<ProfileController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<ProfileDAO> profileDAOProvider) {
    return new ProfileController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider, profileServiceProvider, profileDAOProvider);
  }

  /**
   * javax.inject overload. Each provider is wrapped by Providers.asDaggerProvider at the same
   * position before the constructor runs.
   */
  public static MembersInjector<ProfileController> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<ProfileServiceProvider> profileServiceProvider,
      javax.inject.Provider<ProfileDAO> profileDAOProvider) {
    return new ProfileController_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(profileServiceProvider), Providers.asDaggerProvider(profileDAOProvider));
  }

  @Override
  public void injectMembers(ProfileController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    // The profile fields are written only after all five inherited fields succeed.
    injectProfileService(instance, profileServiceProvider.get());
    injectProfileDAO(instance, profileDAOProvider.get());
  }

  /**
   * Named after the field it writes, profileService, not after the provider field that feeds it.
   * It does a single assignment.
   */
  public static void injectProfileService(ProfileController instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }

  /**
   * Public and static like the others, so profileDAO can be set alone. No null check is made.
   */
  public static void injectProfileDAO(ProfileController instance, ProfileDAO profileDAO) {
    instance.profileDAO = profileDAO;
  }
}
