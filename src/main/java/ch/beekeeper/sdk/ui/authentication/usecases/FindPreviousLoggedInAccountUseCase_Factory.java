/*
 * Supplies FindPreviousLoggedInAccountUseCase instances from five providers: an
 * AccountManagerProvider, a MigrateLegacyLoggedInAccountsUseCase, an
 * ExtractCredentialsBundleFromAccountUseCase, an Android Context and a CoroutineDispatcher. get
 * resolves all five on each call in constructor order and passes them to newInstance, which builds
 * a new use case. If the credentials provider is backed directly by
 * ExtractCredentialsBundleFromAccountUseCase_Factory, each get here also triggers that factory's
 * two lookups, so one call makes at least seven provider calls in total. The create overloads
 * differ only in whether javax.inject providers are first adapted.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FindPreviousLoggedInAccountUseCase_Factory implements Factory<FindPreviousLoggedInAccountUseCase> {
  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider;

  private final Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

  /**
   * The Context comes fourth, after the three account-related dependencies, and get and
   * newInstance keep it in that same position.
   */
  private final Provider<Context> contextProvider;

  /**
   * The dispatcher is passed through as given, and the choice of dispatcher is made by the graph
   * that supplies this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FindPreviousLoggedInAccountUseCase_Factory(
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.migrateLegacyLoggedInAccountsUseCaseProvider = migrateLegacyLoggedInAccountsUseCaseProvider;
    this.extractCredentialsBundleFromAccountUseCaseProvider = extractCredentialsBundleFromAccountUseCaseProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call returns a new FindPreviousLoggedInAccountUseCase, and the dependencies it receives
   * may be new or shared depending on how the graph binds them.
   */
  @Override
  public FindPreviousLoggedInAccountUseCase get() {
    return newInstance(accountManagerProvider.get(), migrateLegacyLoggedInAccountsUseCaseProvider.get(), extractCredentialsBundleFromAccountUseCaseProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static FindPreviousLoggedInAccountUseCase_Factory create(
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider,
      javax.inject.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each of the five javax.inject providers is wrapped separately, in the same order the
    // constructor takes them.
    return new FindPreviousLoggedInAccountUseCase_Factory(Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(migrateLegacyLoggedInAccountsUseCaseProvider), Providers.asDaggerProvider(extractCredentialsBundleFromAccountUseCaseProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static FindPreviousLoggedInAccountUseCase_Factory create(
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FindPreviousLoggedInAccountUseCase_Factory(accountManagerProvider, migrateLegacyLoggedInAccountsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, dispatcherProvider);
  }

  /**
   * Passes the values to the constructor by position, so changing the use case's parameter order
   * means changing this list and the argument list in get together.
   */
  public static FindPreviousLoggedInAccountUseCase newInstance(
      AccountManagerProvider accountManagerProvider,
      MigrateLegacyLoggedInAccountsUseCase migrateLegacyLoggedInAccountsUseCase,
      ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase,
      Context context, CoroutineDispatcher dispatcher) {
    return new FindPreviousLoggedInAccountUseCase(accountManagerProvider, migrateLegacyLoggedInAccountsUseCase, extractCredentialsBundleFromAccountUseCase, context, dispatcher);
  }
}
