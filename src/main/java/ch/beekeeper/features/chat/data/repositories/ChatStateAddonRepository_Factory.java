/*
 * Creates ChatStateAddonRepository instances around a ChatStateAddonDAO: the DAO provider is
 * stored when the factory is built and read only when get() is called, after which newInstance
 * passes the DAO to the repository constructor.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.ChatStateAddonDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatStateAddonRepository_Factory implements Factory<ChatStateAddonRepository> {
  private final Provider<ChatStateAddonDAO> chatStateAddonDAOProvider;

  public ChatStateAddonRepository_Factory(Provider<ChatStateAddonDAO> chatStateAddonDAOProvider) {
    this.chatStateAddonDAOProvider = chatStateAddonDAOProvider;
  }

  @Override
  public ChatStateAddonRepository get() {
    return newInstance(chatStateAddonDAOProvider.get());
  }

  public static ChatStateAddonRepository_Factory create(
      javax.inject.Provider<ChatStateAddonDAO> chatStateAddonDAOProvider) {
    // This overload converts its argument with Providers.asDaggerProvider, so both create methods
    // produce an equivalent factory.
    return new ChatStateAddonRepository_Factory(Providers.asDaggerProvider(chatStateAddonDAOProvider));
  }

  public static ChatStateAddonRepository_Factory create(
      Provider<ChatStateAddonDAO> chatStateAddonDAOProvider) {
    return new ChatStateAddonRepository_Factory(chatStateAddonDAOProvider);
  }

  /**
   * Can also be called directly, bypassing Dagger, with an existing DAO.
   */
  public static ChatStateAddonRepository newInstance(ChatStateAddonDAO chatStateAddonDAO) {
    return new ChatStateAddonRepository(chatStateAddonDAO);
  }
}
