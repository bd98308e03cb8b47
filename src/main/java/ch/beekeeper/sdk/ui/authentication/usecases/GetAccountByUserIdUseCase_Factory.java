/*
 * Builds GetAccountByUserIdUseCase objects on demand from three providers: an account manager
 * provider, an Android Context and a coroutine dispatcher. The constructor only stores the
 * providers, so nothing is resolved until get() runs. get() asks each provider once and hands the
 * three values to newInstance. The static create overloads differ only in the provider type they
 * accept. newInstance lets a caller that already holds the dependencies skip the providers
 * entirely.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAccountByUserIdUseCase_Factory implements Factory<GetAccountByUserIdUseCase> {
  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetAccountByUserIdUseCase_Factory(Provider<AccountManagerProvider> accountManagerProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetAccountByUserIdUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in field order on every
    // call. Each call yields a distinct use case object.
    return newInstance(accountManagerProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static GetAccountByUserIdUseCase_Factory create(
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetAccountByUserIdUseCase_Factory(Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static GetAccountByUserIdUseCase_Factory create(
      Provider<AccountManagerProvider> accountManagerProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetAccountByUserIdUseCase_Factory(accountManagerProvider, contextProvider, dispatcherProvider);
  }

  public static GetAccountByUserIdUseCase newInstance(AccountManagerProvider accountManagerProvider,
      Context context, CoroutineDispatcher dispatcher) {
    return new GetAccountByUserIdUseCase(accountManagerProvider, context, dispatcher);
  }
}
