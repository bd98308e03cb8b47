/*
 * Supplies MuteChatUseCase objects from an InboxRepository provider. get() resolves the provider
 * each time and hands the repository to newInstance, which returns a new use case.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MuteChatUseCase_Factory implements Factory<MuteChatUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  public MuteChatUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
  }

  @Override
  public MuteChatUseCase get() {
    return newInstance(inboxRepositoryProvider.get());
  }

  /**
   * Converts a javax.inject provider with Providers.asDaggerProvider; the overload below skips
   * this step for a Dagger Provider.
   */
  public static MuteChatUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
    return new MuteChatUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider));
  }

  public static MuteChatUseCase_Factory create(Provider<InboxRepository> inboxRepositoryProvider) {
    return new MuteChatUseCase_Factory(inboxRepositoryProvider);
  }

  public static MuteChatUseCase newInstance(InboxRepository inboxRepository) {
    return new MuteChatUseCase(inboxRepository);
  }
}
