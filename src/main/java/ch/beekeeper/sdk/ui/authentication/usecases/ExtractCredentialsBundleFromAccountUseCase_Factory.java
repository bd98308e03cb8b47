/*
 * Supplies ExtractCredentialsBundleFromAccountUseCase instances from two providers, a
 * TokenEncrypter and an AccountManagerProvider. get resolves both in constructor order on every
 * call and hands them to newInstance, which creates a new use case. The create overloads accept
 * either provider type and adapt javax.inject providers with Providers.asDaggerProvider.
 * FindPreviousLoggedInAccountUseCase_Factory takes a provider of this use case as one of its
 * dependencies.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExtractCredentialsBundleFromAccountUseCase_Factory implements Factory<ExtractCredentialsBundleFromAccountUseCase> {
  private final Provider<TokenEncrypter> tokenEncrypterProvider;

  private final Provider<AccountManagerProvider> accountManagerProvider;

  public ExtractCredentialsBundleFromAccountUseCase_Factory(
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<AccountManagerProvider> accountManagerProvider) {
    this.tokenEncrypterProvider = tokenEncrypterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Makes two provider lookups per call and returns a new use case object each time.
   */
  @Override
  public ExtractCredentialsBundleFromAccountUseCase get() {
    return newInstance(tokenEncrypterProvider.get(), accountManagerProvider.get());
  }

  public static ExtractCredentialsBundleFromAccountUseCase_Factory create(
      javax.inject.Provider<TokenEncrypter> tokenEncrypterProvider,
      javax.inject.Provider<AccountManagerProvider> accountManagerProvider) {
    return new ExtractCredentialsBundleFromAccountUseCase_Factory(Providers.asDaggerProvider(tokenEncrypterProvider), Providers.asDaggerProvider(accountManagerProvider));
  }

  public static ExtractCredentialsBundleFromAccountUseCase_Factory create(
      Provider<TokenEncrypter> tokenEncrypterProvider,
      Provider<AccountManagerProvider> accountManagerProvider) {
    return new ExtractCredentialsBundleFromAccountUseCase_Factory(tokenEncrypterProvider, accountManagerProvider);
  }

  /**
   * Builds the use case directly when a TokenEncrypter and an AccountManagerProvider are already
   * at hand, without going through the providers.
   */
  public static ExtractCredentialsBundleFromAccountUseCase newInstance(
      TokenEncrypter tokenEncrypter, AccountManagerProvider accountManagerProvider) {
    return new ExtractCredentialsBundleFromAccountUseCase(tokenEncrypter, accountManagerProvider);
  }
}
