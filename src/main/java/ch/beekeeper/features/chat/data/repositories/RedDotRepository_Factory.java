/*
 * Builds RedDotRepository objects from ChatActions and a RedDotDAO. The constructor stores both
 * providers, get() resolves them in that order, and newInstance uses them to construct the
 * repository.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.RedDotDAO;
import ch.beekeeper.features.chat.xmpp.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RedDotRepository_Factory implements Factory<RedDotRepository> {
  private final Provider<ChatActions> chatActionsProvider;

  private final Provider<RedDotDAO> redDotDAOProvider;

  public RedDotRepository_Factory(Provider<ChatActions> chatActionsProvider,
      Provider<RedDotDAO> redDotDAOProvider) {
    this.chatActionsProvider = chatActionsProvider;
    this.redDotDAOProvider = redDotDAOProvider;
  }

  @Override
  public RedDotRepository get() {
    // Nothing is cached here: each call constructs another RedDotRepository, so any sharing must
    // come from how this factory is used.
    return newInstance(chatActionsProvider.get(), redDotDAOProvider.get());
  }

  public static RedDotRepository_Factory create(
      javax.inject.Provider<ChatActions> chatActionsProvider,
      javax.inject.Provider<RedDotDAO> redDotDAOProvider) {
    // The javax.inject providers are wrapped one by one before they reach the main constructor.
    return new RedDotRepository_Factory(Providers.asDaggerProvider(chatActionsProvider), Providers.asDaggerProvider(redDotDAOProvider));
  }

  public static RedDotRepository_Factory create(Provider<ChatActions> chatActionsProvider,
      Provider<RedDotDAO> redDotDAOProvider) {
    return new RedDotRepository_Factory(chatActionsProvider, redDotDAOProvider);
  }

  public static RedDotRepository newInstance(ChatActions chatActions, RedDotDAO redDotDAO) {
    // This is the direct construction path, and also the one get() ends in.
    return new RedDotRepository(chatActions, redDotDAO);
  }
}
