/*
 * Binds GetCurrentUserUseCaseType by giving the UserSession from its provider to
 * CoreModule.provideGetCurrentUserUseCase. The session is fetched again on each get(), so the use
 * case is built from whatever UserSession the provider yields at that time.
 */
package ch.beekeeper.sdk.core.dagger.modules;

import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType;
import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CoreModule_ProvideGetCurrentUserUseCaseFactory implements Factory<GetCurrentUserUseCaseType> {
  private final Provider<UserSession> userSessionProvider;

  public CoreModule_ProvideGetCurrentUserUseCaseFactory(
      Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public GetCurrentUserUseCaseType get() {
    return provideGetCurrentUserUseCase(userSessionProvider.get());
  }

  public static CoreModule_ProvideGetCurrentUserUseCaseFactory create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    // The javax.inject form is adapted with Providers.asDaggerProvider; both create overloads
    // reach the same constructor.
    return new CoreModule_ProvideGetCurrentUserUseCaseFactory(Providers.asDaggerProvider(userSessionProvider));
  }

  public static CoreModule_ProvideGetCurrentUserUseCaseFactory create(
      Provider<UserSession> userSessionProvider) {
    return new CoreModule_ProvideGetCurrentUserUseCaseFactory(userSessionProvider);
  }

  public static GetCurrentUserUseCaseType provideGetCurrentUserUseCase(UserSession userSession) {
    // Null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideGetCurrentUserUseCase(userSession));
  }
}
