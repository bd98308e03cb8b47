/*
 * Builds GetOngoingCallForChatUseCase objects from a UserSession and a CoroutineDispatcher taken
 * from providers on each get(). VideoCallManager_Factory takes this use case as one of its eleven
 * dependencies, so the session reaches the manager both directly and through this use case.
 */
package ch.beekeeper.sdk.ui.domains.videocall.usecases;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetOngoingCallForChatUseCase_Factory implements Factory<GetOngoingCallForChatUseCase> {
  private final Provider<UserSession> userSessionProvider;

  /**
   * Only the CoroutineDispatcher type is visible here; which dispatcher is supplied is set where
   * this factory is created.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetOngoingCallForChatUseCase_Factory(Provider<UserSession> userSessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.userSessionProvider = userSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetOngoingCallForChatUseCase get() {
    // The session is fetched before the dispatcher, and each call returns a new use case.
    return newInstance(userSessionProvider.get(), dispatcherProvider.get());
  }

  public static GetOngoingCallForChatUseCase_Factory create(
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, after which it behaves
    // like the other overload.
    return new GetOngoingCallForChatUseCase_Factory(Providers.asDaggerProvider(userSessionProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static GetOngoingCallForChatUseCase_Factory create(
      Provider<UserSession> userSessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetOngoingCallForChatUseCase_Factory(userSessionProvider, dispatcherProvider);
  }

  public static GetOngoingCallForChatUseCase newInstance(UserSession userSession,
      CoroutineDispatcher dispatcher) {
    return new GetOngoingCallForChatUseCase(userSession, dispatcher);
  }
}
