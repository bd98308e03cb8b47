/*
 * Builds MessageLookupUtil objects for Dagger. Each get() call takes a MessageRepository and a
 * SchedulerProvider from the two stored providers and passes them to newInstance, which calls the
 * constructor. Nothing is cached here, so every get() asks both providers again and returns a new
 * object.
 */
package ch.beekeeper.features.chat.ui.chat.utils;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageLookupUtil_Factory implements Factory<MessageLookupUtil> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MessageLookupUtil_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessageLookupUtil get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // scheduler provider.
    return newInstance(messageRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * This overload is for callers that hold javax.inject providers; each one is wrapped with
   * Providers.asDaggerProvider so the fields only ever hold dagger.internal.Provider values.
   */
  public static MessageLookupUtil_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new MessageLookupUtil_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static MessageLookupUtil_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new MessageLookupUtil_Factory(messageRepositoryProvider, schedulerProvider);
  }

  /**
   * Builds an instance without providers, for example when the caller already has both
   * dependencies.
   */
  public static MessageLookupUtil newInstance(MessageRepository messageRepository,
      SchedulerProvider schedulerProvider) {
    return new MessageLookupUtil(messageRepository, schedulerProvider);
  }
}
