/*
 * Produces InboxRepository objects from ChatActions, an InboxDAO and a RedDotRepository. The three
 * providers are stored unresolved, and get() queries each in that order and passes the results to
 * newInstance, which calls the repository constructor.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.InboxDAO;
import ch.beekeeper.features.chat.xmpp.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InboxRepository_Factory implements Factory<InboxRepository> {
  private final Provider<ChatActions> chatActionsProvider;

  private final Provider<InboxDAO> inboxDAOProvider;

  /**
   * Depends on another repository rather than a DAO. Because a Dagger Factory is itself a
   * Provider, a RedDotRepository_Factory can be supplied here.
   */
  private final Provider<RedDotRepository> redDotRepositoryProvider;

  public InboxRepository_Factory(Provider<ChatActions> chatActionsProvider,
      Provider<InboxDAO> inboxDAOProvider, Provider<RedDotRepository> redDotRepositoryProvider) {
    this.chatActionsProvider = chatActionsProvider;
    this.inboxDAOProvider = inboxDAOProvider;
    this.redDotRepositoryProvider = redDotRepositoryProvider;
  }

  @Override
  public InboxRepository get() {
    // Each call builds a separate InboxRepository. If the supplied provider is a
    // RedDotRepository_Factory, the RedDotRepository it receives is also new, because that factory
    // builds a fresh one on every get().
    return newInstance(chatActionsProvider.get(), inboxDAOProvider.get(), redDotRepositoryProvider.get());
  }

  public static InboxRepository_Factory create(
      javax.inject.Provider<ChatActions> chatActionsProvider,
      javax.inject.Provider<InboxDAO> inboxDAOProvider,
      javax.inject.Provider<RedDotRepository> redDotRepositoryProvider) {
    // Each javax.inject argument is wrapped individually before the main constructor runs.
    return new InboxRepository_Factory(Providers.asDaggerProvider(chatActionsProvider), Providers.asDaggerProvider(inboxDAOProvider), Providers.asDaggerProvider(redDotRepositoryProvider));
  }

  public static InboxRepository_Factory create(Provider<ChatActions> chatActionsProvider,
      Provider<InboxDAO> inboxDAOProvider, Provider<RedDotRepository> redDotRepositoryProvider) {
    return new InboxRepository_Factory(chatActionsProvider, inboxDAOProvider, redDotRepositoryProvider);
  }

  public static InboxRepository newInstance(ChatActions chatActions, InboxDAO inboxDAO,
      RedDotRepository redDotRepository) {
    return new InboxRepository(chatActions, inboxDAO, redDotRepository);
  }
}
