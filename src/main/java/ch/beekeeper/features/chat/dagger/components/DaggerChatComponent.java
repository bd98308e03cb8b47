/*
 * Builds the chat dependency graph from a UIComponent and an Application. The Builder rejects a
 * null or missing input. ChatComponentImpl's constructor then wires every binding into provider
 * fields in seven ordered steps, without building any bound object or calling the UIComponent.
 * Objects appear only when an inject method, a subcomponent or a view-model factory calls get():
 * unscoped factories build anew each time, the four DoubleCheck wrappers keep their first result,
 * and nested wrapper classes call the matching UIComponent method. The three subcomponent classes
 * hold only the parent and inject activities, fragments, and services or workers from its fields.
 */
package ch.beekeeper.features.chat.dagger.components;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.clients.shared.sdk.BriteRel;
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType;
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType;
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType;
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType;
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType;
import ch.beekeeper.features.chat.analytics.ChatAnalytics;
import ch.beekeeper.features.chat.analytics.ChatAnalytics_Factory;
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent;
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent;
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideChatStateAddonDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideGroupChatDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideInboxDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideInboxSyncInfoDaoFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideMessageDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideRedDotDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideSupportedHtmlTagsFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideTranslationDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideUnreadMarkerDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideViewModelProviderFactoryFactory;
import ch.beekeeper.features.chat.dagger.modules.MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory;
import ch.beekeeper.features.chat.dagger.modules.MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory;
import ch.beekeeper.features.chat.dagger.modules.MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory;
import ch.beekeeper.features.chat.data.daos.ChatStateAddonDAO;
import ch.beekeeper.features.chat.data.daos.GroupChatDAO;
import ch.beekeeper.features.chat.data.daos.InboxDAO;
import ch.beekeeper.features.chat.data.daos.InboxSyncInfoDAO;
import ch.beekeeper.features.chat.data.daos.MessageDAO;
import ch.beekeeper.features.chat.data.daos.MessageTranslationDAO;
import ch.beekeeper.features.chat.data.daos.RedDotDAO;
import ch.beekeeper.features.chat.data.daos.UnreadMarkerDAO;
import ch.beekeeper.features.chat.data.repositories.ChatRepository;
import ch.beekeeper.features.chat.data.repositories.ChatRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.ChatSettingsRepository;
import ch.beekeeper.features.chat.data.repositories.ChatSettingsRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository;
import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository;
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.InboxRepository;
import ch.beekeeper.features.chat.data.repositories.InboxRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository;
import ch.beekeeper.features.chat.data.repositories.InboxSyncInfoRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.MessageRepository;
import ch.beekeeper.features.chat.data.repositories.MessageRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository;
import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.RedDotRepository;
import ch.beekeeper.features.chat.data.repositories.RedDotRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.TypingNotificationRepository;
import ch.beekeeper.features.chat.data.repositories.TypingNotificationRepository_Factory;
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository;
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository_Factory;
import ch.beekeeper.features.chat.data.services.GroupChatServiceProvider;
import ch.beekeeper.features.chat.data.services.GroupChatServiceProvider_Factory;
import ch.beekeeper.features.chat.data.services.MessageTranslationServiceProvider;
import ch.beekeeper.features.chat.data.services.MessageTranslationServiceProvider_Factory;
import ch.beekeeper.features.chat.initialization.ChatSharingTargetRegistrator;
import ch.beekeeper.features.chat.initialization.ChatSharingTargetRegistrator_MembersInjector;
import ch.beekeeper.features.chat.initialization.TabRegistrator;
import ch.beekeeper.features.chat.initialization.TabRegistrator_MembersInjector;
import ch.beekeeper.features.chat.routing.RoutingInitializer;
import ch.beekeeper.features.chat.routing.RoutingInitializer_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.ChatActivity;
import ch.beekeeper.features.chat.ui.chat.ChatFragment;
import ch.beekeeper.features.chat.ui.chat.ChatFragment_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CanShareFilesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CanShareFilesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase_Provider_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ClearFilteredProfilesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ClearFilteredProfilesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ConvertToMessageListItemsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ConvertToMessageListItemsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageDialogUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageDialogUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FetchMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FetchMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FileDownloadTagUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FileDownloadTagUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.GetChatMembersIdsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.GetChatMembersIdsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.GetNextMessageParametersUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.GetNextMessageParametersUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.IsMentionClickableUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.IsMentionClickableUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageLongPressedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageLongPressedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagePaginatorFactory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagePaginatorFactory_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageSourceUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageSourceUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveMessageFileDownloadsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveMessageFileDownloadsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveMessageTranslationsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveMessageTranslationsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveOutgoingChatMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveOutgoingChatMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveTypingNotificationsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveTypingNotificationsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveTypingNotificationsUseCase_Provider_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.OnMentionClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OnMentionClickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenLinkUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenLinkUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.RemotePlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemotePlayerUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.RemoveMessageTranslationUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemoveMessageTranslationUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ResetInboxItemUnreadCountUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResetInboxItemUnreadCountUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ShowGalleryUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ShowGalleryUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMentionClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMentionClickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMentionSentUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMentionSentUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageSentUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageSentUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageToTaskClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageToTaskClickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageTranslatedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageTranslatedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageTranslationHiddenUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageTranslationHiddenUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessagesReadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessagesReadUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackClaimChatAdminRightsButtonClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackClaimChatAdminRightsButtonClickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackContentSharedIntoChatUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackContentSharedIntoChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackInChatVideoPlayedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackInChatVideoPlayedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageContextMenuUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageContextMenuUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageDeletedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageDeletedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TranslateMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TranslateMessageUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TranslationConsentUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TranslationConsentUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.UserSuggestionPaginatorUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.UserSuggestionPaginatorUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.VoiceRecordingDownloadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.VoiceRecordingDownloadUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.utils.MessageLookupUtil;
import ch.beekeeper.features.chat.ui.chat.utils.MessageLookupUtil_Factory;
import ch.beekeeper.features.chat.ui.chat.utils.RepliedMessageMapper;
import ch.beekeeper.features.chat.ui.chat.utils.RepliedMessageMapper_Factory;
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager;
import ch.beekeeper.features.chat.ui.chat.utils.ReplyingStateManager_Factory;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator_Factory;
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel;
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel_Factory;
import ch.beekeeper.features.chat.ui.chat.views.CustomKeyboard;
import ch.beekeeper.features.chat.ui.chat.views.CustomKeyboard_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView;
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleView;
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessagePhotoView;
import ch.beekeeper.features.chat.ui.chat.views.MessagePhotoView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingPlayButton;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingPlayButton_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar;
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.RepliedMessageView;
import ch.beekeeper.features.chat.ui.chat.views.RepliedMessageView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.helpers.JumpToBottomScrollHelper;
import ch.beekeeper.features.chat.ui.chat.views.helpers.JumpToBottomScrollHelper_Factory;
import ch.beekeeper.features.chat.ui.chat.views.html.EnterLinkView;
import ch.beekeeper.features.chat.ui.chat.views.html.EnterLinkView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.html.PreviewLinkView;
import ch.beekeeper.features.chat.ui.chat.views.html.PreviewLinkView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.html.RtfComposerView;
import ch.beekeeper.features.chat.ui.chat.views.html.RtfComposerView_MembersInjector;
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberActivity;
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberFragment;
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsActivity;
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsFragment;
import ch.beekeeper.features.chat.ui.chatdetails.EditGroupChatDescriptionActivity;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetChatCallConfigurationUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetChatCallConfigurationUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatMembersUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatMembersUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel_Factory;
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity;
import ch.beekeeper.features.chat.ui.creation.ChatCreationFragment;
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel;
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel_Factory;
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity;
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationFragment;
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase;
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel;
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.ArchiveFragment;
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment;
import ch.beekeeper.features.chat.ui.inbox.InboxFragment;
import ch.beekeeper.features.chat.ui.inbox.paginator.ArchiveItemsCachePaginator;
import ch.beekeeper.features.chat.ui.inbox.paginator.ArchiveItemsCachePaginator_Factory;
import ch.beekeeper.features.chat.ui.inbox.paginator.InboxItemsCachePaginator;
import ch.beekeeper.features.chat.ui.inbox.paginator.InboxItemsCachePaginator_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchArchiveUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchArchiveUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase_Provider_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveItemsChildViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveItemsChildViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveItemsChildViewModel_Provider_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItemsChildViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItemsChildViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItemsChildViewModel_Provider_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel_Factory;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel_Factory;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.MentionSuggestionsChildViewModel_Provider_Factory;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel_Factory;
import ch.beekeeper.features.chat.ui.mentions.viewmodels.TypingMentionChildViewModel_Provider_Factory;
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity;
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity_MembersInjector;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageInfoUseCase;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageInfoUseCase_Factory;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationFragment;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.SendGalleryMediaConfirmationActivity;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.SendGalleryMediaConfirmationFragment;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.TranscodeVideoForUploadUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.TranscodeVideoForUploadUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.TranscodeVideoForUploadUseCase_Provider_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateActivePreviewUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateActivePreviewUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateGalleryMediaListUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateGalleryMediaListUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateGalleryMediaListUseCase_Provider_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewmodels.SendGalleryMediaConfirmationViewModel;
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewmodels.SendGalleryMediaConfirmationViewModel_Factory;
import ch.beekeeper.features.chat.ui.sharing.SharingActivity;
import ch.beekeeper.features.chat.ui.sharing.viewmodels.SharingViewModel;
import ch.beekeeper.features.chat.ui.sharing.viewmodels.SharingViewModel_Factory;
import ch.beekeeper.features.chat.usecases.featureFlags.CanCreateGroupChatUseCase;
import ch.beekeeper.features.chat.usecases.featureFlags.CanCreateGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.usecases.inbox.ObserveFilteredInboxItemsUseCase;
import ch.beekeeper.features.chat.usecases.inbox.ObserveFilteredInboxItemsUseCase_Factory;
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase;
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase_Factory;
import ch.beekeeper.features.chat.usecases.mentions.OnMentionSuggestionSelectedUseCase;
import ch.beekeeper.features.chat.usecases.mentions.OnMentionSuggestionSelectedUseCase_Factory;
import ch.beekeeper.features.chat.usecases.mentions.RemoveModifiedMentionUseCase;
import ch.beekeeper.features.chat.usecases.mentions.RemoveModifiedMentionUseCase_Factory;
import ch.beekeeper.features.chat.usecases.mentions.TypingMentionDetector;
import ch.beekeeper.features.chat.usecases.mentions.TypingMentionDetector_Factory;
import ch.beekeeper.features.chat.usecases.messages.ProcessIncomingMessageUseCase;
import ch.beekeeper.features.chat.usecases.messages.ProcessIncomingMessageUseCase_Factory;
import ch.beekeeper.features.chat.usecases.messages.StoreIncomingMessageUseCase;
import ch.beekeeper.features.chat.usecases.messages.StoreIncomingMessageUseCase_Factory;
import ch.beekeeper.features.chat.usecases.messages.UpdateInboxOnNewMessageUseCase;
import ch.beekeeper.features.chat.usecases.messages.UpdateInboxOnNewMessageUseCase_Factory;
import ch.beekeeper.features.chat.usecases.settings.IsRtfComposerVisibleUseCase;
import ch.beekeeper.features.chat.usecases.settings.IsRtfComposerVisibleUseCase_Factory;
import ch.beekeeper.features.chat.usecases.settings.UpdateSettingUseCase;
import ch.beekeeper.features.chat.usecases.settings.UpdateSettingUseCase_Factory;
import ch.beekeeper.features.chat.usecases.unreadmarker.CheckIfCanUpdateUnreadMarkerUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.CheckIfCanUpdateUnreadMarkerUseCase_Factory;
import ch.beekeeper.features.chat.usecases.unreadmarker.FetchAndStoreUnreadMarkerUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.FetchAndStoreUnreadMarkerUseCase_Factory;
import ch.beekeeper.features.chat.usecases.unreadmarker.GetUnreadMarkerUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.GetUnreadMarkerUseCase_Factory;
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase_Factory;
import ch.beekeeper.features.chat.usecases.unreadmarker.StoreUnreadMarkerUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.StoreUnreadMarkerUseCase_Factory;
import ch.beekeeper.features.chat.usecases.unreadmarker.UpdateUnreadMarkerUseCase;
import ch.beekeeper.features.chat.usecases.unreadmarker.UpdateUnreadMarkerUseCase_Factory;
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.FetchRedDotUseCase;
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.FetchRedDotUseCase_Factory;
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.ShouldShowRedDotUseCase;
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.ShouldShowRedDotUseCase_Factory;
import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor;
import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor_Factory;
import ch.beekeeper.features.chat.workers.XMPPBoundJobService_MembersInjector;
import ch.beekeeper.features.chat.workers.XMPPBoundWorker_MembersInjector;
import ch.beekeeper.features.chat.workers.sending.FileUploadBroadcastReceiver;
import ch.beekeeper.features.chat.workers.sending.FileUploadBroadcastReceiver_MembersInjector;
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker;
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker_MembersInjector;
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker_Starter_Factory;
import ch.beekeeper.features.chat.workers.sending.usecases.CleanUpSentMessagesUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.CleanUpSentMessagesUseCase_Factory;
import ch.beekeeper.features.chat.workers.sending.usecases.FileUploadToAttachmentUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.FileUploadToAttachmentUseCase_Factory;
import ch.beekeeper.features.chat.workers.sending.usecases.GetOutgoingMessagesUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.GetOutgoingMessagesUseCase_Factory;
import ch.beekeeper.features.chat.workers.sending.usecases.MessageSendingSchedulerUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.MessageSendingSchedulerUseCase_Factory;
import ch.beekeeper.features.chat.workers.sending.usecases.MessageSendingSchedulerUseCase_StartMessageSendingWorker_MembersInjector;
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessageUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessageUseCase_Factory;
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessagesUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessagesUseCase_Factory;
import ch.beekeeper.features.chat.workers.sending.usecases.UpdateMessageStatusUseCase;
import ch.beekeeper.features.chat.workers.sending.usecases.UpdateMessageStatusUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.ChatSyncServiceV2;
import ch.beekeeper.features.chat.workers.sync.ChatSyncServiceV2_MembersInjector;
import ch.beekeeper.features.chat.workers.sync.ChatSyncStarterV2;
import ch.beekeeper.features.chat.workers.sync.ChatSyncStarterV2_Factory;
import ch.beekeeper.features.chat.workers.sync.ChatsSyncWorkerV2;
import ch.beekeeper.features.chat.workers.sync.ChatsSyncWorkerV2_MembersInjector;
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor;
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor_Factory;
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor;
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor_Factory;
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration;
import ch.beekeeper.features.chat.workers.sync.SyncBackOffConfiguration_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.ChatSyncUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.ChatSyncUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.DeltaSyncUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.DeltaSyncUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.FetchAndStoreInboxPageUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.FetchAndStoreInboxPageUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.FetchMessagesForInboxesUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.FetchMessagesForInboxesUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.GetLastInboxSyncDateUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.GetLastInboxSyncDateUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.GetObsoleteInboxItemsUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.GetObsoleteInboxItemsUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.GetTopOfInboxUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.GetTopOfInboxUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.MetadataSyncUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.MetadataSyncUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.PaginatedInboxAndMetadataUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.PaginatedInboxAndMetadataUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.PaginatedInboxBinUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.PaginatedInboxBinUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.SaveLastInboxSyncDateUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.SaveLastInboxSyncDateUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchChatProfilesUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchChatProfilesUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchGroupChatMetadataUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchGroupChatMetadataUseCase_Factory;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchMetadataUseCase;
import ch.beekeeper.features.chat.workers.sync.usecases.syncv2.metadata.FetchMetadataUseCase_Factory;
import ch.beekeeper.features.chat.xmpp.ChatActions;
import ch.beekeeper.features.chat.xmpp.ChatActions_Factory;
import ch.beekeeper.features.chat.xmpp.ChatEventHandler;
import ch.beekeeper.features.chat.xmpp.ChatEventHandler_Factory;
import ch.beekeeper.features.chat.xmpp.ChatsSyncTrigger;
import ch.beekeeper.features.chat.xmpp.ChatsSyncTrigger_Factory;
import ch.beekeeper.features.chat.xmpp.XMPPInitializer;
import ch.beekeeper.features.chat.xmpp.XMPPInitializer_MembersInjector;
import ch.beekeeper.features.chat.xmpp.XMPPServiceManager;
import ch.beekeeper.features.chat.xmpp.XMPPServiceManager_Factory;
import ch.beekeeper.features.chat.xmpp.XMPPSessionService;
import ch.beekeeper.features.chat.xmpp.XMPPSessionService_MembersInjector;
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.CanConnectToXmppUseCase_Factory;
import ch.beekeeper.features.chat.xmpp.usecases.DeleteGroupChatUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.DeleteGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase_Factory;
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase_Factory;
import ch.beekeeper.features.chat.xmpp.usecases.UpdateMessageMarkAsReadUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.UpdateMessageMarkAsReadUseCase_Factory;
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase_Factory;
import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.AudioVideoCallAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.AudioVideoCallAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.UserSession;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler;
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler_Factory;
import ch.beekeeper.sdk.core.database.factory.RealmFactory;
import ch.beekeeper.sdk.core.domains.config.ClientConfigObserver;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.config.UserRepository;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase;
import ch.beekeeper.sdk.core.domains.config.usecases.FetchClientConfigUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.CancelFileUploadUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase;
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase_Factory;
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker;
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker_Starter_Factory;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.thumbnails.ThumbnailGenerator;
import ch.beekeeper.sdk.core.domains.thumbnails.ThumbnailGenerator_Factory;
import ch.beekeeper.sdk.core.domains.thumbnails.ThumbnailRepository;
import ch.beekeeper.sdk.core.domains.thumbnails.ThumbnailRepository_Factory;
import ch.beekeeper.sdk.core.domains.videos.VideoUtils;
import ch.beekeeper.sdk.core.domains.videos.VideoUtils_Factory;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.network.DataFetchRetrier;
import ch.beekeeper.sdk.core.network.DataFetchRetrier_Factory;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator;
import ch.beekeeper.sdk.core.utils.AccountManagerProvider;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.LanguageUtils;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor;
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor_Factory;
import ch.beekeeper.sdk.core.utils.encryption.TokenEncrypter;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.core.utils.videos.TranscodeVideoUseCase;
import ch.beekeeper.sdk.core.utils.videos.TranscodeVideoUseCase_Factory;
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService_MembersInjector;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil;
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil_Factory;
import ch.beekeeper.sdk.core.utils.workers.WorkUtil;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManagerFactory_Impl;
import ch.beekeeper.sdk.ui.activities.ActivityAuthManager_Factory;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.ExtractCredentialsBundleFromAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.GetLoginConfirmationPromptMessageUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadLastLoggedInAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.LoadUserSessionUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.LogOutAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.MigrateLegacyLoggedInAccountsUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.StoreAccountUseCase_Factory;
import ch.beekeeper.sdk.ui.authentication.usecases.SwitchAccountUseCase;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated;
import ch.beekeeper.sdk.ui.authentication.usecases.TrackOutgoingCallInitiated_Factory;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.dagger.components.UIComponent;
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase_Provider_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory;
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory_Factory;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase;
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase;
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.VibrationUtils;
import ch.beekeeper.sdk.ui.utils.VibrationUtils_Factory;
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;
import ch.beekeeper.sdk.ui.utils.bottomnavigation.HomeTabProvider;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors;
import ch.beekeeper.sdk.ui.utils.color.ToolbarColors_Factory;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter;
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter_Factory;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler;
import ch.beekeeper.sdk.ui.utils.intent.NotAuthenticatedIntentHandler_Factory;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger's wiring of the chat graph (ChatComponent), in the form Dagger generates: the chat's own
 * bindings are provider fields of ChatComponentImpl, assigned once in the constructor; ChatScope
 * bindings are wrapped in DoubleCheck and so created once per component; what the UI graph
 * exposes is read from the UIComponent each time it is asked for.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerChatComponent {
  // The private constructor keeps this class from being instantiated, so the static builder()
  // below is the only entry point.
  private DaggerChatComponent() {
  }

  // Each call returns a fresh Builder with both inputs unset. Two builder() chains therefore end
  // in two independent components, and DoubleCheck-held objects such as ChatActions are not shared
  // between them.
  public static ChatComponent.Builder builder() {
    return new Builder();
  }

  // Collects the two inputs for build(). The setters may be called in any order and repeated; each
  // call overwrites the field, so the last non-null value wins.
  private static final class Builder implements ChatComponent.Builder {
    /**
     * Stays null until uiComponent() is called, and build() checks it before it checks the
     * Application.
     */
    private UIComponent uiComponent;

    /**
     * Stays null until application() is called; build() rejects it then with an
     * IllegalStateException naming Application.
     */
    private Application application;

    @Override
    public Builder uiComponent(UIComponent uiComponent) {
      // checkNotNull throws NullPointerException at once on null, so a null UIComponent fails at
      // the setter instead of surfacing later as a missing requirement in build().
      this.uiComponent = Preconditions.checkNotNull(uiComponent);
      return this;
    }

    @Override
    public Builder application(Application application) {
      // The Application set here is passed on by build(). Inside the graph it becomes
      // applicationProvider, the one instance handed to every chat view model built there. A null
      // fails right here with NullPointerException.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Fails with an IllegalStateException when the UI component or the Application was not set.
     */
    @Override
    public ChatComponent build() {
      // When both inputs are missing, this check fails first, so the IllegalStateException names
      // UIComponent rather than Application.
      Preconditions.checkBuilderRequirement(uiComponent, UIComponent.class);
      // Reached only when a UIComponent is present; it fails here only when application() was
      // never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The builder keeps its fields after this. A second build() on the same builder makes
      // another, separate ChatComponentImpl with its own DoubleCheck instances, even though both
      // read the same UIComponent.
      return new ChatComponentImpl(uiComponent, application);
    }
  }

  /**
   * Keeps no state but the parent: every binding it injects is read from the parent's providers,
   * so chat-scoped objects are the parent's instances.
   */
  private static final class ChatActivitySubcomponentImpl implements ChatActivitySubcomponent {
    private final ChatComponentImpl chatComponentImpl;

    /**
     * Created by getChatActivitySubcomponent with the parent's self reference. Because this is its
     * only field, a new subcomponent per call adds one small object and no cached bindings.
     */
    private ChatActivitySubcomponentImpl(ChatComponentImpl chatComponentImpl) {
      this.chatComponentImpl = chatComponentImpl;
    }

    /**
     * Each public inject here forwards to a private helper that sets the members and returns the
     * instance; the forwarding method drops that return value.
     */
    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    @Override
    public void inject(AddChatMemberActivity addChatMemberActivity) {
      injectAddChatMemberActivity(addChatMemberActivity);
    }

    @Override
    public void inject(ChatDetailsActivity chatDetailsActivity) {
      injectChatDetailsActivity(chatDetailsActivity);
    }

    @Override
    public void inject(EditGroupChatDescriptionActivity editGroupChatDescriptionActivity) {
      injectEditGroupChatDescriptionActivity(editGroupChatDescriptionActivity);
    }

    @Override
    public void inject(ChatCreationActivity chatCreationActivity) {
      injectChatCreationActivity(chatCreationActivity);
    }

    @Override
    public void inject(GroupChatCreationActivity groupChatCreationActivity) {
      injectGroupChatCreationActivity(groupChatCreationActivity);
    }

    @Override
    public void inject(MessageInfoActivity messageInfoActivity) {
      injectMessageInfoActivity(messageInfoActivity);
    }

    @Override
    public void inject(SendFilesConfirmationActivity sendFilesConfirmationActivity) {
      injectSendFilesConfirmationActivity(sendFilesConfirmationActivity);
    }

    @Override
    public void inject(SendGalleryMediaConfirmationActivity sendGalleryMediaConfirmationActivity) {
      injectSendGalleryMediaConfirmationActivity(sendGalleryMediaConfirmationActivity);
    }

    @Override
    public void inject(SharingActivity sharingActivity) {
      injectSharingActivity(sharingActivity);
    }

    /**
     * ChatActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      // Members are set in a fixed order: first the three from the Activity injector, then the
      // thirteen from BaseActivity. Each value is fetched with get() at this moment. Unscoped chat
      // bindings therefore hand each activity objects of its own, DoubleCheck bindings hand out
      // the kept instance, and UI-graph bindings give whatever the UIComponent returns.
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      // provideViewModelProviderFactoryProvider is not cached, so this get() runs the chat
      // module's factory method once for this activity. It passes the map of eleven chat
      // view-model providers, so view models requested through this factory come from this chat
      // graph.
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      // userPreferencesProvider calls the UIComponent's userPreferences() on this get(). The same
      // binding feeds most chat view models and many use cases, so the activity and those
      // consumers share one source.
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      // The UserSession comes from the UI graph's sessionManager() method.
      // GetLoginConfirmationPromptMessageUseCase and ActivityAuthManager read the same binding, as
      // do fragments and MessagePhotoView.
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      // This is the same account RealmFactory that the transaction handler and the eight chat DAOs
      // are built over, read again from the UI graph through accountRealmFactoryProvider.
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      // The injected value is the ActivityAuthManagerFactory wrapper around
      // activityAuthManagerProvider. Neither an ActivityAuthManager nor any of its eight inputs is
      // built until that factory is used.
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      // ToolbarColors is unscoped, so each injected activity gets a new one, built from the UI
      // graph's colors and feature flags on this get().
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * AddChatMemberActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private AddChatMemberActivity injectAddChatMemberActivity(AddChatMemberActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      // analyticsProvider has no consumer in this graph besides these activity injections; chat
      // code uses ChatAnalytics, a separate binding.
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      // BeekeeperConfig, like Analytics, reaches only the activities here; no chat use case or
      // view model in this graph depends on it.
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      // The SchedulerProvider is read from the UI graph on each get(), the same source the DAOs,
      // repositories and many use cases receive.
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      // ClientConfigObserver is used only by the BaseActivity injections in this graph.
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * ChatDetailsActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private ChatDetailsActivity injectChatDetailsActivity(ChatDetailsActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      // Every activity makes its own get() call on this provider, so the module's factory method
      // runs once per injected activity, not once per component.
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * EditGroupChatDescriptionActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private EditGroupChatDescriptionActivity injectEditGroupChatDescriptionActivity(EditGroupChatDescriptionActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      // Feature flags are read from the UI graph at injection time; the chat bindings that take
      // flags call the same featureFlags() method when they are built.
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      // LogOutAccountUseCase from the UI graph reaches two places here: BaseActivity's member and
      // ActivityAuthManager's factory.
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * ChatCreationActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private ChatCreationActivity injectChatCreationActivity(ChatCreationActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * GroupChatCreationActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private GroupChatCreationActivity injectGroupChatCreationActivity(GroupChatCreationActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * MessageInfoActivity is the one activity here with members of its own. The sixteen shared
     * members come first, then its two use cases.
     */
    private MessageInfoActivity injectMessageInfoActivity(MessageInfoActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      // GetOrFetchMessageInfoUseCase is unscoped and built per injection. Its inputs are the
      // profile lookup Provider, the message and chat repositories, the replied-message mapper,
      // the message lookup util, the scheduler and the flags. Its two repositories still reach the
      // component's single ChatActions.
      MessageInfoActivity_MembersInjector.injectGetOrFetchMessageInfoUseCase(instance, chatComponentImpl.getOrFetchMessageInfoUseCaseProvider.get());
      // HideEmptyTabUseCase has no dependencies, so its factory only constructs a new one on each
      // get().
      MessageInfoActivity_MembersInjector.injectHideEmptyTabUseCase(instance, chatComponentImpl.hideEmptyTabUseCaseProvider.get());
      return instance;
    }

    /**
     * SendFilesConfirmationActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private SendFilesConfirmationActivity injectSendFilesConfirmationActivity(SendFilesConfirmationActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * SendGalleryMediaConfirmationActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private SendGalleryMediaConfirmationActivity injectSendGalleryMediaConfirmationActivity(SendGalleryMediaConfirmationActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * SharingActivity declares no injected members of its own: the members of BaseActivity are set.
     */
    private SharingActivity injectSharingActivity(SharingActivity instance) {
      Activity_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, chatComponentImpl.analyticsProvider.get());
      Activity_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, chatComponentImpl.beekeeperConfigProvider.get());
      BaseActivity_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseActivity_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseActivity_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseActivity_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseActivity_MembersInjector.injectRealmFactory(instance, chatComponentImpl.accountRealmFactoryProvider.get());
      BaseActivity_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      BaseActivity_MembersInjector.injectLogOutAccountUseCase(instance, chatComponentImpl.logOutAccountUseCaseProvider.get());
      BaseActivity_MembersInjector.injectClientConfigObserver(instance, chatComponentImpl.clientConfigObserverProvider.get());
      BaseActivity_MembersInjector.injectGetLoginConfirmationPromptMessageUseCase(instance, chatComponentImpl.getLoginConfirmationPromptMessageUseCaseProvider.get());
      BaseActivity_MembersInjector.injectActivityAuthManagerFactory(instance, chatComponentImpl.activityAuthManagerFactoryProvider.get());
      BaseActivity_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

  }

  /**
   * Keeps no state but the parent: every binding it injects is read from the parent's providers,
   * so chat-scoped objects are the parent's instances.
   */
  private static final class ChatFragmentSubcomponentImpl implements ChatFragmentSubcomponent {
    private final ChatComponentImpl chatComponentImpl;

    /**
     * Holds only the parent; getChatFragmentSubcomponent makes a new one on each call, and nothing
     * is cached in it.
     */
    private ChatFragmentSubcomponentImpl(ChatComponentImpl chatComponentImpl) {
      this.chatComponentImpl = chatComponentImpl;
    }

    /**
     * Forwards like the activity subcomponent: the private helper sets the members, and its return
     * value is dropped.
     */
    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(AddChatMemberFragment addChatMemberFragment) {
      injectAddChatMemberFragment(addChatMemberFragment);
    }

    @Override
    public void inject(ChatDetailsFragment chatDetailsFragment) {
      injectChatDetailsFragment(chatDetailsFragment);
    }

    @Override
    public void inject(ChatCreationFragment chatCreationFragment) {
      injectChatCreationFragment(chatCreationFragment);
    }

    @Override
    public void inject(GroupChatCreationFragment groupChatCreationFragment) {
      injectGroupChatCreationFragment(groupChatCreationFragment);
    }

    @Override
    public void inject(ArchiveFragment archiveFragment) {
      injectArchiveFragment(archiveFragment);
    }

    @Override
    public void inject(ChatsTabFragment chatsTabFragment) {
      injectChatsTabFragment(chatsTabFragment);
    }

    @Override
    public void inject(InboxFragment inboxFragment) {
      injectInboxFragment(inboxFragment);
    }

    @Override
    public void inject(SendFilesConfirmationFragment sendFilesConfirmationFragment) {
      injectSendFilesConfirmationFragment(sendFilesConfirmationFragment);
    }

    @Override
    public void inject(SendGalleryMediaConfirmationFragment sendGalleryMediaConfirmationFragment) {
      injectSendGalleryMediaConfirmationFragment(sendGalleryMediaConfirmationFragment);
    }

    /**
     * ChatFragment is the one fragment here with members of its own. The eight BaseFragment
     * members come first, then its three.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      // Each injected fragment triggers its own call of the chat module's view-model factory
      // method over the same map of eleven providers the activities use.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      // Fragments get the session from sessionManager() as activities do, but they receive neither
      // the realm factory nor the auth manager factory.
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      // JumpToBottomScrollHelper is unscoped, so each injection builds a new one from the UI
      // graph's context and scheduler provider.
      ChatFragment_MembersInjector.injectJumpToBottomScrollHelper(instance, chatComponentImpl.jumpToBottomScrollHelperProvider.get());
      // pushNotificationHandlerProvider has no consumer in this graph other than ChatFragment.
      ChatFragment_MembersInjector.injectPushNotificationHandler(instance, chatComponentImpl.pushNotificationHandlerProvider.get());
      // Read directly from the UI graph, since the BaseFragment members set above include no
      // scheduler provider.
      ChatFragment_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      return instance;
    }

    /**
     * AddChatMemberFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private AddChatMemberFragment injectAddChatMemberFragment(AddChatMemberFragment instance) {
      // BaseFragment receives eight members, against the sixteen activities get. Missing are
      // analytics, config, realm factory, scheduler, log-out, client config observer, login prompt
      // and auth manager factory.
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      // As with activities, each fragment gets its own result of the module's factory method,
      // built over the same eleven-entry map.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * ChatDetailsFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private ChatDetailsFragment injectChatDetailsFragment(ChatDetailsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * ChatCreationFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private ChatCreationFragment injectChatCreationFragment(ChatCreationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * GroupChatCreationFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private GroupChatCreationFragment injectGroupChatCreationFragment(GroupChatCreationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * ArchiveFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private ArchiveFragment injectArchiveFragment(ArchiveFragment instance) {
      // ArchiveViewModel, the archive screen's model, is one of the eleven classes the injected
      // view-model factory's map can supply.
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * ChatsTabFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private ChatsTabFragment injectChatsTabFragment(ChatsTabFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * InboxFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private InboxFragment injectInboxFragment(InboxFragment instance) {
      // InboxViewModel is among the eleven mapped classes; its inbox child view model is reached
      // through InboxItemsChildViewModel.Provider, not through this fragment's members.
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * SendFilesConfirmationFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private SendFilesConfirmationFragment injectSendFilesConfirmationFragment(SendFilesConfirmationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

    /**
     * SendGalleryMediaConfirmationFragment declares no injected members of its own: the members of BaseFragment are set.
     */
    private SendGalleryMediaConfirmationFragment injectSendGalleryMediaConfirmationFragment(SendGalleryMediaConfirmationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, chatComponentImpl.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      BaseFragment_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      BaseFragment_MembersInjector.injectNetwork(instance, chatComponentImpl.connectivityServiceProvider.get());
      BaseFragment_MembersInjector.injectErrorHandler(instance, chatComponentImpl.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, chatComponentImpl.provideViewModelProviderFactoryProvider.get());
      BaseFragment_MembersInjector.injectUserSession(instance, chatComponentImpl.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectToolbarColors(instance, chatComponentImpl.toolbarColorsProvider.get());
      return instance;
    }

  }

  /**
   * Keeps no state but the parent: every binding it injects is read from the parent's providers,
   * so chat-scoped objects are the parent's instances.
   */
  private static final class ChatServiceSubcomponentImpl implements ChatServiceSubcomponent {
    private final ChatComponentImpl chatComponentImpl;

    /**
     * Created by getChatServiceSubcomponent. It injects the XMPP session service, the sending and
     * sync workers, the sync job service, the start-worker helper and the upload receiver.
     */
    private ChatServiceSubcomponentImpl(ChatComponentImpl chatComponentImpl) {
      this.chatComponentImpl = chatComponentImpl;
    }

    /**
     * Same forwarding shape as the other subcomponents; the helper's return value is dropped.
     */
    @Override
    public void inject(XMPPSessionService xMPPSessionService) {
      injectXMPPSessionService(xMPPSessionService);
    }

    @Override
    public void inject(FileUploadBroadcastReceiver fileUploadBroadcastReceiver) {
      injectFileUploadBroadcastReceiver(fileUploadBroadcastReceiver);
    }

    @Override
    public void inject(MessageSendingWorker messageSendingWorker) {
      injectMessageSendingWorker(messageSendingWorker);
    }

    @Override
    public void inject(MessageSendingSchedulerUseCase.StartMessageSendingWorker startMessageSendingWorker) {
      injectStartMessageSendingWorker(startMessageSendingWorker);
    }

    @Override
    public void inject(ChatSyncServiceV2 chatSyncServiceV2) {
      injectChatSyncServiceV2(chatSyncServiceV2);
    }

    @Override
    public void inject(ChatsSyncWorkerV2 chatsSyncWorkerV2) {
      injectChatsSyncWorkerV2(chatsSyncWorkerV2);
    }

    /**
     * XMPPSessionService receives twenty members, the most of any inject target in this file. Each
     * is a separate get(), so the order below creates no dependency between members.
     */
    private XMPPSessionService injectXMPPSessionService(XMPPSessionService instance) {
      XMPPSessionService_MembersInjector.injectPreferences(instance, chatComponentImpl.userPreferencesProvider.get());
      // AppPreferences reach only this service and MigrateLegacyLoggedInAccountsUseCase in this
      // graph.
      XMPPSessionService_MembersInjector.injectAppPreferences(instance, chatComponentImpl.appPreferencesProvider.get());
      // This is the component's single ChatActions. The six chat repositories built over it share
      // this very instance with the service.
      XMPPSessionService_MembersInjector.injectChatActions(instance, chatComponentImpl.chatActionsProvider.get());
      // MessageRepository is unscoped, so the service gets its own instance; it still wraps the
      // shared ChatActions and a DAO over the account realm.
      XMPPSessionService_MembersInjector.injectMessageRepository(instance, chatComponentImpl.messageRepositoryProvider.get());
      // A separate InboxRepository from those inside the use cases below. They differ as objects
      // but share ChatActions and build their DAOs from the same realm factory.
      XMPPSessionService_MembersInjector.injectInboxRepository(instance, chatComponentImpl.inboxRepositoryProvider.get());
      // GetXMPPConfigUseCase is built from the UI graph's ConfigRepository, and this service is
      // its only consumer.
      XMPPSessionService_MembersInjector.injectGetXMPPConfigUseCase(instance, chatComponentImpl.getXMPPConfigUseCaseProvider.get());
      // This get() calls MultiplatformProvidersModule with the UI graph's briteRel.
      // SaveInboxUseCase, ChatsSyncTrigger, UpdateInboxIfNeededUseCase, FetchMessagesUseCase,
      // ChatBootstrappingUseCase and ChatViewModel use the same binding.
      XMPPSessionService_MembersInjector.injectXmppConnectionMonitor(instance, chatComponentImpl.provideXmppConnectionMonitorProvider.get());
      XMPPSessionService_MembersInjector.injectConnectionService(instance, chatComponentImpl.connectivityServiceProvider.get());
      // WaitForNetworkWithBackoffUseCase is built from the connectivity service, scheduler
      // provider and IO dispatcher; only this service receives it.
      XMPPSessionService_MembersInjector.injectWaitForNetworkWithBackoffUseCase(instance, chatComponentImpl.waitForNetworkWithBackoffUseCaseProvider.get());
      // A new MessageSendingWorker.Starter over the UI graph's WorkUtil. Sending, resending, the
      // upload receiver and StartMessageSendingWorker each get their own starter of the same kind.
      XMPPSessionService_MembersInjector.injectMessageSendingWorkerStarter(instance, chatComponentImpl.messageSendingWorkerStarterProvider.get());
      XMPPSessionService_MembersInjector.injectSchedulerProvider(instance, chatComponentImpl.schedulerProviderProvider.get());
      XMPPSessionService_MembersInjector.injectIoDispatcher(instance, chatComponentImpl.ioDispatcherProvider.get());
      // HandleChatEventUseCase is built over the group chat, inbox, message, chat state and red
      // dot repositories, each a fresh instance for this injection.
      XMPPSessionService_MembersInjector.injectChatEventUseCase(instance, chatComponentImpl.handleChatEventUseCaseProvider.get());
      // FetchRedDotUseCase wraps a RedDotRepository. The UpdateInboxOnNewMessageUseCase inside the
      // store use case below holds a different FetchRedDotUseCase instance.
      XMPPSessionService_MembersInjector.injectFetchRedDotUseCase(instance, chatComponentImpl.fetchRedDotUseCaseProvider.get());
      XMPPSessionService_MembersInjector.injectUpdateMessageMarkAsReadUseCase(instance, chatComponentImpl.updateMessageMarkAsReadUseCaseProvider.get());
      // StoreIncomingMessageUseCase chains to UpdateInboxOnNewMessageUseCase. That pulls the
      // current-user lookup, the chat, inbox and red-dot repositories, the red-dot fetch and the
      // unread-marker fetch, so this one get() builds that whole tree.
      XMPPSessionService_MembersInjector.injectStoreIncomingMessageUseCase(instance, chatComponentImpl.storeIncomingMessageUseCaseProvider.get());
      // ProcessIncomingMessageUseCase is built from the chat repository, the current-user lookup
      // and the unread-marker update; the marker update carries its own can-update check.
      XMPPSessionService_MembersInjector.injectProcessIncomingMessageUseCase(instance, chatComponentImpl.processIncomingMessageUseCaseProvider.get());
      XMPPSessionService_MembersInjector.injectFeatureFlags(instance, chatComponentImpl.featureFlagsProvider.get());
      // The UI graph's Clock, the same binding that sending, resending, sync, cleanup and
      // recording read.
      XMPPSessionService_MembersInjector.injectClock(instance, chatComponentImpl.clockProvider.get());
      // PerformanceTrackingServiceType also feeds ChatSyncUseCase and
      // PaginatedInboxAndMetadataUseCase in this graph.
      XMPPSessionService_MembersInjector.injectPerformanceTracking(instance, chatComponentImpl.performanceTrackingServiceProvider.get());
      return instance;
    }

    /**
     * The receiver needs only a sending-worker starter, and nothing else from the chat graph is
     * set on it.
     */
    private FileUploadBroadcastReceiver injectFileUploadBroadcastReceiver(FileUploadBroadcastReceiver instance) {
      FileUploadBroadcastReceiver_MembersInjector.injectMessageSendingWorkerStarter(instance, chatComponentImpl.messageSendingWorkerStarterProvider.get());
      return instance;
    }

    /**
     * XMPPBoundWorker's two members come first, then MessageSendingWorker's three.
     */
    private MessageSendingWorker injectMessageSendingWorker(MessageSendingWorker instance) {
      XMPPBoundWorker_MembersInjector.injectWorkUtil(instance, chatComponentImpl.workUtilProvider.get());
      // CanConnectToXmppUseCase, built from the UI graph's ConfigRepository, is also given to
      // XMPPServiceManager, the sync job service and the sync worker.
      XMPPBoundWorker_MembersInjector.injectCanConnectToXmppUseCase(instance, chatComponentImpl.canConnectToXmppUseCaseProvider.get());
      // This get() builds the outgoing chain: GetOutgoingMessagesUseCase,
      // ProcessOutgoingMessageUseCase (chat, message and file repositories, attachment mapper,
      // clock) and UpdateMessageStatusUseCase.
      MessageSendingWorker_MembersInjector.injectProcessOutgoingMessagesUseCase(instance, chatComponentImpl.processOutgoingMessagesUseCaseProvider.get());
      // MessageSendingSchedulerUseCase is built from WorkUtil alone.
      MessageSendingWorker_MembersInjector.injectMessageSendingSchedulerUseCase(instance, chatComponentImpl.messageSendingSchedulerUseCaseProvider.get());
      // CleanUpSentMessagesUseCase is built from the message repository and the Clock.
      MessageSendingWorker_MembersInjector.injectCleanUpSentMessagesUseCase(instance, chatComponentImpl.cleanUpSentMessagesUseCaseProvider.get());
      return instance;
    }

    /**
     * StartMessageSendingWorker is a nested class of MessageSendingSchedulerUseCase. Its only
     * injected member is a worker starter over WorkUtil.
     */
    private MessageSendingSchedulerUseCase.StartMessageSendingWorker injectStartMessageSendingWorker(MessageSendingSchedulerUseCase.StartMessageSendingWorker instance) {
      MessageSendingSchedulerUseCase_StartMessageSendingWorker_MembersInjector.injectWorkerStarter(instance, chatComponentImpl.messageSendingWorkerStarterProvider.get());
      return instance;
    }

    /**
     * Sets BaseUserInitiatedJobService's two dispatchers first, then XMPPBoundJobService's connect
     * check, then the service's own two members.
     */
    private ChatSyncServiceV2 injectChatSyncServiceV2(ChatSyncServiceV2 instance) {
      BaseUserInitiatedJobService_MembersInjector.injectIoDispatcher(instance, chatComponentImpl.ioDispatcherProvider.get());
      // The only consumer of the UI graph's main dispatcher in this file.
      BaseUserInitiatedJobService_MembersInjector.injectMainDispatcher(instance, chatComponentImpl.mainDispatcherProvider.get());
      XMPPBoundJobService_MembersInjector.injectCanConnectToXmppUseCase(instance, chatComponentImpl.canConnectToXmppUseCaseProvider.get());
      // SystemNotificationsCreator reaches only this service and ChatsSyncWorkerV2.
      ChatSyncServiceV2_MembersInjector.injectSystemNotificationsCreator(instance, chatComponentImpl.systemNotificationsCreatorProvider.get());
      // A new ChatsSyncWorkerV2Executor per injection, with a new ChatSyncUseCase tree under it.
      // This service and the worker therefore hold different executor objects.
      ChatSyncServiceV2_MembersInjector.injectChatsSyncWorkerV2Executor(instance, chatComponentImpl.chatsSyncWorkerV2ExecutorProvider.get());
      return instance;
    }

    /**
     * Shares the XMPPBoundWorker members with MessageSendingWorker, then takes the same
     * notification creator and executor types as ChatSyncServiceV2, plus an IO dispatcher.
     */
    private ChatsSyncWorkerV2 injectChatsSyncWorkerV2(ChatsSyncWorkerV2 instance) {
      XMPPBoundWorker_MembersInjector.injectWorkUtil(instance, chatComponentImpl.workUtilProvider.get());
      XMPPBoundWorker_MembersInjector.injectCanConnectToXmppUseCase(instance, chatComponentImpl.canConnectToXmppUseCaseProvider.get());
      ChatsSyncWorkerV2_MembersInjector.injectSystemNotificationsCreator(instance, chatComponentImpl.systemNotificationsCreatorProvider.get());
      ChatsSyncWorkerV2_MembersInjector.injectChatsSyncWorkerV2Executor(instance, chatComponentImpl.chatsSyncWorkerV2ExecutorProvider.get());
      // Set last. The executor above was built with its own IO dispatcher, read from the same
      // UI-graph method.
      ChatsSyncWorkerV2_MembersInjector.injectIoDispatcher(instance, chatComponentImpl.ioDispatcherProvider.get());
      return instance;
    }

  }

  // Implements the public injections for the initializers and chat views and hands out
  // subcomponents over its fields. The nested wrapper classes at its end are the only places in
  // this file that call UIComponent methods.
  private static final class ChatComponentImpl implements ChatComponent {
    private final UIComponent uiComponent;

    /**
     * Self reference that the subcomponent getters pass on, so each subcomponent can read this
     * component's private provider fields.
     */
    private final ChatComponentImpl chatComponentImpl = this;

    private dagger.internal.Provider<SharingTargetProvider> sharingTargetProviderProvider;

    private dagger.internal.Provider<HomeTabProvider> homeTabProviderProvider;

    private dagger.internal.Provider<ChatAnalytics> chatAnalyticsProvider;

    /**
     * Read only by ChatActions' factory, which is cached, so in practice one ChatEventHandler
     * exists per component, created with the ChatActions.
     */
    private dagger.internal.Provider<ChatEventHandler> chatEventHandlerProvider;

    private dagger.internal.Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * DoubleCheck: the first get() builds ChatActions, and every later get() returns it. The six
     * chat repositories and XMPPSessionService all see that instance.
     */
    private dagger.internal.Provider<ChatActions> chatActionsProvider;

    /**
     * Account realm factory from the UI graph; it is the base of the transaction handler and of
     * the eight chat DAOs.
     */
    private dagger.internal.Provider<RealmFactory> accountRealmFactoryProvider;

    /**
     * Unscoped: each DAO gets its own transaction handler over the same realm factory and
     * scheduler provider.
     */
    private dagger.internal.Provider<AccountRealmTransactionHandler> accountRealmTransactionHandlerProvider;

    private dagger.internal.Provider<RedDotDAO> provideRedDotDAOProvider;

    private dagger.internal.Provider<RedDotRepository> redDotRepositoryProvider;

    private dagger.internal.Provider<ShouldShowRedDotUseCase> shouldShowRedDotUseCaseProvider;

    private dagger.internal.Provider<BeekeeperRouter> beekeeperRouterProvider;

    /**
     * Context read from the UI graph. It is a distinct binding from applicationProvider, which
     * holds the Application given to the builder.
     */
    private dagger.internal.Provider<Context> contextProvider;

    private dagger.internal.Provider<AppLifecycleObserver> appLifecycleObserverProvider;

    private dagger.internal.Provider<ConfigRepository> configRepositoryProvider;

    private dagger.internal.Provider<CanConnectToXmppUseCase> canConnectToXmppUseCaseProvider;

    private dagger.internal.Provider<XMPPServiceManager> xMPPServiceManagerProvider;

    private dagger.internal.Provider<BriteRel> briteRelProvider;

    /**
     * Calls the multiplatform module on each get(), passing the UI graph's briteRel.
     */
    private dagger.internal.Provider<XMPPConnectionMonitorType> provideXmppConnectionMonitorProvider;

    private dagger.internal.Provider<WorkUtil> workUtilProvider;

    private dagger.internal.Provider<JobServiceUtil> jobServiceUtilProvider;

    private dagger.internal.Provider<InboxSyncInfoDAO> provideInboxSyncInfoDaoProvider;

    private dagger.internal.Provider<InboxSyncInfoRepository> inboxSyncInfoRepositoryProvider;

    private dagger.internal.Provider<GetLastInboxSyncDateUseCase> getLastInboxSyncDateUseCaseProvider;

    private dagger.internal.Provider<InboxDAO> provideInboxDAOProvider;

    private dagger.internal.Provider<InboxRepository> inboxRepositoryProvider;

    private dagger.internal.Provider<UnreadMarkerDAO> provideUnreadMarkerDAOProvider;

    private dagger.internal.Provider<UnreadMarkerRepository> unreadMarkerRepositoryProvider;

    private dagger.internal.Provider<StoreUnreadMarkerUseCase> storeUnreadMarkerUseCaseProvider;

    private dagger.internal.Provider<SaveInboxUseCase> saveInboxUseCaseProvider;

    private dagger.internal.Provider<ConnectivityService> connectivityServiceProvider;

    /**
     * Back-off configuration for the sync fetches; it is unscoped, so each of its four consumers
     * gets its own.
     */
    private dagger.internal.Provider<SyncBackOffConfiguration> syncBackOffConfigurationProvider;

    private dagger.internal.Provider<FetchAndStoreInboxPageUseCase> fetchAndStoreInboxPageUseCaseProvider;

    private dagger.internal.Provider<GroupChatDAO> provideGroupChatDAOProvider;

    private dagger.internal.Provider<APIManager> apiManagerProvider;

    private dagger.internal.Provider<BeekeeperClient> beekeeperClientProvider;

    private dagger.internal.Provider<GroupChatServiceProvider> groupChatServiceProviderProvider;

    private dagger.internal.Provider<ConfigDAO> configDAOProvider;

    private dagger.internal.Provider<Clock> clockProvider;

    private dagger.internal.Provider<GroupChatRepository> groupChatRepositoryProvider;

    private dagger.internal.Provider<FetchAndStoreGroupChatMembersUseCase> fetchAndStoreGroupChatMembersUseCaseProvider;

    private dagger.internal.Provider<FetchGroupChatMetadataUseCase> fetchGroupChatMetadataUseCaseProvider;

    private dagger.internal.Provider<MessageDAO> provideMessageDAOProvider;

    private dagger.internal.Provider<FileDAO> fileDAOProvider;

    private dagger.internal.Provider<MessageRepository> messageRepositoryProvider;

    private dagger.internal.Provider<ProfileRepository> profileRepositoryProvider;

    private dagger.internal.Provider<FetchChatProfilesUseCase> fetchChatProfilesUseCaseProvider;

    private dagger.internal.Provider<FetchMetadataUseCase> fetchMetadataUseCaseProvider;

    private dagger.internal.Provider<InboxSyncMonitorType> provideInboxSyncMonitorProvider;

    private dagger.internal.Provider<PerformanceTrackingServiceType> performanceTrackingServiceProvider;

    private dagger.internal.Provider<PaginatedInboxAndMetadataUseCase> paginatedInboxAndMetadataUseCaseProvider;

    private dagger.internal.Provider<DeleteGroupChatUseCase> deleteGroupChatUseCaseProvider;

    private dagger.internal.Provider<PaginatedInboxBinUseCase> paginatedInboxBinUseCaseProvider;

    private dagger.internal.Provider<DeltaSyncUseCase> deltaSyncUseCaseProvider;

    private dagger.internal.Provider<GetTopOfInboxUseCase> getTopOfInboxUseCaseProvider;

    private dagger.internal.Provider<FetchMessagesForInboxesUseCase> fetchMessagesForInboxesUseCaseProvider;

    private dagger.internal.Provider<GetObsoleteInboxItemsUseCase> getObsoleteInboxItemsUseCaseProvider;

    private dagger.internal.Provider<MetadataSyncUseCase> metadataSyncUseCaseProvider;

    private dagger.internal.Provider<SaveLastInboxSyncDateUseCase> saveLastInboxSyncDateUseCaseProvider;

    private dagger.internal.Provider<ChatSyncUseCase> chatSyncUseCaseProvider;

    /**
     * IO dispatcher from the UI graph. It has the same type as mainDispatcherProvider, and the two
     * are told apart only by the UI method each wrapper calls.
     */
    private dagger.internal.Provider<CoroutineDispatcher> ioDispatcherProvider;

    private dagger.internal.Provider<ChatsSyncWorkerV2Executor> chatsSyncWorkerV2ExecutorProvider;

    private dagger.internal.Provider<ChatSyncStarterV2> chatSyncStarterV2Provider;

    private dagger.internal.Provider<CoroutineScope> appMainScopeProvider;

    private dagger.internal.Provider<ChatsSyncTrigger> chatsSyncTriggerProvider;

    private dagger.internal.Provider<BeekeeperColors> beekeeperColorsProvider;

    private dagger.internal.Provider<SupportedHtmlTags> provideSupportedHtmlTagsProvider;

    private dagger.internal.Provider<UserSession> sessionManagerProvider;

    private dagger.internal.Provider<Analytics> analyticsProvider;

    /**
     * Holds the builder's Application, and every get() returns that same instance.
     */
    private dagger.internal.Provider<Application> applicationProvider;

    /**
     * Retrier typed over Set<String>; the profile and group chat lookups each get their own
     * instance.
     */
    private dagger.internal.Provider<DataFetchRetrier<Set<String>>> dataFetchRetrierProvider;

    private dagger.internal.Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

    /**
     * Provider of the nested SimpleProfileLookupUseCase.Provider type, built over
     * simpleProfileLookupUseCaseProvider. View models and lookups take this instead of a single
     * lookup use case.
     */
    private dagger.internal.Provider<SimpleProfileLookupUseCase.Provider> simpleProfileLookupUseCaseProviderProvider;

    private dagger.internal.Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider;

    private dagger.internal.Provider<GroupChatLookupUseCase.Provider> groupChatLookupUseCaseProviderProvider;

    private dagger.internal.Provider<ObserveFilteredInboxItemsUseCase> observeFilteredInboxItemsUseCaseProvider;

    private dagger.internal.Provider<InboxItemsCachePaginator> inboxItemsCachePaginatorProvider;

    private dagger.internal.Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

    private dagger.internal.Provider<ObserveUnreadMarkersUseCase> observeUnreadMarkersUseCaseProvider;

    private dagger.internal.Provider<UserPreferences> userPreferencesProvider;

    private dagger.internal.Provider<FeatureFlags> featureFlagsProvider;

    private dagger.internal.Provider<ObserveChatsConnectionUseCaseType> provideObserveChatsConnectionUseCaseProvider;

    private dagger.internal.Provider<ObserveChatsConnectionBarUseCase> observeChatsConnectionBarUseCaseProvider;

    private dagger.internal.Provider<InboxItemsChildViewModel> inboxItemsChildViewModelProvider;

    /**
     * InboxItemsChildViewModel is not in the view-model map. InboxViewModel and SharingViewModel
     * reach it through this nested Provider type.
     */
    private dagger.internal.Provider<InboxItemsChildViewModel.Provider> inboxItemsChildViewModelProviderProvider;

    private dagger.internal.Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider;

    /**
     * DoubleCheck: one LoadingInboxMonitor per component, shared by the inbox fetch, the archive
     * fetch and ChatViewModel.
     */
    private dagger.internal.Provider<LoadingInboxMonitor> loadingInboxMonitorProvider;

    private dagger.internal.Provider<FetchInboxUseCase> fetchInboxUseCaseProvider;

    private dagger.internal.Provider<ArchiveUseCase> archiveUseCaseProvider;

    private dagger.internal.Provider<MarkChatAsReadUseCase> markChatAsReadUseCaseProvider;

    private dagger.internal.Provider<MuteUseCase> muteUseCaseProvider;

    private dagger.internal.Provider<InboxViewModel> inboxViewModelProvider;

    private dagger.internal.Provider<ArchiveItemsCachePaginator> archiveItemsCachePaginatorProvider;

    private dagger.internal.Provider<ArchiveItemsChildViewModel> archiveItemsChildViewModelProvider;

    /**
     * Archive counterpart of the inbox child view-model provider, used only by ArchiveViewModel.
     */
    private dagger.internal.Provider<ArchiveItemsChildViewModel.Provider> archiveItemsChildViewModelProviderProvider;

    private dagger.internal.Provider<FetchArchiveUseCase> fetchArchiveUseCaseProvider;

    private dagger.internal.Provider<ArchiveViewModel> archiveViewModelProvider;

    private dagger.internal.Provider<ChatsTabViewModel> chatsTabViewModelProvider;

    private dagger.internal.Provider<ObserveGroupChatMembersUseCase> observeGroupChatMembersUseCaseProvider;

    private dagger.internal.Provider<UserSuggestionPaginatorUseCase> userSuggestionPaginatorUseCaseProvider;

    private dagger.internal.Provider<ClearFilteredProfilesUseCase> clearFilteredProfilesUseCaseProvider;

    private dagger.internal.Provider<MentionSuggestionsChildViewModel> mentionSuggestionsChildViewModelProvider;

    private dagger.internal.Provider<MentionSuggestionsChildViewModel.Provider> mentionSuggestionsChildViewModelProviderProvider;

    private dagger.internal.Provider<OnMentionSuggestionSelectedUseCase> onMentionSuggestionSelectedUseCaseProvider;

    private dagger.internal.Provider<RemoveModifiedMentionUseCase> removeModifiedMentionUseCaseProvider;

    private dagger.internal.Provider<TypingMentionDetector> typingMentionDetectorProvider;

    private dagger.internal.Provider<TypingMentionChildViewModel> typingMentionChildViewModelProvider;

    private dagger.internal.Provider<TypingMentionChildViewModel.Provider> typingMentionChildViewModelProviderProvider;

    private dagger.internal.Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider;

    private dagger.internal.Provider<ChatMetaLookupUseCase.Provider> chatMetaLookupUseCaseProviderProvider;

    private dagger.internal.Provider<PermissionChecker> permissionCheckerProvider;

    private dagger.internal.Provider<ChatStateAddonDAO> provideChatStateAddonDAOProvider;

    private dagger.internal.Provider<ChatStateAddonRepository> chatStateAddonRepositoryProvider;

    /**
     * Unscoped starter over WorkUtil. Sending, resending, the XMPP service, the upload receiver
     * and StartMessageSendingWorker each receive a separate one.
     */
    private dagger.internal.Provider<MessageSendingWorker.Starter> messageSendingWorkerStarterProvider;

    private dagger.internal.Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider;

    private dagger.internal.Provider<GetChatMembersIdsUseCase> getChatMembersIdsUseCaseProvider;

    private dagger.internal.Provider<FileRepository> fileRepositoryProvider;

    /**
     * DoubleCheck: one TrackingHelper per component, handed to all fourteen tracking use cases
     * built here.
     */
    private dagger.internal.Provider<TrackingHelper> trackingHelperProvider;

    private dagger.internal.Provider<TrackChatMessageSentUseCase> trackChatMessageSentUseCaseProvider;

    private dagger.internal.Provider<TrackChatMentionSentUseCase> trackChatMentionSentUseCaseProvider;

    private dagger.internal.Provider<SendMessageUseCase> sendMessageUseCaseProvider;

    private dagger.internal.Provider<SendFileMessagesUseCase> sendFileMessagesUseCaseProvider;

    private dagger.internal.Provider<CheckIfCanUpdateUnreadMarkerUseCase> checkIfCanUpdateUnreadMarkerUseCaseProvider;

    private dagger.internal.Provider<UpdateUnreadMarkerUseCase> updateUnreadMarkerUseCaseProvider;

    private dagger.internal.Provider<ResetInboxItemUnreadCountUseCase> resetInboxItemUnreadCountUseCaseProvider;

    private dagger.internal.Provider<TrackChatMessagesReadUseCase> trackChatMessagesReadUseCaseProvider;

    private dagger.internal.Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider;

    private dagger.internal.Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider;

    private dagger.internal.Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider;

    private dagger.internal.Provider<MessageTranslationDAO> provideTranslationDAOProvider;

    private dagger.internal.Provider<MessageTranslationServiceProvider> messageTranslationServiceProviderProvider;

    private dagger.internal.Provider<MessageTranslationRepository> messageTranslationRepositoryProvider;

    private dagger.internal.Provider<MessageLongPressedUseCase> messageLongPressedUseCaseProvider;

    private dagger.internal.Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider;

    private dagger.internal.Provider<ResendMessagesUseCase> resendMessagesUseCaseProvider;

    private dagger.internal.Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider;

    private dagger.internal.Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider;

    private dagger.internal.Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider;

    private dagger.internal.Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider;

    private dagger.internal.Provider<TrackInChatVideoPlayedUseCase> trackInChatVideoPlayedUseCaseProvider;

    private dagger.internal.Provider<ChatRepository> chatRepositoryProvider;

    private dagger.internal.Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider;

    private dagger.internal.Provider<TypingNotificationRepository> typingNotificationRepositoryProvider;

    private dagger.internal.Provider<UserTypingUseCase> userTypingUseCaseProvider;

    private dagger.internal.Provider<ObserveTypingNotificationsUseCase> observeTypingNotificationsUseCaseProvider;

    private dagger.internal.Provider<ObserveTypingNotificationsUseCase.Provider> observeTypingNotificationsUseCaseProviderProvider;

    private dagger.internal.Provider<RepliedMessageMapper> repliedMessageMapperProvider;

    private dagger.internal.Provider<ConvertToMessageListItemsUseCase> convertToMessageListItemsUseCaseProvider;

    private dagger.internal.Provider<MessageLookupUtil> messageLookupUtilProvider;

    private dagger.internal.Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider;

    private dagger.internal.Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider;

    /**
     * DoubleCheck: one LoadingChatMonitor per component, shared by MessageSourceUseCase,
     * ChatBootstrappingUseCase and ChatViewModel.
     */
    private dagger.internal.Provider<LoadingChatMonitor> loadingChatMonitorProvider;

    private dagger.internal.Provider<MessageSourceUseCase> messageSourceUseCaseProvider;

    private dagger.internal.Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider;

    private dagger.internal.Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider;

    private dagger.internal.Provider<FileDownloadTagUseCase> fileDownloadTagUseCaseProvider;

    private dagger.internal.Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider;

    private dagger.internal.Provider<ObserveMessageTranslationsUseCase> observeMessageTranslationsUseCaseProvider;

    private dagger.internal.Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider;

    private dagger.internal.Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider;

    private dagger.internal.Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider;

    private dagger.internal.Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider;

    private dagger.internal.Provider<FloatingDateUseCase> floatingDateUseCaseProvider;

    private dagger.internal.Provider<FetchAndStoreUnreadMarkerUseCase> fetchAndStoreUnreadMarkerUseCaseProvider;

    private dagger.internal.Provider<GetUnreadMarkerUseCase> getUnreadMarkerUseCaseProvider;

    private dagger.internal.Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider;

    private dagger.internal.Provider<DeviceUtils> deviceUtilsProvider;

    private dagger.internal.Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider;

    private dagger.internal.Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider;

    private dagger.internal.Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider;

    private dagger.internal.Provider<ArchiveChatUseCase> archiveChatUseCaseProvider;

    private dagger.internal.Provider<ProgressBarUseCase> progressBarUseCaseProvider;

    private dagger.internal.Provider<AudioRecorderFactory> audioRecorderFactoryProvider;

    private dagger.internal.Provider<CacheFileManager> cacheFileManagerProvider;

    private dagger.internal.Provider<FileUtils> fileUtilsProvider;

    private dagger.internal.Provider<VibrationUtils> vibrationUtilsProvider;

    private dagger.internal.Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider;

    private dagger.internal.Provider<FileUploadUseCase> fileUploadUseCaseProvider;

    private dagger.internal.Provider<AudioPlayer> audioPlayerProvider;

    private dagger.internal.Provider<LocalPlayerUseCase> localPlayerUseCaseProvider;

    private dagger.internal.Provider<FileDownloadUtils> fileDownloadUtilsProvider;

    private dagger.internal.Provider<FileDownloadWorker.Starter> fileDownloadWorkerStarterProvider;

    private dagger.internal.Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

    private dagger.internal.Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider;

    private dagger.internal.Provider<RemotePlayerUseCase> remotePlayerUseCaseProvider;

    private dagger.internal.Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider;

    private dagger.internal.Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

    private dagger.internal.Provider<DeleteDownloadUseCase> deleteDownloadUseCaseProvider;

    private dagger.internal.Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider;

    private dagger.internal.Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider;

    private dagger.internal.Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider;

    private dagger.internal.Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider;

    private dagger.internal.Provider<MessageLengthValidator> messageLengthValidatorProvider;

    private dagger.internal.Provider<EmojiConverter> emojiConverterProvider;

    private dagger.internal.Provider<TrackMessageDeletedUseCase> trackMessageDeletedUseCaseProvider;

    private dagger.internal.Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

    private dagger.internal.Provider<DeleteMessageDialogUseCase> deleteMessageDialogUseCaseProvider;

    private dagger.internal.Provider<TrackChatMentionClickedUseCase> trackChatMentionClickedUseCaseProvider;

    private dagger.internal.Provider<IsMentionClickableUseCase> isMentionClickableUseCaseProvider;

    private dagger.internal.Provider<OnMentionClickedUseCase> onMentionClickedUseCaseProvider;

    private dagger.internal.Provider<ShowProfileUseCase> showProfileUseCaseProvider;

    private dagger.internal.Provider<LanguageUtils> languageUtilsProvider;

    private dagger.internal.Provider<TrackChatMessageTranslatedUseCase> trackChatMessageTranslatedUseCaseProvider;

    private dagger.internal.Provider<TranslateMessageUseCase> translateMessageUseCaseProvider;

    private dagger.internal.Provider<TrackChatMessageToTaskClickedUseCase> trackChatMessageToTaskClickedUseCaseProvider;

    private dagger.internal.Provider<TrackChatMessageTranslationHiddenUseCase> trackChatMessageTranslationHiddenUseCaseProvider;

    private dagger.internal.Provider<RemoveMessageTranslationUseCase> removeMessageTranslationUseCaseProvider;

    private dagger.internal.Provider<TranslationConsentUseCase> translationConsentUseCaseProvider;

    private dagger.internal.Provider<ChatSettingsRepository> chatSettingsRepositoryProvider;

    private dagger.internal.Provider<IsRtfComposerVisibleUseCase> isRtfComposerVisibleUseCaseProvider;

    private dagger.internal.Provider<UpdateSettingUseCase> updateSettingUseCaseProvider;

    private dagger.internal.Provider<OpenLinkUseCase> openLinkUseCaseProvider;

    private dagger.internal.Provider<TrackContentSharedIntoChatUseCase> trackContentSharedIntoChatUseCaseProvider;

    private dagger.internal.Provider<CanShareFilesUseCase> canShareFilesUseCaseProvider;

    private dagger.internal.Provider<ReplyingStateManager> replyingStateManagerProvider;

    private dagger.internal.Provider<ShowGalleryUseCase> showGalleryUseCaseProvider;

    private dagger.internal.Provider<AudioVideoCallAnalytics> audioVideoCallAnalyticsProvider;

    private dagger.internal.Provider<TrackOutgoingCallInitiated> trackOutgoingCallInitiatedProvider;

    private dagger.internal.Provider<VideoCallManager> videoCallManagerProvider;

    private dagger.internal.Provider<GetCallIdUseCaseType> getCallIdUseCaseProvider;

    private dagger.internal.Provider<GetChatCallConfigurationUseCase> getChatCallConfigurationUseCaseProvider;

    /**
     * Provider of the chat screen's view model. Its factory takes sixty-five providers, and it is
     * entered in the view-model map under ChatViewModel.class.
     */
    private dagger.internal.Provider<ChatViewModel> chatViewModelProvider;

    private dagger.internal.Provider<ProfilePaginatorFactory> profilePaginatorFactoryProvider;

    private dagger.internal.Provider<CanCreateGroupChatUseCase> canCreateGroupChatUseCaseProvider;

    private dagger.internal.Provider<UserRepository> userRepositoryProvider;

    private dagger.internal.Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

    private dagger.internal.Provider<ProfileListItemsMapper> profileListItemsMapperProvider;

    private dagger.internal.Provider<ChatCreationViewModel> chatCreationViewModelProvider;

    private dagger.internal.Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider;

    private dagger.internal.Provider<GroupChatCreationViewModel> groupChatCreationViewModelProvider;

    private dagger.internal.Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider;

    private dagger.internal.Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider;

    private dagger.internal.Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider;

    private dagger.internal.Provider<GetMutingOptionsUseCase> getMutingOptionsUseCaseProvider;

    private dagger.internal.Provider<MuteChatUseCase> muteChatUseCaseProvider;

    private dagger.internal.Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider;

    private dagger.internal.Provider<GetMemberMenuOptionsUseCase> getMemberMenuOptionsUseCaseProvider;

    private dagger.internal.Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider;

    private dagger.internal.Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider;

    private dagger.internal.Provider<RemoveMemberUseCase> removeMemberUseCaseProvider;

    private dagger.internal.Provider<LeaveChatConfirmationUseCase> leaveChatConfirmationUseCaseProvider;

    private dagger.internal.Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider;

    private dagger.internal.Provider<TrackClaimChatAdminRightsButtonClickedUseCase> trackClaimChatAdminRightsButtonClickedUseCaseProvider;

    private dagger.internal.Provider<ChatDetailsViewModel> chatDetailsViewModelProvider;

    private dagger.internal.Provider<AddChatMemberViewModel> addChatMemberViewModelProvider;

    private dagger.internal.Provider<GetFreemiumUploadQuotaReachedDialogUseCase> getFreemiumUploadQuotaReachedDialogUseCaseProvider;

    private dagger.internal.Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider;

    private dagger.internal.Provider<VideoUtils> videoUtilsProvider;

    private dagger.internal.Provider<FilesUploadUseCase> filesUploadUseCaseProvider;

    private dagger.internal.Provider<ResourceUtils> resourceUtilsProvider;

    private dagger.internal.Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider;

    private dagger.internal.Provider<CancelFileUploadUseCase> cancelFileUploadUseCaseProvider;

    private dagger.internal.Provider<SendFilesConfirmationViewModel> sendFilesConfirmationViewModelProvider;

    private dagger.internal.Provider<VideoCompressor> videoCompressorProvider;

    private dagger.internal.Provider<TranscodeVideoUseCase> transcodeVideoUseCaseProvider;

    private dagger.internal.Provider<TranscodeVideoForUploadUseCase> transcodeVideoForUploadUseCaseProvider;

    private dagger.internal.Provider<TranscodeVideoForUploadUseCase.Provider> transcodeVideoForUploadUseCaseProviderProvider;

    private dagger.internal.Provider<ThumbnailRepository> thumbnailRepositoryProvider;

    private dagger.internal.Provider<ThumbnailGenerator> thumbnailGeneratorProvider;

    private dagger.internal.Provider<UpdateGalleryMediaListUseCase> updateGalleryMediaListUseCaseProvider;

    private dagger.internal.Provider<UpdateGalleryMediaListUseCase.Provider> updateGalleryMediaListUseCaseProviderProvider;

    private dagger.internal.Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider;

    private dagger.internal.Provider<MarkFileForDeletionForFreemiumAccount> markFileForDeletionForFreemiumAccountProvider;

    private dagger.internal.Provider<GetFileUploadUseCase> getFileUploadUseCaseProvider;

    private dagger.internal.Provider<SendGalleryMediaConfirmationViewModel> sendGalleryMediaConfirmationViewModelProvider;

    private dagger.internal.Provider<SharingViewModel> sharingViewModelProvider;

    /**
     * Map from the eleven chat view-model classes to their providers. Its get() yields providers,
     * not view models, so no view model is built until one is requested.
     */
    private dagger.internal.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Calls the chat module's factory method with that map on each get(). Activities and fragments
     * each call it once when injected.
     */
    private dagger.internal.Provider<ViewModelProvider.Factory> provideViewModelProviderFactoryProvider;

    private dagger.internal.Provider<BeekeeperConfig> beekeeperConfigProvider;

    private dagger.internal.Provider<ErrorHandler> errorHandlerProvider;

    private dagger.internal.Provider<LogOutAccountUseCase> logOutAccountUseCaseProvider;

    private dagger.internal.Provider<ClientConfigObserver> clientConfigObserverProvider;

    private dagger.internal.Provider<GetLoginConfirmationPromptMessageUseCase> getLoginConfirmationPromptMessageUseCaseProvider;

    private dagger.internal.Provider<FetchClientConfigUseCase> fetchClientConfigUseCaseProvider;

    private dagger.internal.Provider<TokenEncrypter> tokenEncrypterProvider;

    private dagger.internal.Provider<AccountManagerProvider> accountManagerProviderProvider;

    private dagger.internal.Provider<StoreAccountUseCase> storeAccountUseCaseProvider;

    private dagger.internal.Provider<SharingAnalytics> sharingAnalyticsProvider;

    private dagger.internal.Provider<NotAuthenticatedIntentHandler> notAuthenticatedIntentHandlerProvider;

    private dagger.internal.Provider<ExtractCredentialsBundleFromAccountUseCase> extractCredentialsBundleFromAccountUseCaseProvider;

    private dagger.internal.Provider<LoadAllAccountsDetailsUseCase> loadAllAccountsDetailsUseCaseProvider;

    private dagger.internal.Provider<SwitchAccountUseCase> switchAccountUseCaseProvider;

    private dagger.internal.Provider<AppPreferences> appPreferencesProvider;

    private dagger.internal.Provider<MigrateLegacyLoggedInAccountsUseCase> migrateLegacyLoggedInAccountsUseCaseProvider;

    private dagger.internal.Provider<LoadLastLoggedInAccountUseCase> loadLastLoggedInAccountUseCaseProvider;

    private dagger.internal.Provider<LoadUserSessionUseCase> loadUserSessionUseCaseProvider;

    /**
     * Held as the concrete factory class because the assisted factory below is created from it,
     * not from a plain Provider.
     */
    private ActivityAuthManager_Factory activityAuthManagerProvider;

    /**
     * Provider of the assisted ActivityAuthManagerFactory. The factory it yields builds
     * ActivityAuthManager instances from the eight providers given to ActivityAuthManager_Factory.
     */
    private dagger.internal.Provider<ActivityAuthManagerFactory> activityAuthManagerFactoryProvider;

    private dagger.internal.Provider<ToolbarColors> toolbarColorsProvider;

    private dagger.internal.Provider<GetOrFetchMessageInfoUseCase> getOrFetchMessageInfoUseCaseProvider;

    private dagger.internal.Provider<HideEmptyTabUseCase> hideEmptyTabUseCaseProvider;

    private dagger.internal.Provider<JumpToBottomScrollHelper> jumpToBottomScrollHelperProvider;

    private dagger.internal.Provider<PushNotificationHandler> pushNotificationHandlerProvider;

    private dagger.internal.Provider<GetXMPPConfigUseCase> getXMPPConfigUseCaseProvider;

    private dagger.internal.Provider<WaitForNetworkWithBackoffUseCase> waitForNetworkWithBackoffUseCaseProvider;

    private dagger.internal.Provider<HandleChatEventUseCase> handleChatEventUseCaseProvider;

    private dagger.internal.Provider<FetchRedDotUseCase> fetchRedDotUseCaseProvider;

    private dagger.internal.Provider<UpdateMessageMarkAsReadUseCase> updateMessageMarkAsReadUseCaseProvider;

    private dagger.internal.Provider<UpdateInboxOnNewMessageUseCase> updateInboxOnNewMessageUseCaseProvider;

    private dagger.internal.Provider<StoreIncomingMessageUseCase> storeIncomingMessageUseCaseProvider;

    private dagger.internal.Provider<ProcessIncomingMessageUseCase> processIncomingMessageUseCaseProvider;

    private dagger.internal.Provider<GetOutgoingMessagesUseCase> getOutgoingMessagesUseCaseProvider;

    private dagger.internal.Provider<FileUploadToAttachmentUseCase> fileUploadToAttachmentUseCaseProvider;

    private dagger.internal.Provider<ProcessOutgoingMessageUseCase> processOutgoingMessageUseCaseProvider;

    private dagger.internal.Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

    private dagger.internal.Provider<ProcessOutgoingMessagesUseCase> processOutgoingMessagesUseCaseProvider;

    private dagger.internal.Provider<MessageSendingSchedulerUseCase> messageSendingSchedulerUseCaseProvider;

    private dagger.internal.Provider<CleanUpSentMessagesUseCase> cleanUpSentMessagesUseCaseProvider;

    /**
     * Main dispatcher from the UI graph, assigned in the last step and read only by
     * ChatSyncServiceV2.
     */
    private dagger.internal.Provider<CoroutineDispatcher> mainDispatcherProvider;

    /**
     * Notification creator from the UI graph, read by the sync job service and the sync worker.
     */
    private dagger.internal.Provider<SystemNotificationsCreator> systemNotificationsCreatorProvider;

    /**
     * The initialize steps run in this order: each one hands providers assigned by the earlier
     * ones to the factories it creates.
     */
    private ChatComponentImpl(UIComponent uiComponentParam, Application applicationParam) {
      // Stored here, while each wrapper class below receives the parameter directly and keeps its
      // own reference.
      this.uiComponent = uiComponentParam;
      // No bound object is built during these seven steps: each line only creates a factory or
      // wrapper that stores the providers it receives. A factory keeps the reference it gets at
      // create time, so a field read before its assignment would pass null, and the failure would
      // come at that factory's first get().
      initialize(uiComponentParam, applicationParam);
      // Reads earlier fields, such as fetchAndStoreInboxPageUseCaseProvider and
      // fetchMetadataUseCaseProvider, both set in the first step.
      initialize2(uiComponentParam, applicationParam);
      // Needs applicationProvider and the lookup Providers, which are assigned in the second step.
      initialize3(uiComponentParam, applicationParam);
      // Needs the message repository and the typing, translation and mention bindings from the
      // first three steps.
      initialize4(uiComponentParam, applicationParam);
      // ChatViewModel's factory here takes providers from every earlier step, for example
      // loadingChatMonitorProvider from the fourth and loadingInboxMonitorProvider from the
      // second.
      initialize5(uiComponentParam, applicationParam);
      // Builds the view-model map, which needs providers from the second and fifth steps, for
      // example inboxViewModelProvider and chatViewModelProvider.
      initialize6(uiComponentParam, applicationParam);
      // Last: the outgoing pipeline, which reads chatRepositoryProvider and
      // updateUnreadMarkerUseCaseProvider from the third step.
      initialize7(uiComponentParam, applicationParam);
    }

    /**
     * First step: the UI-graph wrappers the chat layer starts from, the realm-based DAOs and
     * repositories, and the sync pieces up to metadata fetching. Each line here uses only fields
     * set above it.
     */
    private void initialize(final UIComponent uiComponentParam, final Application applicationParam) {
      // Only ChatSharingTargetRegistrator's injection reads this binding.
      this.sharingTargetProviderProvider = new SharingTargetProviderProvider(uiComponentParam);
      // Only TabRegistrator's injection reads the home tab provider.
      this.homeTabProviderProvider = new HomeTabProviderProvider(uiComponentParam);
      // ChatAnalytics has no dependencies and no DoubleCheck. TabRegistrator, the inbox, archive,
      // chat and creation view models and the tracking use cases therefore each receive a new
      // instance.
      this.chatAnalyticsProvider = ChatAnalytics_Factory.create();
      // Unscoped, but ChatActions' cached factory is its only reader, so one handler is made per
      // component.
      this.chatEventHandlerProvider = ChatEventHandler_Factory.create();
      // The scheduler provider binding read most widely in this graph: DAOs, the transaction
      // handler, repositories, many use cases, views and activities.
      this.schedulerProviderProvider = new SchedulerProviderProvider(uiComponentParam);
      // Wrapped in DoubleCheck: the first get() builds ChatActions from a new event handler and
      // the UI scheduler provider, and that object is kept for the component's life.
      this.chatActionsProvider = DoubleCheck.provider(ChatActions_Factory.create(chatEventHandlerProvider, schedulerProviderProvider));
      // Realm factory for the account database, from the UI graph.
      this.accountRealmFactoryProvider = new AccountRealmFactoryProvider(uiComponentParam);
      // Not cached: each DAO below receives a new transaction handler over the shared realm
      // factory and scheduler provider.
      this.accountRealmTransactionHandlerProvider = AccountRealmTransactionHandler_Factory.create(accountRealmFactoryProvider, schedulerProviderProvider);
      // The chat module builds each of the eight DAOs from the same three inputs: realm factory,
      // transaction handler and scheduler provider.
      this.provideRedDotDAOProvider = ChatModule_ProvideRedDotDAOFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // RedDotRepository combines the shared ChatActions with the red dot DAO. The inbox
      // repository, event handling and the red-dot use cases build on it.
      this.redDotRepositoryProvider = RedDotRepository_Factory.create(chatActionsProvider, provideRedDotDAOProvider);
      // Red-dot check over a RedDotRepository; TabRegistrator is its only consumer.
      this.shouldShowRedDotUseCaseProvider = ShouldShowRedDotUseCase_Factory.create(redDotRepositoryProvider);
      // Router from the UI graph, read only by RoutingInitializer.
      this.beekeeperRouterProvider = new BeekeeperRouterProvider(uiComponentParam);
      // Context from the UI graph; many bindings here take it, from XMPPServiceManager to the
      // scroll helper.
      this.contextProvider = new ContextProvider(uiComponentParam);
      // Lifecycle observer from the UI graph, read by XMPPServiceManager, the inbox and archive
      // child view models and ChatViewModel.
      this.appLifecycleObserverProvider = new AppLifecycleObserverProvider(uiComponentParam);
      // ConfigRepository from the UI graph; it feeds the XMPP connect check, the XMPP config
      // lookup and the client config fetch.
      this.configRepositoryProvider = new ConfigRepositoryProvider(uiComponentParam);
      // Connect check shared by the service manager, the sending worker, the sync job service and
      // the sync worker, each with its own instance.
      this.canConnectToXmppUseCaseProvider = CanConnectToXmppUseCase_Factory.create(configRepositoryProvider);
      // XMPPServiceManager is built from context, lifecycle observer and connect check; only
      // XMPPInitializer receives it.
      this.xMPPServiceManagerProvider = XMPPServiceManager_Factory.create(contextProvider, appLifecycleObserverProvider, canConnectToXmppUseCaseProvider);
      // briteRel from the UI graph, the single input of the three multiplatform module providers.
      this.briteRelProvider = new BriteRelProvider(uiComponentParam);
      // XMPP connection monitor from the multiplatform module over briteRel. SaveInboxUseCase,
      // ChatsSyncTrigger, UpdateInboxIfNeededUseCase, FetchMessagesUseCase,
      // ChatBootstrappingUseCase, ChatViewModel and XMPPSessionService take it.
      this.provideXmppConnectionMonitorProvider = MultiplatformProvidersModule_ProvideXmppConnectionMonitorFactory.create(briteRelProvider);
      // WorkUtil from the UI graph. Worker starters, the sync starter, the sending scheduler and
      // the XMPP-bound workers read it.
      this.workUtilProvider = new WorkUtilProvider(uiComponentParam);
      // JobServiceUtil from the UI context; ChatSyncStarterV2 is its only consumer.
      this.jobServiceUtilProvider = JobServiceUtil_Factory.create(contextProvider);
      // DAO holding inbox sync info, built like the other chat DAOs.
      this.provideInboxSyncInfoDaoProvider = ChatModule_ProvideInboxSyncInfoDaoFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // InboxSyncInfoRepository has two readers, GetLastInboxSyncDateUseCase and
      // SaveLastInboxSyncDateUseCase. Each gets a separate repository over its own DAO object.
      this.inboxSyncInfoRepositoryProvider = InboxSyncInfoRepository_Factory.create(provideInboxSyncInfoDaoProvider);
      // The last-sync-date lookup feeds both DeltaSyncUseCase and ChatSyncUseCase.
      this.getLastInboxSyncDateUseCaseProvider = GetLastInboxSyncDateUseCase_Factory.create(inboxSyncInfoRepositoryProvider);
      // The inbox DAO is read by InboxRepository and, directly, by GroupChatRepository.
      this.provideInboxDAOProvider = ChatModule_ProvideInboxDAOFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // InboxRepository combines ChatActions, the inbox DAO and the red dot repository. Sync,
      // inbox, archive, chat, details and event use cases all read it.
      this.inboxRepositoryProvider = InboxRepository_Factory.create(chatActionsProvider, provideInboxDAOProvider, redDotRepositoryProvider);
      // Unread marker DAO, built like the other chat DAOs.
      this.provideUnreadMarkerDAOProvider = ChatModule_ProvideUnreadMarkerDAOFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // Unread marker repository over ChatActions. Storing, observing, checking, updating,
      // fetching and getting unread markers all build on it.
      this.unreadMarkerRepositoryProvider = UnreadMarkerRepository_Factory.create(chatActionsProvider, provideUnreadMarkerDAOProvider);
      // Storing unread markers is part of saving an inbox page.
      this.storeUnreadMarkerUseCaseProvider = StoreUnreadMarkerUseCase_Factory.create(unreadMarkerRepositoryProvider);
      // Saving an inbox page also stores unread markers and reads the XMPP connection monitor. The
      // sync page fetch and the inbox and archive fetches reuse this use case.
      this.saveInboxUseCaseProvider = SaveInboxUseCase_Factory.create(inboxRepositoryProvider, storeUnreadMarkerUseCaseProvider, provideXmppConnectionMonitorProvider);
      // Connectivity from the UI graph. Back-off, retrier, suggestions, network waiting, auth, the
      // XMPP service, activities and fragments read it.
      this.connectivityServiceProvider = new ConnectivityServiceProvider(uiComponentParam);
      // Back-off settings from the scheduler provider and connectivity. The inbox page fetch,
      // group metadata fetch, profile fetch and message fetch for inboxes each get their own.
      this.syncBackOffConfigurationProvider = SyncBackOffConfiguration_Factory.create(schedulerProviderProvider, connectivityServiceProvider);
      // A page fetch reads the inbox repository, saves through SaveInboxUseCase and backs off
      // through SyncBackOffConfiguration.
      this.fetchAndStoreInboxPageUseCaseProvider = FetchAndStoreInboxPageUseCase_Factory.create(inboxRepositoryProvider, saveInboxUseCaseProvider, syncBackOffConfigurationProvider);
      // Group chat DAO, built like the other chat DAOs.
      this.provideGroupChatDAOProvider = ChatModule_ProvideGroupChatDAOFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // The API manager from the UI graph; only the group chat and translation services read it.
      this.apiManagerProvider = new ApiManagerProvider(uiComponentParam);
      // Client from the UI graph, paired with the API manager in both network services.
      this.beekeeperClientProvider = new BeekeeperClientProvider(uiComponentParam);
      // Group chat network service from the UI API manager, client and scheduler provider.
      this.groupChatServiceProviderProvider = GroupChatServiceProvider_Factory.create(apiManagerProvider, beekeeperClientProvider, schedulerProviderProvider);
      // ConfigDAO from the UI graph, read by GroupChatRepository and MessageRepository.
      this.configDAOProvider = new ConfigDAOProvider(uiComponentParam);
      // Clock from the UI graph, read by ten chat targets from group chats to cleanup.
      this.clockProvider = new ClockProvider(uiComponentParam);
      // GroupChatRepository reads the inbox DAO directly, beside its own DAO, network service,
      // config DAO and clock, rather than going through InboxRepository.
      this.groupChatRepositoryProvider = GroupChatRepository_Factory.create(provideGroupChatDAOProvider, groupChatServiceProviderProvider, configDAOProvider, provideInboxDAOProvider, clockProvider);
      // Member fetching for group chats. Metadata sync, mention suggestions and the details view
      // model use it.
      this.fetchAndStoreGroupChatMembersUseCaseProvider = FetchAndStoreGroupChatMembersUseCase_Factory.create(groupChatRepositoryProvider);
      // Group metadata fetch stores members through FetchAndStoreGroupChatMembersUseCase and
      // retries with its own back-off settings.
      this.fetchGroupChatMetadataUseCaseProvider = FetchGroupChatMetadataUseCase_Factory.create(groupChatRepositoryProvider, fetchAndStoreGroupChatMembersUseCaseProvider, syncBackOffConfigurationProvider);
      // Message DAO, built like the other chat DAOs.
      this.provideMessageDAOProvider = ChatModule_ProvideMessageDAOFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // File DAO from the UI graph; MessageRepository is its only reader here.
      this.fileDAOProvider = new FileDAOProvider(uiComponentParam);
      // MessageRepository combines ChatActions, the message DAO and the UI graph's config and file
      // DAOs.
      this.messageRepositoryProvider = MessageRepository_Factory.create(chatActionsProvider, provideMessageDAOProvider, configDAOProvider, fileDAOProvider);
      // ProfileRepository from the UI graph, read by profile fetches, lookups, suggestions and the
      // creation and member view models.
      this.profileRepositoryProvider = new ProfileRepositoryProvider(uiComponentParam);
      // Profile fetch for chats joins the message repository with the UI graph's profile
      // repository and back-off settings.
      this.fetchChatProfilesUseCaseProvider = FetchChatProfilesUseCase_Factory.create(messageRepositoryProvider, profileRepositoryProvider, syncBackOffConfigurationProvider);
      // Metadata fetching combines the group chat metadata fetch, the chat profile fetch and the
      // inbox repository. PaginatedInboxAndMetadataUseCase and MetadataSyncUseCase both build on
      // it.
      this.fetchMetadataUseCaseProvider = FetchMetadataUseCase_Factory.create(fetchGroupChatMetadataUseCaseProvider, fetchChatProfilesUseCaseProvider, inboxRepositoryProvider);
      // Inbox sync monitor from the multiplatform module over briteRel, read by the paged inbox
      // sync and ChatSyncUseCase.
      this.provideInboxSyncMonitorProvider = MultiplatformProvidersModule_ProvideInboxSyncMonitorFactory.create(briteRelProvider);
      // Performance tracking from the UI graph, read by the paged inbox sync, ChatSyncUseCase and
      // XMPPSessionService.
      this.performanceTrackingServiceProvider = new PerformanceTrackingServiceProvider(uiComponentParam);
    }

    /**
     * Second step: completes the sync chain up to ChatsSyncTrigger, then binds the Application,
     * the lookup helpers and the inbox, archive and chats-tab view models.
     */
    private void initialize2(final UIComponent uiComponentParam, final Application applicationParam) {
      // Paged inbox sync: page fetch, metadata fetch, inbox sync monitor and performance tracking.
      this.paginatedInboxAndMetadataUseCaseProvider = PaginatedInboxAndMetadataUseCase_Factory.create(fetchAndStoreInboxPageUseCaseProvider, fetchMetadataUseCaseProvider, provideInboxSyncMonitorProvider, performanceTrackingServiceProvider);
      // Deleting a group chat reads both the group chat and message repositories; only the bin
      // paging uses it.
      this.deleteGroupChatUseCaseProvider = DeleteGroupChatUseCase_Factory.create(groupChatRepositoryProvider, messageRepositoryProvider);
      // Bin pages go through the inbox repository and DeleteGroupChatUseCase.
      this.paginatedInboxBinUseCaseProvider = PaginatedInboxBinUseCase_Factory.create(inboxRepositoryProvider, deleteGroupChatUseCaseProvider);
      // Delta sync reads the last sync date and runs the paged inbox and bin use cases.
      this.deltaSyncUseCaseProvider = DeltaSyncUseCase_Factory.create(getLastInboxSyncDateUseCaseProvider, paginatedInboxAndMetadataUseCaseProvider, paginatedInboxBinUseCaseProvider);
      // Top-of-inbox lookup over the inbox repository, one of ChatSyncUseCase's inputs.
      this.getTopOfInboxUseCaseProvider = GetTopOfInboxUseCase_Factory.create(inboxRepositoryProvider);
      // Message fetch for inboxes, with its own back-off settings.
      this.fetchMessagesForInboxesUseCaseProvider = FetchMessagesForInboxesUseCase_Factory.create(messageRepositoryProvider, syncBackOffConfigurationProvider);
      // Obsolete inbox items are found from the inbox, group chat and profile repositories.
      this.getObsoleteInboxItemsUseCaseProvider = GetObsoleteInboxItemsUseCase_Factory.create(inboxRepositoryProvider, groupChatRepositoryProvider, profileRepositoryProvider);
      // Metadata sync combines the obsolete-item lookup with the metadata fetch built in the first
      // step.
      this.metadataSyncUseCaseProvider = MetadataSyncUseCase_Factory.create(getObsoleteInboxItemsUseCaseProvider, fetchMetadataUseCaseProvider);
      // Writes the last sync date through its own InboxSyncInfoRepository instance.
      this.saveLastInboxSyncDateUseCaseProvider = SaveLastInboxSyncDateUseCase_Factory.create(inboxSyncInfoRepositoryProvider);
      // ChatSyncUseCase gathers nine inputs: last sync date, delta sync, top of inbox, message
      // fetch, metadata sync, sync monitor, save sync date, clock and tracking. A single get()
      // therefore builds the whole sync tree set up in the first two steps.
      this.chatSyncUseCaseProvider = ChatSyncUseCase_Factory.create(getLastInboxSyncDateUseCaseProvider, deltaSyncUseCaseProvider, getTopOfInboxUseCaseProvider, fetchMessagesForInboxesUseCaseProvider, metadataSyncUseCaseProvider, provideInboxSyncMonitorProvider, saveLastInboxSyncDateUseCaseProvider, clockProvider, performanceTrackingServiceProvider);
      // IO dispatcher wrapper, read by many use cases and by the XMPP and sync services.
      this.ioDispatcherProvider = new IoDispatcherProvider(uiComponentParam);
      // Each get() builds a new executor and ChatSyncUseCase tree. ChatSyncStarterV2,
      // ChatSyncServiceV2 and ChatsSyncWorkerV2 each receive their own.
      this.chatsSyncWorkerV2ExecutorProvider = ChatsSyncWorkerV2Executor_Factory.create(chatSyncUseCaseProvider, ioDispatcherProvider);
      // The starter combines WorkUtil, JobServiceUtil and an executor; ChatsSyncTrigger is its
      // only consumer.
      this.chatSyncStarterV2Provider = ChatSyncStarterV2_Factory.create(workUtilProvider, jobServiceUtilProvider, chatsSyncWorkerV2ExecutorProvider);
      // App main scope from the UI graph, read by ChatsSyncTrigger and DataFetchRetrier.
      this.appMainScopeProvider = new AppMainScopeProvider(uiComponentParam);
      // ChatsSyncTrigger joins the connection monitor, the starter and the app main scope; only
      // XMPPInitializer receives it.
      this.chatsSyncTriggerProvider = ChatsSyncTrigger_Factory.create(provideXmppConnectionMonitorProvider, chatSyncStarterV2Provider, appMainScopeProvider);
      // Colors from the UI graph, read by activities, fragments, ToolbarColors and ten chat views.
      this.beekeeperColorsProvider = new BeekeeperColorsProvider(uiComponentParam);
      // Supported HTML tags from the chat module, with the module method called on each get().
      // MessageBarView and OnMentionSuggestionSelectedUseCase read it.
      this.provideSupportedHtmlTagsProvider = ChatModule_ProvideSupportedHtmlTagsFactory.create();
      // The session binding; the UI method is sessionManager(), while the bound type is
      // UserSession.
      this.sessionManagerProvider = new SessionManagerProvider(uiComponentParam);
      // Analytics from the UI graph, distinct from ChatAnalytics; only activities receive it.
      this.analyticsProvider = new AnalyticsProvider(uiComponentParam);
      // InstanceFactory over the builder's Application: every get() returns that same object, and
      // every chat view-model factory here takes it.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Typed retrier over sets of strings, built from the scheduler provider, connectivity and
      // app main scope. Each lookup use case gets its own.
      this.dataFetchRetrierProvider = DataFetchRetrier_Factory.<Set<String>>create(schedulerProviderProvider, connectivityServiceProvider, appMainScopeProvider);
      // Profile lookup from the profile repository, scheduler and retrier.
      this.simpleProfileLookupUseCaseProvider = SimpleProfileLookupUseCase_Factory.create(profileRepositoryProvider, schedulerProviderProvider, dataFetchRetrierProvider);
      // Wraps the profile lookup's provider in SimpleProfileLookupUseCase.Provider, the form that
      // view models, lookups and typing observers take.
      this.simpleProfileLookupUseCaseProviderProvider = SimpleProfileLookupUseCase_Provider_Factory.create(simpleProfileLookupUseCaseProvider);
      // Group chat lookup from the group chat repository, scheduler and its own retrier.
      this.groupChatLookupUseCaseProvider = GroupChatLookupUseCase_Factory.create(groupChatRepositoryProvider, schedulerProviderProvider, dataFetchRetrierProvider);
      // The same wrapping for group chat lookups. ChatMetaLookupUseCase and the inbox and archive
      // child view models take it.
      this.groupChatLookupUseCaseProviderProvider = GroupChatLookupUseCase_Provider_Factory.create(groupChatLookupUseCaseProvider);
      // One filtered-inbox binding feeds both the inbox and the archive paginator.
      this.observeFilteredInboxItemsUseCaseProvider = ObserveFilteredInboxItemsUseCase_Factory.create(inboxRepositoryProvider, groupChatRepositoryProvider, profileRepositoryProvider);
      // Inbox paginator; it takes the same two inputs as the archive paginator below, and only the
      // class differs.
      this.inboxItemsCachePaginatorProvider = InboxItemsCachePaginator_Factory.create(schedulerProviderProvider, observeFilteredInboxItemsUseCaseProvider);
      // Chats with failed messages are read from the message repository, for both child list view
      // models.
      this.getChatsWithFailedMessagesUseCaseProvider = GetChatsWithFailedMessagesUseCase_Factory.create(messageRepositoryProvider);
      // Unread markers are observed through the unread marker repository, for both child list view
      // models.
      this.observeUnreadMarkersUseCaseProvider = ObserveUnreadMarkersUseCase_Factory.create(unreadMarkerRepositoryProvider);
      // UserPreferences from the UI graph, one of the most widely read bindings here.
      this.userPreferencesProvider = new UserPreferencesProvider(uiComponentParam);
      // FeatureFlags from the UI graph, read by many use cases and view models and by the base
      // injections.
      this.featureFlagsProvider = new FeatureFlagsProvider(uiComponentParam);
      // Chats connection observer from the multiplatform module over briteRel.
      this.provideObserveChatsConnectionUseCaseProvider = MultiplatformProvidersModule_ProvideObserveChatsConnectionUseCaseFactory.create(briteRelProvider);
      // The connection bar use case feeds the inbox and archive child view models and
      // ChatViewModel.
      this.observeChatsConnectionBarUseCaseProvider = ObserveChatsConnectionBarUseCase_Factory.create(provideObserveChatsConnectionUseCaseProvider);
      // Twelve inputs. This child view model is not in the view-model map, so InboxViewModel and
      // SharingViewModel reach it through the Provider type below.
      this.inboxItemsChildViewModelProvider = InboxItemsChildViewModel_Factory.create(applicationProvider, schedulerProviderProvider, simpleProfileLookupUseCaseProviderProvider, groupChatLookupUseCaseProviderProvider, inboxItemsCachePaginatorProvider, getChatsWithFailedMessagesUseCaseProvider, observeUnreadMarkersUseCaseProvider, userPreferencesProvider, featureFlagsProvider, chatAnalyticsProvider, appLifecycleObserverProvider, observeChatsConnectionBarUseCaseProvider);
      // Wraps the child view-model provider in InboxItemsChildViewModel.Provider.
      this.inboxItemsChildViewModelProviderProvider = InboxItemsChildViewModel_Provider_Factory.create(inboxItemsChildViewModelProvider);
      // Update-if-needed reads the inbox repository and the connection monitor; the inbox and
      // archive view models take it.
      this.updateInboxIfNeededUseCaseProvider = UpdateInboxIfNeededUseCase_Factory.create(inboxRepositoryProvider, provideXmppConnectionMonitorProvider);
      // DoubleCheck: the first get() makes the one LoadingInboxMonitor this component keeps.
      this.loadingInboxMonitorProvider = DoubleCheck.provider(LoadingInboxMonitor_Factory.create());
      // Inbox fetch shares the loading monitor with the archive fetch and ChatViewModel.
      this.fetchInboxUseCaseProvider = FetchInboxUseCase_Factory.create(inboxRepositoryProvider, saveInboxUseCaseProvider, loadingInboxMonitorProvider);
      // Archiving from the inbox list, built over the inbox repository and chat analytics.
      this.archiveUseCaseProvider = ArchiveUseCase_Factory.create(inboxRepositoryProvider, chatAnalyticsProvider);
      // Mark-as-read over the inbox repository; MarkMessagesAsReadUseCase also takes one.
      this.markChatAsReadUseCaseProvider = MarkChatAsReadUseCase_Factory.create(inboxRepositoryProvider);
      // Muting from the list, over the inbox repository.
      this.muteUseCaseProvider = MuteUseCase_Factory.create(inboxRepositoryProvider);
      // InboxViewModel's nine inputs; it is listed in the view-model map under
      // InboxViewModel.class.
      this.inboxViewModelProvider = InboxViewModel_Factory.create(applicationProvider, inboxItemsChildViewModelProviderProvider, updateInboxIfNeededUseCaseProvider, fetchInboxUseCaseProvider, archiveUseCaseProvider, markChatAsReadUseCaseProvider, muteUseCaseProvider, schedulerProviderProvider, featureFlagsProvider);
      // Archive paginator, fed by the same filtered-inbox binding as the inbox paginator.
      this.archiveItemsCachePaginatorProvider = ArchiveItemsCachePaginator_Factory.create(schedulerProviderProvider, observeFilteredInboxItemsUseCaseProvider);
      // Same twelve inputs as the inbox child view model, with the archive paginator in place of
      // the inbox one.
      this.archiveItemsChildViewModelProvider = ArchiveItemsChildViewModel_Factory.create(applicationProvider, schedulerProviderProvider, simpleProfileLookupUseCaseProviderProvider, groupChatLookupUseCaseProviderProvider, archiveItemsCachePaginatorProvider, getChatsWithFailedMessagesUseCaseProvider, observeUnreadMarkersUseCaseProvider, userPreferencesProvider, featureFlagsProvider, chatAnalyticsProvider, appLifecycleObserverProvider, observeChatsConnectionBarUseCaseProvider);
      // Wraps the archive child provider for ArchiveViewModel.
      this.archiveItemsChildViewModelProviderProvider = ArchiveItemsChildViewModel_Provider_Factory.create(archiveItemsChildViewModelProvider);
      // Archive fetch: inbox repository, inbox saving and the shared loading monitor.
      this.fetchArchiveUseCaseProvider = FetchArchiveUseCase_Factory.create(inboxRepositoryProvider, saveInboxUseCaseProvider, loadingInboxMonitorProvider);
      // Mirrors InboxViewModel, with the archive child provider and the archive fetch.
      this.archiveViewModelProvider = ArchiveViewModel_Factory.create(applicationProvider, archiveItemsChildViewModelProviderProvider, updateInboxIfNeededUseCaseProvider, fetchArchiveUseCaseProvider, archiveUseCaseProvider, markChatAsReadUseCaseProvider, muteUseCaseProvider, schedulerProviderProvider, featureFlagsProvider);
      // The chats tab needs only the Application and feature flags.
      this.chatsTabViewModelProvider = ChatsTabViewModel_Factory.create(applicationProvider, featureFlagsProvider);
      // Observing group members over the group chat repository; mention suggestions and chat
      // details use it.
      this.observeGroupChatMembersUseCaseProvider = ObserveGroupChatMembersUseCase_Factory.create(groupChatRepositoryProvider);
      // User suggestion paging over the UI graph's profile repository, used by mention
      // suggestions.
      this.userSuggestionPaginatorUseCaseProvider = UserSuggestionPaginatorUseCase_Factory.create(profileRepositoryProvider);
    }

    /**
     * Third step: mentions and chat meta lookup, chat state, sending, read marking, translations,
     * typing and message list mapping.
     */
    private void initialize3(final UIComponent uiComponentParam, final Application applicationParam) {
      // Clearing filtered profiles over the profile repository, used by mention suggestions.
      this.clearFilteredProfilesUseCaseProvider = ClearFilteredProfilesUseCase_Factory.create(profileRepositoryProvider);
      // Ten inputs. The chat view model and both send-confirmation view models reach it through
      // its Provider type.
      this.mentionSuggestionsChildViewModelProvider = MentionSuggestionsChildViewModel_Factory.create(applicationProvider, profileRepositoryProvider, simpleProfileLookupUseCaseProviderProvider, userPreferencesProvider, connectivityServiceProvider, schedulerProviderProvider, fetchAndStoreGroupChatMembersUseCaseProvider, observeGroupChatMembersUseCaseProvider, userSuggestionPaginatorUseCaseProvider, clearFilteredProfilesUseCaseProvider);
      // Wraps the suggestions child provider in MentionSuggestionsChildViewModel.Provider.
      this.mentionSuggestionsChildViewModelProviderProvider = MentionSuggestionsChildViewModel_Provider_Factory.create(mentionSuggestionsChildViewModelProvider);
      // Selecting a suggestion depends only on the supported HTML tags.
      this.onMentionSuggestionSelectedUseCaseProvider = OnMentionSuggestionSelectedUseCase_Factory.create(provideSupportedHtmlTagsProvider);
      // Removing a modified mention takes no dependencies.
      this.removeModifiedMentionUseCaseProvider = RemoveModifiedMentionUseCase_Factory.create();
      // Mention detection reads the scheduler provider and feature flags.
      this.typingMentionDetectorProvider = TypingMentionDetector_Factory.create(schedulerProviderProvider, featureFlagsProvider);
      // Typing-mention child view model; like mention suggestions, it is reached only through its
      // Provider type.
      this.typingMentionChildViewModelProvider = TypingMentionChildViewModel_Factory.create(applicationProvider, onMentionSuggestionSelectedUseCaseProvider, removeModifiedMentionUseCaseProvider, typingMentionDetectorProvider);
      // Wraps the typing-mention child provider for the chat and send-confirmation view models.
      this.typingMentionChildViewModelProviderProvider = TypingMentionChildViewModel_Provider_Factory.create(typingMentionChildViewModelProvider);
      // ChatMetaLookupUseCase takes the profile and group-chat lookup Providers and the scheduler
      // provider.
      this.chatMetaLookupUseCaseProvider = ChatMetaLookupUseCase_Factory.create(simpleProfileLookupUseCaseProviderProvider, groupChatLookupUseCaseProviderProvider, schedulerProviderProvider);
      // The chat and both send-confirmation view models take chat meta lookup in this wrapped
      // form.
      this.chatMetaLookupUseCaseProviderProvider = ChatMetaLookupUseCase_Provider_Factory.create(chatMetaLookupUseCaseProvider);
      // Permission checker from the UI graph; ChatViewModel is its only consumer.
      this.permissionCheckerProvider = new PermissionCheckerProvider(uiComponentParam);
      // Chat state addon DAO, built like the other chat DAOs.
      this.provideChatStateAddonDAOProvider = ChatModule_ProvideChatStateAddonDAOFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // Chat state repository, read by next-message parameters, sending, message bar state, custom
      // keyboard, progress bar and chat event handling.
      this.chatStateAddonRepositoryProvider = ChatStateAddonRepository_Factory.create(provideChatStateAddonDAOProvider);
      // Unscoped starter over WorkUtil. Every consumer, including XMPPSessionService, the upload
      // receiver and StartMessageSendingWorker, gets a separate one.
      this.messageSendingWorkerStarterProvider = MessageSendingWorker_Starter_Factory.create(workUtilProvider);
      // Next-message parameters come from the chat state repository.
      this.getNextMessageParametersUseCaseProvider = GetNextMessageParametersUseCase_Factory.create(chatStateAddonRepositoryProvider);
      // Member ids come from the group chat repository and user preferences. Nine tracking use
      // cases and the call configuration read them.
      this.getChatMembersIdsUseCaseProvider = GetChatMembersIdsUseCase_Factory.create(groupChatRepositoryProvider, userPreferencesProvider);
      // File repository from the UI graph, read by TrackingHelper, downloads, uploads, previews
      // and outgoing processing.
      this.fileRepositoryProvider = new FileRepositoryProvider(uiComponentParam);
      // DoubleCheck: the first get() builds TrackingHelper from the inbox, group chat and file
      // repositories, and the fourteen tracking use cases here share it.
      this.trackingHelperProvider = DoubleCheck.provider(TrackingHelper_Factory.create(inboxRepositoryProvider, groupChatRepositoryProvider, fileRepositoryProvider));
      // Sent-message tracking: member ids, the shared TrackingHelper, chat analytics and flags.
      this.trackChatMessageSentUseCaseProvider = TrackChatMessageSentUseCase_Factory.create(getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
      // Mention-sent tracking uses the same three pieces as sent-message tracking, without the
      // flags.
      this.trackChatMentionSentUseCaseProvider = TrackChatMentionSentUseCase_Factory.create(chatAnalyticsProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider);
      // Eight inputs: chat state, message repository, worker starter, scheduler, next-message
      // parameters, two tracking use cases and clock.
      this.sendMessageUseCaseProvider = SendMessageUseCase_Factory.create(chatStateAddonRepositoryProvider, messageRepositoryProvider, messageSendingWorkerStarterProvider, schedulerProviderProvider, getNextMessageParametersUseCaseProvider, trackChatMessageSentUseCaseProvider, trackChatMentionSentUseCaseProvider, clockProvider);
      // File messages wrap a SendMessageUseCase. It is a different instance from the one
      // ChatViewModel receives directly, since neither is cached.
      this.sendFileMessagesUseCaseProvider = SendFileMessagesUseCase_Factory.create(sendMessageUseCaseProvider);
      // The can-update check reads the unread marker repository.
      this.checkIfCanUpdateUnreadMarkerUseCaseProvider = CheckIfCanUpdateUnreadMarkerUseCase_Factory.create(unreadMarkerRepositoryProvider);
      // UpdateUnreadMarkerUseCase gets its own can-update check besides the unread marker
      // repository.
      this.updateUnreadMarkerUseCaseProvider = UpdateUnreadMarkerUseCase_Factory.create(checkIfCanUpdateUnreadMarkerUseCaseProvider, unreadMarkerRepositoryProvider);
      // Resetting an inbox item's unread count reads both message and inbox repositories.
      this.resetInboxItemUnreadCountUseCaseProvider = ResetInboxItemUnreadCountUseCase_Factory.create(messageRepositoryProvider, inboxRepositoryProvider);
      // Read tracking uses the same four inputs as sent-message tracking.
      this.trackChatMessagesReadUseCaseProvider = TrackChatMessagesReadUseCase_Factory.create(getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
      // Six inputs. The can-update check is passed here and again inside
      // UpdateUnreadMarkerUseCase, so two separate check objects result.
      this.markMessagesAsReadUseCaseProvider = MarkMessagesAsReadUseCase_Factory.create(messageRepositoryProvider, markChatAsReadUseCaseProvider, checkIfCanUpdateUnreadMarkerUseCaseProvider, updateUnreadMarkerUseCaseProvider, resetInboxItemUnreadCountUseCaseProvider, trackChatMessagesReadUseCaseProvider);
      // Refetching own messages over the message repository and scheduler.
      this.refetchOwnMessagesUseCaseProvider = RefetchOwnMessagesUseCase_Factory.create(messageRepositoryProvider, schedulerProviderProvider);
      // Context-menu tracking over the shared TrackingHelper only.
      this.trackMessageContextMenuUseCaseProvider = TrackMessageContextMenuUseCase_Factory.create(trackingHelperProvider);
      // Translation DAO, built like the other chat DAOs.
      this.provideTranslationDAOProvider = ChatModule_ProvideTranslationDAOFactory.create(accountRealmFactoryProvider, accountRealmTransactionHandlerProvider, schedulerProviderProvider);
      // Translation network service from the UI API manager and client.
      this.messageTranslationServiceProviderProvider = MessageTranslationServiceProvider_Factory.create(apiManagerProvider, beekeeperClientProvider);
      // Translation repository joining the translation DAO and its network service. Long press,
      // observation, translate, remove and consent read it.
      this.messageTranslationRepositoryProvider = MessageTranslationRepository_Factory.create(provideTranslationDAOProvider, messageTranslationServiceProviderProvider);
      // Long press reads feature flags, context-menu tracking and the translation repository.
      this.messageLongPressedUseCaseProvider = MessageLongPressedUseCase_Factory.create(featureFlagsProvider, trackMessageContextMenuUseCaseProvider, messageTranslationRepositoryProvider);
      // The resend dialog use case takes no dependencies.
      this.resendMessageDialogUseCaseProvider = ResendMessageDialogUseCase_Factory.create();
      // Resending uses the message repository, a worker starter and the clock.
      this.resendMessagesUseCaseProvider = ResendMessagesUseCase_Factory.create(messageRepositoryProvider, messageSendingWorkerStarterProvider, clockProvider);
      // Cancelling a send goes through the message repository only.
      this.cancelMessageSendingUseCaseProvider = CancelMessageSendingUseCase_Factory.create(messageRepositoryProvider);
      // The failed-message check reads the message repository only.
      this.checkFailedMessagesUseCaseProvider = CheckFailedMessagesUseCase_Factory.create(messageRepositoryProvider);
      // Receipts tracking: message repository, member ids, TrackingHelper, analytics and flags.
      this.trackMessageReceiptsOpenedUseCaseProvider = TrackMessageReceiptsOpenedUseCase_Factory.create(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
      // Chat-opened tracking: TrackingHelper and chat analytics.
      this.trackChatOpenedUseCaseProvider = TrackChatOpenedUseCase_Factory.create(trackingHelperProvider, chatAnalyticsProvider);
      // Video-played tracking: message repository, TrackingHelper and preferences.
      this.trackInChatVideoPlayedUseCaseProvider = TrackInChatVideoPlayedUseCase_Factory.create(messageRepositoryProvider, trackingHelperProvider, userPreferencesProvider);
      // ChatRepository takes only the shared ChatActions.
      this.chatRepositoryProvider = ChatRepository_Factory.create(chatActionsProvider);
      // Removed-from-chat detection from the chat repository and preferences; the chat and details
      // view models take it.
      this.removedFromChatUseCaseProvider = RemovedFromChatUseCase_Factory.create(chatRepositoryProvider, userPreferencesProvider);
      // Typing notifications repository over ChatActions and the scheduler provider.
      // UserTypingUseCase and ObserveTypingNotificationsUseCase each get a separate repository.
      this.typingNotificationRepositoryProvider = TypingNotificationRepository_Factory.create(chatActionsProvider, schedulerProviderProvider);
      // Sending the user's typing state: repository, preferences and scheduler.
      this.userTypingUseCaseProvider = UserTypingUseCase_Factory.create(typingNotificationRepositoryProvider, userPreferencesProvider, schedulerProviderProvider);
      // Observing others' typing: profile lookup Provider, repository and scheduler.
      this.observeTypingNotificationsUseCaseProvider = ObserveTypingNotificationsUseCase_Factory.create(simpleProfileLookupUseCaseProviderProvider, typingNotificationRepositoryProvider, schedulerProviderProvider);
      // ChatMessagesUseCase receives typing observation through this Provider type.
      this.observeTypingNotificationsUseCaseProviderProvider = ObserveTypingNotificationsUseCase_Provider_Factory.create(observeTypingNotificationsUseCaseProvider);
      // RepliedMessageMapper from flags and preferences. The list converter, ReplyingStateManager
      // and message-info lookup each take one.
      this.repliedMessageMapperProvider = RepliedMessageMapper_Factory.create(featureFlagsProvider, userPreferencesProvider);
      // Converting to list items: flags, preferences and the replied-message mapper.
      this.convertToMessageListItemsUseCaseProvider = ConvertToMessageListItemsUseCase_Factory.create(featureFlagsProvider, userPreferencesProvider, repliedMessageMapperProvider);
      // Message lookup over the repository and scheduler; chat messages, replying state and
      // message info read it.
      this.messageLookupUtilProvider = MessageLookupUtil_Factory.create(messageRepositoryProvider, schedulerProviderProvider);
      // Message fetching reads the repository, the XMPP connection monitor and the IO dispatcher.
      this.fetchMessagesUseCaseProvider = FetchMessagesUseCase_Factory.create(messageRepositoryProvider, provideXmppConnectionMonitorProvider, ioDispatcherProvider);
    }

    /**
     * Fourth step: the message list pipeline, drafts, bootstrapping, composer state, audio
     * recording and playback, and file downloads.
     */
    private void initialize4(final UIComponent uiComponentParam, final Application applicationParam) {
      // The message paginator factory reads only the message repository.
      this.messagePaginatorFactoryProvider = MessagePaginatorFactory_Factory.create(messageRepositoryProvider);
      // DoubleCheck: one LoadingChatMonitor is kept per component.
      this.loadingChatMonitorProvider = DoubleCheck.provider(LoadingChatMonitor_Factory.create());
      // MessageSourceUseCase joins the repository, the fetch, the paginator factory, the loading
      // monitor and the scheduler.
      this.messageSourceUseCaseProvider = MessageSourceUseCase_Factory.create(messageRepositoryProvider, fetchMessagesUseCaseProvider, messagePaginatorFactoryProvider, loadingChatMonitorProvider, schedulerProviderProvider);
      // Outgoing messages are observed from the message repository.
      this.observeOutgoingChatMessagesUseCaseProvider = ObserveOutgoingChatMessagesUseCase_Factory.create(messageRepositoryProvider);
      // Download observation from the UI graph, read by message-level download observation and by
      // opening a file after download.
      this.observeFileDownloadsUseCaseProvider = new ObserveFileDownloadsUseCaseProvider(uiComponentParam);
      // The download tag use case has no dependencies and is read by three file use cases.
      this.fileDownloadTagUseCaseProvider = FileDownloadTagUseCase_Factory.create();
      // Message downloads: download observation, download tag and flags.
      this.observeMessageFileDownloadsUseCaseProvider = ObserveMessageFileDownloadsUseCase_Factory.create(observeFileDownloadsUseCaseProvider, fileDownloadTagUseCaseProvider, featureFlagsProvider);
      // Translations are observed from the translation repository.
      this.observeMessageTranslationsUseCaseProvider = ObserveMessageTranslationsUseCase_Factory.create(messageTranslationRepositoryProvider);
      // Ten inputs that assemble the message list: profile lookups, typing, list conversion,
      // message lookup, message source, outgoing messages, downloads, translations, preferences
      // and scheduler.
      this.chatMessagesUseCaseProvider = ChatMessagesUseCase_Factory.create(simpleProfileLookupUseCaseProviderProvider, observeTypingNotificationsUseCaseProviderProvider, convertToMessageListItemsUseCaseProvider, messageLookupUtilProvider, messageSourceUseCaseProvider, observeOutgoingChatMessagesUseCaseProvider, observeMessageFileDownloadsUseCaseProvider, observeMessageTranslationsUseCaseProvider, userPreferencesProvider, schedulerProviderProvider);
      // The unread check reads the inbox repository.
      this.hasUnreadMessagesUseCaseProvider = HasUnreadMessagesUseCase_Factory.create(inboxRepositoryProvider);
      // Drafts are loaded from the message repository.
      this.loadMessageDraftUseCaseProvider = LoadMessageDraftUseCase_Factory.create(messageRepositoryProvider);
      // Drafts are stored through the message repository on the scheduler provider.
      this.storeMessageDraftUseCaseProvider = StoreMessageDraftUseCase_Factory.create(messageRepositoryProvider, schedulerProviderProvider);
      // The floating date needs only the scheduler provider.
      this.floatingDateUseCaseProvider = FloatingDateUseCase_Factory.create(schedulerProviderProvider);
      // Unread marker fetch-and-store; bootstrapping and the new-message inbox update use it.
      this.fetchAndStoreUnreadMarkerUseCaseProvider = FetchAndStoreUnreadMarkerUseCase_Factory.create(unreadMarkerRepositoryProvider);
      // Unread marker read, used by bootstrapping.
      this.getUnreadMarkerUseCaseProvider = GetUnreadMarkerUseCase_Factory.create(unreadMarkerRepositoryProvider);
      // Seven inputs: repository, connection monitor, IO dispatcher, loading monitor,
      // unread-marker repository, and the unread-marker fetch and get use cases.
      this.chatBootstrappingUseCaseProvider = ChatBootstrappingUseCase_Factory.create(messageRepositoryProvider, provideXmppConnectionMonitorProvider, ioDispatcherProvider, loadingChatMonitorProvider, unreadMarkerRepositoryProvider, fetchAndStoreUnreadMarkerUseCaseProvider, getUnreadMarkerUseCaseProvider);
      // Device utilities from the UI graph, read only by attachment options.
      this.deviceUtilsProvider = new DeviceUtilsProvider(uiComponentParam);
      // Attachment options read device utilities and feature flags.
      this.attachmentTypeOptionsUseCaseProvider = AttachmentTypeOptionsUseCase_Factory.create(deviceUtilsProvider, featureFlagsProvider);
      // Message bar state comes from the chat state repository.
      this.determineMessageBarStateUseCaseProvider = DetermineMessageBarStateUseCase_Factory.create(chatStateAddonRepositoryProvider);
      // Custom keyboard selection works through the chat state repository.
      this.customKeyboardOptionSelectedUseCaseProvider = CustomKeyboardOptionSelectedUseCase_Factory.create(chatStateAddonRepositoryProvider);
      // Archiving from the chat screen, over the inbox repository and chat analytics; chat details
      // also takes it.
      this.archiveChatUseCaseProvider = ArchiveChatUseCase_Factory.create(inboxRepositoryProvider, chatAnalyticsProvider);
      // Progress bar state from the chat state repository and scheduler.
      this.progressBarUseCaseProvider = ProgressBarUseCase_Factory.create(chatStateAddonRepositoryProvider, schedulerProviderProvider);
      // Recorder factory from the UI graph, read only by AudioRecorderUseCase.
      this.audioRecorderFactoryProvider = new AudioRecorderFactoryProvider(uiComponentParam);
      // Cache file manager from the UI graph, read by recording and ThumbnailRepository.
      this.cacheFileManagerProvider = new CacheFileManagerProvider(uiComponentParam);
      // File utilities from the UI graph, read by recording, downloads, picking, sharing, size
      // checks and uploads.
      this.fileUtilsProvider = new FileUtilsProvider(uiComponentParam);
      // Vibration utilities over the UI context, used by recording.
      this.vibrationUtilsProvider = VibrationUtils_Factory.create(contextProvider);
      // Seven inputs: recorder factory, cache files, file utils, vibration, scheduler, preferences
      // and clock.
      this.audioRecorderUseCaseProvider = AudioRecorderUseCase_Factory.create(audioRecorderFactoryProvider, cacheFileManagerProvider, fileUtilsProvider, vibrationUtilsProvider, schedulerProviderProvider, userPreferencesProvider, clockProvider);
      // The file upload use case from the UI graph, read by chat, group creation, details and
      // FilesUploadUseCase.
      this.fileUploadUseCaseProvider = new FileUploadUseCaseProvider(uiComponentParam);
      // Audio player from the UI graph, read by each LocalPlayerUseCase.
      this.audioPlayerProvider = new AudioPlayerProvider(uiComponentParam);
      // Local playback over the UI graph's AudioPlayer. ChatViewModel gets one directly and
      // another inside RemotePlayerUseCase.
      this.localPlayerUseCaseProvider = LocalPlayerUseCase_Factory.create(audioPlayerProvider);
      // Download utilities from the UI graph, read by downloads, voice downloads, the download UI
      // and delete download.
      this.fileDownloadUtilsProvider = new FileDownloadUtilsProvider(uiComponentParam);
      // FileDownloadWorker starter over WorkUtil, used by FileDownloadUseCase.
      this.fileDownloadWorkerStarterProvider = FileDownloadWorker_Starter_Factory.create(workUtilProvider);
      // Downloads combine the file repository, file utils, download utils and the download worker
      // starter.
      this.fileDownloadUseCaseProvider = FileDownloadUseCase_Factory.create(fileRepositoryProvider, fileUtilsProvider, fileDownloadUtilsProvider, fileDownloadWorkerStarterProvider);
      // Voice recording download builds on the file download and the download utilities.
      this.voiceRecordingDownloadUseCaseProvider = VoiceRecordingDownloadUseCase_Factory.create(fileDownloadUseCaseProvider, fileDownloadUtilsProvider);
      // Remote playback combines a voice recording download with its own local player and the
      // scheduler.
      this.remotePlayerUseCaseProvider = RemotePlayerUseCase_Factory.create(voiceRecordingDownloadUseCaseProvider, localPlayerUseCaseProvider, schedulerProviderProvider);
      // MessagesPlayerUseCase takes only RemotePlayerUseCase.
      this.messagesPlayerUseCaseProvider = MessagesPlayerUseCase_Factory.create(remotePlayerUseCaseProvider);
      // Download UI utilities over the UI context and download utilities.
      this.fileDownloadUIUtilsProvider = FileDownloadUIUtils_Factory.create(contextProvider, fileDownloadUtilsProvider);
      // Delete download: file repository and download utilities.
      this.deleteDownloadUseCaseProvider = DeleteDownloadUseCase_Factory.create(fileRepositoryProvider, fileDownloadUtilsProvider);
      // Six inputs: file repository, download, download tag, download UI utils, flags and delete
      // download.
      this.fileAttachmentClickedUseCaseProvider = FileAttachmentClickedUseCase_Factory.create(fileRepositoryProvider, fileDownloadUseCaseProvider, fileDownloadTagUseCaseProvider, fileDownloadUIUtilsProvider, featureFlagsProvider, deleteDownloadUseCaseProvider);
      // Opening a file when downloaded: download observation, download tag and download UI utils.
      this.openFileWhenDownloadedUseCaseProvider = OpenFileWhenDownloadedUseCase_Factory.create(observeFileDownloadsUseCaseProvider, fileDownloadTagUseCaseProvider, fileDownloadUIUtilsProvider);
      // Picking files reads file utilities and feature flags.
      this.onFilesPickedUseCaseProvider = OnFilesPickedUseCase_Factory.create(fileUtilsProvider, featureFlagsProvider);
      // The create-task link use case, like the length validator and emoji converter below, has no
      // dependencies; each get() constructs a new one.
      this.createTaskLinkUseCaseProvider = CreateTaskLinkUseCase_Factory.create();
      // The length validator is read by the chat and both send-confirmation view models.
      this.messageLengthValidatorProvider = MessageLengthValidator_Factory.create();
      this.emojiConverterProvider = EmojiConverter_Factory.create();
      // Deletion tracking has six inputs, the clock among them.
      this.trackMessageDeletedUseCaseProvider = TrackMessageDeletedUseCase_Factory.create(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider, clockProvider);
      // Deleting a message joins deletion tracking with the message repository.
      this.deleteMessageUseCaseProvider = DeleteMessageUseCase_Factory.create(trackMessageDeletedUseCaseProvider, messageRepositoryProvider);
      // The delete dialog reads only feature flags.
      this.deleteMessageDialogUseCaseProvider = DeleteMessageDialogUseCase_Factory.create(featureFlagsProvider);
      // Mention-click tracking: member ids, analytics and TrackingHelper.
      this.trackChatMentionClickedUseCaseProvider = TrackChatMentionClickedUseCase_Factory.create(getChatMembersIdsUseCaseProvider, chatAnalyticsProvider, trackingHelperProvider);
      this.isMentionClickableUseCaseProvider = IsMentionClickableUseCase_Factory.create();
      // Mention clicks go through tracking and the clickable check.
      this.onMentionClickedUseCaseProvider = OnMentionClickedUseCase_Factory.create(trackChatMentionClickedUseCaseProvider, isMentionClickableUseCaseProvider);
    }

    /**
     * Fifth step: profile display, translation, settings, sharing, replying, gallery and calls,
     * then the chat, creation and details view models.
     */
    private void initialize5(final UIComponent uiComponentParam, final Application applicationParam) {
      // Showing a profile reads the profile repository; the chat and details view models take it.
      this.showProfileUseCaseProvider = ShowProfileUseCase_Factory.create(profileRepositoryProvider);
      // Language utilities from the UI graph, read by the two translation trackers.
      this.languageUtilsProvider = new LanguageUtilsProvider(uiComponentParam);
      // Seven inputs, language utilities among them; the hidden-translation tracker takes the same
      // seven.
      this.trackChatMessageTranslatedUseCaseProvider = TrackChatMessageTranslatedUseCase_Factory.create(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, userPreferencesProvider, languageUtilsProvider, featureFlagsProvider);
      // Translating joins the translation repository with translation tracking.
      this.translateMessageUseCaseProvider = TranslateMessageUseCase_Factory.create(messageTranslationRepositoryProvider, trackChatMessageTranslatedUseCaseProvider);
      // Message-to-task tracking: message repository, member ids, TrackingHelper, analytics and
      // flags.
      this.trackChatMessageToTaskClickedUseCaseProvider = TrackChatMessageToTaskClickedUseCase_Factory.create(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, featureFlagsProvider);
      this.trackChatMessageTranslationHiddenUseCaseProvider = TrackChatMessageTranslationHiddenUseCase_Factory.create(messageRepositoryProvider, getChatMembersIdsUseCaseProvider, trackingHelperProvider, chatAnalyticsProvider, userPreferencesProvider, languageUtilsProvider, featureFlagsProvider);
      // Removing a translation joins the translation repository with hidden-translation tracking.
      this.removeMessageTranslationUseCaseProvider = RemoveMessageTranslationUseCase_Factory.create(messageTranslationRepositoryProvider, trackChatMessageTranslationHiddenUseCaseProvider);
      // Translation consent goes through the translation repository.
      this.translationConsentUseCaseProvider = TranslationConsentUseCase_Factory.create(messageTranslationRepositoryProvider);
      // Chat settings repository over user preferences only; the RTF visibility and setting update
      // use cases each get their own.
      this.chatSettingsRepositoryProvider = ChatSettingsRepository_Factory.create(userPreferencesProvider);
      this.isRtfComposerVisibleUseCaseProvider = IsRtfComposerVisibleUseCase_Factory.create(chatSettingsRepositoryProvider);
      this.updateSettingUseCaseProvider = UpdateSettingUseCase_Factory.create(chatSettingsRepositoryProvider);
      // Opening a link takes no dependencies.
      this.openLinkUseCaseProvider = OpenLinkUseCase_Factory.create();
      // Content-shared tracking needs only file utilities.
      this.trackContentSharedIntoChatUseCaseProvider = TrackContentSharedIntoChatUseCase_Factory.create(fileUtilsProvider);
      // File sharing permission reads file utilities and feature flags.
      this.canShareFilesUseCaseProvider = CanShareFilesUseCase_Factory.create(fileUtilsProvider, featureFlagsProvider);
      // ReplyingStateManager is unscoped, so the chat view model and the two send-confirmation
      // view models each get their own.
      this.replyingStateManagerProvider = ReplyingStateManager_Factory.create(simpleProfileLookupUseCaseProviderProvider, repliedMessageMapperProvider, messageLookupUtilProvider);
      // The gallery display reads the profile repository, flags and IO dispatcher.
      this.showGalleryUseCaseProvider = ShowGalleryUseCase_Factory.create(profileRepositoryProvider, featureFlagsProvider, ioDispatcherProvider);
      // Call analytics has no dependencies and is used by outgoing call tracking.
      this.audioVideoCallAnalyticsProvider = AudioVideoCallAnalytics_Factory.create();
      // Outgoing call tracking over AudioVideoCallAnalytics and the IO dispatcher.
      this.trackOutgoingCallInitiatedProvider = TrackOutgoingCallInitiated_Factory.create(audioVideoCallAnalyticsProvider, ioDispatcherProvider);
      // Video call manager from the UI graph, read only by the call configuration.
      this.videoCallManagerProvider = new VideoCallManagerProvider(uiComponentParam);
      // Call-id use case from the UI graph, read only by the call configuration.
      this.getCallIdUseCaseProvider = new GetCallIdUseCaseProvider(uiComponentParam);
      // Call configuration joins context, member ids, the UI graph's video call manager and
      // call-id use case, and the IO dispatcher.
      this.getChatCallConfigurationUseCaseProvider = GetChatCallConfigurationUseCase_Factory.create(contextProvider, getChatMembersIdsUseCaseProvider, videoCallManagerProvider, getCallIdUseCaseProvider, ioDispatcherProvider);
      // Sixty-five providers. ChatViewModel is built only when its entry in the view-model map is
      // asked for, and every get() on this provider builds a new tree of its unscoped use cases,
      // while the monitors stay the component's own.
      this.chatViewModelProvider = ChatViewModel_Factory.create(applicationProvider, mentionSuggestionsChildViewModelProviderProvider, typingMentionChildViewModelProviderProvider, chatMetaLookupUseCaseProviderProvider, userPreferencesProvider, permissionCheckerProvider, provideXmppConnectionMonitorProvider, sendMessageUseCaseProvider, sendFileMessagesUseCaseProvider, markMessagesAsReadUseCaseProvider, refetchOwnMessagesUseCaseProvider, messageLongPressedUseCaseProvider, resendMessageDialogUseCaseProvider, resendMessagesUseCaseProvider, cancelMessageSendingUseCaseProvider, checkFailedMessagesUseCaseProvider, trackMessageReceiptsOpenedUseCaseProvider, trackChatOpenedUseCaseProvider, trackInChatVideoPlayedUseCaseProvider, removedFromChatUseCaseProvider, userTypingUseCaseProvider, chatMessagesUseCaseProvider, hasUnreadMessagesUseCaseProvider, loadMessageDraftUseCaseProvider, storeMessageDraftUseCaseProvider, floatingDateUseCaseProvider, chatBootstrappingUseCaseProvider, attachmentTypeOptionsUseCaseProvider, determineMessageBarStateUseCaseProvider, customKeyboardOptionSelectedUseCaseProvider, archiveChatUseCaseProvider, progressBarUseCaseProvider, audioRecorderUseCaseProvider, fileUploadUseCaseProvider, localPlayerUseCaseProvider, messagesPlayerUseCaseProvider, fileAttachmentClickedUseCaseProvider, openFileWhenDownloadedUseCaseProvider, onFilesPickedUseCaseProvider, createTaskLinkUseCaseProvider, messageLengthValidatorProvider, emojiConverterProvider, deleteMessageUseCaseProvider, deleteMessageDialogUseCaseProvider, onMentionClickedUseCaseProvider, showProfileUseCaseProvider, translateMessageUseCaseProvider, trackChatMessageToTaskClickedUseCaseProvider, removeMessageTranslationUseCaseProvider, translationConsentUseCaseProvider, isRtfComposerVisibleUseCaseProvider, updateSettingUseCaseProvider, openLinkUseCaseProvider, trackContentSharedIntoChatUseCaseProvider, canShareFilesUseCaseProvider, loadingChatMonitorProvider, chatAnalyticsProvider, replyingStateManagerProvider, loadingInboxMonitorProvider, observeChatsConnectionBarUseCaseProvider, appLifecycleObserverProvider, showGalleryUseCaseProvider, trackOutgoingCallInitiatedProvider, getChatCallConfigurationUseCaseProvider, featureFlagsProvider);
      // Profile paginator factory over the profile repository, for the creation, group creation
      // and add-member view models.
      this.profilePaginatorFactoryProvider = ProfilePaginatorFactory_Factory.create(profileRepositoryProvider);
      // Group creation permission reads only feature flags.
      this.canCreateGroupChatUseCaseProvider = CanCreateGroupChatUseCase_Factory.create(featureFlagsProvider);
      // User repository from the UI graph, read by current-user lookup and client config fetch.
      this.userRepositoryProvider = new UserRepositoryProvider(uiComponentParam);
      // Current-user lookup, read by creation, send-confirmation and incoming-message use cases.
      this.getCurrentUserUseCaseProvider = GetCurrentUserUseCase_Factory.create(userRepositoryProvider);
      // The profile list mapper has no dependencies and is used by the two creation view models.
      this.profileListItemsMapperProvider = ProfileListItemsMapper_Factory.create();
      // Eight inputs, including the profile paginator factory and current-user lookup.
      this.chatCreationViewModelProvider = ChatCreationViewModel_Factory.create(applicationProvider, userPreferencesProvider, profileRepositoryProvider, profilePaginatorFactoryProvider, canCreateGroupChatUseCaseProvider, getCurrentUserUseCaseProvider, profileListItemsMapperProvider, chatAnalyticsProvider);
      // Group creation joins the group chat and profile repositories, the current user and chat
      // analytics.
      this.createGroupChatUseCaseProvider = CreateGroupChatUseCase_Factory.create(groupChatRepositoryProvider, profileRepositoryProvider, getCurrentUserUseCaseProvider, chatAnalyticsProvider);
      // Nine inputs; group creation also takes the UI graph's file upload use case.
      this.groupChatCreationViewModelProvider = GroupChatCreationViewModel_Factory.create(applicationProvider, simpleProfileLookupUseCaseProviderProvider, userPreferencesProvider, profileRepositoryProvider, profilePaginatorFactoryProvider, createGroupChatUseCaseProvider, fileUploadUseCaseProvider, profileListItemsMapperProvider, schedulerProviderProvider);
      // Observing one group chat over the group chat repository.
      this.observeGroupChatUseCaseProvider = ObserveGroupChatUseCase_Factory.create(groupChatRepositoryProvider);
      // Fetching a group chat over the same repository.
      this.fetchGroupChatUseCaseProvider = FetchGroupChatUseCase_Factory.create(groupChatRepositoryProvider);
      // Chat state for details is read through the inbox repository.
      this.getAndFetchChatStateUseCaseProvider = GetAndFetchChatStateUseCase_Factory.create(inboxRepositoryProvider);
      // Muting options take no dependencies.
      this.getMutingOptionsUseCaseProvider = GetMutingOptionsUseCase_Factory.create();
      // Muting from details goes through the inbox repository.
      this.muteChatUseCaseProvider = MuteChatUseCase_Factory.create(inboxRepositoryProvider);
      // Editing a group chat goes through the group chat repository.
      this.editGroupChatUseCaseProvider = EditGroupChatUseCase_Factory.create(groupChatRepositoryProvider);
      // Member menu options read only feature flags.
      this.getMemberMenuOptionsUseCaseProvider = GetMemberMenuOptionsUseCase_Factory.create(featureFlagsProvider);
      // Editing a member goes through the group chat repository.
      this.editGroupChatMemberUseCaseProvider = EditGroupChatMemberUseCase_Factory.create(groupChatRepositoryProvider);
      // Adding a member goes through the group chat repository.
      this.addChatMemberUseCaseProvider = AddChatMemberUseCase_Factory.create(groupChatRepositoryProvider);
      // Removing a member reads the group chat repository and preferences.
      this.removeMemberUseCaseProvider = RemoveMemberUseCase_Factory.create(groupChatRepositoryProvider, userPreferencesProvider);
      // Leave confirmation takes no dependencies.
      this.leaveChatConfirmationUseCaseProvider = LeaveChatConfirmationUseCase_Factory.create();
      // Info-window tracking: TrackingHelper and analytics.
      this.trackChatInfoWindowOpenedUseCaseProvider = TrackChatInfoWindowOpenedUseCase_Factory.create(trackingHelperProvider, chatAnalyticsProvider);
      // Admin-rights claim tracking uses the TrackingHelper only.
      this.trackClaimChatAdminRightsButtonClickedUseCaseProvider = TrackClaimChatAdminRightsButtonClickedUseCase_Factory.create(trackingHelperProvider);
      // Twenty-three inputs, the largest after ChatViewModel among the eleven mapped view models.
      this.chatDetailsViewModelProvider = ChatDetailsViewModel_Factory.create(applicationProvider, simpleProfileLookupUseCaseProviderProvider, observeGroupChatMembersUseCaseProvider, userPreferencesProvider, featureFlagsProvider, observeGroupChatUseCaseProvider, fetchGroupChatUseCaseProvider, getAndFetchChatStateUseCaseProvider, getMutingOptionsUseCaseProvider, muteChatUseCaseProvider, archiveChatUseCaseProvider, fileUploadUseCaseProvider, editGroupChatUseCaseProvider, fetchAndStoreGroupChatMembersUseCaseProvider, getMemberMenuOptionsUseCaseProvider, editGroupChatMemberUseCaseProvider, addChatMemberUseCaseProvider, removeMemberUseCaseProvider, leaveChatConfirmationUseCaseProvider, removedFromChatUseCaseProvider, trackChatInfoWindowOpenedUseCaseProvider, trackClaimChatAdminRightsButtonClickedUseCaseProvider, showProfileUseCaseProvider);
      // The add-member view model takes the Application, preferences, profile paginator factory
      // and profile repository.
      this.addChatMemberViewModelProvider = AddChatMemberViewModel_Factory.create(applicationProvider, userPreferencesProvider, profilePaginatorFactoryProvider, profileRepositoryProvider);
      // The freemium quota dialog use case takes no dependencies and is read by both
      // send-confirmation view models.
      this.getFreemiumUploadQuotaReachedDialogUseCaseProvider = GetFreemiumUploadQuotaReachedDialogUseCase_Factory.create();
      // Size check: scheduler, file utilities and preferences; three upload list use cases read
      // it.
      this.checkFileSizeUseCaseProvider = CheckFileSizeUseCase_Factory.create(schedulerProviderProvider, fileUtilsProvider, userPreferencesProvider);
      // Video utilities over the UI context, read by uploads, thumbnails and gallery lists.
      this.videoUtilsProvider = VideoUtils_Factory.create(contextProvider);
      // FilesUploadUseCase joins the UI file upload use case, file utilities and video utilities.
      this.filesUploadUseCaseProvider = FilesUploadUseCase_Factory.create(fileUploadUseCaseProvider, fileUtilsProvider, videoUtilsProvider);
      // Resource utilities from the UI graph, read by the file and gallery list updates.
      this.resourceUtilsProvider = new ResourceUtilsProvider(uiComponentParam);
    }

    /**
     * Sixth step: the file and gallery confirmation pipeline, the view-model map and its factory,
     * the account and auth chain for activities, message info, and the incoming-message pipeline.
     */
    private void initialize6(final UIComponent uiComponentParam, final Application applicationParam) {
      // Six inputs: scheduler, file size check, files upload, file repository, file utilities and
      // resources.
      this.updateFilesListUseCaseProvider = UpdateFilesListUseCase_Factory.create(schedulerProviderProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, fileUtilsProvider, resourceUtilsProvider);
      // Cancelling an upload uses the IO dispatcher and file repository; both send-confirmation
      // view models take it.
      this.cancelFileUploadUseCaseProvider = CancelFileUploadUseCase_Factory.create(ioDispatcherProvider, fileRepositoryProvider);
      // Eleven inputs, including both mention child Providers and ReplyingStateManager.
      this.sendFilesConfirmationViewModelProvider = SendFilesConfirmationViewModel_Factory.create(applicationProvider, typingMentionChildViewModelProviderProvider, mentionSuggestionsChildViewModelProviderProvider, chatMetaLookupUseCaseProviderProvider, featureFlagsProvider, getFreemiumUploadQuotaReachedDialogUseCaseProvider, updateFilesListUseCaseProvider, getCurrentUserUseCaseProvider, cancelFileUploadUseCaseProvider, messageLengthValidatorProvider, replyingStateManagerProvider);
      // Video compressor over the UI context, the base of transcoding.
      this.videoCompressorProvider = VideoCompressor_Factory.create(contextProvider);
      // Transcoding wraps the compressor and the IO dispatcher.
      this.transcodeVideoUseCaseProvider = TranscodeVideoUseCase_Factory.create(videoCompressorProvider, ioDispatcherProvider);
      // Transcoding for upload wraps TranscodeVideoUseCase, which wraps a VideoCompressor over the
      // UI context.
      this.transcodeVideoForUploadUseCaseProvider = TranscodeVideoForUploadUseCase_Factory.create(transcodeVideoUseCaseProvider, ioDispatcherProvider);
      // The gallery list takes transcoding in this Provider form.
      this.transcodeVideoForUploadUseCaseProviderProvider = TranscodeVideoForUploadUseCase_Provider_Factory.create(transcodeVideoForUploadUseCaseProvider);
      // Thumbnail repository over the cache file manager.
      this.thumbnailRepositoryProvider = ThumbnailRepository_Factory.create(cacheFileManagerProvider);
      // Thumbnail generation over a ThumbnailRepository plus video utilities.
      this.thumbnailGeneratorProvider = ThumbnailGenerator_Factory.create(thumbnailRepositoryProvider, videoUtilsProvider);
      // Nine inputs; the gallery view model reaches this use case through its Provider type.
      this.updateGalleryMediaListUseCaseProvider = UpdateGalleryMediaListUseCase_Factory.create(transcodeVideoForUploadUseCaseProviderProvider, schedulerProviderProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, resourceUtilsProvider, fileUtilsProvider, videoUtilsProvider, thumbnailGeneratorProvider);
      // Wraps the gallery list provider for SendGalleryMediaConfirmationViewModel.
      this.updateGalleryMediaListUseCaseProviderProvider = UpdateGalleryMediaListUseCase_Provider_Factory.create(updateGalleryMediaListUseCaseProvider);
      // Active preview updates: scheduler, size check, file utilities and file repository.
      this.updateActivePreviewUseCaseProvider = UpdateActivePreviewUseCase_Factory.create(schedulerProviderProvider, checkFileSizeUseCaseProvider, fileUtilsProvider, fileRepositoryProvider);
      // Freemium deletion marker from the UI graph, read only by the gallery view model.
      this.markFileForDeletionForFreemiumAccountProvider = new MarkFileForDeletionForFreemiumAccountProvider(uiComponentParam);
      // File upload lookup over the file repository, read by the gallery view model.
      this.getFileUploadUseCaseProvider = GetFileUploadUseCase_Factory.create(fileRepositoryProvider);
      // Fifteen inputs, including the freemium deletion marker from the UI graph.
      this.sendGalleryMediaConfirmationViewModelProvider = SendGalleryMediaConfirmationViewModel_Factory.create(applicationProvider, typingMentionChildViewModelProviderProvider, mentionSuggestionsChildViewModelProviderProvider, chatMetaLookupUseCaseProviderProvider, updateGalleryMediaListUseCaseProviderProvider, featureFlagsProvider, cancelFileUploadUseCaseProvider, updateActivePreviewUseCaseProvider, markFileForDeletionForFreemiumAccountProvider, getFreemiumUploadQuotaReachedDialogUseCaseProvider, getCurrentUserUseCaseProvider, messageLengthValidatorProvider, replyingStateManagerProvider, getFileUploadUseCaseProvider, ioDispatcherProvider);
      // Sharing reuses the inbox child view-model Provider and the inbox fetch.
      this.sharingViewModelProvider = SharingViewModel_Factory.create(applicationProvider, inboxItemsChildViewModelProviderProvider, fetchInboxUseCaseProvider);
      // Eleven entries, matching builder(11); the raw casts fit each specific provider into the
      // map's Provider<ViewModel> slot. A view model class not entered here has no provider in
      // this map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(11).put(InboxViewModel.class, (Provider) inboxViewModelProvider).put(ArchiveViewModel.class, (Provider) archiveViewModelProvider).put(ChatsTabViewModel.class, (Provider) chatsTabViewModelProvider).put(ChatViewModel.class, (Provider) chatViewModelProvider).put(ChatCreationViewModel.class, (Provider) chatCreationViewModelProvider).put(GroupChatCreationViewModel.class, (Provider) groupChatCreationViewModelProvider).put(ChatDetailsViewModel.class, (Provider) chatDetailsViewModelProvider).put(AddChatMemberViewModel.class, (Provider) addChatMemberViewModelProvider).put(SendFilesConfirmationViewModel.class, (Provider) sendFilesConfirmationViewModelProvider).put(SendGalleryMediaConfirmationViewModel.class, (Provider) sendGalleryMediaConfirmationViewModelProvider).put(SharingViewModel.class, (Provider) sharingViewModelProvider).build();
      // The module's factory method receives the map provider; activities and fragments call get()
      // on this when injected.
      this.provideViewModelProviderFactoryProvider = ChatModule_ProvideViewModelProviderFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider);
      // Config from the UI graph, read only by activity injections.
      this.beekeeperConfigProvider = new BeekeeperConfigProvider(uiComponentParam);
      // Error handler from the UI graph, read only by activity and fragment injections.
      this.errorHandlerProvider = new ErrorHandlerProvider(uiComponentParam);
      // Log-out use case from the UI graph, read by BaseActivity and ActivityAuthManager.
      this.logOutAccountUseCaseProvider = new LogOutAccountUseCaseProvider(uiComponentParam);
      // Client config observer from the UI graph, read only by activity injections.
      this.clientConfigObserverProvider = new ClientConfigObserverProvider(uiComponentParam);
      // The login confirmation text depends only on the session.
      this.getLoginConfirmationPromptMessageUseCaseProvider = GetLoginConfirmationPromptMessageUseCase_Factory.create(sessionManagerProvider);
      // Client config fetch from the config and user repositories and the IO dispatcher;
      // StoreAccountUseCase is its only consumer.
      this.fetchClientConfigUseCaseProvider = FetchClientConfigUseCase_Factory.create(configRepositoryProvider, userRepositoryProvider, ioDispatcherProvider);
      // Token encrypter from the UI graph, read by account storing and credential extraction.
      this.tokenEncrypterProvider = new TokenEncrypterProvider(uiComponentParam);
      // Account manager provider from the UI graph, read by five account use cases.
      this.accountManagerProviderProvider = new AccountManagerProviderProvider(uiComponentParam);
      // Six inputs; NotAuthenticatedIntentHandler and MigrateLegacyLoggedInAccountsUseCase each
      // get their own.
      this.storeAccountUseCaseProvider = StoreAccountUseCase_Factory.create(fetchClientConfigUseCaseProvider, tokenEncrypterProvider, accountManagerProviderProvider, clockProvider, contextProvider, ioDispatcherProvider);
      // Sharing analytics from the UI graph, read only by the unauthenticated intent handler.
      this.sharingAnalyticsProvider = new SharingAnalyticsProvider(uiComponentParam);
      // Handler for unauthenticated intents: context, account storing and sharing analytics.
      this.notAuthenticatedIntentHandlerProvider = NotAuthenticatedIntentHandler_Factory.create(contextProvider, storeAccountUseCaseProvider, sharingAnalyticsProvider);
      // Credential extraction needs the token encrypter and the account manager provider; account
      // loading, migration and last-account lookup take it.
      this.extractCredentialsBundleFromAccountUseCaseProvider = ExtractCredentialsBundleFromAccountUseCase_Factory.create(tokenEncrypterProvider, accountManagerProviderProvider);
      // Account details loading: account manager provider, credential extraction, context and IO
      // dispatcher.
      this.loadAllAccountsDetailsUseCaseProvider = LoadAllAccountsDetailsUseCase_Factory.create(accountManagerProviderProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      // Switch-account use case from the UI graph, read only by ActivityAuthManager.
      this.switchAccountUseCaseProvider = new SwitchAccountUseCaseProvider(uiComponentParam);
      // App preferences from the UI graph, read by migration and XMPPSessionService.
      this.appPreferencesProvider = new AppPreferencesProvider(uiComponentParam);
      // Six inputs; the last-logged-in lookup is its only consumer.
      this.migrateLegacyLoggedInAccountsUseCaseProvider = MigrateLegacyLoggedInAccountsUseCase_Factory.create(storeAccountUseCaseProvider, accountManagerProviderProvider, appPreferencesProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      // Last-account lookup runs through migration and credential extraction, plus context and the
      // IO dispatcher.
      this.loadLastLoggedInAccountUseCaseProvider = LoadLastLoggedInAccountUseCase_Factory.create(accountManagerProviderProvider, migrateLegacyLoggedInAccountsUseCaseProvider, extractCredentialsBundleFromAccountUseCaseProvider, contextProvider, ioDispatcherProvider);
      // Session loading from the UI graph, read only by ActivityAuthManager.
      this.loadUserSessionUseCaseProvider = new LoadUserSessionUseCaseProvider(uiComponentParam);
      // Eight inputs: session, unauthenticated handler, log-out, account details, switch account,
      // last account, session loading and connectivity.
      this.activityAuthManagerProvider = ActivityAuthManager_Factory.create(sessionManagerProvider, notAuthenticatedIntentHandlerProvider, logOutAccountUseCaseProvider, loadAllAccountsDetailsUseCaseProvider, switchAccountUseCaseProvider, loadLastLoggedInAccountUseCaseProvider, loadUserSessionUseCaseProvider, connectivityServiceProvider);
      // The assisted factory built over activityAuthManagerProvider; activities receive this
      // factory, not an ActivityAuthManager.
      this.activityAuthManagerFactoryProvider = ActivityAuthManagerFactory_Impl.createFactoryProvider(activityAuthManagerProvider);
      // Toolbar colors from the UI colors and feature flags; each activity and fragment gets a new
      // one.
      this.toolbarColorsProvider = ToolbarColors_Factory.create(beekeeperColorsProvider, featureFlagsProvider);
      // Seven inputs; only MessageInfoActivity receives it.
      this.getOrFetchMessageInfoUseCaseProvider = GetOrFetchMessageInfoUseCase_Factory.create(simpleProfileLookupUseCaseProviderProvider, messageRepositoryProvider, chatRepositoryProvider, repliedMessageMapperProvider, messageLookupUtilProvider, schedulerProviderProvider, featureFlagsProvider);
      // The empty-tab check takes no dependencies and reaches only MessageInfoActivity.
      this.hideEmptyTabUseCaseProvider = HideEmptyTabUseCase_Factory.create();
      // JumpToBottomScrollHelper over context and scheduler; only ChatFragment receives it.
      this.jumpToBottomScrollHelperProvider = JumpToBottomScrollHelper_Factory.create(contextProvider, schedulerProviderProvider);
      // Push notification handler from the UI graph, read only by ChatFragment.
      this.pushNotificationHandlerProvider = new PushNotificationHandlerProvider(uiComponentParam);
      // XMPP configuration is read from the UI graph's ConfigRepository.
      this.getXMPPConfigUseCaseProvider = GetXMPPConfigUseCase_Factory.create(configRepositoryProvider);
      // Network waiting with back-off, from connectivity, scheduler and IO dispatcher.
      this.waitForNetworkWithBackoffUseCaseProvider = WaitForNetworkWithBackoffUseCase_Factory.create(connectivityServiceProvider, schedulerProviderProvider, ioDispatcherProvider);
      // Event handling joins the group chat, inbox, message, chat state and red dot repositories.
      this.handleChatEventUseCaseProvider = HandleChatEventUseCase_Factory.create(groupChatRepositoryProvider, inboxRepositoryProvider, messageRepositoryProvider, chatStateAddonRepositoryProvider, redDotRepositoryProvider);
      // Red-dot fetch over a red dot repository, read by the XMPP service and the new-message
      // inbox update.
      this.fetchRedDotUseCaseProvider = FetchRedDotUseCase_Factory.create(redDotRepositoryProvider);
      // Mark-as-read updates from the server go through the message repository.
      this.updateMessageMarkAsReadUseCaseProvider = UpdateMessageMarkAsReadUseCase_Factory.create(messageRepositoryProvider);
      // Six inputs: current user, the chat, inbox and red dot repositories, red-dot fetch and
      // unread-marker fetch.
      this.updateInboxOnNewMessageUseCaseProvider = UpdateInboxOnNewMessageUseCase_Factory.create(getCurrentUserUseCaseProvider, chatRepositoryProvider, inboxRepositoryProvider, redDotRepositoryProvider, fetchRedDotUseCaseProvider, fetchAndStoreUnreadMarkerUseCaseProvider);
      // Storing an incoming message joins the message repository with the inbox update above.
      this.storeIncomingMessageUseCaseProvider = StoreIncomingMessageUseCase_Factory.create(messageRepositoryProvider, updateInboxOnNewMessageUseCaseProvider);
    }

    /**
     * Last step: incoming-message processing, the outgoing pipeline for MessageSendingWorker,
     * cleanup, and two more UI-graph wrappers.
     */
    private void initialize7(final UIComponent uiComponentParam, final Application applicationParam) {
      // Incoming processing uses the chat repository, current user and unread-marker update.
      this.processIncomingMessageUseCaseProvider = ProcessIncomingMessageUseCase_Factory.create(chatRepositoryProvider, getCurrentUserUseCaseProvider, updateUnreadMarkerUseCaseProvider);
      // Outgoing messages are read from the message repository.
      this.getOutgoingMessagesUseCaseProvider = GetOutgoingMessagesUseCase_Factory.create(messageRepositoryProvider);
      // Attachment mapping takes no dependencies.
      this.fileUploadToAttachmentUseCaseProvider = FileUploadToAttachmentUseCase_Factory.create();
      // Five inputs: chat, message and file repositories, attachment mapping and clock.
      this.processOutgoingMessageUseCaseProvider = ProcessOutgoingMessageUseCase_Factory.create(chatRepositoryProvider, messageRepositoryProvider, fileRepositoryProvider, fileUploadToAttachmentUseCaseProvider, clockProvider);
      // Status updates go through the message repository.
      this.updateMessageStatusUseCaseProvider = UpdateMessageStatusUseCase_Factory.create(messageRepositoryProvider);
      // The outgoing batch combines reading outgoing messages, processing one message and updating
      // status.
      this.processOutgoingMessagesUseCaseProvider = ProcessOutgoingMessagesUseCase_Factory.create(getOutgoingMessagesUseCaseProvider, processOutgoingMessageUseCaseProvider, updateMessageStatusUseCaseProvider);
      // The scheduler use case takes only WorkUtil.
      this.messageSendingSchedulerUseCaseProvider = MessageSendingSchedulerUseCase_Factory.create(workUtilProvider);
      // Cleanup of sent messages uses the message repository and the clock.
      this.cleanUpSentMessagesUseCaseProvider = CleanUpSentMessagesUseCase_Factory.create(messageRepositoryProvider, clockProvider);
      // Main dispatcher wrapper, read only by ChatSyncServiceV2.
      this.mainDispatcherProvider = new MainDispatcherProvider(uiComponentParam);
      // Notification creator wrapper, for the sync job service and the sync worker.
      this.systemNotificationsCreatorProvider = new SystemNotificationsCreatorProvider(uiComponentParam);
    }

    /**
     * The public inject methods forward to private helpers that set each member with a get() at
     * call time; the helper result is dropped.
     */
    @Override
    public void inject(ChatSharingTargetRegistrator chatSharingTargetRegistrator) {
      injectChatSharingTargetRegistrator(chatSharingTargetRegistrator);
    }

    @Override
    public void inject(TabRegistrator tabRegistrator) {
      injectTabRegistrator(tabRegistrator);
    }

    @Override
    public void inject(RoutingInitializer routingInitializer) {
      injectRoutingInitializer(routingInitializer);
    }

    @Override
    public void inject(XMPPInitializer xMPPInitializer) {
      injectXMPPInitializer(xMPPInitializer);
    }

    @Override
    public void inject(CustomKeyboard customKeyboard) {
      injectCustomKeyboard(customKeyboard);
    }

    @Override
    public void inject(MessageBarView messageBarView) {
      injectMessageBarView(messageBarView);
    }

    @Override
    public void inject(MessageBubbleView messageBubbleView) {
      injectMessageBubbleView(messageBubbleView);
    }

    @Override
    public void inject(MessagePhotoView messagePhotoView) {
      injectMessagePhotoView(messagePhotoView);
    }

    @Override
    public void inject(MessageVoiceRecordingPlayButton messageVoiceRecordingPlayButton) {
      injectMessageVoiceRecordingPlayButton(messageVoiceRecordingPlayButton);
    }

    @Override
    public void inject(MessageVoiceRecordingView messageVoiceRecordingView) {
      injectMessageVoiceRecordingView(messageVoiceRecordingView);
    }

    @Override
    public void inject(ProgressBar progressBar) {
      injectProgressBar(progressBar);
    }

    @Override
    public void inject(RepliedMessageView repliedMessageView) {
      injectRepliedMessageView(repliedMessageView);
    }

    @Override
    public void inject(EnterLinkView enterLinkView) {
      injectEnterLinkView(enterLinkView);
    }

    @Override
    public void inject(PreviewLinkView previewLinkView) {
      injectPreviewLinkView(previewLinkView);
    }

    @Override
    public void inject(RtfComposerView rtfComposerView) {
      injectRtfComposerView(rtfComposerView);
    }

    @Override
    public ChatActivitySubcomponent getChatActivitySubcomponent() {
      // The subcomponent holds only the self reference, so a fresh one per call carries no state
      // of its own.
      return new ChatActivitySubcomponentImpl(chatComponentImpl);
    }

    @Override
    public ChatFragmentSubcomponent getChatFragmentSubcomponent() {
      // Fragment counterpart; every fragment binding is still read from this component's fields.
      return new ChatFragmentSubcomponentImpl(chatComponentImpl);
    }

    @Override
    public ChatServiceSubcomponent getChatServiceSubcomponent() {
      // Service counterpart; no ChatServiceSubcomponent state survives between calls.
      return new ChatServiceSubcomponentImpl(chatComponentImpl);
    }

    private ChatSharingTargetRegistrator injectChatSharingTargetRegistrator(ChatSharingTargetRegistrator instance) {
      // The sharing target provider from the UI graph is the registrator's only member.
      ChatSharingTargetRegistrator_MembersInjector.injectSharingTargetProvider(instance, sharingTargetProviderProvider.get());
      return instance;
    }

    private TabRegistrator injectTabRegistrator(TabRegistrator instance) {
      // TabRegistrator gets the UI home tab provider, a new ChatAnalytics and a red-dot check over
      // a new RedDotRepository.
      TabRegistrator_MembersInjector.injectHomeTabProvider(instance, homeTabProviderProvider.get());
      TabRegistrator_MembersInjector.injectChatAnalytics(instance, chatAnalyticsProvider.get());
      TabRegistrator_MembersInjector.injectShouldShowRedDotUseCase(instance, shouldShowRedDotUseCaseProvider.get());
      return instance;
    }

    private RoutingInitializer injectRoutingInitializer(RoutingInitializer instance) {
      // Routing takes only the UI graph's router.
      RoutingInitializer_MembersInjector.injectRouter(instance, beekeeperRouterProvider.get());
      return instance;
    }

    private XMPPInitializer injectXMPPInitializer(XMPPInitializer instance) {
      // XMPPInitializer gets the service manager and the sync trigger. Getting the trigger builds
      // its connection monitor and a sync starter with a new executor tree, and reads the app main
      // scope.
      XMPPInitializer_MembersInjector.injectXmppServiceManager(instance, xMPPServiceManagerProvider.get());
      XMPPInitializer_MembersInjector.injectChatsSyncTrigger(instance, chatsSyncTriggerProvider.get());
      return instance;
    }

    private CustomKeyboard injectCustomKeyboard(CustomKeyboard instance) {
      // Most views below take only the UI colors; MessageBarView and MessagePhotoView differ.
      CustomKeyboard_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private MessageBarView injectMessageBarView(MessageBarView instance) {
      // MessageBarView also takes the scheduler provider and the supported HTML tags from the chat
      // module.
      MessageBarView_MembersInjector.injectSchedulerProvider(instance, schedulerProviderProvider.get());
      MessageBarView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      MessageBarView_MembersInjector.injectSupportedTags(instance, provideSupportedHtmlTagsProvider.get());
      return instance;
    }

    private MessageBubbleView injectMessageBubbleView(MessageBubbleView instance) {
      MessageBubbleView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private MessagePhotoView injectMessagePhotoView(MessagePhotoView instance) {
      // MessagePhotoView takes the session instead of the colors.
      MessagePhotoView_MembersInjector.injectUserSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private MessageVoiceRecordingPlayButton injectMessageVoiceRecordingPlayButton(MessageVoiceRecordingPlayButton instance) {
      MessageVoiceRecordingPlayButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private MessageVoiceRecordingView injectMessageVoiceRecordingView(MessageVoiceRecordingView instance) {
      MessageVoiceRecordingView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private ProgressBar injectProgressBar(ProgressBar instance) {
      ProgressBar_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private RepliedMessageView injectRepliedMessageView(RepliedMessageView instance) {
      RepliedMessageView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private EnterLinkView injectEnterLinkView(EnterLinkView instance) {
      EnterLinkView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private PreviewLinkView injectPreviewLinkView(PreviewLinkView instance) {
      PreviewLinkView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    private RtfComposerView injectRtfComposerView(RtfComposerView instance) {
      // RtfComposerView takes only the colors, like the two link views.
      RtfComposerView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
      return instance;
    }

    /**
     * Reads accountManagerProvider() from the UI component on every get().
     */
    private static final class AccountManagerProviderProvider implements Provider<AccountManagerProvider> {
      private final UIComponent uiComponent;

      AccountManagerProviderProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AccountManagerProvider get() {
        // checkNotNullFromComponent throws NullPointerException when the UI component returns
        // null. Since this runs at get(), the failure shows when a consumer is built, not when the
        // chat component is built. Read by account storing, credential extraction, account
        // details, migration and last-account lookup.
        return Preconditions.checkNotNullFromComponent(uiComponent.accountManagerProvider());
      }
    }

    /**
     * Reads accountRealmFactory() from the UI component on every get().
     */
    private static final class AccountRealmFactoryProvider implements Provider<RealmFactory> {
      private final UIComponent uiComponent;

      AccountRealmFactoryProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public RealmFactory get() {
        // Read for the transaction handler, the eight chat DAOs and each activity's realm factory
        // member.
        return Preconditions.checkNotNullFromComponent(uiComponent.accountRealmFactory());
      }
    }

    /**
     * Reads analytics() from the UI component on every get().
     */
    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UIComponent uiComponent;

      AnalyticsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public Analytics get() {
        // Only the activity injections call this.
        return Preconditions.checkNotNullFromComponent(uiComponent.analytics());
      }
    }

    /**
     * Reads apiManager() from the UI component on every get().
     */
    private static final class ApiManagerProvider implements Provider<APIManager> {
      private final UIComponent uiComponent;

      ApiManagerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public APIManager get() {
        // Read by the group chat and translation network services.
        return Preconditions.checkNotNullFromComponent(uiComponent.apiManager());
      }
    }

    /**
     * Reads appLifecycleObserver() from the UI component on every get().
     */
    private static final class AppLifecycleObserverProvider implements Provider<AppLifecycleObserver> {
      private final UIComponent uiComponent;

      AppLifecycleObserverProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AppLifecycleObserver get() {
        // Read by XMPPServiceManager, the inbox and archive child view models and ChatViewModel.
        return Preconditions.checkNotNullFromComponent(uiComponent.appLifecycleObserver());
      }
    }

    /**
     * Reads appMainScope() from the UI component on every get().
     */
    private static final class AppMainScopeProvider implements Provider<CoroutineScope> {
      private final UIComponent uiComponent;

      AppMainScopeProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public CoroutineScope get() {
        // Read by ChatsSyncTrigger and DataFetchRetrier.
        return Preconditions.checkNotNullFromComponent(uiComponent.appMainScope());
      }
    }

    /**
     * Reads appPreferences() from the UI component on every get().
     */
    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final UIComponent uiComponent;

      AppPreferencesProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AppPreferences get() {
        // Read by XMPPSessionService and the legacy-account migration.
        return Preconditions.checkNotNullFromComponent(uiComponent.appPreferences());
      }
    }

    /**
     * Reads audioPlayer() from the UI component on every get().
     */
    private static final class AudioPlayerProvider implements Provider<AudioPlayer> {
      private final UIComponent uiComponent;

      AudioPlayerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AudioPlayer get() {
        // Read by each LocalPlayerUseCase.
        return Preconditions.checkNotNullFromComponent(uiComponent.audioPlayer());
      }
    }

    /**
     * Reads audioRecorderFactory() from the UI component on every get().
     */
    private static final class AudioRecorderFactoryProvider implements Provider<AudioRecorderFactory> {
      private final UIComponent uiComponent;

      AudioRecorderFactoryProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public AudioRecorderFactory get() {
        // Read only by AudioRecorderUseCase.
        return Preconditions.checkNotNullFromComponent(uiComponent.audioRecorderFactory());
      }
    }

    /**
     * Reads beekeeperClient() from the UI component on every get().
     */
    private static final class BeekeeperClientProvider implements Provider<BeekeeperClient> {
      private final UIComponent uiComponent;

      BeekeeperClientProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public BeekeeperClient get() {
        // Read, together with the API manager, by the group chat and translation services.
        return Preconditions.checkNotNullFromComponent(uiComponent.beekeeperClient());
      }
    }

    /**
     * Reads beekeeperColors() from the UI component on every get().
     */
    private static final class BeekeeperColorsProvider implements Provider<BeekeeperColors> {
      private final UIComponent uiComponent;

      BeekeeperColorsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public BeekeeperColors get() {
        // Read by activities, fragments, ToolbarColors and ten chat views. The wrapper caches
        // nothing, so whether they share one object depends on the UI graph.
        return Preconditions.checkNotNullFromComponent(uiComponent.beekeeperColors());
      }
    }

    /**
     * Reads beekeeperConfig() from the UI component on every get().
     */
    private static final class BeekeeperConfigProvider implements Provider<BeekeeperConfig> {
      private final UIComponent uiComponent;

      BeekeeperConfigProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public BeekeeperConfig get() {
        // Read only by the activity injections.
        return Preconditions.checkNotNullFromComponent(uiComponent.beekeeperConfig());
      }
    }

    /**
     * Reads beekeeperRouter() from the UI component on every get().
     */
    private static final class BeekeeperRouterProvider implements Provider<BeekeeperRouter> {
      private final UIComponent uiComponent;

      BeekeeperRouterProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public BeekeeperRouter get() {
        // Read only by RoutingInitializer.
        return Preconditions.checkNotNullFromComponent(uiComponent.beekeeperRouter());
      }
    }

    /**
     * Reads briteRel() from the UI component on every get().
     */
    private static final class BriteRelProvider implements Provider<BriteRel> {
      private final UIComponent uiComponent;

      BriteRelProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public BriteRel get() {
        // Read by the three multiplatform providers: the connection monitor, the inbox sync
        // monitor and the chats connection observer.
        return Preconditions.checkNotNullFromComponent(uiComponent.briteRel());
      }
    }

    /**
     * Reads cacheFileManager() from the UI component on every get().
     */
    private static final class CacheFileManagerProvider implements Provider<CacheFileManager> {
      private final UIComponent uiComponent;

      CacheFileManagerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public CacheFileManager get() {
        // Read by AudioRecorderUseCase and ThumbnailRepository.
        return Preconditions.checkNotNullFromComponent(uiComponent.cacheFileManager());
      }
    }

    /**
     * Reads clientConfigObserver() from the UI component on every get().
     */
    private static final class ClientConfigObserverProvider implements Provider<ClientConfigObserver> {
      private final UIComponent uiComponent;

      ClientConfigObserverProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ClientConfigObserver get() {
        // Read only by the activity injections.
        return Preconditions.checkNotNullFromComponent(uiComponent.clientConfigObserver());
      }
    }

    /**
     * Reads clock() from the UI component on every get().
     */
    private static final class ClockProvider implements Provider<Clock> {
      private final UIComponent uiComponent;

      ClockProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public Clock get() {
        // Read by nine chat bindings and XMPPSessionService, from group chats and sync to sending,
        // cleanup, recording, deletion tracking and account storing.
        return Preconditions.checkNotNullFromComponent(uiComponent.clock());
      }
    }

    /**
     * Reads configDAO() from the UI component on every get().
     */
    private static final class ConfigDAOProvider implements Provider<ConfigDAO> {
      private final UIComponent uiComponent;

      ConfigDAOProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ConfigDAO get() {
        // Read by GroupChatRepository and MessageRepository.
        return Preconditions.checkNotNullFromComponent(uiComponent.configDAO());
      }
    }

    /**
     * Reads configRepository() from the UI component on every get().
     */
    private static final class ConfigRepositoryProvider implements Provider<ConfigRepository> {
      private final UIComponent uiComponent;

      ConfigRepositoryProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ConfigRepository get() {
        // Read by the XMPP connect check, the XMPP config lookup and the client config fetch.
        return Preconditions.checkNotNullFromComponent(uiComponent.configRepository());
      }
    }

    /**
     * Reads connectivityService() from the UI component on every get().
     */
    private static final class ConnectivityServiceProvider implements Provider<ConnectivityService> {
      private final UIComponent uiComponent;

      ConnectivityServiceProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ConnectivityService get() {
        // Read by sync back-off, the retrier, mention suggestions, network waiting,
        // ActivityAuthManager, XMPPSessionService and every activity and fragment injection.
        return Preconditions.checkNotNullFromComponent(uiComponent.connectivityService());
      }
    }

    /**
     * Reads context() from the UI component on every get().
     */
    private static final class ContextProvider implements Provider<Context> {
      private final UIComponent uiComponent;

      ContextProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public Context get() {
        // Read by the service manager, job service util, vibration, download UI, calls, video
        // utilities and compressor, the account use cases and the scroll helper.
        return Preconditions.checkNotNullFromComponent(uiComponent.context());
      }
    }

    /**
     * Reads deviceUtils() from the UI component on every get().
     */
    private static final class DeviceUtilsProvider implements Provider<DeviceUtils> {
      private final UIComponent uiComponent;

      DeviceUtilsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public DeviceUtils get() {
        // Read only by the attachment type options.
        return Preconditions.checkNotNullFromComponent(uiComponent.deviceUtils());
      }
    }

    /**
     * Reads errorHandler() from the UI component on every get().
     */
    private static final class ErrorHandlerProvider implements Provider<ErrorHandler> {
      private final UIComponent uiComponent;

      ErrorHandlerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ErrorHandler get() {
        // Read only by activity and fragment injections.
        return Preconditions.checkNotNullFromComponent(uiComponent.errorHandler());
      }
    }

    /**
     * Reads featureFlags() from the UI component on every get().
     */
    private static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
      private final UIComponent uiComponent;

      FeatureFlagsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public FeatureFlags get() {
        // Read by many chat use cases and view models and by the base activity and fragment
        // injections; each read calls featureFlags() again.
        return Preconditions.checkNotNullFromComponent(uiComponent.featureFlags());
      }
    }

    /**
     * Reads fileDAO() from the UI component on every get().
     */
    private static final class FileDAOProvider implements Provider<FileDAO> {
      private final UIComponent uiComponent;

      FileDAOProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public FileDAO get() {
        // Read only by MessageRepository.
        return Preconditions.checkNotNullFromComponent(uiComponent.fileDAO());
      }
    }

    /**
     * Reads fileDownloadUtils() from the UI component on every get().
     */
    private static final class FileDownloadUtilsProvider implements Provider<FileDownloadUtils> {
      private final UIComponent uiComponent;

      FileDownloadUtilsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public FileDownloadUtils get() {
        // Read by file download, voice download, the download UI utilities and delete download.
        return Preconditions.checkNotNullFromComponent(uiComponent.fileDownloadUtils());
      }
    }

    /**
     * Reads fileRepository() from the UI component on every get().
     */
    private static final class FileRepositoryProvider implements Provider<FileRepository> {
      private final UIComponent uiComponent;

      FileRepositoryProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public FileRepository get() {
        // Read by TrackingHelper, downloads, uploads, gallery previews and outgoing processing.
        return Preconditions.checkNotNullFromComponent(uiComponent.fileRepository());
      }
    }

    /**
     * Reads fileUploadUseCase() from the UI component on every get().
     */
    private static final class FileUploadUseCaseProvider implements Provider<FileUploadUseCase> {
      private final UIComponent uiComponent;

      FileUploadUseCaseProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public FileUploadUseCase get() {
        // Read by ChatViewModel, group creation, chat details and FilesUploadUseCase.
        return Preconditions.checkNotNullFromComponent(uiComponent.fileUploadUseCase());
      }
    }

    /**
     * Reads fileUtils() from the UI component on every get().
     */
    private static final class FileUtilsProvider implements Provider<FileUtils> {
      private final UIComponent uiComponent;

      FileUtilsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public FileUtils get() {
        // Read by recording, downloads, file picking and sharing, size checks and the upload
        // pipelines.
        return Preconditions.checkNotNullFromComponent(uiComponent.fileUtils());
      }
    }

    /**
     * Reads getCallIdUseCase() from the UI component on every get().
     */
    private static final class GetCallIdUseCaseProvider implements Provider<GetCallIdUseCaseType> {
      private final UIComponent uiComponent;

      GetCallIdUseCaseProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public GetCallIdUseCaseType get() {
        // Read only by the call configuration use case.
        return Preconditions.checkNotNullFromComponent(uiComponent.getCallIdUseCase());
      }
    }

    /**
     * Reads homeTabProvider() from the UI component on every get().
     */
    private static final class HomeTabProviderProvider implements Provider<HomeTabProvider> {
      private final UIComponent uiComponent;

      HomeTabProviderProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public HomeTabProvider get() {
        // Read only by TabRegistrator.
        return Preconditions.checkNotNullFromComponent(uiComponent.homeTabProvider());
      }
    }

    /**
     * Reads ioDispatcher() from the UI component on every get().
     */
    private static final class IoDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final UIComponent uiComponent;

      IoDispatcherProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        // Read by sync, fetch, bootstrapping, gallery, calls, transcoding, the account use cases
        // and the XMPP and sync services.
        return Preconditions.checkNotNullFromComponent(uiComponent.ioDispatcher());
      }
    }

    /**
     * Reads languageUtils() from the UI component on every get().
     */
    private static final class LanguageUtilsProvider implements Provider<LanguageUtils> {
      private final UIComponent uiComponent;

      LanguageUtilsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public LanguageUtils get() {
        // Read by the translated and translation-hidden trackers.
        return Preconditions.checkNotNullFromComponent(uiComponent.languageUtils());
      }
    }

    /**
     * Reads loadUserSessionUseCase() from the UI component on every get().
     */
    private static final class LoadUserSessionUseCaseProvider implements Provider<LoadUserSessionUseCase> {
      private final UIComponent uiComponent;

      LoadUserSessionUseCaseProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public LoadUserSessionUseCase get() {
        // Read only by ActivityAuthManager's factory.
        return Preconditions.checkNotNullFromComponent(uiComponent.loadUserSessionUseCase());
      }
    }

    /**
     * Reads logOutAccountUseCase() from the UI component on every get().
     */
    private static final class LogOutAccountUseCaseProvider implements Provider<LogOutAccountUseCase> {
      private final UIComponent uiComponent;

      LogOutAccountUseCaseProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public LogOutAccountUseCase get() {
        // Read by BaseActivity and ActivityAuthManager.
        return Preconditions.checkNotNullFromComponent(uiComponent.logOutAccountUseCase());
      }
    }

    /**
     * Reads mainDispatcher() from the UI component on every get().
     */
    private static final class MainDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final UIComponent uiComponent;

      MainDispatcherProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        // Read only by ChatSyncServiceV2.
        return Preconditions.checkNotNullFromComponent(uiComponent.mainDispatcher());
      }
    }

    /**
     * Reads markFileForDeletionForFreemiumAccount() from the UI component on every get().
     */
    private static final class MarkFileForDeletionForFreemiumAccountProvider implements Provider<MarkFileForDeletionForFreemiumAccount> {
      private final UIComponent uiComponent;

      MarkFileForDeletionForFreemiumAccountProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public MarkFileForDeletionForFreemiumAccount get() {
        // Read only by the gallery send-confirmation view model.
        return Preconditions.checkNotNullFromComponent(uiComponent.markFileForDeletionForFreemiumAccount());
      }
    }

    /**
     * Reads observeFileDownloadsUseCase() from the UI component on every get().
     */
    private static final class ObserveFileDownloadsUseCaseProvider implements Provider<ObserveFileDownloadsUseCase> {
      private final UIComponent uiComponent;

      ObserveFileDownloadsUseCaseProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ObserveFileDownloadsUseCase get() {
        // Read by message download observation and by open-when-downloaded.
        return Preconditions.checkNotNullFromComponent(uiComponent.observeFileDownloadsUseCase());
      }
    }

    /**
     * Reads performanceTrackingService() from the UI component on every get().
     */
    private static final class PerformanceTrackingServiceProvider implements Provider<PerformanceTrackingServiceType> {
      private final UIComponent uiComponent;

      PerformanceTrackingServiceProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public PerformanceTrackingServiceType get() {
        // Read by the paged inbox sync, ChatSyncUseCase and XMPPSessionService.
        return Preconditions.checkNotNullFromComponent(uiComponent.performanceTrackingService());
      }
    }

    /**
     * Reads permissionChecker() from the UI component on every get().
     */
    private static final class PermissionCheckerProvider implements Provider<PermissionChecker> {
      private final UIComponent uiComponent;

      PermissionCheckerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public PermissionChecker get() {
        // Read only by ChatViewModel.
        return Preconditions.checkNotNullFromComponent(uiComponent.permissionChecker());
      }
    }

    /**
     * Reads profileRepository() from the UI component on every get().
     */
    private static final class ProfileRepositoryProvider implements Provider<ProfileRepository> {
      private final UIComponent uiComponent;

      ProfileRepositoryProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ProfileRepository get() {
        // Read by profile fetches and lookups, suggestions, and the creation and member view
        // models.
        return Preconditions.checkNotNullFromComponent(uiComponent.profileRepository());
      }
    }

    /**
     * Reads pushNotificationHandler() from the UI component on every get().
     */
    private static final class PushNotificationHandlerProvider implements Provider<PushNotificationHandler> {
      private final UIComponent uiComponent;

      PushNotificationHandlerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public PushNotificationHandler get() {
        // Read only by ChatFragment.
        return Preconditions.checkNotNullFromComponent(uiComponent.pushNotificationHandler());
      }
    }

    /**
     * Reads resourceUtils() from the UI component on every get().
     */
    private static final class ResourceUtilsProvider implements Provider<ResourceUtils> {
      private final UIComponent uiComponent;

      ResourceUtilsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public ResourceUtils get() {
        // Read by the file and gallery list updates.
        return Preconditions.checkNotNullFromComponent(uiComponent.resourceUtils());
      }
    }

    /**
     * Reads schedulerProvider() from the UI component on every get().
     */
    private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final UIComponent uiComponent;

      SchedulerProviderProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public SchedulerProvider get() {
        // Read by the DAOs, repositories, many use cases, views and activities; each get() calls
        // schedulerProvider() again.
        return Preconditions.checkNotNullFromComponent(uiComponent.schedulerProvider());
      }
    }

    /**
     * Reads sessionManager() from the UI component on every get().
     */
    private static final class SessionManagerProvider implements Provider<UserSession> {
      private final UIComponent uiComponent;

      SessionManagerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public UserSession get() {
        // Read by activities, fragments, MessagePhotoView, the login prompt and
        // ActivityAuthManager.
        return Preconditions.checkNotNullFromComponent(uiComponent.sessionManager());
      }
    }

    /**
     * Reads sharingAnalytics() from the UI component on every get().
     */
    private static final class SharingAnalyticsProvider implements Provider<SharingAnalytics> {
      private final UIComponent uiComponent;

      SharingAnalyticsProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public SharingAnalytics get() {
        // Read only by NotAuthenticatedIntentHandler.
        return Preconditions.checkNotNullFromComponent(uiComponent.sharingAnalytics());
      }
    }

    /**
     * Reads sharingTargetProvider() from the UI component on every get().
     */
    private static final class SharingTargetProviderProvider implements Provider<SharingTargetProvider> {
      private final UIComponent uiComponent;

      SharingTargetProviderProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public SharingTargetProvider get() {
        // Read only by ChatSharingTargetRegistrator.
        return Preconditions.checkNotNullFromComponent(uiComponent.sharingTargetProvider());
      }
    }

    /**
     * Reads switchAccountUseCase() from the UI component on every get().
     */
    private static final class SwitchAccountUseCaseProvider implements Provider<SwitchAccountUseCase> {
      private final UIComponent uiComponent;

      SwitchAccountUseCaseProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public SwitchAccountUseCase get() {
        // Read only by ActivityAuthManager.
        return Preconditions.checkNotNullFromComponent(uiComponent.switchAccountUseCase());
      }
    }

    /**
     * Reads systemNotificationsCreator() from the UI component on every get().
     */
    private static final class SystemNotificationsCreatorProvider implements Provider<SystemNotificationsCreator> {
      private final UIComponent uiComponent;

      SystemNotificationsCreatorProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public SystemNotificationsCreator get() {
        // Read by ChatSyncServiceV2 and ChatsSyncWorkerV2.
        return Preconditions.checkNotNullFromComponent(uiComponent.systemNotificationsCreator());
      }
    }

    /**
     * Reads tokenEncrypter() from the UI component on every get().
     */
    private static final class TokenEncrypterProvider implements Provider<TokenEncrypter> {
      private final UIComponent uiComponent;

      TokenEncrypterProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public TokenEncrypter get() {
        // Read by account storing and credential extraction.
        return Preconditions.checkNotNullFromComponent(uiComponent.tokenEncrypter());
      }
    }

    /**
     * Reads userPreferences() from the UI component on every get().
     */
    private static final class UserPreferencesProvider implements Provider<UserPreferences> {
      private final UIComponent uiComponent;

      UserPreferencesProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public UserPreferences get() {
        // Read by most chat view models and many use cases, and by activities, fragments and
        // XMPPSessionService.
        return Preconditions.checkNotNullFromComponent(uiComponent.userPreferences());
      }
    }

    /**
     * Reads userRepository() from the UI component on every get().
     */
    private static final class UserRepositoryProvider implements Provider<UserRepository> {
      private final UIComponent uiComponent;

      UserRepositoryProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public UserRepository get() {
        // Read by the current-user lookup and the client config fetch.
        return Preconditions.checkNotNullFromComponent(uiComponent.userRepository());
      }
    }

    /**
     * Reads videoCallManager() from the UI component on every get().
     */
    private static final class VideoCallManagerProvider implements Provider<VideoCallManager> {
      private final UIComponent uiComponent;

      VideoCallManagerProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public VideoCallManager get() {
        // Read only by the call configuration.
        return Preconditions.checkNotNullFromComponent(uiComponent.videoCallManager());
      }
    }

    /**
     * Reads workUtil() from the UI component on every get().
     */
    private static final class WorkUtilProvider implements Provider<WorkUtil> {
      private final UIComponent uiComponent;

      WorkUtilProvider(UIComponent uiComponent) {
        this.uiComponent = uiComponent;
      }

      @Override
      public WorkUtil get() {
        // Read by both worker starters, the sync starter, the sending scheduler and the XMPP-bound
        // workers.
        return Preconditions.checkNotNullFromComponent(uiComponent.workUtil());
      }
    }

  }
}
