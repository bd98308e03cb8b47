/*
 * Dagger factory for UpdateMessageMarkAsReadUseCase, built around a single MessageRepository
 * provider that is read anew on every get call. newInstance is the one path to the use case's
 * constructor.
 */
package ch.beekeeper.features.chat.xmpp.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateMessageMarkAsReadUseCase_Factory implements Factory<UpdateMessageMarkAsReadUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public UpdateMessageMarkAsReadUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public UpdateMessageMarkAsReadUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  // Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider, so both create
  // overloads lead to the same constructor.
  public static UpdateMessageMarkAsReadUseCase_Factory create(javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new UpdateMessageMarkAsReadUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static UpdateMessageMarkAsReadUseCase_Factory create(Provider<MessageRepository> messageRepositoryProvider) {
    return new UpdateMessageMarkAsReadUseCase_Factory(messageRepositoryProvider);
  }

  // Lets a caller that already holds the repository build the use case without a provider.
  public static UpdateMessageMarkAsReadUseCase newInstance(MessageRepository messageRepository) {
    return new UpdateMessageMarkAsReadUseCase(messageRepository);
  }
}
