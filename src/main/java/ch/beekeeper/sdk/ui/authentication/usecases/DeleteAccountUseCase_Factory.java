/*
 * Supplies DeleteAccountUseCase instances from three providers: a GetAccountByUserIdUseCase, an
 * AccountManagerProvider and a CoroutineDispatcher. get resolves each provider once per call, in
 * constructor order, and hands the values to newInstance, which creates a new use case each time.
 * The two create overloads take javax.inject or dagger.internal providers and adapt the former
 * with Providers.asDaggerProvider.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteAccountUseCase_Factory implements Factory<DeleteAccountUseCase> {
  private final Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider;

  /**
   * Despite the field name, this holds a Provider of AccountManagerProvider, so get calls get on
   * it to obtain the AccountManagerProvider object itself.
   */
  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DeleteAccountUseCase_Factory(Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getAccountByUserIdProvider = getAccountByUserIdProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    return newInstance(getAccountByUserIdProvider.get(), accountManagerProvider.get(), dispatcherProvider.get());
  }

  public static DeleteAccountUseCase_Factory create(
      javax.inject.Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider,
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeleteAccountUseCase_Factory(Providers.asDaggerProvider(getAccountByUserIdProvider), Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static DeleteAccountUseCase_Factory create(
      Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeleteAccountUseCase_Factory(getAccountByUserIdProvider, accountManagerProvider, dispatcherProvider);
  }

  /**
   * Constructs the use case directly from ready dependencies, and each call returns a distinct
   * DeleteAccountUseCase.
   */
  public static DeleteAccountUseCase newInstance(GetAccountByUserIdUseCase getAccountByUserIdUseCase,
      AccountManagerProvider accountManagerProvider, CoroutineDispatcher dispatcher) {
    return new DeleteAccountUseCase(getAccountByUserIdUseCase, accountManagerProvider, dispatcher);
  }
}
