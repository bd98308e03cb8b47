/*
 * Builds UnreadMarkerRepository objects from ChatActions and an UnreadMarkerDAO. Both are stored
 * as providers and resolved only in get(), in that order, before newInstance runs the repository
 * constructor.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.UnreadMarkerDAO;
import ch.beekeeper.features.chat.xmpp.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UnreadMarkerRepository_Factory implements Factory<UnreadMarkerRepository> {
  private final Provider<ChatActions> chatActionsProvider;

  private final Provider<UnreadMarkerDAO> unreadMarkerDAOProvider;

  public UnreadMarkerRepository_Factory(Provider<ChatActions> chatActionsProvider,
      Provider<UnreadMarkerDAO> unreadMarkerDAOProvider) {
    this.chatActionsProvider = chatActionsProvider;
    // No provider is called here, so creating the factory does not force either dependency to be
    // built.
    this.unreadMarkerDAOProvider = unreadMarkerDAOProvider;
  }

  @Override
  public UnreadMarkerRepository get() {
    // Every call returns a new UnreadMarkerRepository, because the factory keeps no instance
    // between calls.
    return newInstance(chatActionsProvider.get(), unreadMarkerDAOProvider.get());
  }

  public static UnreadMarkerRepository_Factory create(
      javax.inject.Provider<ChatActions> chatActionsProvider,
      javax.inject.Provider<UnreadMarkerDAO> unreadMarkerDAOProvider) {
    // Each javax.inject argument is wrapped with Providers.asDaggerProvider, which makes this
    // overload equivalent to the Dagger one below.
    return new UnreadMarkerRepository_Factory(Providers.asDaggerProvider(chatActionsProvider), Providers.asDaggerProvider(unreadMarkerDAOProvider));
  }

  public static UnreadMarkerRepository_Factory create(Provider<ChatActions> chatActionsProvider,
      Provider<UnreadMarkerDAO> unreadMarkerDAOProvider) {
    return new UnreadMarkerRepository_Factory(chatActionsProvider, unreadMarkerDAOProvider);
  }

  public static UnreadMarkerRepository newInstance(ChatActions chatActions,
      UnreadMarkerDAO unreadMarkerDAO) {
    return new UnreadMarkerRepository(chatActions, unreadMarkerDAO);
  }
}
