/*
 * Builds UpdateAccountCredentialsUseCase instances for Dagger from five providers: the
 * UserSession, an AccountManagerProvider, a TokenEncrypter, the GetAccountByUserIdUseCase and a
 * CoroutineDispatcher. A create overload stores the providers without resolving them. get() later
 * pulls one value from each and passes them in constructor order to newInstance.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateAccountCredentialsUseCase_Factory implements Factory<UpdateAccountCredentialsUseCase> {
  /**
   * All fields keep providers, not values, so each get() call fetches the session, account
   * manager, encrypter, lookup use case and dispatcher again from their bindings.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<TokenEncrypter> tokenEncrypterProvider;

  private final Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UpdateAccountCredentialsUseCase_Factory(Provider<UserSession> userSessionProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.userSessionProvider = userSessionProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.tokenEncrypterProvider = tokenEncrypterProvider;
    this.getAccountByUserIdUseCaseProvider = getAccountByUserIdUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateAccountCredentialsUseCase get() {
    // Calls the five providers left to right. An exception from one leaves the later providers
    // untouched and no use case is built. Every successful call produces a separate
    // UpdateAccountCredentialsUseCase object.
    return newInstance(userSessionProvider.get(), accountManagerProvider.get(), tokenEncrypterProvider.get(), getAccountByUserIdUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * Adapts javax.inject providers through Providers.asDaggerProvider before storing them.
   */
  public static UpdateAccountCredentialsUseCase_Factory create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<TokenEncrypter> tokenEncrypterProvider,
      javax.inject.Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UpdateAccountCredentialsUseCase_Factory(Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(tokenEncrypterProvider), Providers.asDaggerProvider(getAccountByUserIdUseCaseProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static UpdateAccountCredentialsUseCase_Factory create(
      Provider<UserSession> userSessionProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UpdateAccountCredentialsUseCase_Factory(userSessionProvider, accountManagerProvider, tokenEncrypterProvider, getAccountByUserIdUseCaseProvider, dispatcherProvider);
  }

  /**
   * Static constructor path that bypasses the providers. The parameter named accountManager has
   * type AccountManagerProvider and is passed on unchanged in that position.
   */
  public static UpdateAccountCredentialsUseCase newInstance(UserSession userSession,
      AccountManagerProvider accountManager, TokenEncrypter tokenEncrypter,
      GetAccountByUserIdUseCase getAccountByUserIdUseCase, CoroutineDispatcher dispatcher) {
    return new UpdateAccountCredentialsUseCase(userSession, accountManager, tokenEncrypter, getAccountByUserIdUseCase, dispatcher);
  }
}
