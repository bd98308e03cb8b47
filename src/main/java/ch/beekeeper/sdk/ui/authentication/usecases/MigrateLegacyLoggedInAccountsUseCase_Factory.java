/*
 * Builds MigrateLegacyLoggedInAccountsUseCase objects for Dagger from six providers held in
 * fields. A factory is made through one of the two create overloads or the constructor. Each call
 * to get() pulls one value from every provider and passes them to newInstance, which calls the use
 * case constructor. Nothing is cached, so each get() returns a new use case, and whether its
 * dependencies are shared depends only on what the providers return.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MigrateLegacyLoggedInAccountsUseCase_Factory implements Factory<MigrateLegacyLoggedInAccountsUseCase> {
  /**
   * Supplies the StoreAccountUseCase dependency, a type that StoreAccountUseCase_Factory in this
   * package also constructs.
   */
  private final Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs;
   * nothing is checked for null here, so a null provider only fails with a NullPointerException
   * when get() dereferences it.
   */
  public MigrateLegacyLoggedInAccountsUseCase_Factory(
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeAccountUseCaseProvider = storeAccountUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.extractCredentialsBundleFromAccountUseCaseProvider = extractCredentialsBundleFromAccountUseCaseProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MigrateLegacyLoggedInAccountsUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in field order; if one
    // throws, the later ones are never called and no use case is created.
    return newInstance(storeAccountUseCaseProvider.get(), accountManagerProvider.get(), appPreferencesProvider.get(), extractCredentialsBundleFromAccountUseCaseProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  /**
   * Adapts each javax.inject provider to Dagger's own Provider type with
   * Providers.asDaggerProvider, keeping the argument order, before building the factory.
   */
  public static MigrateLegacyLoggedInAccountsUseCase_Factory create(javax.inject.Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<AppPreferences> appPreferencesProvider,
      javax.inject.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MigrateLegacyLoggedInAccountsUseCase_Factory(Providers.asDaggerProvider(storeAccountUseCaseProvider), Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(extractCredentialsBundleFromAccountUseCaseProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; they are stored as given, without
   * wrapping.
   */
  public static MigrateLegacyLoggedInAccountsUseCase_Factory create(
      Provider<StoreAccountUseCase> storeAccountUseCaseProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MigrateLegacyLoggedInAccountsUseCase_Factory(storeAccountUseCaseProvider, accountManagerProvider, appPreferencesProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, dispatcherProvider);
  }

  /**
   * Builds a use case directly from resolved values without touching any provider; get() also goes
   * through here, so both paths construct the use case the same way.
   */
  public static MigrateLegacyLoggedInAccountsUseCase newInstance(
      StoreAccountUseCase storeAccountUseCase, AccountManagerProvider accountManagerProvider,
      AppPreferences appPreferences,
      ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase,
      Context context, CoroutineDispatcher dispatcher) {
    return new MigrateLegacyLoggedInAccountsUseCase(storeAccountUseCase, accountManagerProvider, appPreferences, extractCredentialsBundleFromAccountUseCase, context, dispatcher);
  }
}
