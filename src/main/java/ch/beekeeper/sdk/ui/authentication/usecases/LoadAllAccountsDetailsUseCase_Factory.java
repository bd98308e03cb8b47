/*
 * Assembles LoadAllAccountsDetailsUseCase objects from four providers: an account manager
 * provider, the credentials bundle extraction use case, an Android Context and a coroutine
 * dispatcher. Storing providers rather than values defers resolving them until get() is called.
 * Each call resolves all four afresh before newInstance constructs the use case. The paired create
 * methods lead to the one constructor and differ only in whether the incoming providers must first
 * be adapted from javax.inject.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadAllAccountsDetailsUseCase_Factory implements Factory<LoadAllAccountsDetailsUseCase> {
  private final Provider<AccountManagerProvider> accountManagerProvider;

  /**
   * The same provider type is also held by GetAccountSessionDetailsUseCase_Factory and
   * LoadLastLoggedInAccountUseCase_Factory. Whether these receive one shared
   * ExtractCredentialsBundleFromAccountUseCase depends on how that provider is bound.
   */
  private final Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LoadAllAccountsDetailsUseCase_Factory(
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.extractCredentialsBundleFromAccountUseCaseProvider = extractCredentialsBundleFromAccountUseCaseProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoadAllAccountsDetailsUseCase get() {
    // Providers are called in declaration order. A failure in the account manager provider is
    // therefore raised before the credentials, context and dispatcher providers are touched.
    return newInstance(accountManagerProvider.get(), extractCredentialsBundleFromAccountUseCaseProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static LoadAllAccountsDetailsUseCase_Factory create(
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoadAllAccountsDetailsUseCase_Factory(Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(extractCredentialsBundleFromAccountUseCaseProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static LoadAllAccountsDetailsUseCase_Factory create(
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoadAllAccountsDetailsUseCase_Factory(accountManagerProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, dispatcherProvider);
  }

  public static LoadAllAccountsDetailsUseCase newInstance(
      AccountManagerProvider accountManagerProvider,
      ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase,
      Context context, CoroutineDispatcher dispatcher) {
    // Forwards the four dependencies unchanged, nulls included, to the use case constructor.
    return new LoadAllAccountsDetailsUseCase(accountManagerProvider, extractCredentialsBundleFromAccountUseCase, context, dispatcher);
  }
}
