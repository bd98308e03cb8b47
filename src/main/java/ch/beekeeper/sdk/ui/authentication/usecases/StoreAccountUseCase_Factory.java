/*
 * Creates StoreAccountUseCase objects from six providers, including a FetchClientConfigUseCase, a
 * TokenEncrypter and a Clock. The providers are captured when the factory is built and are only
 * read inside get(). get() hands one value from each provider to newInstance and returns the new
 * use case, and no instance is kept between calls. The resulting type is itself a dependency of
 * MigrateLegacyLoggedInAccountsUseCase, whose factory appears in this package.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StoreAccountUseCase_Factory implements Factory<StoreAccountUseCase> {
  private final Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider;

  private final Provider<TokenEncrypter> tokenEncrypterProvider;

  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoreAccountUseCase_Factory(
      Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider,
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<AccountManagerProvider> accountManagerProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    // Assigns the fields without resolving or validating the providers; a null one only fails when
    // get() dereferences it.
    this.fetchClientConfigUseCaseProvider = fetchClientConfigUseCaseProvider;
    this.tokenEncrypterProvider = tokenEncrypterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoreAccountUseCase get() {
    // Six provider calls happen on every get(), left to right in field order, so any cost or side
    // effect of a provider repeats on each call rather than once per factory.
    return newInstance(fetchClientConfigUseCaseProvider.get(), tokenEncrypterProvider.get(), accountManagerProvider.get(), clockProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static StoreAccountUseCase_Factory create(
      javax.inject.Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider,
      javax.inject.Provider<TokenEncrypter> tokenEncrypterProvider,
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<Clock> clockProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Bridges the javax.inject providers to Dagger's Provider with Providers.asDaggerProvider, one
    // by one and in the same order.
    return new StoreAccountUseCase_Factory(Providers.asDaggerProvider(fetchClientConfigUseCaseProvider), Providers.asDaggerProvider(tokenEncrypterProvider), Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static StoreAccountUseCase_Factory create(
      Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider,
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<AccountManagerProvider> accountManagerProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    // Keeps the supplied Dagger providers as they are.
    return new StoreAccountUseCase_Factory(fetchClientConfigUseCaseProvider, tokenEncrypterProvider, accountManagerProvider, clockProvider, contextProvider, dispatcherProvider);
  }

  public static StoreAccountUseCase newInstance(
      FetchClientConfigUseCase fetchClientConfigUseCase, TokenEncrypter tokenEncrypter,
      AccountManagerProvider accountManagerProvider, Clock clock, Context context,
      CoroutineDispatcher dispatcher) {
    // Direct construction path that get() uses; callers can also build the use case from concrete
    // values here without any provider.
    return new StoreAccountUseCase(fetchClientConfigUseCase, tokenEncrypter, accountManagerProvider, clock, context, dispatcher);
  }
}
