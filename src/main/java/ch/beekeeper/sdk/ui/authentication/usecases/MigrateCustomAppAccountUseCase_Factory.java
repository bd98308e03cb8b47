/*
 * Builds MigrateCustomAppAccountUseCase objects for Dagger from ten providers, including an
 * Android Context, an AccountManagerProvider, credential and account-storage use cases, the
 * UserSession and a CoroutineDispatcher. The providers are stored when the factory is constructed
 * and resolved only when get() runs, in declaration order. newInstance then calls the use case
 * constructor with the values in that same order. Two of the providers carry BeekeeperConfig, so
 * their positions, not their types, decide which one becomes the config argument and which becomes
 * the beekeeperConfig argument.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MigrateCustomAppAccountUseCase_Factory implements Factory<MigrateCustomAppAccountUseCase> {
  /**
   * This is the first of two BeekeeperConfig providers. It feeds the use case's config parameter,
   * while beekeeperConfigProvider feeds the later beekeeperConfig parameter.
   */
  private final Provider<BeekeeperConfig> configProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Typed Provider<AccountManagerProvider>; get() resolves it, and the AccountManagerProvider
   * value, not this wrapper, is passed to the use case.
   */
  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<RequestNewCredentialsUseCase> requestNewCredentialsUseCaseProvider;

  private final Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

  private final Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

  /**
   * Like every other dependency, the Context is resolved on each get(); the factory holds only the
   * provider and never a Context.
   */
  private final Provider<Context> contextProvider;

  /**
   * Has the same type as configProvider, so swapping the two in any constructor, create or
   * newInstance call would still compile and silently exchange the two config values.
   */
  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Parameters are positional and are not null-checked; a null provider is stored and only throws
   * a NullPointerException when get() dereferences it.
   */
  public MigrateCustomAppAccountUseCase_Factory(Provider<BeekeeperConfig> configProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<RequestNewCredentialsUseCase> requestNewCredentialsUseCaseProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider, Provider<Context> contextProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.configProvider = configProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.requestNewCredentialsUseCaseProvider = requestNewCredentialsUseCaseProvider;
    this.extractCredentialsBundleFromAccountUseCaseProvider = extractCredentialsBundleFromAccountUseCaseProvider;
    this.storeAccountUseCaseProvider = storeAccountUseCaseProvider;
    this.contextProvider = contextProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.userSessionProvider = userSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MigrateCustomAppAccountUseCase get() {
    // Providers are asked left to right. configProvider is resolved before
    // beekeeperConfigProvider, and an exception from any provider ends the call before the use
    // case is built.
    return newInstance(configProvider.get(), appPreferencesProvider.get(), accountManagerProvider.get(), requestNewCredentialsUseCaseProvider.get(), extractCredentialsBundleFromAccountUseCaseProvider.get(), storeAccountUseCaseProvider.get(), contextProvider.get(), beekeeperConfigProvider.get(), userSessionProvider.get(), dispatcherProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider. The two BeekeeperConfig
   * providers keep their relative order.
   */
  public static MigrateCustomAppAccountUseCase_Factory create(
      javax.inject.Provider<BeekeeperConfig> configProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<RequestNewCredentialsUseCase> requestNewCredentialsUseCaseProvider,
      javax.inject.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      javax.inject.Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BeekeeperConfig> beekeeperConfigProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MigrateCustomAppAccountUseCase_Factory(Providers.asDaggerProvider(configProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(requestNewCredentialsUseCaseProvider), Providers.asDaggerProvider(extractCredentialsBundleFromAccountUseCaseProvider), Providers.asDaggerProvider(storeAccountUseCaseProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(beekeeperConfigProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Overload that forwards dagger.internal.Provider arguments to the constructor unchanged.
   */
  public static MigrateCustomAppAccountUseCase_Factory create(Provider<BeekeeperConfig> configProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<RequestNewCredentialsUseCase> requestNewCredentialsUseCaseProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider, Provider<Context> contextProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MigrateCustomAppAccountUseCase_Factory(configProvider, appPreferencesProvider, accountManagerProvider, requestNewCredentialsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, storeAccountUseCaseProvider, contextProvider, beekeeperConfigProvider, userSessionProvider, dispatcherProvider);
  }

  /**
   * get() delegates here after resolving its providers, so both routes construct the use case with
   * the same positional arguments.
   */
  public static MigrateCustomAppAccountUseCase newInstance(BeekeeperConfig config,
      AppPreferences appPreferences, AccountManagerProvider accountManagerProvider,
      RequestNewCredentialsUseCase requestNewCredentialsUseCase,
      ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase,
      StoreAccountUseCase storeAccountUseCase, Context context,
      BeekeeperConfig beekeeperConfig, UserSession userSession, CoroutineDispatcher dispatcher) {
    // config and beekeeperConfig occupy separate positions of the same type, and the constructor
    // matches them only by this order.
    return new MigrateCustomAppAccountUseCase(config, appPreferences, accountManagerProvider, requestNewCredentialsUseCase, extractCredentialsBundleFromAccountUseCase, storeAccountUseCase, context, beekeeperConfig, userSession, dispatcher);
  }
}
