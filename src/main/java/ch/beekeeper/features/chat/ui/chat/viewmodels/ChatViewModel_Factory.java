/*
 * Supplies ChatViewModel instances to Dagger. It holds one provider per constructor argument and
 * resolves them only when get() is called. Control moves one way: a create overload or the
 * constructor stores the providers, get() pulls one value from each in a fixed order, and
 * newInstance passes those values by position to the ChatViewModel constructor. The factory keeps
 * no state beyond its final provider fields and does no checking of its own, so a failure from a
 * provider or from ChatViewModel reaches the caller of get(). To add, remove or reorder a
 * dependency, change the fields, the constructor, both create overloads, get() and newInstance
 * together, keeping the argument order identical in all six places.
 */
package ch.beekeeper.features.chat.ui.chat.viewmodels;

import android.app.Application;
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CanShareFilesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageDialogUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageLongPressedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OnMentionClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenLinkUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemoveMessageTranslationUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ShowGalleryUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageToTaskClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackContentSharedIntoChatUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackInChatVideoPlayedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TranslateMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TranslationConsentUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase;
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetChatCallConfigurationUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel;
import ch.beekeeper.features.chat.usecases.settings.IsRtfComposerVisibleUseCase;
import ch.beekeeper.features.chat.usecases.settings.UpdateSettingUseCase;
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor;
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds ChatViewModel from its 65 providers, a new instance on each get(); the chat graph puts it
 * into the view model map that ChatViewModelProviderFactory reads.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  // Argument 1 of ChatViewModel and the first provider that get() calls, so an exception here
  // stops the build before any other dependency is touched.
  private final Provider<Application> applicationProvider;

  // Argument 2. Calling get() on it yields a MentionSuggestionsChildViewModel.Provider, the nested
  // type, not a child view model, which is why the field name carries Provider twice.
  private final Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProviderProvider;

  // Argument 3. It follows the same pattern as the field above and yields a
  // TypingMentionChildViewModel.Provider object, which ChatViewModel receives as is.
  private final Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProviderProvider;

  // Argument 4, the last of the three nested Provider types, which fill positions 2 to 4. Calling
  // get() yields a ChatMetaLookupUseCase.Provider rather than a ChatMetaLookupUseCase.
  private final Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProviderProvider;

  // Argument 5. The name says preferences while the type is UserPreferences; Dagger matches by
  // type, so renaming the field does not change what is injected.
  private final Provider<UserPreferences> preferencesProvider;

  // Argument 6, a PermissionChecker from the sdk ui utils package, passed through unchanged.
  private final Provider<PermissionChecker> permissionCheckerProvider;

  // Argument 7. Whatever the graph binds to XMPPConnectionMonitorType is what reaches
  // ChatViewModel, since this factory never names a concrete class for it.
  private final Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider;

  // Argument 8. SendMessageUseCase is a separate type from SendFileMessagesUseCase at position 9,
  // so each comes from its own binding.
  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  // Argument 9, resolved right after SendMessageUseCase and before MarkMessagesAsReadUseCase.
  private final Provider<SendFileMessagesUseCase> sendFileMessagesUseCaseProvider;

  // Argument 10 of the ChatViewModel constructor and of newInstance.
  private final Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider;

  // Argument 11, RefetchOwnMessagesUseCase, resolved before the long-press use case.
  private final Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider;

  // Argument 12, MessageLongPressedUseCase.
  private final Provider<MessageLongPressedUseCase> messageLongPressedUseCaseProvider;

  // Argument 13, ResendMessageDialogUseCase, a different type from the one at position 14 despite
  // the similar name.
  private final Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider;

  // Argument 14. The field is named resendMessageUseCaseProvider but its type is
  // ResendMessagesUseCase, plural. Search by type when tracing this binding.
  private final Provider<ResendMessagesUseCase> resendMessageUseCaseProvider;

  // Argument 15, CancelMessageSendingUseCase.
  private final Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider;

  // Argument 16, CheckFailedMessagesUseCase, resolved just before the run of Track types at
  // positions 17 to 19.
  private final Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider;

  // Argument 17, the first of three consecutive Track use cases.
  private final Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider;

  // Argument 18, TrackChatOpenedUseCase.
  private final Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider;

  // Argument 19, TrackInChatVideoPlayedUseCase, the last of that consecutive run. Other Track
  // types appear later at positions 48, 54 and 63.
  private final Provider<TrackInChatVideoPlayedUseCase> trackInChatVideoPlayedUseCaseProvider;

  // Argument 20, RemovedFromChatUseCase.
  private final Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider;

  // Argument 21, UserTypingUseCase.
  private final Provider<UserTypingUseCase> userTypingUseCaseProvider;

  // Argument 22, ChatMessagesUseCase.
  private final Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider;

  // Argument 23, HasUnreadMessagesUseCase.
  private final Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider;

  // Argument 24. LoadMessageDraftUseCase and StoreMessageDraftUseCase at position 25 are separate
  // types, each with its own binding.
  private final Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider;

  // Argument 25, StoreMessageDraftUseCase.
  private final Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider;

  // Argument 26, FloatingDateUseCase.
  private final Provider<FloatingDateUseCase> floatingDateUseCaseProvider;

  // Argument 27, ChatBootstrappingUseCase.
  private final Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider;

  // Argument 28, AttachmentTypeOptionsUseCase.
  private final Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider;

  // Argument 29, DetermineMessageBarStateUseCase.
  private final Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider;

  // Argument 30, CustomKeyboardOptionSelectedUseCase.
  private final Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider;

  // Argument 31. ArchiveChatUseCase is imported from the chatdetails use case package, not the
  // chat one.
  private final Provider<ArchiveChatUseCase> archiveChatUseCaseProvider;

  // Argument 32, ProgressBarUseCase.
  private final Provider<ProgressBarUseCase> progressBarUseCaseProvider;

  // Argument 33, AudioRecorderUseCase.
  private final Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider;

  // Argument 34. FileUploadUseCase comes from the shared sdk ui files package rather than the chat
  // feature.
  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  // Argument 35. The field and parameter are named voiceRecordingPlayerUseCase while the type is
  // LocalPlayerUseCase, so search by type when tracing this binding.
  private final Provider<LocalPlayerUseCase> voiceRecordingPlayerUseCaseProvider;

  // Argument 36. MessagesPlayerUseCase is a different type from LocalPlayerUseCase just above, so
  // each comes from its own binding.
  private final Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider;

  // Argument 37, FileAttachmentClickedUseCase.
  private final Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider;

  // Argument 38, OpenFileWhenDownloadedUseCase.
  private final Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider;

  // Argument 39, OnFilesPickedUseCase.
  private final Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider;

  // Argument 40, CreateTaskLinkUseCase.
  private final Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider;

  // Argument 41. MessageLengthValidator comes from the chat validator package and is the only
  // validator type in the list.
  private final Provider<MessageLengthValidator> messageLengthValidatorProvider;

  // Argument 42. EmojiConverter comes from the sdk ui emoji converter package.
  private final Provider<EmojiConverter> emojiConverterProvider;

  // Argument 43. DeleteMessageUseCase here and DeleteMessageDialogUseCase at position 44 are
  // separate types.
  private final Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

  // Argument 44, DeleteMessageDialogUseCase.
  private final Provider<DeleteMessageDialogUseCase> deleteMessageDialogUseCaseProvider;

  // Argument 45, OnMentionClickedUseCase.
  private final Provider<OnMentionClickedUseCase> onMentionClickedUseCaseProvider;

  // Argument 46. ShowProfileUseCase comes from the sdk ui profiles package.
  private final Provider<ShowProfileUseCase> showProfileUseCaseProvider;

  // Argument 47, TranslateMessageUseCase, first of the translation-related types at positions 47,
  // 49 and 50.
  private final Provider<TranslateMessageUseCase> translateMessageUseCaseProvider;

  // Argument 48, TrackChatMessageToTaskClickedUseCase.
  private final Provider<TrackChatMessageToTaskClickedUseCase> trackChatMessageToTaskClickedUseCaseProvider;

  // Argument 49, RemoveMessageTranslationUseCase.
  private final Provider<RemoveMessageTranslationUseCase> removeMessageTranslationUseCaseProvider;

  // Argument 50, TranslationConsentUseCase.
  private final Provider<TranslationConsentUseCase> translationConsentUseCaseProvider;

  // Argument 51. IsRtfComposerVisibleUseCase comes from the chat settings use case package, like
  // the next field.
  private final Provider<IsRtfComposerVisibleUseCase> isRtfComposerVisibleUseCaseProvider;

  // Argument 52, UpdateSettingUseCase, also from the settings package.
  private final Provider<UpdateSettingUseCase> updateSettingUseCaseProvider;

  // Argument 53, OpenLinkUseCase.
  private final Provider<OpenLinkUseCase> openLinkUseCaseProvider;

  // Argument 54, TrackContentSharedIntoChatUseCase.
  private final Provider<TrackContentSharedIntoChatUseCase> trackContentSharedIntoChatUseCaseProvider;

  // Argument 55, CanShareFilesUseCase.
  private final Provider<CanShareFilesUseCase> canShareFilesUseCaseProvider;

  // Argument 56. LoadingChatMonitor comes from the workers sync package, as does
  // LoadingInboxMonitor at position 59.
  private final Provider<LoadingChatMonitor> loadingChatMonitorProvider;

  // Argument 57, ChatAnalytics from the chat analytics package.
  private final Provider<ChatAnalytics> chatAnalyticsProvider;

  // Argument 58, ReplyingStateManager from the chat utils package.
  private final Provider<ReplyingStateManager> replyingStateManagerProvider;

  // Argument 59, LoadingInboxMonitor.
  private final Provider<LoadingInboxMonitor> loadingInboxMonitorProvider;

  // Argument 60. ObserveChatsConnectionBarUseCase comes from the inbox use case package.
  private final Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider;

  // Argument 61, AppLifecycleObserver from the sdk core lifecycle package.
  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  // Argument 62, ShowGalleryUseCase.
  private final Provider<ShowGalleryUseCase> showGalleryUseCaseProvider;

  // Argument 63. TrackOutgoingCallInitiated comes from the sdk authentication use case package and
  // has no UseCase suffix in its type name.
  private final Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider;

  // Argument 64. The field name drops the UseCase suffix of GetChatCallConfigurationUseCase, and
  // the newInstance parameter is named getChatCallConfiguration.
  private final Provider<GetChatCallConfigurationUseCase> getChatCallConfigurationProvider;

  // Argument 65 and the last provider asked in get(), so FeatureFlags is resolved only after all
  // 64 others have returned.
  private final Provider<FeatureFlags> featureFlagsProvider;

  // Stores the providers without calling any of them, so building a factory resolves no
  // dependency. A null provider is not caught here; it would fail with a NullPointerException only
  // when get() reaches it. The parameters are dagger.internal.Provider, so callers holding
  // javax.inject.Provider instances go through the first create overload.
  public ChatViewModel_Factory(Provider<Application> applicationProvider,
      Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProviderProvider,
      Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProviderProvider,
      Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProviderProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<SendFileMessagesUseCase> sendFileMessagesUseCaseProvider,
      Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider,
      Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider,
      Provider<MessageLongPressedUseCase> messageLongPressedUseCaseProvider,
      Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider,
      Provider<ResendMessagesUseCase> resendMessageUseCaseProvider,
      Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider,
      Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider,
      Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider,
      Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider,
      Provider<TrackInChatVideoPlayedUseCase> trackInChatVideoPlayedUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<UserTypingUseCase> userTypingUseCaseProvider,
      Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider,
      Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider,
      Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider,
      Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider,
      Provider<FloatingDateUseCase> floatingDateUseCaseProvider,
      Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider,
      Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider,
      Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider,
      Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<ProgressBarUseCase> progressBarUseCaseProvider,
      Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<LocalPlayerUseCase> voiceRecordingPlayerUseCaseProvider,
      Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider,
      Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider,
      Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider,
      Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider,
      Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<EmojiConverter> emojiConverterProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<DeleteMessageDialogUseCase> deleteMessageDialogUseCaseProvider,
      Provider<OnMentionClickedUseCase> onMentionClickedUseCaseProvider,
      Provider<ShowProfileUseCase> showProfileUseCaseProvider,
      Provider<TranslateMessageUseCase> translateMessageUseCaseProvider,
      Provider<TrackChatMessageToTaskClickedUseCase> trackChatMessageToTaskClickedUseCaseProvider,
      Provider<RemoveMessageTranslationUseCase> removeMessageTranslationUseCaseProvider,
      Provider<TranslationConsentUseCase> translationConsentUseCaseProvider,
      Provider<IsRtfComposerVisibleUseCase> isRtfComposerVisibleUseCaseProvider,
      Provider<UpdateSettingUseCase> updateSettingUseCaseProvider,
      Provider<OpenLinkUseCase> openLinkUseCaseProvider,
      Provider<TrackContentSharedIntoChatUseCase> trackContentSharedIntoChatUseCaseProvider,
      Provider<CanShareFilesUseCase> canShareFilesUseCaseProvider,
      Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<ReplyingStateManager> replyingStateManagerProvider,
      Provider<LoadingInboxMonitor> loadingInboxMonitorProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ShowGalleryUseCase> showGalleryUseCaseProvider,
      Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider,
      Provider<GetChatCallConfigurationUseCase> getChatCallConfigurationProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    // Each assignment copies a reference only. Parameter and field share a name, so the this.
    // prefix is what makes the left side the field.
    this.applicationProvider = applicationProvider;
    // The doubled Provider in this name reflects an outer Dagger provider around the nested
    // MentionSuggestionsChildViewModel.Provider type.
    this.mentionSuggestionsChildViewModelProviderProvider = mentionSuggestionsChildViewModelProviderProvider;
    this.typingMentionChildViewModelProviderProvider = typingMentionChildViewModelProviderProvider;
    this.chatMetaLookupUseCaseProviderProvider = chatMetaLookupUseCaseProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.sendFileMessagesUseCaseProvider = sendFileMessagesUseCaseProvider;
    this.markMessagesAsReadUseCaseProvider = markMessagesAsReadUseCaseProvider;
    this.refetchOwnMessagesUseCaseProvider = refetchOwnMessagesUseCaseProvider;
    this.messageLongPressedUseCaseProvider = messageLongPressedUseCaseProvider;
    this.resendMessageDialogUseCaseProvider = resendMessageDialogUseCaseProvider;
    // The field keeps the singular name while the stored provider's type is ResendMessagesUseCase.
    this.resendMessageUseCaseProvider = resendMessageUseCaseProvider;
    this.cancelMessageSendingUseCaseProvider = cancelMessageSendingUseCaseProvider;
    this.checkFailedMessagesUseCaseProvider = checkFailedMessagesUseCaseProvider;
    this.trackMessageReceiptsOpenedUseCaseProvider = trackMessageReceiptsOpenedUseCaseProvider;
    this.trackChatOpenedUseCaseProvider = trackChatOpenedUseCaseProvider;
    this.trackInChatVideoPlayedUseCaseProvider = trackInChatVideoPlayedUseCaseProvider;
    this.removedFromChatUseCaseProvider = removedFromChatUseCaseProvider;
    this.userTypingUseCaseProvider = userTypingUseCaseProvider;
    this.chatMessagesUseCaseProvider = chatMessagesUseCaseProvider;
    this.hasUnreadMessagesUseCaseProvider = hasUnreadMessagesUseCaseProvider;
    this.loadMessageDraftUseCaseProvider = loadMessageDraftUseCaseProvider;
    this.storeMessageDraftUseCaseProvider = storeMessageDraftUseCaseProvider;
    this.floatingDateUseCaseProvider = floatingDateUseCaseProvider;
    this.chatBootstrappingUseCaseProvider = chatBootstrappingUseCaseProvider;
    this.attachmentTypeOptionsUseCaseProvider = attachmentTypeOptionsUseCaseProvider;
    this.determineMessageBarStateUseCaseProvider = determineMessageBarStateUseCaseProvider;
    this.customKeyboardOptionSelectedUseCaseProvider = customKeyboardOptionSelectedUseCaseProvider;
    this.archiveChatUseCaseProvider = archiveChatUseCaseProvider;
    this.progressBarUseCaseProvider = progressBarUseCaseProvider;
    this.audioRecorderUseCaseProvider = audioRecorderUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    // The field keeps the voiceRecordingPlayer name while the stored provider's type is
    // LocalPlayerUseCase.
    this.voiceRecordingPlayerUseCaseProvider = voiceRecordingPlayerUseCaseProvider;
    this.messagesPlayerUseCaseProvider = messagesPlayerUseCaseProvider;
    this.fileAttachmentClickedUseCaseProvider = fileAttachmentClickedUseCaseProvider;
    this.openFileWhenDownloadedUseCaseProvider = openFileWhenDownloadedUseCaseProvider;
    this.onFilesPickedUseCaseProvider = onFilesPickedUseCaseProvider;
    this.createTaskLinkUseCaseProvider = createTaskLinkUseCaseProvider;
    this.messageLengthValidatorProvider = messageLengthValidatorProvider;
    this.emojiConverterProvider = emojiConverterProvider;
    this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
    this.deleteMessageDialogUseCaseProvider = deleteMessageDialogUseCaseProvider;
    this.onMentionClickedUseCaseProvider = onMentionClickedUseCaseProvider;
    this.showProfileUseCaseProvider = showProfileUseCaseProvider;
    this.translateMessageUseCaseProvider = translateMessageUseCaseProvider;
    this.trackChatMessageToTaskClickedUseCaseProvider = trackChatMessageToTaskClickedUseCaseProvider;
    this.removeMessageTranslationUseCaseProvider = removeMessageTranslationUseCaseProvider;
    this.translationConsentUseCaseProvider = translationConsentUseCaseProvider;
    this.isRtfComposerVisibleUseCaseProvider = isRtfComposerVisibleUseCaseProvider;
    this.updateSettingUseCaseProvider = updateSettingUseCaseProvider;
    this.openLinkUseCaseProvider = openLinkUseCaseProvider;
    this.trackContentSharedIntoChatUseCaseProvider = trackContentSharedIntoChatUseCaseProvider;
    this.canShareFilesUseCaseProvider = canShareFilesUseCaseProvider;
    this.loadingChatMonitorProvider = loadingChatMonitorProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.replyingStateManagerProvider = replyingStateManagerProvider;
    this.loadingInboxMonitorProvider = loadingInboxMonitorProvider;
    this.observeChatsConnectionBarUseCaseProvider = observeChatsConnectionBarUseCaseProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.showGalleryUseCaseProvider = showGalleryUseCaseProvider;
    this.trackOutgoingCallInitiatedProvider = trackOutgoingCallInitiatedProvider;
    this.getChatCallConfigurationProvider = getChatCallConfigurationProvider;
    // After this last assignment all fields are set, and because they are final, every later get()
    // reads the same providers.
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Resolves every provider in constructor order and returns a new instance on each call.
   */
  @Override
  public ChatViewModel get() {
    // Java evaluates these arguments left to right, so application is asked first and featureFlags
    // last. If any get() throws, the later providers are not called and no ChatViewModel is built.
    // Whether a get() yields a fresh or a shared object depends on that binding's scope in the
    // graph, not on this method, and the factory caches nothing between calls.
    return newInstance(applicationProvider.get(), mentionSuggestionsChildViewModelProviderProvider.get(), typingMentionChildViewModelProviderProvider.get(), chatMetaLookupUseCaseProviderProvider.get(), preferencesProvider.get(), permissionCheckerProvider.get(), xmppConnectionMonitorProvider.get(), sendMessageUseCaseProvider.get(), sendFileMessagesUseCaseProvider.get(), markMessagesAsReadUseCaseProvider.get(), refetchOwnMessagesUseCaseProvider.get(), messageLongPressedUseCaseProvider.get(), resendMessageDialogUseCaseProvider.get(), resendMessageUseCaseProvider.get(), cancelMessageSendingUseCaseProvider.get(), checkFailedMessagesUseCaseProvider.get(), trackMessageReceiptsOpenedUseCaseProvider.get(), trackChatOpenedUseCaseProvider.get(), trackInChatVideoPlayedUseCaseProvider.get(), removedFromChatUseCaseProvider.get(), userTypingUseCaseProvider.get(), chatMessagesUseCaseProvider.get(), hasUnreadMessagesUseCaseProvider.get(), loadMessageDraftUseCaseProvider.get(), storeMessageDraftUseCaseProvider.get(), floatingDateUseCaseProvider.get(), chatBootstrappingUseCaseProvider.get(), attachmentTypeOptionsUseCaseProvider.get(), determineMessageBarStateUseCaseProvider.get(), customKeyboardOptionSelectedUseCaseProvider.get(), archiveChatUseCaseProvider.get(), progressBarUseCaseProvider.get(), audioRecorderUseCaseProvider.get(), fileUploadUseCaseProvider.get(), voiceRecordingPlayerUseCaseProvider.get(), messagesPlayerUseCaseProvider.get(), fileAttachmentClickedUseCaseProvider.get(), openFileWhenDownloadedUseCaseProvider.get(), onFilesPickedUseCaseProvider.get(), createTaskLinkUseCaseProvider.get(), messageLengthValidatorProvider.get(), emojiConverterProvider.get(), deleteMessageUseCaseProvider.get(), deleteMessageDialogUseCaseProvider.get(), onMentionClickedUseCaseProvider.get(), showProfileUseCaseProvider.get(), translateMessageUseCaseProvider.get(), trackChatMessageToTaskClickedUseCaseProvider.get(), removeMessageTranslationUseCaseProvider.get(), translationConsentUseCaseProvider.get(), isRtfComposerVisibleUseCaseProvider.get(), updateSettingUseCaseProvider.get(), openLinkUseCaseProvider.get(), trackContentSharedIntoChatUseCaseProvider.get(), canShareFilesUseCaseProvider.get(), loadingChatMonitorProvider.get(), chatAnalyticsProvider.get(), replyingStateManagerProvider.get(), loadingInboxMonitorProvider.get(), observeChatsConnectionBarUseCaseProvider.get(), appLifecycleObserverProvider.get(), showGalleryUseCaseProvider.get(), trackOutgoingCallInitiatedProvider.get(), getChatCallConfigurationProvider.get(), featureFlagsProvider.get());
  }

  // Overload for javax.inject.Provider arguments, each adapted with Providers.asDaggerProvider
  // before the constructor sees it. Because dagger.internal.Provider extends
  // javax.inject.Provider, a call passing only Dagger providers resolves to the other, more
  // specific overload, while a call that passes any plain javax provider can match only this one.
  public static ChatViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProviderProvider,
      javax.inject.Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProviderProvider,
      javax.inject.Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProviderProvider,
      javax.inject.Provider<UserPreferences> preferencesProvider,
      javax.inject.Provider<PermissionChecker> permissionCheckerProvider,
      javax.inject.Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      javax.inject.Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      javax.inject.Provider<SendFileMessagesUseCase> sendFileMessagesUseCaseProvider,
      javax.inject.Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider,
      javax.inject.Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider,
      javax.inject.Provider<MessageLongPressedUseCase> messageLongPressedUseCaseProvider,
      javax.inject.Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider,
      javax.inject.Provider<ResendMessagesUseCase> resendMessageUseCaseProvider,
      javax.inject.Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider,
      javax.inject.Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider,
      javax.inject.Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider,
      javax.inject.Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider,
      javax.inject.Provider<TrackInChatVideoPlayedUseCase> trackInChatVideoPlayedUseCaseProvider,
      javax.inject.Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      javax.inject.Provider<UserTypingUseCase> userTypingUseCaseProvider,
      javax.inject.Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider,
      javax.inject.Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider,
      javax.inject.Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider,
      javax.inject.Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider,
      javax.inject.Provider<FloatingDateUseCase> floatingDateUseCaseProvider,
      javax.inject.Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider,
      javax.inject.Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider,
      javax.inject.Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider,
      javax.inject.Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider,
      javax.inject.Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      javax.inject.Provider<ProgressBarUseCase> progressBarUseCaseProvider,
      javax.inject.Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider,
      javax.inject.Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      javax.inject.Provider<LocalPlayerUseCase> voiceRecordingPlayerUseCaseProvider,
      javax.inject.Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider,
      javax.inject.Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider,
      javax.inject.Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider,
      javax.inject.Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider,
      javax.inject.Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider,
      javax.inject.Provider<MessageLengthValidator> messageLengthValidatorProvider,
      javax.inject.Provider<EmojiConverter> emojiConverterProvider,
      javax.inject.Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      javax.inject.Provider<DeleteMessageDialogUseCase> deleteMessageDialogUseCaseProvider,
      javax.inject.Provider<OnMentionClickedUseCase> onMentionClickedUseCaseProvider,
      javax.inject.Provider<ShowProfileUseCase> showProfileUseCaseProvider,
      javax.inject.Provider<TranslateMessageUseCase> translateMessageUseCaseProvider,
      javax.inject.Provider<TrackChatMessageToTaskClickedUseCase> trackChatMessageToTaskClickedUseCaseProvider,
      javax.inject.Provider<RemoveMessageTranslationUseCase> removeMessageTranslationUseCaseProvider,
      javax.inject.Provider<TranslationConsentUseCase> translationConsentUseCaseProvider,
      javax.inject.Provider<IsRtfComposerVisibleUseCase> isRtfComposerVisibleUseCaseProvider,
      javax.inject.Provider<UpdateSettingUseCase> updateSettingUseCaseProvider,
      javax.inject.Provider<OpenLinkUseCase> openLinkUseCaseProvider,
      javax.inject.Provider<TrackContentSharedIntoChatUseCase> trackContentSharedIntoChatUseCaseProvider,
      javax.inject.Provider<CanShareFilesUseCase> canShareFilesUseCaseProvider,
      javax.inject.Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      javax.inject.Provider<ChatAnalytics> chatAnalyticsProvider,
      javax.inject.Provider<ReplyingStateManager> replyingStateManagerProvider,
      javax.inject.Provider<LoadingInboxMonitor> loadingInboxMonitorProvider,
      javax.inject.Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider,
      javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      javax.inject.Provider<ShowGalleryUseCase> showGalleryUseCaseProvider,
      javax.inject.Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider,
      javax.inject.Provider<GetChatCallConfigurationUseCase> getChatCallConfigurationProvider,
      javax.inject.Provider<FeatureFlags> featureFlagsProvider) {
    // Adapts the arguments in the order received. The adapter changes only the provider interface
    // the factory holds, not what get() later returns.
    return new ChatViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(mentionSuggestionsChildViewModelProviderProvider), Providers.asDaggerProvider(typingMentionChildViewModelProviderProvider), Providers.asDaggerProvider(chatMetaLookupUseCaseProviderProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(permissionCheckerProvider), Providers.asDaggerProvider(xmppConnectionMonitorProvider), Providers.asDaggerProvider(sendMessageUseCaseProvider), Providers.asDaggerProvider(sendFileMessagesUseCaseProvider), Providers.asDaggerProvider(markMessagesAsReadUseCaseProvider), Providers.asDaggerProvider(refetchOwnMessagesUseCaseProvider), Providers.asDaggerProvider(messageLongPressedUseCaseProvider), Providers.asDaggerProvider(resendMessageDialogUseCaseProvider), Providers.asDaggerProvider(resendMessageUseCaseProvider), Providers.asDaggerProvider(cancelMessageSendingUseCaseProvider), Providers.asDaggerProvider(checkFailedMessagesUseCaseProvider), Providers.asDaggerProvider(trackMessageReceiptsOpenedUseCaseProvider), Providers.asDaggerProvider(trackChatOpenedUseCaseProvider), Providers.asDaggerProvider(trackInChatVideoPlayedUseCaseProvider), Providers.asDaggerProvider(removedFromChatUseCaseProvider), Providers.asDaggerProvider(userTypingUseCaseProvider), Providers.asDaggerProvider(chatMessagesUseCaseProvider), Providers.asDaggerProvider(hasUnreadMessagesUseCaseProvider), Providers.asDaggerProvider(loadMessageDraftUseCaseProvider), Providers.asDaggerProvider(storeMessageDraftUseCaseProvider), Providers.asDaggerProvider(floatingDateUseCaseProvider), Providers.asDaggerProvider(chatBootstrappingUseCaseProvider), Providers.asDaggerProvider(attachmentTypeOptionsUseCaseProvider), Providers.asDaggerProvider(determineMessageBarStateUseCaseProvider), Providers.asDaggerProvider(customKeyboardOptionSelectedUseCaseProvider), Providers.asDaggerProvider(archiveChatUseCaseProvider), Providers.asDaggerProvider(progressBarUseCaseProvider), Providers.asDaggerProvider(audioRecorderUseCaseProvider), Providers.asDaggerProvider(fileUploadUseCaseProvider), Providers.asDaggerProvider(voiceRecordingPlayerUseCaseProvider), Providers.asDaggerProvider(messagesPlayerUseCaseProvider), Providers.asDaggerProvider(fileAttachmentClickedUseCaseProvider), Providers.asDaggerProvider(openFileWhenDownloadedUseCaseProvider), Providers.asDaggerProvider(onFilesPickedUseCaseProvider), Providers.asDaggerProvider(createTaskLinkUseCaseProvider), Providers.asDaggerProvider(messageLengthValidatorProvider), Providers.asDaggerProvider(emojiConverterProvider), Providers.asDaggerProvider(deleteMessageUseCaseProvider), Providers.asDaggerProvider(deleteMessageDialogUseCaseProvider), Providers.asDaggerProvider(onMentionClickedUseCaseProvider), Providers.asDaggerProvider(showProfileUseCaseProvider), Providers.asDaggerProvider(translateMessageUseCaseProvider), Providers.asDaggerProvider(trackChatMessageToTaskClickedUseCaseProvider), Providers.asDaggerProvider(removeMessageTranslationUseCaseProvider), Providers.asDaggerProvider(translationConsentUseCaseProvider), Providers.asDaggerProvider(isRtfComposerVisibleUseCaseProvider), Providers.asDaggerProvider(updateSettingUseCaseProvider), Providers.asDaggerProvider(openLinkUseCaseProvider), Providers.asDaggerProvider(trackContentSharedIntoChatUseCaseProvider), Providers.asDaggerProvider(canShareFilesUseCaseProvider), Providers.asDaggerProvider(loadingChatMonitorProvider), Providers.asDaggerProvider(chatAnalyticsProvider), Providers.asDaggerProvider(replyingStateManagerProvider), Providers.asDaggerProvider(loadingInboxMonitorProvider), Providers.asDaggerProvider(observeChatsConnectionBarUseCaseProvider), Providers.asDaggerProvider(appLifecycleObserverProvider), Providers.asDaggerProvider(showGalleryUseCaseProvider), Providers.asDaggerProvider(trackOutgoingCallInitiatedProvider), Providers.asDaggerProvider(getChatCallConfigurationProvider), Providers.asDaggerProvider(featureFlagsProvider));
  }

  // Overload for arguments that are already dagger.internal.Provider. They are passed straight to
  // the constructor with no wrapping.
  public static ChatViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProviderProvider,
      Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProviderProvider,
      Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProviderProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<XMPPConnectionMonitorType> xmppConnectionMonitorProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<SendFileMessagesUseCase> sendFileMessagesUseCaseProvider,
      Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider,
      Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider,
      Provider<MessageLongPressedUseCase> messageLongPressedUseCaseProvider,
      Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider,
      Provider<ResendMessagesUseCase> resendMessageUseCaseProvider,
      Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider,
      Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider,
      Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider,
      Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider,
      Provider<TrackInChatVideoPlayedUseCase> trackInChatVideoPlayedUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<UserTypingUseCase> userTypingUseCaseProvider,
      Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider,
      Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider,
      Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider,
      Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider,
      Provider<FloatingDateUseCase> floatingDateUseCaseProvider,
      Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider,
      Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider,
      Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider,
      Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<ProgressBarUseCase> progressBarUseCaseProvider,
      Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<LocalPlayerUseCase> voiceRecordingPlayerUseCaseProvider,
      Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider,
      Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider,
      Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider,
      Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider,
      Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<EmojiConverter> emojiConverterProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<DeleteMessageDialogUseCase> deleteMessageDialogUseCaseProvider,
      Provider<OnMentionClickedUseCase> onMentionClickedUseCaseProvider,
      Provider<ShowProfileUseCase> showProfileUseCaseProvider,
      Provider<TranslateMessageUseCase> translateMessageUseCaseProvider,
      Provider<TrackChatMessageToTaskClickedUseCase> trackChatMessageToTaskClickedUseCaseProvider,
      Provider<RemoveMessageTranslationUseCase> removeMessageTranslationUseCaseProvider,
      Provider<TranslationConsentUseCase> translationConsentUseCaseProvider,
      Provider<IsRtfComposerVisibleUseCase> isRtfComposerVisibleUseCaseProvider,
      Provider<UpdateSettingUseCase> updateSettingUseCaseProvider,
      Provider<OpenLinkUseCase> openLinkUseCaseProvider,
      Provider<TrackContentSharedIntoChatUseCase> trackContentSharedIntoChatUseCaseProvider,
      Provider<CanShareFilesUseCase> canShareFilesUseCaseProvider,
      Provider<LoadingChatMonitor> loadingChatMonitorProvider,
      Provider<ChatAnalytics> chatAnalyticsProvider,
      Provider<ReplyingStateManager> replyingStateManagerProvider,
      Provider<LoadingInboxMonitor> loadingInboxMonitorProvider,
      Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ShowGalleryUseCase> showGalleryUseCaseProvider,
      Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider,
      Provider<GetChatCallConfigurationUseCase> getChatCallConfigurationProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    // Passes arguments by position, so this order must match the constructor's parameter list. The
    // compiler flags a swap only where the two types are not assignable to one another.
    return new ChatViewModel_Factory(applicationProvider, mentionSuggestionsChildViewModelProviderProvider, typingMentionChildViewModelProviderProvider, chatMetaLookupUseCaseProviderProvider, preferencesProvider, permissionCheckerProvider, xmppConnectionMonitorProvider, sendMessageUseCaseProvider, sendFileMessagesUseCaseProvider, markMessagesAsReadUseCaseProvider, refetchOwnMessagesUseCaseProvider, messageLongPressedUseCaseProvider, resendMessageDialogUseCaseProvider, resendMessageUseCaseProvider, cancelMessageSendingUseCaseProvider, checkFailedMessagesUseCaseProvider, trackMessageReceiptsOpenedUseCaseProvider, trackChatOpenedUseCaseProvider, trackInChatVideoPlayedUseCaseProvider, removedFromChatUseCaseProvider, userTypingUseCaseProvider, chatMessagesUseCaseProvider, hasUnreadMessagesUseCaseProvider, loadMessageDraftUseCaseProvider, storeMessageDraftUseCaseProvider, floatingDateUseCaseProvider, chatBootstrappingUseCaseProvider, attachmentTypeOptionsUseCaseProvider, determineMessageBarStateUseCaseProvider, customKeyboardOptionSelectedUseCaseProvider, archiveChatUseCaseProvider, progressBarUseCaseProvider, audioRecorderUseCaseProvider, fileUploadUseCaseProvider, voiceRecordingPlayerUseCaseProvider, messagesPlayerUseCaseProvider, fileAttachmentClickedUseCaseProvider, openFileWhenDownloadedUseCaseProvider, onFilesPickedUseCaseProvider, createTaskLinkUseCaseProvider, messageLengthValidatorProvider, emojiConverterProvider, deleteMessageUseCaseProvider, deleteMessageDialogUseCaseProvider, onMentionClickedUseCaseProvider, showProfileUseCaseProvider, translateMessageUseCaseProvider, trackChatMessageToTaskClickedUseCaseProvider, removeMessageTranslationUseCaseProvider, translationConsentUseCaseProvider, isRtfComposerVisibleUseCaseProvider, updateSettingUseCaseProvider, openLinkUseCaseProvider, trackContentSharedIntoChatUseCaseProvider, canShareFilesUseCaseProvider, loadingChatMonitorProvider, chatAnalyticsProvider, replyingStateManagerProvider, loadingInboxMonitorProvider, observeChatsConnectionBarUseCaseProvider, appLifecycleObserverProvider, showGalleryUseCaseProvider, trackOutgoingCallInitiatedProvider, getChatCallConfigurationProvider, featureFlagsProvider);
  }

  // Builds a ChatViewModel directly from already resolved objects, with no provider involved, so
  // code outside Dagger can construct one by passing the values in the listed order. No argument
  // is checked here; each value, null included, reaches ChatViewModel as given.
  public static ChatViewModel newInstance(Application application, MentionSuggestionsChildViewModel.Provider mentionSuggestionsChildViewModelProvider, TypingMentionChildViewModel.Provider typingMentionChildViewModelProvider, ChatMetaLookupUseCase.Provider chatMetaLookupUseCaseProvider, UserPreferences preferences, PermissionChecker permissionChecker, XMPPConnectionMonitorType xmppConnectionMonitor, SendMessageUseCase sendMessageUseCase, SendFileMessagesUseCase sendFileMessagesUseCase, MarkMessagesAsReadUseCase markMessagesAsReadUseCase, RefetchOwnMessagesUseCase refetchOwnMessagesUseCase, MessageLongPressedUseCase messageLongPressedUseCase, ResendMessageDialogUseCase resendMessageDialogUseCase, ResendMessagesUseCase resendMessageUseCase, CancelMessageSendingUseCase cancelMessageSendingUseCase, CheckFailedMessagesUseCase checkFailedMessagesUseCase, TrackMessageReceiptsOpenedUseCase trackMessageReceiptsOpenedUseCase, TrackChatOpenedUseCase trackChatOpenedUseCase, TrackInChatVideoPlayedUseCase trackInChatVideoPlayedUseCase, RemovedFromChatUseCase removedFromChatUseCase, UserTypingUseCase userTypingUseCase, ChatMessagesUseCase chatMessagesUseCase, HasUnreadMessagesUseCase hasUnreadMessagesUseCase, LoadMessageDraftUseCase loadMessageDraftUseCase, StoreMessageDraftUseCase storeMessageDraftUseCase, FloatingDateUseCase floatingDateUseCase, ChatBootstrappingUseCase chatBootstrappingUseCase, AttachmentTypeOptionsUseCase attachmentTypeOptionsUseCase, DetermineMessageBarStateUseCase determineMessageBarStateUseCase, CustomKeyboardOptionSelectedUseCase customKeyboardOptionSelectedUseCase, ArchiveChatUseCase archiveChatUseCase, ProgressBarUseCase progressBarUseCase, AudioRecorderUseCase audioRecorderUseCase, FileUploadUseCase fileUploadUseCase, LocalPlayerUseCase voiceRecordingPlayerUseCase, MessagesPlayerUseCase messagesPlayerUseCase, FileAttachmentClickedUseCase fileAttachmentClickedUseCase, OpenFileWhenDownloadedUseCase openFileWhenDownloadedUseCase, OnFilesPickedUseCase onFilesPickedUseCase, CreateTaskLinkUseCase createTaskLinkUseCase, MessageLengthValidator messageLengthValidator, EmojiConverter emojiConverter, DeleteMessageUseCase deleteMessageUseCase, DeleteMessageDialogUseCase deleteMessageDialogUseCase, OnMentionClickedUseCase onMentionClickedUseCase, ShowProfileUseCase showProfileUseCase, TranslateMessageUseCase translateMessageUseCase, TrackChatMessageToTaskClickedUseCase trackChatMessageToTaskClickedUseCase, RemoveMessageTranslationUseCase removeMessageTranslationUseCase, TranslationConsentUseCase translationConsentUseCase, IsRtfComposerVisibleUseCase isRtfComposerVisibleUseCase, UpdateSettingUseCase updateSettingUseCase, OpenLinkUseCase openLinkUseCase, TrackContentSharedIntoChatUseCase trackContentSharedIntoChatUseCase, CanShareFilesUseCase canShareFilesUseCase, LoadingChatMonitor loadingChatMonitor, ChatAnalytics chatAnalytics, ReplyingStateManager replyingStateManager, LoadingInboxMonitor loadingInboxMonitor, ObserveChatsConnectionBarUseCase observeChatsConnectionBarUseCase, AppLifecycleObserver appLifecycleObserver, ShowGalleryUseCase showGalleryUseCase, TrackOutgoingCallInitiated trackOutgoingCallInitiated, GetChatCallConfigurationUseCase getChatCallConfiguration, FeatureFlags featureFlags) {
    // The order mirrors the parameters one to one. For example, the 35th parameter,
    // voiceRecordingPlayerUseCase of type LocalPlayerUseCase, lands in the 35th ChatViewModel
    // slot, so a new dependency must go in at the same index here, in get(), in the fields, in the
    // constructor and in both create overloads.
    return new ChatViewModel(application, mentionSuggestionsChildViewModelProvider, typingMentionChildViewModelProvider, chatMetaLookupUseCaseProvider, preferences, permissionChecker, xmppConnectionMonitor, sendMessageUseCase, sendFileMessagesUseCase, markMessagesAsReadUseCase, refetchOwnMessagesUseCase, messageLongPressedUseCase, resendMessageDialogUseCase, resendMessageUseCase, cancelMessageSendingUseCase, checkFailedMessagesUseCase, trackMessageReceiptsOpenedUseCase, trackChatOpenedUseCase, trackInChatVideoPlayedUseCase, removedFromChatUseCase, userTypingUseCase, chatMessagesUseCase, hasUnreadMessagesUseCase, loadMessageDraftUseCase, storeMessageDraftUseCase, floatingDateUseCase, chatBootstrappingUseCase, attachmentTypeOptionsUseCase, determineMessageBarStateUseCase, customKeyboardOptionSelectedUseCase, archiveChatUseCase, progressBarUseCase, audioRecorderUseCase, fileUploadUseCase, voiceRecordingPlayerUseCase, messagesPlayerUseCase, fileAttachmentClickedUseCase, openFileWhenDownloadedUseCase, onFilesPickedUseCase, createTaskLinkUseCase, messageLengthValidator, emojiConverter, deleteMessageUseCase, deleteMessageDialogUseCase, onMentionClickedUseCase, showProfileUseCase, translateMessageUseCase, trackChatMessageToTaskClickedUseCase, removeMessageTranslationUseCase, translationConsentUseCase, isRtfComposerVisibleUseCase, updateSettingUseCase, openLinkUseCase, trackContentSharedIntoChatUseCase, canShareFilesUseCase, loadingChatMonitor, chatAnalytics, replyingStateManager, loadingInboxMonitor, observeChatsConnectionBarUseCase, appLifecycleObserver, showGalleryUseCase, trackOutgoingCallInitiated, getChatCallConfiguration, featureFlags);
  }
}
