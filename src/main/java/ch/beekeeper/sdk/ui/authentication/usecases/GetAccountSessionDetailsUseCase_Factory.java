/*
 * Supplies GetAccountSessionDetailsUseCase instances built from seven dependencies: two client
 * configuration use cases, three account use cases, the user session and a coroutine dispatcher.
 * Each dependency sits behind its own provider, which is stored at construction and only queried
 * inside get(), so building the factory resolves nothing. get() passes the seven provider results
 * into newInstance, the single place that calls the use case constructor. The two create overloads
 * accept either javax.inject providers or Dagger's own provider type, and both end in the same
 * constructor.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.GetClientConfigFromCacheUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAccountSessionDetailsUseCase_Factory implements Factory<GetAccountSessionDetailsUseCase> {
  private final Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider;

  private final Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

  private final Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider;

  private final Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

  private final Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * All seven parameter types are distinct, and the argument lists here, in get(), in create and
   * in newInstance are positional. Reordering one list without the others therefore fails to
   * compile rather than silently handing one dependency to another slot.
   */
  public GetAccountSessionDetailsUseCase_Factory(
      Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider,
      Provider<UserSession> userSessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getClientConfigFromCacheUseCaseProvider = getClientConfigFromCacheUseCaseProvider;
    this.loadLastLoggedInAccountUseCaseProvider = loadLastLoggedInAccountUseCaseProvider;
    this.getAccountByUserIdProvider = getAccountByUserIdProvider;
    this.extractCredentialsBundleFromAccountUseCaseProvider = extractCredentialsBundleFromAccountUseCaseProvider;
    this.fetchClientConfigUseCaseProvider = fetchClientConfigUseCaseProvider;
    this.userSessionProvider = userSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetAccountSessionDetailsUseCase get() {
    // Every call asks each of the seven providers anew, in constructor order, and returns a fresh
    // use case. Whether the dependencies themselves are shared between calls depends on how each
    // provider is scoped.
    return newInstance(getClientConfigFromCacheUseCaseProvider.get(), loadLastLoggedInAccountUseCaseProvider.get(), getAccountByUserIdProvider.get(), extractCredentialsBundleFromAccountUseCaseProvider.get(), fetchClientConfigUseCaseProvider.get(), userSessionProvider.get(), dispatcherProvider.get());
  }

  public static GetAccountSessionDetailsUseCase_Factory create(
      javax.inject.Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider,
      javax.inject.Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      javax.inject.Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider,
      javax.inject.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      javax.inject.Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each javax.inject.Provider is wrapped by Providers.asDaggerProvider so that the fields keep
    // a single provider type. The wrapping happens once here, not on each get() call.
    return new GetAccountSessionDetailsUseCase_Factory(Providers.asDaggerProvider(getClientConfigFromCacheUseCaseProvider), Providers.asDaggerProvider(loadLastLoggedInAccountUseCaseProvider), Providers.asDaggerProvider(getAccountByUserIdProvider), Providers.asDaggerProvider(extractCredentialsBundleFromAccountUseCaseProvider), Providers.asDaggerProvider(fetchClientConfigUseCaseProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static GetAccountSessionDetailsUseCase_Factory create(
      Provider<GetClientConfigFromCacheUseCase> getClientConfigFromCacheUseCaseProvider,
      Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider,
      Provider<GetAccountByUserIdUseCase> getAccountByUserIdProvider,
      Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider,
      Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider,
      Provider<UserSession> userSessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    // Takes Dagger providers as they are, with no wrapping, so no adaptation step sits between the
    // caller and the constructor.
    return new GetAccountSessionDetailsUseCase_Factory(getClientConfigFromCacheUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, getAccountByUserIdProvider, extractCredentialsBundleFromAccountUseCaseProvider, fetchClientConfigUseCaseProvider, userSessionProvider, dispatcherProvider);
  }

  public static GetAccountSessionDetailsUseCase newInstance(
      GetClientConfigFromCacheUseCase getClientConfigFromCacheUseCase,
      LoadLastLoggedInAccountUseCase loadLastLoggedInAccountUseCase,
      GetAccountByUserIdUseCase getAccountByUserIdUseCase,
      ExtractCredentialsBundleFromAccountUseCase extractCredentialsBundleFromAccountUseCase,
      FetchClientConfigUseCase fetchClientConfigUseCase, UserSession userSession,
      CoroutineDispatcher dispatcher) {
    // Plain constructor call with no providers involved, for callers that already hold the seven
    // dependencies. Arguments, including nulls, are passed straight through in the order the use
    // case constructor declares them.
    return new GetAccountSessionDetailsUseCase(getClientConfigFromCacheUseCase, loadLastLoggedInAccountUseCase, getAccountByUserIdUseCase, extractCredentialsBundleFromAccountUseCase, fetchClientConfigUseCase, userSession, dispatcher);
  }
}
