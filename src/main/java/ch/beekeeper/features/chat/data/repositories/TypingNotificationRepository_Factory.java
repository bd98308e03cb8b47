/*
 * Produces TypingNotificationRepository objects from ChatActions and a SchedulerProvider. The
 * constructor only stores the two providers. get() resolves them in that order and passes the
 * results through newInstance to the repository constructor.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.xmpp.ChatActions;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TypingNotificationRepository_Factory implements Factory<TypingNotificationRepository> {
  private final Provider<ChatActions> chatActionsProvider;

  /**
   * This provider produces a SchedulerProvider object, and that object, not this Dagger provider,
   * is what the repository receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public TypingNotificationRepository_Factory(Provider<ChatActions> chatActionsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.chatActionsProvider = chatActionsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TypingNotificationRepository get() {
    // Creates a new repository on each call; the factory caches nothing.
    return newInstance(chatActionsProvider.get(), schedulerProvider.get());
  }

  public static TypingNotificationRepository_Factory create(
      javax.inject.Provider<ChatActions> chatActionsProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Adapts each javax.inject provider before delegating to the main constructor.
    return new TypingNotificationRepository_Factory(Providers.asDaggerProvider(chatActionsProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static TypingNotificationRepository_Factory create(
      Provider<ChatActions> chatActionsProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new TypingNotificationRepository_Factory(chatActionsProvider, schedulerProvider);
  }

  public static TypingNotificationRepository newInstance(ChatActions chatActions,
      SchedulerProvider schedulerProvider) {
    return new TypingNotificationRepository(chatActions, schedulerProvider);
  }
}
