/*
 * Creates MessagePaginatorFactory objects that depend only on the message repository, which it
 * reads from a stored provider each time one is requested.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessagePaginatorFactory_Factory implements Factory<MessagePaginatorFactory> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public MessagePaginatorFactory_Factory(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public MessagePaginatorFactory get() {
    // Resolves the repository on every call and returns a newly constructed
    // MessagePaginatorFactory. Whether successive paginator factories share one repository depends
    // on the provider.
    return newInstance(messageRepositoryProvider.get());
  }

  public static MessagePaginatorFactory_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new MessagePaginatorFactory_Factory(messageRepositoryProvider);
  }

  public static MessagePaginatorFactory_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new MessagePaginatorFactory_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static MessagePaginatorFactory newInstance(MessageRepository messageRepository) {
    return new MessagePaginatorFactory(messageRepository);
  }
}
