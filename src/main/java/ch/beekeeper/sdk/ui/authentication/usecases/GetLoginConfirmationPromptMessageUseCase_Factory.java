/*
 * Builds GetLoginConfirmationPromptMessageUseCase instances whose single dependency, the
 * UserSession, is held behind a provider and resolved only when get() runs.
 */
package ch.beekeeper.sdk.ui.authentication.usecases;

import ch.beekeeper.sdk.core.authentication.UserSession;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetLoginConfirmationPromptMessageUseCase_Factory implements Factory<GetLoginConfirmationPromptMessageUseCase> {
  private final Provider<UserSession> userSessionProvider;

  public GetLoginConfirmationPromptMessageUseCase_Factory(
      Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public GetLoginConfirmationPromptMessageUseCase get() {
    // Each call queries the session provider again and constructs a new use case, so the factory
    // keeps no use case instance between calls.
    return newInstance(userSessionProvider.get());
  }

  public static GetLoginConfirmationPromptMessageUseCase_Factory create(
      javax.inject.Provider<UserSession> userSessionProvider) {
    // Adapts the javax.inject provider with Providers.asDaggerProvider once, before storing it.
    return new GetLoginConfirmationPromptMessageUseCase_Factory(Providers.asDaggerProvider(userSessionProvider));
  }

  public static GetLoginConfirmationPromptMessageUseCase_Factory create(
      Provider<UserSession> userSessionProvider) {
    return new GetLoginConfirmationPromptMessageUseCase_Factory(userSessionProvider);
  }

  public static GetLoginConfirmationPromptMessageUseCase newInstance(UserSession userSession) {
    return new GetLoginConfirmationPromptMessageUseCase(userSession);
  }
}
