/*
 * Builds ChatActions from a ChatEventHandler and a SchedulerProvider, each fetched from its own
 * Provider only when get() runs; a factory of this type can serve as the ChatActions source for
 * XMPPSessionService_MembersInjector.
 */
package ch.beekeeper.features.chat.xmpp;

import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatActions_Factory implements Factory<ChatActions> {
  private final Provider<ChatEventHandler> chatEventHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatActions_Factory(Provider<ChatEventHandler> chatEventHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.chatEventHandlerProvider = chatEventHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatActions get() {
    // Both providers are asked on every call, so each get() returns a new ChatActions; whether the
    // two dependencies are shared between calls depends on the providers passed in.
    return newInstance(chatEventHandlerProvider.get(), schedulerProvider.get());
  }

  public static ChatActions_Factory create(
      javax.inject.Provider<ChatEventHandler> chatEventHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so the stored fields keep
    // the dagger.internal.Provider type.
    return new ChatActions_Factory(Providers.asDaggerProvider(chatEventHandlerProvider), Providers.asDaggerProvider(schedulerProvider));
  }

  public static ChatActions_Factory create(
      Provider<ChatEventHandler> chatEventHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatActions_Factory(chatEventHandlerProvider, schedulerProvider);
  }

  public static ChatActions newInstance(ChatEventHandler chatEventHandler,
      SchedulerProvider schedulerProvider) {
    return new ChatActions(chatEventHandler, schedulerProvider);
  }
}
