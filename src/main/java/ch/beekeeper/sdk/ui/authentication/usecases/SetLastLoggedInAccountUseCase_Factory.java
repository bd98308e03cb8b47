/*
 * Produces SetLastLoggedInAccountUseCase objects by resolving six dependencies, among them a
 * TokenEncrypter, a Clock and an ExtractCredentialsBundleFromAccountUseCase, from providers stored
 * at construction. get() is the runtime path: it reads every provider once and forwards the values
 * to newInstance, which holds the single constructor call. A change to the use case's constructor
 * therefore needs matching changes in newInstance, get(), the fields and both create overloads.
 * Each get() yields a distinct instance.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import android.content.Context;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetLastLoggedInAccountUseCase_Factory implements Factory<SetLastLoggedInAccountUseCase> {
  private final Provider<AccountManagerProvider> accountManagerProvider;

  private final Provider<TokenEncrypter> tokenEncrypterProvider;

  /**
   * Provides the ExtractCredentialsBundleFromAccountUseCase, a collaborator that
   * MigrateLegacyLoggedInAccountsUseCase in this package also receives.
   */
  private final Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only keeps references; the providers are not invoked here, so constructing the factory
   * resolves no dependency.
   */
  public SetLastLoggedInAccountUseCase_Factory(
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Clock> clockProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.tokenEncrypterProvider = tokenEncrypterProvider;
    this.extractCredentialsBundleFromAccountUseCaseProvider = extractCredentialsBundleFromAccountUseCaseProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetLastLoggedInAccountUseCase get() {
    // Resolution follows the parameter list: account manager, encrypter, extractor, clock,
    // context, dispatcher. A throwing provider stops the sequence and nothing is built. With a
    // clock provider that returns the same Clock each time, two calls still give two use cases
    // sharing that one Clock.
    return newInstance(accountManagerProvider.get(), tokenEncrypterProvider.get(), extractCredentialsBundleFromAccountUseCaseProvider.get(), clockProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }

  public static SetLastLoggedInAccountUseCase_Factory create(
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider,
      javax.inject.Provider<TokenEncrypter> tokenEncrypterProvider,
      javax.inject.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      javax.inject.Provider<Clock> clockProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Converts the javax.inject providers with Providers.asDaggerProvider in the same positions,
    // then delegates to the constructor.
    return new SetLastLoggedInAccountUseCase_Factory(Providers.asDaggerProvider(accountManagerProvider), Providers.asDaggerProvider(tokenEncrypterProvider), Providers.asDaggerProvider(extractCredentialsBundleFromAccountUseCaseProvider), Providers.asDaggerProvider(clockProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static SetLastLoggedInAccountUseCase_Factory create(
      Provider<AccountManagerProvider> accountManagerProvider,
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<Clock> clockProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Takes Dagger providers as they are, without wrapping.
    return new SetLastLoggedInAccountUseCase_Factory(accountManagerProvider, tokenEncrypterProvider, extractCredentialsBundleFromAccountUseCaseProvider, clockProvider, contextProvider, dispatcherProvider);
  }

  public static SetLastLoggedInAccountUseCase newInstance(
      AccountManagerProvider accountManagerProvider, TokenEncrypter tokenEncrypter,
      ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase,
      Clock clock, Context context, CoroutineDispatcher dispatcher) {
    // The one place the use case constructor is called; its argument order matches the
    // constructor's parameter order.
    return new SetLastLoggedInAccountUseCase(accountManagerProvider, tokenEncrypter, extractCredentialsBundleFromAccountUseCase, clock, context, dispatcher);
  }
}
