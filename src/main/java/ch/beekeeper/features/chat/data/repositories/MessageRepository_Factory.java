/*
 * Builds MessageRepository objects from ChatActions, a MessageDAO, a ConfigDAO and a FileDAO. The
 * constructor captures four providers, which are read only inside get(); get() then hands the
 * resolved objects to newInstance in the order the repository constructor expects. The create
 * overloads let callers start from either javax.inject or Dagger providers.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.MessageDAO;
import ch.beekeeper.features.chat.xmpp.ChatActions;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.files.FileDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<ChatActions> chatActionsProvider;

  private final Provider<MessageDAO> messageDAOProvider;

  private final Provider<ConfigDAO> configDAOProvider;

  private final Provider<FileDAO> fileDAOProvider;

  public MessageRepository_Factory(Provider<ChatActions> chatActionsProvider,
      Provider<MessageDAO> messageDAOProvider, Provider<ConfigDAO> configDAOProvider,
      Provider<FileDAO> fileDAOProvider) {
    this.chatActionsProvider = chatActionsProvider;
    this.messageDAOProvider = messageDAOProvider;
    this.configDAOProvider = configDAOProvider;
    this.fileDAOProvider = fileDAOProvider;
  }

  @Override
  public MessageRepository get() {
    // The providers run left to right in argument order. Every call produces a new
    // MessageRepository, while whether the DAOs are shared depends on their bindings.
    return newInstance(chatActionsProvider.get(), messageDAOProvider.get(), configDAOProvider.get(), fileDAOProvider.get());
  }

  public static MessageRepository_Factory create(
      javax.inject.Provider<ChatActions> chatActionsProvider,
      javax.inject.Provider<MessageDAO> messageDAOProvider,
      javax.inject.Provider<ConfigDAO> configDAOProvider,
      javax.inject.Provider<FileDAO> fileDAOProvider) {
    // Each of the four javax.inject providers is converted separately with
    // Providers.asDaggerProvider before the factory is built.
    return new MessageRepository_Factory(Providers.asDaggerProvider(chatActionsProvider), Providers.asDaggerProvider(messageDAOProvider), Providers.asDaggerProvider(configDAOProvider), Providers.asDaggerProvider(fileDAOProvider));
  }

  public static MessageRepository_Factory create(Provider<ChatActions> chatActionsProvider,
      Provider<MessageDAO> messageDAOProvider, Provider<ConfigDAO> configDAOProvider,
      Provider<FileDAO> fileDAOProvider) {
    return new MessageRepository_Factory(chatActionsProvider, messageDAOProvider, configDAOProvider, fileDAOProvider);
  }

  /**
   * Usable without Dagger when all four dependencies are already resolved.
   */
  public static MessageRepository newInstance(ChatActions chatActions, MessageDAO messageDAO,
      ConfigDAO configDAO, FileDAO fileDAO) {
    return new MessageRepository(chatActions, messageDAO, configDAO, fileDAO);
  }
}
