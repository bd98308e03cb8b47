/*
 * Builds LoadLastLoggedInAccountUseCase instances from five providers: an account manager
 * provider, the legacy account migration use case, the credentials bundle extraction use case, an
 * Android Context and a coroutine dispatcher. The constructor stores the providers untouched, and
 * they are only resolved inside get(), which passes the five results to newInstance. Both create
 * overloads and get() go through the same constructor and newInstance. A new dependency must
 * therefore be added to all of these signatures together.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadLastLoggedInAccountUseCase_Factory implements Factory<LoadLastLoggedInAccountUseCase> {
  private final Provider<AccountManagerProvider> accountManagerProvider;

  /**
   * No other factory among these requests MigrateLegacyLoggedInAccountsUseCase. Its provider is
   * queried second in get(), after the account manager provider.
   */
  private final Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider;

  private final Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Context and dispatcher come last in this list and in newInstance. Every type differs, so
   * swapping two in one signature without the others fails to compile.
   */
  public LoadLastLoggedInAccountUseCase_Factory(Provider<AccountManagerProvider> accountManagerProvider,
      Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.migrateLegacyLoggedInAccountsUseCaseProvider = migrateLegacyLoggedInAccountsUseCaseProvider;
    this.extractCredentialsBundleFromAccountUseCaseProvider = extractCredentialsBundleFromAccountUseCaseProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoadLastLoggedInAccountUseCase get() {
    // Each call resolves all five providers in order and returns a new
    // LoadLastLoggedInAccountUseCase. Repeated calls do not reuse an earlier instance.
    return newInstance(accountManagerProvider.get(), migrateLegacyLoggedInAccountsUseCaseProvider.get(), extractCredentialsBundleFromAccountUseCaseProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static LoadLastLoggedInAccountUseCase_Factory create(
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider,
      javax.inject.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each javax.inject provider is adapted once, here at creation, through
    // Providers.asDaggerProvider.
    return new LoadLastLoggedInAccountUseCase_Factory(Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(migrateLegacyLoggedInAccountsUseCaseProvider), Providers.asDaggerProvider(extractCredentialsBundleFromAccountUseCaseProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static LoadLastLoggedInAccountUseCase_Factory create(
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoadLastLoggedInAccountUseCase_Factory(accountManagerProvider, migrateLegacyLoggedInAccountsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, dispatcherProvider);
  }

  public static LoadLastLoggedInAccountUseCase newInstance(
      AccountManagerProvider accountManagerProvider,
      MigrateLegacyLoggedInAccountsUseCase migrateLegacyLoggedInAccountsUseCase,
      ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase,
      Context context, CoroutineDispatcher dispatcher) {
    // Constructs the use case directly, taking the arguments in the same order that get() resolves
    // them.
    return new LoadLastLoggedInAccountUseCase(accountManagerProvider, migrateLegacyLoggedInAccountsUseCase, extractCredentialsBundleFromAccountUseCase, context, dispatcher);
  }
}
