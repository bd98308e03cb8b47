/*
 * Produces OfflineDataSyncExecutor objects for Dagger from three providers: the
 * send-offline-data-updates use case, the UserSession and a CoroutineDispatcher. get resolves all
 * three in that order and passes them to newInstance, the only call site of the constructor. The
 * two create overloads differ only in whether the incoming javax.inject providers need wrapping
 * first.
 */
package ch.beekeeper.sdk.core.domains.offline;

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataUpdatesUseCaseType;
import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineDataSyncExecutor_Factory implements Factory<OfflineDataSyncExecutor> {
  private final Provider<SendOfflineDataUpdatesUseCaseType> sendOfflineDataUpdatesProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OfflineDataSyncExecutor_Factory(
      Provider<SendOfflineDataUpdatesUseCaseType> sendOfflineDataUpdatesProvider,
      Provider<UserSession> userSessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.sendOfflineDataUpdatesProvider = sendOfflineDataUpdatesProvider;
    this.userSessionProvider = userSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OfflineDataSyncExecutor get() {
    // All three dependencies are resolved eagerly here, so the executor receives concrete objects.
    // This differs from OfflineManifestSyncExecutor_Factory, which passes one provider through
    // unresolved. A new executor is built on every call.
    return newInstance(sendOfflineDataUpdatesProvider.get(), userSessionProvider.get(), dispatcherProvider.get());
  }

  public static OfflineDataSyncExecutor_Factory create(
      javax.inject.Provider<SendOfflineDataUpdatesUseCaseType> sendOfflineDataUpdatesProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each javax.inject provider is converted with Providers.asDaggerProvider, keeping the
    // argument order the constructor expects.
    return new OfflineDataSyncExecutor_Factory(Providers.asDaggerProvider(sendOfflineDataUpdatesProvider), Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static OfflineDataSyncExecutor_Factory create(
      Provider<SendOfflineDataUpdatesUseCaseType> sendOfflineDataUpdatesProvider,
      Provider<UserSession> userSessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OfflineDataSyncExecutor_Factory(sendOfflineDataUpdatesProvider, userSessionProvider, dispatcherProvider);
  }

  /**
   * Despite its name, the first parameter holds an already resolved use case instance, not a
   * provider. It is passed straight to the executor's constructor.
   */
  public static OfflineDataSyncExecutor newInstance(
      SendOfflineDataUpdatesUseCaseType sendOfflineDataUpdatesProvider, UserSession userSession,
      CoroutineDispatcher dispatcher) {
    return new OfflineDataSyncExecutor(sendOfflineDataUpdatesProvider, userSession, dispatcher);
  }
}
