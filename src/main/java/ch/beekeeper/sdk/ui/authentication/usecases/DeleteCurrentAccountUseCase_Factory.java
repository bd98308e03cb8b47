/*
 * Supplies DeleteCurrentAccountUseCase instances from three providers: a
 * LoadLastLoggedInAccountUseCase, an AccountManagerProvider and a CoroutineDispatcher. It has the
 * same shape as DeleteAccountUseCase_Factory and differs only in the type of the first dependency.
 * get resolves the three providers on each call and passes them to newInstance, which returns a
 * new use case.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteCurrentAccountUseCase_Factory implements Factory<DeleteCurrentAccountUseCase> {
  private final Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores the providers without calling them, so none of the three dependencies is created when
   * this factory is built. A null provider fails only later, in get, with a NullPointerException.
   */
  public DeleteCurrentAccountUseCase_Factory(
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadLastLoggedInAccountUseCaseProvider = loadLastLoggedInAccountUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call resolves three providers and returns a new DeleteCurrentAccountUseCase, and nothing
   * is cached between calls.
   */
  @Override
  public DeleteCurrentAccountUseCase get() {
    return newInstance(loadLastLoggedInAccountUseCaseProvider.get(), accountManagerProvider.get(), dispatcherProvider.get());
  }

  public static DeleteCurrentAccountUseCase_Factory create(
      javax.inject.Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeleteCurrentAccountUseCase_Factory(Providers.asDaggerProvider(loadLastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static DeleteCurrentAccountUseCase_Factory create(
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeleteCurrentAccountUseCase_Factory(loadLastLoggedInAccountUseCaseProvider, accountManagerProvider, dispatcherProvider);
  }

  /**
   * Passes the values to the constructor by position, so keep its parameter order matched to get
   * and to the constructor.
   */
  public static DeleteCurrentAccountUseCase newInstance(
      LoadLastLoggedInAccountUseCase loadLastLoggedInAccountUseCase,
      AccountManagerProvider accountManagerProvider, CoroutineDispatcher dispatcher) {
    return new DeleteCurrentAccountUseCase(loadLastLoggedInAccountUseCase, accountManagerProvider, dispatcher);
  }
}
