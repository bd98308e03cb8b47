/*
 * Supplies UserTypingUseCase instances to Dagger's graph from three providers: a typing
 * notification repository, user preferences and a scheduler provider. Construction only stores
 * them. get() resolves all three on each call and passes them, in that order, to newInstance. The
 * create overloads accept javax.inject or Dagger provider types.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.TypingNotificationRepository;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserTypingUseCase_Factory implements Factory<UserTypingUseCase> {
  private final Provider<TypingNotificationRepository> typingNotificationRepositoryProvider;

  private final Provider<UserPreferences> preferencesProvider;

  /**
   * Despite the name, this field is a provider of a SchedulerProvider, so calling get() on it
   * yields the SchedulerProvider object, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public UserTypingUseCase_Factory(
      Provider<TypingNotificationRepository> typingNotificationRepositoryProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.typingNotificationRepositoryProvider = typingNotificationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserTypingUseCase get() {
    // Resolves the three providers in parameter order and constructs a new use case on every call.
    // A null provider fails here with NullPointerException.
    return newInstance(typingNotificationRepositoryProvider.get(), preferencesProvider.get(), schedulerProvider.get());
  }

  public static UserTypingUseCase_Factory create(
      javax.inject.Provider<TypingNotificationRepository> typingNotificationRepositoryProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before being stored in
    // the Dagger-typed fields.
    return new UserTypingUseCase_Factory(Providers.asDaggerProvider(typingNotificationRepositoryProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static UserTypingUseCase_Factory create(
      Provider<TypingNotificationRepository> typingNotificationRepositoryProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new UserTypingUseCase_Factory(typingNotificationRepositoryProvider, preferencesProvider, schedulerProvider);
  }

  public static UserTypingUseCase newInstance(
      TypingNotificationRepository typingNotificationRepository, UserPreferences preferences,
      SchedulerProvider schedulerProvider) {
    // Direct construction path used by get(). Here the schedulerProvider parameter is the resolved
    // SchedulerProvider itself.
    return new UserTypingUseCase(typingNotificationRepository, preferences, schedulerProvider);
  }
}
