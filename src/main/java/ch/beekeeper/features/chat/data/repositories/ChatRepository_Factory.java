/*
 * Builds ChatRepository instances for Dagger: the factory keeps a provider of ChatActions and asks
 * it for a value only inside get(), which then constructs a new repository through newInstance.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.xmpp.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<ChatActions> chatActionsProvider;

  public ChatRepository_Factory(Provider<ChatActions> chatActionsProvider) {
    this.chatActionsProvider = chatActionsProvider;
  }

  @Override
  public ChatRepository get() {
    return newInstance(chatActionsProvider.get());
  }

  public static ChatRepository_Factory create(
      javax.inject.Provider<ChatActions> chatActionsProvider) {
    // Wraps a javax.inject provider, so callers holding either provider type end up with the same
    // kind of factory.
    return new ChatRepository_Factory(Providers.asDaggerProvider(chatActionsProvider));
  }

  public static ChatRepository_Factory create(Provider<ChatActions> chatActionsProvider) {
    return new ChatRepository_Factory(chatActionsProvider);
  }

  public static ChatRepository newInstance(ChatActions chatActions) {
    return new ChatRepository(chatActions);
  }
}
