/*
 * Supplies DeleteMessageUseCase objects for Dagger from two dependencies, a
 * TrackMessageDeletedUseCase and a MessageRepository. The constructor only stores their providers.
 * get() resolves both on every call and passes them to newInstance, which calls the use case
 * constructor in the same order. Either create overload builds the factory, and one of them wraps
 * javax.inject providers first.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeleteMessageUseCase_Factory implements Factory<DeleteMessageUseCase> {
  private final Provider<TrackMessageDeletedUseCase> trackMessageDeletedUseCaseProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  public DeleteMessageUseCase_Factory(
      Provider<TrackMessageDeletedUseCase> trackMessageDeletedUseCaseProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    this.trackMessageDeletedUseCaseProvider = trackMessageDeletedUseCaseProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public DeleteMessageUseCase get() {
    // Java evaluates arguments left to right, so on each call the tracking use case provider is
    // asked before the repository provider.
    return newInstance(trackMessageDeletedUseCaseProvider.get(), messageRepositoryProvider.get());
  }

  public static DeleteMessageUseCase_Factory create(
      javax.inject.Provider<TrackMessageDeletedUseCase> trackMessageDeletedUseCaseProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new DeleteMessageUseCase_Factory(Providers.asDaggerProvider(trackMessageDeletedUseCaseProvider), Providers.asDaggerProvider(messageRepositoryProvider));
  }

  public static DeleteMessageUseCase_Factory create(
      Provider<TrackMessageDeletedUseCase> trackMessageDeletedUseCaseProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    return new DeleteMessageUseCase_Factory(trackMessageDeletedUseCaseProvider, messageRepositoryProvider);
  }

  // The parameter order mirrors the DeleteMessageUseCase constructor, so keep the two in step when
  // a dependency is added.
  public static DeleteMessageUseCase newInstance(
      TrackMessageDeletedUseCase trackMessageDeletedUseCase,
      MessageRepository messageRepository) {
    return new DeleteMessageUseCase(trackMessageDeletedUseCase, messageRepository);
  }
}
