/*
 * Sets the injectable fields of an existing TranslationController from six stored providers,
 * following Dagger's MembersInjector contract. The providers are stored unchanged by the
 * constructor or by either create overload. Each injectMembers call asks every provider for one
 * value. The five BaseController fields go in through BaseController_MembersInjector's static
 * helpers, and the LanguageUtils field follows through injectLanguageUtils. That static setter can
 * also be called directly to set only the language helper on a controller.
 */
package ch.beekeeper.sdk.ui.controllers;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.utils.LanguageUtils;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds only provider references, so the same injector can be used on many TranslationController
 * objects without any state carried between calls.
 */
public final class TranslationController_MembersInjector implements MembersInjector<TranslationController> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

  private final Provider<LanguageUtils> languageUtilsProvider;

  /**
   * Only saves the six providers; no get() call happens here, so building the injector does not
   * create any dependency.
   */
  public TranslationController_MembersInjector(Provider<RealmFactory> realmFactoryProvider,
      Provider<BeekeeperClient> clientProvider, Provider<APIManager> apiManagerProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.clientProvider = clientProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.accountRealmTransactionHandlerProvider = accountRealmTransactionHandlerProvider;
    this.languageUtilsProvider = languageUtilsProvider;
  }

  /**
   * Used when the caller already has dagger.internal providers; they are handed straight to the
   * constructor.
   */
  public static MembersInjector<TranslationController> create(
      Provider<RealmFactory> realmFactoryProvider, Provider<BeekeeperClient> clientProvider,
      Provider<APIManager> apiManagerProvider, Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      Provider<LanguageUtils> languageUtilsProvider) {
    return new TranslationController_MembersInjector(realmFactoryProvider, clientProvider, apiManagerProvider, connectivityServiceProvider, accountRealmTransactionHandlerProvider, languageUtilsProvider);
  }

  /**
   * Accepts javax.inject providers and adapts each with Providers.asDaggerProvider, so both create
   * overloads end with the same field types.
   */
  public static MembersInjector<TranslationController> create(
      javax.inject.Provider<RealmFactory> realmFactoryProvider,
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<APIManager> apiManagerProvider,
      javax.inject.Provider<ConnectivityService> connectivityServiceProvider,
      javax.inject.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider,
      javax.inject.Provider<LanguageUtils> languageUtilsProvider) {
    return new TranslationController_MembersInjector(Providers.asDaggerProvider(realmFactoryProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(connectivityServiceProvider), Providers.asDaggerProvider(accountRealmTransactionHandlerProvider), Providers.asDaggerProvider(languageUtilsProvider));
  }

  @Override
  public void injectMembers(TranslationController instance) {
    // Base-class fields are written before the translation-specific field, and each provider is
    // queried exactly once per injectMembers call.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseController_MembersInjector.injectClient(instance, clientProvider.get());
    BaseController_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    BaseController_MembersInjector.injectConnectivityService(instance, connectivityServiceProvider.get());
    BaseController_MembersInjector.injectAccountRealmTransactionHandler(instance, accountRealmTransactionHandlerProvider.get());
    // Set last, after all five BaseController fields have been assigned on this instance.
    injectLanguageUtils(instance, languageUtilsProvider.get());
  }

  public static void injectLanguageUtils(TranslationController instance,
      LanguageUtils languageUtils) {
    // Direct assignment to a field that must be visible within this package; calling it again
    // simply overwrites the earlier LanguageUtils.
    instance.languageUtils = languageUtils;
  }
}
