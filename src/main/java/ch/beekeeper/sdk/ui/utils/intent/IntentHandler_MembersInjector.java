/*
 * Fills the injectable fields of an existing IntentHandler instead of constructing one:
 * injectMembers resolves three providers and assigns a NotAuthenticatedIntentHandler, a
 * GetAccountByUserIdUseCase and a UserPreferences to the instance's fields. Each static inject
 * method writes one field, so other code can set a single field without running the full injector.
 * Until injectMembers has run, these fields hold whatever IntentHandler itself set them to.
 */
package ch.beekeeper.sdk.ui.utils.intent;

import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.authentication.usecases.GetAccountByUserIdUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class IntentHandler_MembersInjector implements MembersInjector<IntentHandler> {
  private final Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider;

  private final Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public IntentHandler_MembersInjector(
      Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider,
      Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.notAuthenticatedIntentHandlerProvider = notAuthenticatedIntentHandlerProvider;
    this.getAccountByUserIdUseCaseProvider = getAccountByUserIdUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<IntentHandler> create(
      Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider,
      Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new IntentHandler_MembersInjector(notAuthenticatedIntentHandlerProvider, getAccountByUserIdUseCaseProvider, userPreferencesProvider);
  }

  /**
   * Overload for javax.inject providers; each one is wrapped with Providers.asDaggerProvider
   * before it reaches the same constructor.
   */
  public static MembersInjector<IntentHandler> create(
      javax.inject.Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider,
      javax.inject.Provider<GetAccountByUserIdUseCase> getAccountByUserIdUseCaseProvider,
      javax.inject.Provider<UserPreferences> userPreferencesProvider) {
    return new IntentHandler_MembersInjector(Providers.asDaggerProvider(notAuthenticatedIntentHandlerProvider), Providers.asDaggerProvider(getAccountByUserIdUseCaseProvider), Providers.asDaggerProvider(userPreferencesProvider));
  }

  @Override
  public void injectMembers(IntentHandler instance) {
    // Fields are set in this fixed order, each from a fresh provider call; if one provider throws,
    // the earlier fields stay set and the later ones are left untouched.
    injectNotAuthenticatedIntentHandler(instance, notAuthenticatedIntentHandlerProvider.get());
    injectGetAccountByUserIdUseCase(instance, getAccountByUserIdUseCaseProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Writes the field directly, so that field must be non-private and visible within this package.
   */
  public static void injectNotAuthenticatedIntentHandler(IntentHandler instance,
      NotAuthenticatedIntentHandler notAuthenticatedIntentHandler) {
    instance.notAuthenticatedIntentHandler = notAuthenticatedIntentHandler;
  }

  public static void injectGetAccountByUserIdUseCase(IntentHandler instance,
      GetAccountByUserIdUseCase getAccountByUserIdUseCase) {
    instance.getAccountByUserIdUseCase = getAccountByUserIdUseCase;
  }

  public static void injectUserPreferences(IntentHandler instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
