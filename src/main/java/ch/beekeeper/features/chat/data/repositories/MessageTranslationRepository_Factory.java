/*
 * Creates MessageTranslationRepository objects from a MessageTranslationDAO and a
 * MessageTranslationServiceProvider. Both dependencies are held as providers and resolved in that
 * order when get() is called. They are then passed to newInstance, which invokes the repository
 * constructor, so each call results in a separate repository.
 */
package ch.beekeeper.features.chat.data.repositories;

import ch.beekeeper.features.chat.data.daos.MessageTranslationDAO;
import ch.beekeeper.features.chat.data.services.MessageTranslationServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageTranslationRepository_Factory implements Factory<MessageTranslationRepository> {
  private final Provider<MessageTranslationDAO> messageTranslationDAOProvider;

  /**
   * Supplies a MessageTranslationServiceProvider object; the repository receives that resolved
   * object, not this Dagger provider wrapping it.
   */
  private final Provider<MessageTranslationServiceProvider> messageTranslationServiceProvider;

  public MessageTranslationRepository_Factory(
      Provider<MessageTranslationDAO> messageTranslationDAOProvider,
      Provider<MessageTranslationServiceProvider> messageTranslationServiceProvider) {
    this.messageTranslationDAOProvider = messageTranslationDAOProvider;
    this.messageTranslationServiceProvider = messageTranslationServiceProvider;
  }

  @Override
  public MessageTranslationRepository get() {
    return newInstance(messageTranslationDAOProvider.get(), messageTranslationServiceProvider.get());
  }

  public static MessageTranslationRepository_Factory create(
      javax.inject.Provider<MessageTranslationDAO> messageTranslationDAOProvider,
      javax.inject.Provider<MessageTranslationServiceProvider> messageTranslationServiceProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider, after which the
    // factory behaves the same as one made by the other create overload.
    return new MessageTranslationRepository_Factory(Providers.asDaggerProvider(messageTranslationDAOProvider), Providers.asDaggerProvider(messageTranslationServiceProvider));
  }

  public static MessageTranslationRepository_Factory create(
      Provider<MessageTranslationDAO> messageTranslationDAOProvider,
      Provider<MessageTranslationServiceProvider> messageTranslationServiceProvider) {
    return new MessageTranslationRepository_Factory(messageTranslationDAOProvider, messageTranslationServiceProvider);
  }

  /**
   * Static, so a repository can be built from existing objects without going through any provider.
   */
  public static MessageTranslationRepository newInstance(MessageTranslationDAO messageTranslationDAO,
      MessageTranslationServiceProvider messageTranslationServiceProvider) {
    return new MessageTranslationRepository(messageTranslationDAO, messageTranslationServiceProvider);
  }
}
