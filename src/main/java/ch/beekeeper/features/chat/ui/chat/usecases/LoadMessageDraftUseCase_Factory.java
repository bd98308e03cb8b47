/*
 * Supplies LoadMessageDraftUseCase objects for Dagger from one MessageRepository provider. get()
 * resolves the repository on every call and passes it to newInstance, which calls the use case
 * constructor.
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
public final class LoadMessageDraftUseCase_Factory implements Factory<LoadMessageDraftUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public LoadMessageDraftUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider) {
    // Only stores the provider; the repository is not requested until get() runs.
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public LoadMessageDraftUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static LoadMessageDraftUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider) {
    return new LoadMessageDraftUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider));
  }

  // This overload is for a Dagger Provider, which is stored without the asDaggerProvider wrapping
  // that the other create applies.
  public static LoadMessageDraftUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider) {
    return new LoadMessageDraftUseCase_Factory(messageRepositoryProvider);
  }

  public static LoadMessageDraftUseCase newInstance(MessageRepository messageRepository) {
    return new LoadMessageDraftUseCase(messageRepository);
  }
}
