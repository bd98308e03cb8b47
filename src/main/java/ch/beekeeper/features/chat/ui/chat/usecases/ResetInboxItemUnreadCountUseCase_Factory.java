/*
 * Creates ResetInboxItemUnreadCountUseCase for Dagger from a MessageRepository and an
 * InboxRepository. Either create overload stores the providers. Each get() resolves them in that
 * order and hands them to newInstance, so every call returns a separate use case.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ResetInboxItemUnreadCountUseCase_Factory implements Factory<ResetInboxItemUnreadCountUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * InboxRepository and MessageRepository are distinct types, so swapping their positions in get()
   * or newInstance would not compile.
   */
  private final Provider<InboxRepository> inboxRepositoryProvider;

  public ResetInboxItemUnreadCountUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
  }

  @Override
  public ResetInboxItemUnreadCountUseCase get() {
    return newInstance(messageRepositoryProvider.get(), inboxRepositoryProvider.get());
  }

  public static ResetInboxItemUnreadCountUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
    // Both javax.inject providers are wrapped with Providers.asDaggerProvider because the fields
    // hold dagger.internal.Provider values.
    return new ResetInboxItemUnreadCountUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(inboxRepositoryProvider));
  }

  public static ResetInboxItemUnreadCountUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider) {
    return new ResetInboxItemUnreadCountUseCase_Factory(messageRepositoryProvider, inboxRepositoryProvider);
  }

  public static ResetInboxItemUnreadCountUseCase newInstance(
      MessageRepository messageRepository, InboxRepository inboxRepository) {
    // Message repository first, inbox repository second, as the use case constructor expects.
    return new ResetInboxItemUnreadCountUseCase(messageRepository, inboxRepository);
  }
}
