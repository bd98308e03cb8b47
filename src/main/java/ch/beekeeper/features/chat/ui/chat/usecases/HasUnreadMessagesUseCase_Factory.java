/*
 * Supplies HasUnreadMessagesUseCase objects for Dagger from one InboxRepository provider. get()
 * resolves the repository on each call and hands it to newInstance, which builds a new use case
 * around it.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HasUnreadMessagesUseCase_Factory implements Factory<HasUnreadMessagesUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  public HasUnreadMessagesUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
  }

  @Override
  public HasUnreadMessagesUseCase get() {
    return newInstance(inboxRepositoryProvider.get());
  }

  public static HasUnreadMessagesUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
    // Converts the javax.inject provider to Dagger's Provider type so the constructor can store
    // it.
    return new HasUnreadMessagesUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider));
  }

  public static HasUnreadMessagesUseCase_Factory create(
      Provider<InboxRepository> inboxRepositoryProvider) {
    return new HasUnreadMessagesUseCase_Factory(inboxRepositoryProvider);
  }

  // Can be used without any provider when an InboxRepository is already at hand.
  public static HasUnreadMessagesUseCase newInstance(InboxRepository inboxRepository) {
    return new HasUnreadMessagesUseCase(inboxRepository);
  }
}
