/*
 * Creates ObserveTypingNotificationsUseCase objects from three providers: the nested Provider type
 * of SimpleProfileLookupUseCase, the typing-notification repository and the scheduler provider.
 * The factory stores these providers at construction. Each get() resolves all three in order and
 * hands them to a new use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.TypingNotificationRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ObserveTypingNotificationsUseCase_Factory implements Factory<ObserveTypingNotificationsUseCase> {
  /**
   * This field's element type is SimpleProfileLookupUseCase.Provider, a nested type distinct from
   * the injection Provider that wraps it. Calling get() on the field therefore yields that nested
   * Provider object, not a SimpleProfileLookupUseCase.
   */
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider;

  private final Provider<TypingNotificationRepository> typingNotificationRepositoryProvider;

  /**
   * This field holds a provider of SchedulerProvider, and get() on it returns the
   * SchedulerProvider object that is passed to the use case.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ObserveTypingNotificationsUseCase_Factory(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<TypingNotificationRepository> typingNotificationRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.simpleProfileLookupUseCaseProvider = simpleProfileLookupUseCaseProvider;
    this.typingNotificationRepositoryProvider = typingNotificationRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ObserveTypingNotificationsUseCase get() {
    // The arguments are evaluated left to right: profile lookup, then repository, then scheduler.
    // Every call builds a new use case, and an exception from an earlier provider skips the later
    // ones.
    return newInstance(simpleProfileLookupUseCaseProvider.get(), typingNotificationRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ObserveTypingNotificationsUseCase_Factory create(
      Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      Provider<TypingNotificationRepository> typingNotificationRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ObserveTypingNotificationsUseCase_Factory(simpleProfileLookupUseCaseProvider, typingNotificationRepositoryProvider, schedulerProvider);
  }

  public static ObserveTypingNotificationsUseCase_Factory create(
      javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProvider,
      javax.inject.Provider<TypingNotificationRepository> typingNotificationRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new ObserveTypingNotificationsUseCase_Factory(Providers.asDaggerProvider(simpleProfileLookupUseCaseProvider), Providers.asDaggerProvider(typingNotificationRepositoryProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ObserveTypingNotificationsUseCase newInstance(
      SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCase,
      TypingNotificationRepository typingNotificationRepository,
      SchedulerProvider schedulerProvider) {
    // Constructs the use case directly from already resolved objects. The first argument is the
    // nested SimpleProfileLookupUseCase.Provider instance itself, passed through unchanged.
    return new ObserveTypingNotificationsUseCase(simpleProfileLookupUseCase, typingNotificationRepository, schedulerProvider);
  }
}
