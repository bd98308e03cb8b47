/*
 * Supplies UpdateInboxOnNewMessageUseCase to Dagger, which needs six dependencies: the
 * current-user use case, the chat, inbox and red-dot repositories, FetchRedDotUseCase and
 * FetchAndStoreUnreadMarkerUseCase. The constructor keeps one provider per dependency without
 * resolving any of them; get() resolves all six on each call and passes them to newInstance, which
 * calls the use case constructor. The two create overloads differ only in provider type, with the
 * javax.inject one adapting its providers first.
 */
package ch.beekeeper.features.chat.usecases.messages;

import ch.beekeeper.features.chat.data.repositories.ChatRepository;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.data.repositories.RedDotRepository;
import ch.beekeeper.features.chat.usecases.unreadmarker.FetchAndStoreUnreadMarkerUseCase;
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.FetchRedDotUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateInboxOnNewMessageUseCase_Factory implements Factory<UpdateInboxOnNewMessageUseCase> {
  /**
   * Six providers, one per constructor argument, declared in the same order as the use case
   * constructor's parameters.
   */
  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<RedDotRepository> redDotRepositoryProvider;

  private final Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider;

  private final Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider;

  /**
   * Nothing is resolved here, so building the factory does not create any dependency.
   */
  public UpdateInboxOnNewMessageUseCase_Factory(
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<RedDotRepository> redDotRepositoryProvider,
      Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider,
      Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider) {
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.redDotRepositoryProvider = redDotRepositoryProvider;
    this.fetchRedDotUseCaseProvider = fetchRedDotUseCaseProvider;
    this.fetchAndStoreUnreadMarkerUseCaseProvider = fetchAndStoreUnreadMarkerUseCaseProvider;
  }

  @Override
  public UpdateInboxOnNewMessageUseCase get() {
    // The argument order is current user, chat, inbox, red dot, fetch red dot, then
    // fetch-and-store unread marker, and it must stay aligned with newInstance's parameters; each
    // call yields a new use case with freshly resolved dependencies.
    return newInstance(getCurrentUserUseCaseProvider.get(), chatRepositoryProvider.get(), inboxRepositoryProvider.get(), redDotRepositoryProvider.get(), fetchRedDotUseCaseProvider.get(), fetchAndStoreUnreadMarkerUseCaseProvider.get());
  }

  public static UpdateInboxOnNewMessageUseCase_Factory create(
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<InboxRepository> inboxRepositoryProvider,
      javax.inject.Provider<RedDotRepository> redDotRepositoryProvider,
      javax.inject.Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider,
      javax.inject.Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider) {
    // Each of the six javax.inject providers is wrapped by Providers.asDaggerProvider, in the same
    // positional order as the constructor's parameters.
    return new UpdateInboxOnNewMessageUseCase_Factory(Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(chatRepositoryProvider), Providers.asDaggerProvider(inboxRepositoryProvider), Providers.asDaggerProvider(redDotRepositoryProvider), Providers.asDaggerProvider(fetchRedDotUseCaseProvider), Providers.asDaggerProvider(fetchAndStoreUnreadMarkerUseCaseProvider));
  }

  public static UpdateInboxOnNewMessageUseCase_Factory create(
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<RedDotRepository> redDotRepositoryProvider,
      Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider,
      Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider) {
    // Dagger providers go straight to the constructor without wrapping.
    return new UpdateInboxOnNewMessageUseCase_Factory(getCurrentUserUseCaseProvider, chatRepositoryProvider, inboxRepositoryProvider, redDotRepositoryProvider, fetchRedDotUseCaseProvider, fetchAndStoreUnreadMarkerUseCaseProvider);
  }

  /**
   * Builds the use case directly from six resolved objects; get() routes through here, and so can
   * callers that already hold the dependencies.
   */
  public static UpdateInboxOnNewMessageUseCase newInstance(
      GetCurrentUserUseCase getCurrentUserUseCase, ChatRepository chatRepository,
      InboxRepository inboxRepository, RedDotRepository redDotRepository,
      FetchRedDotUseCase fetchRedDotUseCase,
      FetchAndStoreUnreadMarkerUseCase fetchAndStoreUnreadMarkerUseCase) {
    return new UpdateInboxOnNewMessageUseCase(getCurrentUserUseCase, chatRepository, inboxRepository, redDotRepository, fetchRedDotUseCase, fetchAndStoreUnreadMarkerUseCase);
  }
}
