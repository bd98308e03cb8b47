/*
 * Supplies ProcessIncomingMessageUseCase to Dagger, built from a ChatRepository, a
 * GetCurrentUserUseCase and an UpdateUnreadMarkerUseCase. The factory keeps one provider per
 * dependency and resolves none of them until get() is called; get() then resolves them in chat,
 * current user, unread marker order and passes them to newInstance. Two create overloads build the
 * factory from javax.inject or Dagger providers, and newInstance lets code that already holds the
 * three objects skip the providers.
 */
package ch.beekeeper.features.chat.usecases.messages;

import ch.beekeeper.features.chat.data.repositories.ChatRepository;
import ch.beekeeper.features.chat.usecases.unreadmarker.UpdateUnreadMarkerUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProcessIncomingMessageUseCase_Factory implements Factory<ProcessIncomingMessageUseCase> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider;

  public ProcessIncomingMessageUseCase_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.updateUnreadMarkerUseCaseProvider = updateUnreadMarkerUseCaseProvider;
  }

  @Override
  public ProcessIncomingMessageUseCase get() {
    // Resolution happens here on every call, so a provider that throws surfaces its exception from
    // get(), and the use case constructor is never reached.
    return newInstance(chatRepositoryProvider.get(), getCurrentUserUseCaseProvider.get(), updateUnreadMarkerUseCaseProvider.get());
  }

  public static ProcessIncomingMessageUseCase_Factory create(
      javax.inject.Provider<ChatRepository> chatRepositoryProvider,
      javax.inject.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      javax.inject.Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider) {
    // Wraps each javax.inject provider in a Dagger provider so the constructor only ever sees one
    // provider type.
    return new ProcessIncomingMessageUseCase_Factory(Providers.asDaggerProvider(chatRepositoryProvider), Providers.asDaggerProvider(getCurrentUserUseCaseProvider), Providers.asDaggerProvider(updateUnreadMarkerUseCaseProvider));
  }

  public static ProcessIncomingMessageUseCase_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider) {
    return new ProcessIncomingMessageUseCase_Factory(chatRepositoryProvider, getCurrentUserUseCaseProvider, updateUnreadMarkerUseCaseProvider);
  }

  /**
   * Parameter order matches the constructor: chat repository, current-user use case, then
   * unread-marker use case.
   */
  public static ProcessIncomingMessageUseCase newInstance(ChatRepository chatRepository,
      GetCurrentUserUseCase getCurrentUserUseCase,
      UpdateUnreadMarkerUseCase updateUnreadMarkerUseCase) {
    return new ProcessIncomingMessageUseCase(chatRepository, getCurrentUserUseCase, updateUnreadMarkerUseCase);
  }
}
