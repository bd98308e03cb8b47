/*
 * Builds GetAndFetchChatStateUseCase from an InboxRepository provider; get() resolves the provider
 * on every call and returns a fresh use case from newInstance.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases;

import ch.beekeeper.features.chat.data.repositories.InboxRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAndFetchChatStateUseCase_Factory implements Factory<GetAndFetchChatStateUseCase> {
  private final Provider<InboxRepository> inboxRepositoryProvider;

  public GetAndFetchChatStateUseCase_Factory(Provider<InboxRepository> inboxRepositoryProvider) {
    this.inboxRepositoryProvider = inboxRepositoryProvider;
  }

  /**
   * This factory caches nothing, so whether use cases share one repository depends only on what
   * the provider returns.
   */
  @Override
  public GetAndFetchChatStateUseCase get() {
    return newInstance(inboxRepositoryProvider.get());
  }

  public static GetAndFetchChatStateUseCase_Factory create(
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider) {
    return new GetAndFetchChatStateUseCase_Factory(Providers.asDaggerProvider(inboxRepositoryProvider));
  }

  /**
   * Takes Dagger's own Provider, so no wrapping is needed here.
   */
  public static GetAndFetchChatStateUseCase_Factory create(
      Provider<InboxRepository> inboxRepositoryProvider) {
    return new GetAndFetchChatStateUseCase_Factory(inboxRepositoryProvider);
  }

  public static GetAndFetchChatStateUseCase newInstance(InboxRepository inboxRepository) {
    return new GetAndFetchChatStateUseCase(inboxRepository);
  }
}
