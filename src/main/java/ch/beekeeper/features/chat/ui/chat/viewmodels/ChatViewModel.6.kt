package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.getInnerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.dialogs.FileAttachmentMenuDialogConfig
import ch.beekeeper.features.chat.ui.chat.dialogs.MessageContextMenuDialogConfig
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DeleteMessageDialogUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessageLongPressedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemoveMessageTranslationUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatMessageToTaskClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TranslateMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TranslationConsentUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.CameraOptionDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.clipboard.copyToClipboard
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination

class ChatViewModel(
    private val messageLongPressedUseCase: MessageLongPressedUseCase,
    private val resendMessageUseCase: ResendMessagesUseCase,
    private val cancelMessageSendingUseCase: CancelMessageSendingUseCase,
    private val trackMessageReceiptsOpenedUseCase: TrackMessageReceiptsOpenedUseCase,
    private val userTypingUseCase: UserTypingUseCase,
    private val createTaskLinkUseCase: CreateTaskLinkUseCase,
    private val deleteMessageDialogUseCase: DeleteMessageDialogUseCase,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val trackChatMessageToTaskClickedUseCase: TrackChatMessageToTaskClickedUseCase,
    private val removeMessageTranslationUseCase: RemoveMessageTranslationUseCase,
    private val translationConsentUseCase: TranslationConsentUseCase,
    private val loadingIndicator: LoadingIndicator,
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(),
    WithDialog, WithPagination {

    /**
     * Must be assigned before any use case or link that reads it runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatId: ChatId



    private fun openContextMenuForMessage(messageId: MessageId) {
        // Unknown ids and deleted messages get no context menu.
        getMessageById(messageId)?.takeUnless { it.isDeleted() }?.let { chatMessage ->
            messageLongPressedUseCase(MessageLongPressedUseCase.Params(chatMessage, getCurrentUserId()))
                .subscribe(::updatePartialViewState, ::handleOpenContextMenuError)
                .ownedBy(destroyer)
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        hideContextMenuDialog()
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Closes the current dialog before acting, so a handler that opens a follow-up dialog
        // (translation, delete) is not overwritten by this reset.
        hideContextMenuDialog()
        when (event) {
            is AlertDialogButtonClicked<*> -> when (dialogId) {
                // A missing or mistyped payload returns from the whole handler, which leaves the
                // dialog closed with no action taken.
                RESEND_MESSAGE_DIALOG_ID -> onResendDialogOptionSelected(
                    event.button,
                    event.data as? MessageId ?: return
                )

                TRANSLATION_CONSENT_DIALOG_ID -> onTranslationConsentDialogOptionSelected(
                    event.button,
                    event.data as? MessageId ?: return
                )

                // This dialog carries no message id, so resend or cancel runs with a null id for
                // the whole chat.
                FAILED_MESSAGES_BEFORE_SENDING_DIALOG_ID -> onResendDialogOptionSelected(
                    event.button
                )

                DELETE_MESSAGE_DIALOG_ID -> onDeleteMessageDialogOptionSelected(
                    event.button,
                    event.data as? MessageId ?: return
                )

                OPEN_TRANSLATION_LINK_DIALOG_ID -> onOpenLinkDialogOptionSelected(
                    event.button,
                    event.data as? Uri ?: return
                )
            }

            is CameraOptionDialogConfig.ItemClicked -> handleCameraOptionsDialogEvent(event.item.type as CameraOptionDialogConfig.CameraOption)
            is MessageContextMenuDialogConfig.ItemClicked -> onContextMenuButtonClicked(
                event.item.dataId as MessageId?,
                event.item.type as MessageContextMenuDialogConfig.ActionType
            )

            is FileAttachmentMenuDialogConfig.ItemClicked -> onFileAttachmentClicked(
                event.item.dataId as MessageId? ?: return,
                event.item.type as FileAttachmentMenuDialogConfig.ActionType,
            )
        }
    }

    private fun handleCameraOptionsDialogEvent(cameraOption: CameraOptionDialogConfig.CameraOption) {
        // Any option other than VIDEO opens the camera for a photo.
        emitEvent(
            ChatEvent.OpenCamera(
                isVideo = (cameraOption == CameraOptionDialogConfig.CameraOption.VIDEO)
            )
        )
    }

    private fun onContextMenuButtonClicked(
        messageId: MessageId?,
        actionType: MessageContextMenuDialogConfig.ActionType
    ) {
        messageId ?: return
        val message = getMessageById(messageId) ?: return
        when (actionType) {
            // Messages without inner text copy nothing and show no snackbar.
            MessageContextMenuDialogConfig.ActionType.COPY -> {
                message.getInnerText()?.let {
                    copyToClipboard(context, it)
                    showSnackbar(StringResLocalizable(R.string.message_text_copied))
                }
            }

            MessageContextMenuDialogConfig.ActionType.SHOW_MESSAGE_INFO -> {
                trackMessageReceiptsOpenedUseCase(TrackMessageReceiptsOpenedUseCase.Params(messageId))
                    .subscribe()
                    .ownedBy(destroyer)

                // Tracking has already been subscribed, so a message without a stanza id is still
                // counted as opened even though no info page opens.
                showMessageInfo(chatId, message.stanzaId ?: return)
            }

            MessageContextMenuDialogConfig.ActionType.RESEND -> {
                resendMessages(message.id)
            }

            MessageContextMenuDialogConfig.ActionType.CANCEL_SENDING -> {
                cancelMessageSending(message.id)
            }

            MessageContextMenuDialogConfig.ActionType.REPLY -> {
                onReplyToMessage(message.id)
            }

            MessageContextMenuDialogConfig.ActionType.DELETE -> {
                // The use case may return no dialog for this message and user; in that case
                // nothing is shown.
                val dialog = deleteMessageDialogUseCase(
                    DeleteMessageDialogUseCase.Params(
                        chatMessage = message,
                        currentUserId = getCurrentUserId()
                    )
                ) ?: return
                updatePartialViewState(dialog)
            }

            MessageContextMenuDialogConfig.ActionType.CREATE_TASK -> {
                // Tracked before the checks below, so the click is recorded even when the message
                // has no text or stanza id and no task link opens.
                trackChatMessageToTaskClickedUseCase(
                    TrackChatMessageToTaskClickedUseCase.Params(
                        message.id
                    )
                )
                    .subscribe()
                    .ownedBy(destroyer)

                val taskDescription = message.getInnerText() ?: return
                val taskText = createTaskLinkUseCase(
                    CreateTaskLinkUseCase.Params(
                        chatId,
                        message.stanzaId ?: return
                    )
                )
                openLink(UrlRepository.newTaskUrl(taskDescription, taskText))
            }

            MessageContextMenuDialogConfig.ActionType.SHOW_TRANSLATION -> {
                fetchTranslation(message.id)

            }

            MessageContextMenuDialogConfig.ActionType.HIDE_TRANSLATION -> {
                removeTranslation(message.id)
            }
            MessageContextMenuDialogConfig.ActionType.REPORT -> {
                openLink(UrlRepository.helpAndSupportUrl())
            }
        }
    }

    private fun fetchTranslation(messageId: MessageId) {
        translateMessageUseCase(TranslateMessageUseCase.Params(messageId)).bindLoadingIndicator(
            loadingIndicator
        )
            .subscribe(
                {
                    // The translation result arrives as a dialog, for example a consent or link
                    // prompt, and replaces whatever dialog state is current.
                    updatePartialViewState(PartialChatViewState.Dialog(it))
                },
                ::handleFetchTranslationError
            ).ownedBy(destroyer)
    }

    private fun removeTranslation(messageId: MessageId) {
        // Only errors matter here. A successful removal needs no view state update.
        removeMessageTranslationUseCase(RemoveMessageTranslationUseCase.Params(messageId))
            .subscribe(
                {},
                ::handleRemoveTranslationError
            ).ownedBy(destroyer)
    }

    private fun resendMessages(messageId: MessageId? = null) {
        resendMessageUseCase(ResendMessagesUseCase.Params(chatId, messageId))
            .subscribe(
                {},
                ::handleResendMessagesError
            )
            .ownedBy(destroyer)
    }

    private fun cancelMessageSending(messageId: MessageId? = null) {
        cancelMessageSendingUseCase(CancelMessageSendingUseCase.Params(chatId, messageId))
            .subscribe(
                {},
                ::handleCancelMessageSendingError
            )
            .ownedBy(destroyer)
    }

    private fun showMessageInfo(chatId: ChatId, messageStanzaId: String) {
        // Uses the chat routing UrlRepository, not the imported core one used for task and support
        // links.
        openLink(ch.beekeeper.features.chat.routing.UrlRepository.chatMessageInfoUrl(chatId, messageStanzaId))
    }

    private fun hideContextMenuDialog() {
        updatePartialViewState(PartialChatViewState.Dialog(null))
    }

    private fun notifyUserTypingUseCase() {
        userTypingUseCase()
    }

    private fun updateHasTextToSend(userInputText: String) {
        // Whitespace-only input counts as having nothing to send.
        updatePartialViewState(PartialChatViewState.HasTextToSend(userInputText.isNotBlank()))
    }

    private fun onResendDialogOptionSelected(
        button: AlertDialogButtonClicked.Button,
        messageId: MessageId? = null
    ) {
        when (button) {
            // POSITIVE resends and NEGATIVE cancels the same message, or every pending message
            // when the id is null. NEUTRAL dismisses without effect.
            AlertDialogButtonClicked.Button.POSITIVE -> resendMessages(messageId)
            AlertDialogButtonClicked.Button.NEGATIVE -> cancelMessageSending(messageId)
            AlertDialogButtonClicked.Button.NEUTRAL -> { /*no-op*/
            }
        }
    }


    private fun onDeleteMessageDialogOptionSelected(
        button: AlertDialogButtonClicked.Button,
        messageId: MessageId
    ) {
        // Only the positive button deletes. Any other button just closes the dialog.
        if (button == AlertDialogButtonClicked.Button.POSITIVE) {
            deleteMessage(messageId)
        }
    }

    private fun onTranslationConsentDialogOptionSelected(
        button: AlertDialogButtonClicked.Button,
        messageId: MessageId
    ) {
        if (button == AlertDialogButtonClicked.Button.POSITIVE) {
            // Consent is stored first, and the translation is fetched only after that succeeds.
            // Both calls drive the same loading indicator.
            translationConsentUseCase().bindLoadingIndicator(loadingIndicator)
                .subscribe({
                    fetchTranslation(messageId)
                }, ::handleTranslationConsentError)
                .ownedBy(destroyer)
        }
    }


    private fun handleChatEnabledStateChanged(isChatEnabled: Boolean) {
        val partialViewStates =
            mutableListOf<PartialChatViewState>(PartialChatViewState.IsChatEnabled(isChatEnabled))
        // Disabling chat also empties the input, in the same update, so the draft is never shown
        // in a disabled field.
        if (!isChatEnabled) {
            partialViewStates.add(PartialChatViewState.UserInput(UserInput.Empty))
        }
        // All partial states are applied together in one update.
        updatePartialViewState(*partialViewStates.toTypedArray())
    }

    private fun handleRestrictedAccountChanged(isRestrictedAccount: Boolean) {
        updatePartialViewState(
            PartialChatViewState.IsRestrictedAccount(
                isRestrictedAccount
            )
        )
    }

    /**
     * Merges a partial state into the previous one. For most fields null means "keep the previous
     * value", so a partial state can never clear them back to null.
     */
    data object Reducer {
        operator fun invoke(
            previousState: ChatViewState,
            partialChatViewState: PartialChatViewState
        ): ChatViewState {

            return previousState.copy(
                isChatEnabled = if (partialChatViewState.isChatEnabled != null) partialChatViewState.isChatEnabled else previousState.isChatEnabled,
                isRestrictedAccount = if (partialChatViewState.isRestrictedAccount != null) partialChatViewState.isRestrictedAccount else previousState.isRestrictedAccount,
                loadingState = when (partialChatViewState.pageRequest) {
                    is PageRequest.LoadingPage -> LoadingState.LOADING
                    is PageRequest.AllItemsLoaded -> LoadingState.ALL_ITEMS_LOADED
                    is PageRequest.NoMoreItemsToLoad -> LoadingState.ALL_ITEMS_LOADED
                    // A loaded page leaves the loading state as it was. Only NoMoreItemsToLoad
                    // replaces the error; every other page request keeps the previous error.
                    PageRequest.NewPageLoaded, null -> previousState.loadingState
                },
                error = when (partialChatViewState.pageRequest) {
                    is PageRequest.NoMoreItemsToLoad -> partialChatViewState.pageRequest.error
                    else -> previousState.error
                },
                files = partialChatViewState.files ?: previousState.files,
                messagesViewState = partialChatViewState.messagesViewState
                    ?: previousState.messagesViewState,
                pendingIncomingMessageCount = partialChatViewState.pendingIncomingMessageCount
                    ?: previousState.pendingIncomingMessageCount,
                title = partialChatViewState.title ?: previousState.title,
                subtitle = partialChatViewState.subtitle ?: previousState.subtitle,
                userInput = partialChatViewState.userInput ?: previousState.userInput,
                hasTextToSend = partialChatViewState.hasTextToSend ?: previousState.hasTextToSend,
                groupMembers = partialChatViewState.groupMembers ?: previousState.groupMembers,
                chatContext = partialChatViewState.chatContext ?: previousState.chatContext,
                inboxId = partialChatViewState.inboxId ?: previousState.inboxId,
                userChatContext = partialChatViewState.userChatContext
                    ?: previousState.userChatContext,
                dialog = partialChatViewState.dialog,
            )
        }
    }

    /**
     * These ids must match the ids the dialogs were shown with. An unmatched id falls through
     * onDialogEvent after the dialog has already been hidden.
     */
    internal companion object {
        private const val DELETE_MESSAGE_DIALOG_ID = "delete_message"
        private const val RESEND_MESSAGE_DIALOG_ID = "resend_message"
        private const val OPEN_TRANSLATION_LINK_DIALOG_ID = "open_link"
        private const val FAILED_MESSAGES_BEFORE_SENDING_DIALOG_ID =
            "failed_messages_before_sending"
        private const val TRANSLATION_CONSENT_DIALOG_ID = "translations_consent"
    }
}
