/*
 * Supplies GetOutgoingMessagesUseCase objects to Dagger, built from a single MessageRepository
 * provider. The constructor stores the provider, get() resolves it and passes the repository to
 * newInstance, and the two create overloads differ only in the provider type they accept, wrapping
 * the javax.inject one before storing it.
 */
package ch.beekeeper.features.chat.workers.sending.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetOutgoingMessagesUseCase_Factory implements Factory<GetOutgoingMessagesUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public GetOutgoingMessagesUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetOutgoingMessagesUseCase get() {
    // The repository is fetched at call time rather than at construction, so each get() builds a
    // new use case.
    return newInstance(messageRepositoryProvider.get());
  }

  public static GetOutgoingMessagesUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new GetOutgoingMessagesUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static GetOutgoingMessagesUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new GetOutgoingMessagesUseCase_Factory(messageRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this static method and skip the provider
   * entirely.
   */
  public static GetOutgoingMessagesUseCase newInstance(MessageRepository messageRepository) {
    return new GetOutgoingMessagesUseCase(messageRepository);
  }
}
