/*
 * Creates MarkMessagesAsReadUseCase objects from six collaborators: the message repository, the
 * chat-read use case, the two unread-marker use cases, the inbox unread-count reset and the read
 * tracking. Each collaborator arrives as its own provider in the constructor and is kept unread
 * until get() runs. get() resolves all six and passes them in one fixed order to the use case
 * constructor. The static create overloads build the factory, and newInstance lets callers that
 * already hold the six objects construct the use case without any providers.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.CheckIfCanUpdateUnreadMarkerUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.UpdateUnreadMarkerUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MarkMessagesAsReadUseCase_Factory implements Factory<MarkMessagesAsReadUseCase> {
  /**
   * Each provider field is final and assigned only in the constructor, so the set of sources a
   * factory draws from cannot change after it is built.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider;

  private final Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider;

  private final Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider;

  private final Provider<ResetInboxItemUnreadCountUseCase> resetInboxItemUnreadCountUseCaseProvider;

  private final Provider<TrackChatMessagesReadUseCase> trackChatMessagesReadUseCaseProvider;

  public MarkMessagesAsReadUseCase_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider,
      Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider,
      Provider<ResetInboxItemUnreadCountUseCase> resetInboxItemUnreadCountUseCaseProvider,
      Provider<TrackChatMessagesReadUseCase> trackChatMessagesReadUseCaseProvider) {
    // The references are stored exactly as passed, with no null check here; a null provider only
    // surfaces as a NullPointerException later, when get() calls it.
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.markChatAsReadUseCaseProvider = markChatAsReadUseCaseProvider;
    this.checkIfCanUpdateUnreadMarkerUseCaseProvider = checkIfCanUpdateUnreadMarkerUseCaseProvider;
    this.updateUnreadMarkerUseCaseProvider = updateUnreadMarkerUseCaseProvider;
    this.resetInboxItemUnreadCountUseCaseProvider = resetInboxItemUnreadCountUseCaseProvider;
    this.trackChatMessagesReadUseCaseProvider = trackChatMessagesReadUseCaseProvider;
  }

  @Override
  public MarkMessagesAsReadUseCase get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order: repository, chat-read, check-marker, update-marker, reset-count, then tracking. If
    // one of them throws, the later providers are never called and no use case is built. A new
    // MarkMessagesAsReadUseCase is constructed on every call; whether the collaborators inside it
    // are shared depends entirely on what each provider returns.
    return newInstance(messageRepositoryProvider.get(), markChatAsReadUseCaseProvider.get(), checkIfCanUpdateUnreadMarkerUseCaseProvider.get(), updateUnreadMarkerUseCaseProvider.get(), resetInboxItemUnreadCountUseCaseProvider.get(), trackChatMessagesReadUseCaseProvider.get());
  }

  public static MarkMessagesAsReadUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider,
      Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider,
      Provider<ResetInboxItemUnreadCountUseCase> resetInboxItemUnreadCountUseCaseProvider,
      Provider<TrackChatMessagesReadUseCase> trackChatMessagesReadUseCaseProvider) {
    // Takes providers that already have the injection library's internal Provider type and stores
    // them without wrapping.
    return new MarkMessagesAsReadUseCase_Factory(messageRepositoryProvider, markChatAsReadUseCaseProvider, checkIfCanUpdateUnreadMarkerUseCaseProvider, updateUnreadMarkerUseCaseProvider, resetInboxItemUnreadCountUseCaseProvider, trackChatMessagesReadUseCaseProvider);
  }

  public static MarkMessagesAsReadUseCase_Factory create(
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider,
      javax.inject.Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider,
      javax.inject.Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider,
      javax.inject.Provider<ResetInboxItemUnreadCountUseCase> resetInboxItemUnreadCountUseCaseProvider,
      javax.inject.Provider<TrackChatMessagesReadUseCase> trackChatMessagesReadUseCaseProvider) {
    // This overload accepts standard javax.inject providers and adapts each one through
    // Providers.asDaggerProvider before storing it. The adapted providers are then queried by
    // get() exactly as in the other overload.
    return new MarkMessagesAsReadUseCase_Factory(Providers.asDaggerProvider(messageRepositoryProvider), Providers.asDaggerProvider(markChatAsReadUseCaseProvider), Providers.asDaggerProvider(checkIfCanUpdateUnreadMarkerUseCaseProvider), Providers.asDaggerProvider(updateUnreadMarkerUseCaseProvider), Providers.asDaggerProvider(resetInboxItemUnreadCountUseCaseProvider), Providers.asDaggerProvider(trackChatMessagesReadUseCaseProvider));
  }

  public static MarkMessagesAsReadUseCase newInstance(MessageRepository messageRepository,
      MarkChatAsReadUseCase markChatAsReadUseCase,
      CheckIfCanUpdateUnreadMarkerUseCase checkIfCanUpdateUnreadMarkerUseCase,
      UpdateUnreadMarkerUseCase updateUnreadMarkerUseCase,
      ResetInboxItemUnreadCountUseCase resetInboxItemUnreadCountUseCase,
      TrackChatMessagesReadUseCase trackChatMessagesReadUseCase) {
    // The argument order here must match the use case constructor, because several parameters
    // could be mixed up if the order changed; get() depends on this same order.
    return new MarkMessagesAsReadUseCase(messageRepository, markChatAsReadUseCase, checkIfCanUpdateUnreadMarkerUseCase, updateUnreadMarkerUseCase, resetInboxItemUnreadCountUseCase, trackChatMessagesReadUseCase);
  }
}
