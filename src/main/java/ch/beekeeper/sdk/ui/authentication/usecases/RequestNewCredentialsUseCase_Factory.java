/*
 * Supplies RequestNewCredentialsUseCase instances built from a BeekeeperClient provider and a
 * CoroutineDispatcher provider; each get() reads both providers and constructs a new use case
 * through newInstance.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestNewCredentialsUseCase_Factory implements Factory<RequestNewCredentialsUseCase> {
  private final Provider<BeekeeperClient> clientProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RequestNewCredentialsUseCase_Factory(Provider<BeekeeperClient> clientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RequestNewCredentialsUseCase get() {
    // The client provider is called before the dispatcher provider, so an exception from the first
    // means the second is never asked and nothing is built.
    return newInstance(clientProvider.get(), dispatcherProvider.get());
  }

  public static RequestNewCredentialsUseCase_Factory create(
      javax.inject.Provider<BeekeeperClient> clientProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so that both create
    // overloads end up storing the same field types.
    return new RequestNewCredentialsUseCase_Factory(Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static RequestNewCredentialsUseCase_Factory create(
      Provider<BeekeeperClient> clientProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RequestNewCredentialsUseCase_Factory(clientProvider, dispatcherProvider);
  }

  /**
   * Constructs the use case directly from given values, with no provider involved; get() delegates
   * here.
   */
  public static RequestNewCredentialsUseCase newInstance(BeekeeperClient client,
      CoroutineDispatcher dispatcher) {
    return new RequestNewCredentialsUseCase(client, dispatcher);
  }
}
