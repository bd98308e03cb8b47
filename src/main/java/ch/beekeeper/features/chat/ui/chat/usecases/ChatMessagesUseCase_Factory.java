/*
 * Builds ChatMessagesUseCase for dependency injection from one provider per constructor
 * dependency, ten in all. get() asks every provider for a value and passes them to newInstance, so
 * each call yields a new use case built from whatever the providers return at that moment. The
 * create overload that takes javax.inject providers first adapts each one with
 * Providers.asDaggerProvider; the other keeps them as they are. The argument order matches the
 * constructor everywhere. Adding or reordering a dependency means changing the fields, the
 * constructor, get, both create overloads and newInstance together.
 */
package ch.beekeeper.features.chat.ui.chat.usecases;

import ch.beekeeper.features.chat.ui.chat.utils.MessageLookupUtil;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * These suppressions silence the inspections about Kotlin internal declarations used from this
 * Java class.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatMessagesUseCase_Factory implements Factory<ChatMessagesUseCase> {
  // Yields a SimpleProfileLookupUseCase.Provider object rather than a lookup use case; the use
  // case receives that provider as its dependency.
  private final Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider;

  // Like the field above, this yields the ObserveTypingNotificationsUseCase.Provider object
  // itself, which is handed on unchanged.
  private final Provider<ObserveTypingNotificationsUseCase.Provider> observeTypingNotificationsUseCaseProviderProvider;

  // Each of the remaining fields yields one constructor argument that get() passes on without
  // change.
  private final Provider<ConvertToMessageListItemsUseCase> convertToMessageListItemsUseCaseProvider;

  private final Provider<MessageLookupUtil> messageLookupUtilProvider;

  private final Provider<MessageSourceUseCase> messageSourceUseCaseProvider;

  private final Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider;

  private final Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider;

  private final Provider<ObserveMessageTranslationsUseCase> observeMessageTranslationsUseCaseProvider;

  private final Provider<UserPreferences> preferencesProvider;

  // This is the last argument, and get(), both create overloads and newInstance keep the same
  // position for it.
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  // Only the dagger.internal.Provider type is stored, whichever create overload built the factory.
  public ChatMessagesUseCase_Factory(Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider,
      Provider<ObserveTypingNotificationsUseCase.Provider> observeTypingNotificationsUseCaseProviderProvider,
      Provider<ConvertToMessageListItemsUseCase> convertToMessageListItemsUseCaseProvider,
      Provider<MessageLookupUtil> messageLookupUtilProvider,
      Provider<MessageSourceUseCase> messageSourceUseCaseProvider,
      Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider,
      Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider,
      Provider<ObserveMessageTranslationsUseCase> observeMessageTranslationsUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    // These are plain stores: nothing is resolved here, so building the factory creates none of
    // the dependencies.
    this.simpleProfileLookupUseCaseProviderProvider = simpleProfileLookupUseCaseProviderProvider;
    this.observeTypingNotificationsUseCaseProviderProvider = observeTypingNotificationsUseCaseProviderProvider;
    this.convertToMessageListItemsUseCaseProvider = convertToMessageListItemsUseCaseProvider;
    this.messageLookupUtilProvider = messageLookupUtilProvider;
    this.messageSourceUseCaseProvider = messageSourceUseCaseProvider;
    this.observeOutgoingChatMessagesUseCaseProvider = observeOutgoingChatMessagesUseCaseProvider;
    this.observeMessageFileDownloadsUseCaseProvider = observeMessageFileDownloadsUseCaseProvider;
    this.observeMessageTranslationsUseCaseProvider = observeMessageTranslationsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public ChatMessagesUseCase get() {
    // Java evaluates the arguments left to right before the call. If any provider throws, get()
    // fails before the constructor runs, and the providers after it are not asked.
    return newInstance(simpleProfileLookupUseCaseProviderProvider.get(), observeTypingNotificationsUseCaseProviderProvider.get(), convertToMessageListItemsUseCaseProvider.get(), messageLookupUtilProvider.get(), messageSourceUseCaseProvider.get(), observeOutgoingChatMessagesUseCaseProvider.get(), observeMessageFileDownloadsUseCaseProvider.get(), observeMessageTranslationsUseCaseProvider.get(), preferencesProvider.get(), schedulerProviderProvider.get());
  }

  // Callers holding javax.inject providers use this overload. Each argument is wrapped with
  // Providers.asDaggerProvider so the constructor receives the dagger type.
  public static ChatMessagesUseCase_Factory create(javax.inject.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider,
      javax.inject.Provider<ObserveTypingNotificationsUseCase.Provider> observeTypingNotificationsUseCaseProviderProvider,
      javax.inject.Provider<ConvertToMessageListItemsUseCase> convertToMessageListItemsUseCaseProvider,
      javax.inject.Provider<MessageLookupUtil> messageLookupUtilProvider,
      javax.inject.Provider<MessageSourceUseCase> messageSourceUseCaseProvider,
      javax.inject.Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider,
      javax.inject.Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider,
      javax.inject.Provider<ObserveMessageTranslationsUseCase> observeMessageTranslationsUseCaseProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProviderProvider) {
    // The wrapping keeps the argument order, so each provider still lands in the field for its own
    // dependency.
    return new ChatMessagesUseCase_Factory(Providers.asDaggerProvider(simpleProfileLookupUseCaseProviderProvider), Providers.asDaggerProvider(observeTypingNotificationsUseCaseProviderProvider), Providers.asDaggerProvider(convertToMessageListItemsUseCaseProvider), Providers.asDaggerProvider(messageLookupUtilProvider), Providers.asDaggerProvider(messageSourceUseCaseProvider), Providers.asDaggerProvider(observeOutgoingChatMessagesUseCaseProvider), Providers.asDaggerProvider(observeMessageFileDownloadsUseCaseProvider), Providers.asDaggerProvider(observeMessageTranslationsUseCaseProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(schedulerProviderProvider));
  }

  // For providers that are already of the dagger type, Java picks this overload by the static
  // argument type, and nothing is wrapped.
  public static ChatMessagesUseCase_Factory create(Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider,
      Provider<ObserveTypingNotificationsUseCase.Provider> observeTypingNotificationsUseCaseProviderProvider,
      Provider<ConvertToMessageListItemsUseCase> convertToMessageListItemsUseCaseProvider,
      Provider<MessageLookupUtil> messageLookupUtilProvider,
      Provider<MessageSourceUseCase> messageSourceUseCaseProvider,
      Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider,
      Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider,
      Provider<ObserveMessageTranslationsUseCase> observeMessageTranslationsUseCaseProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    // The providers are passed through unchanged, in constructor order.
    return new ChatMessagesUseCase_Factory(simpleProfileLookupUseCaseProviderProvider, observeTypingNotificationsUseCaseProviderProvider, convertToMessageListItemsUseCaseProvider, messageLookupUtilProvider, messageSourceUseCaseProvider, observeOutgoingChatMessagesUseCaseProvider, observeMessageFileDownloadsUseCaseProvider, observeMessageTranslationsUseCaseProvider, preferencesProvider, schedulerProviderProvider);
  }

  // Takes resolved dependencies instead of providers, so it can build a use case without a
  // factory; get() also calls it for every instance.
  public static ChatMessagesUseCase newInstance(SimpleProfileLookupUseCase.Provider simpleProfileLookupUseCaseProvider, ObserveTypingNotificationsUseCase.Provider observeTypingNotificationsUseCaseProvider, ConvertToMessageListItemsUseCase convertToMessageListItemsUseCase, MessageLookupUtil messageLookupUtil, MessageSourceUseCase messageSourceUseCase, ObserveOutgoingChatMessagesUseCase observeOutgoingChatMessagesUseCase, ObserveMessageFileDownloadsUseCase observeMessageFileDownloadsUseCase, ObserveMessageTranslationsUseCase observeMessageTranslationsUseCase, UserPreferences preferences, SchedulerProvider schedulerProvider) {
    // Each call creates a new ChatMessagesUseCase; no instance is cached here.
    return new ChatMessagesUseCase(simpleProfileLookupUseCaseProvider, observeTypingNotificationsUseCaseProvider, convertToMessageListItemsUseCase, messageLookupUtil, messageSourceUseCase, observeOutgoingChatMessagesUseCase, observeMessageFileDownloadsUseCase, observeMessageTranslationsUseCase, preferences, schedulerProvider);
  }
}
