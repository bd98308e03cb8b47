/*
 * Builds the context menu shown when a chat message is long-pressed. buildUseCase first records
 * the context-menu event, then looks up whether a translation is shown for the message, and passes
 * that flag to getActions. getActions decides which menu items apply by checking the message's
 * state, the current user and feature flags through the private extension members. Params carries
 * the message and current user, and messageId is built from the message to drive both the tracking
 * call and the translation lookup.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository
import ch.beekeeper.features.chat.ui.chat.dialogs.MessageContextMenuDialogConfig
import ch.beekeeper.features.chat.ui.chat.dialogs.MessageContextMenuDialogConfig.ActionType
import ch.beekeeper.features.chat.ui.chat.dialogs.MessageContextMenuDialogConfig.ContextMenuItem
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.R as UiR

import io.reactivex.Single

import javax.inject.Inject

/**
 * Use case that handles long pressing of a message.
 */
internal class MessageLongPressedUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val trackMessageContextMenuUseCase: TrackMessageContextMenuUseCase,
    private val messageTranslationsRepository: MessageTranslationRepository
) : SingleParamsUseCase<MessageLongPressedUseCase.Params, PartialChatViewState.Dialog>() {

    /**
     * Returns a Single with one Dialog state; if tracking or the translation lookup fails, the
     * error goes downstream and no dialog state is emitted.
     */
    override fun buildUseCase(params: Params): Single<PartialChatViewState.Dialog> {
        // andThen subscribes to the translation lookup only after tracking completes, so tracking
        // always comes before the menu is built.
        return trackMessageContextMenuUseCase(TrackMessageContextMenuUseCase.Params(params.messageId))
            .andThen(
                messageTranslationsRepository.hasMessageTranslation(params.messageId).map { hasTranslation ->
                    val actions = getActions(params, hasTranslation).takeUnlessEmpty()
                    // actions is null when takeUnlessEmpty rejects the list, so a message with no
                    // applicable items yields a Dialog with a null config rather than an empty
                    // menu.
                    val config = actions?.let { MessageContextMenuDialogConfig.create(it) }
                    PartialChatViewState.Dialog(config)
                }
            )
    }

    /**
     * Menu order is the order of the add calls. For example, a failed message with no stanza id
     * and a non-empty body gives RESEND, CANCEL_SENDING, COPY, and no items that need a stanza id.
     */
    private fun getActions(params: Params, hasTranslation: Boolean) = buildList {
        if (params.message.canResend) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_message_resend),
                iconRes = UiR.drawable.ic_modern_resend,
                contentId = params.message.id,
                actionType = ActionType.RESEND
            )
        )

        if (params.message.canCancelSending) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_cancel_message_sending),
                iconRes = UiR.drawable.ic_modern_cancel,
                contentId = params.message.id,
                actionType = ActionType.CANCEL_SENDING
            )
        )

        if (params.message.canReply) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_message_reply),
                iconRes = UiR.drawable.ic_modern_reply,
                contentId = params.message.id,
                actionType = ActionType.REPLY
            )
        )

        if (params.message.canCopy) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_copy_message),
                iconRes = UiR.drawable.ic_modern_copy,
                contentId = params.message.id,
                actionType = ActionType.COPY
            )
        )

        // Translate and show-original exclude each other: once a translation exists, only
        // HIDE_TRANSLATION is offered, whatever canTranslate says.
        if (!hasTranslation && params.message.canTranslate) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_translate_message),
                iconRes = UiR.drawable.ic_modern_translate,
                contentId = params.message.id,
                actionType = ActionType.SHOW_TRANSLATION
            )
        )

        // This item is not gated by a feature flag or the message body; an existing translation is
        // enough.
        if (hasTranslation) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_show_original),
                iconRes = UiR.drawable.ic_modern_translate,
                contentId = params.message.id,
                actionType = ActionType.HIDE_TRANSLATION
            )
        )

        if (params.message.canCreateTask) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_create_task_from_message),
                iconRes = UiR.drawable.ic_modern_add_to_tasks,
                contentId = params.message.id,
                actionType = ActionType.CREATE_TASK
            )
        )

        if (params.message.canShowMessageInfo(params.currentUserId)) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_show_message_info),
                iconRes = UiR.drawable.ic_modern_info,
                contentId = params.message.id,
                actionType = ActionType.SHOW_MESSAGE_INFO
            )
        )

        // Delete is the only item with red text and a red icon tint.
        if (params.message.canDelete(params.currentUserId)) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_message_delete),
                textColorRes = R.color.cl_red_600,
                iconRes = UiR.drawable.ic_modern_delete,
                iconTintRes = R.color.cl_red_600,
                contentId = params.message.id,
                actionType = ActionType.DELETE
            )
        )

        // Reporting is offered only on messages from other users, the opposite of delete and
        // message info.
        if (params.message.canShowReportButton(params.currentUserId)) add(
            ContextMenuItem(
                label = StringResLocalizable(R.string.btn_report_chat_message),
                iconRes = UiR.drawable.ic_modern_flag,
                contentId = params.message.id,
                actionType = ActionType.REPORT
            )
        )
    }

    private val ChatMessage.canResend: Boolean get() = this.isFailed
    /**
     * Cancel is available exactly while there is no stanza id, and reply, copy-free actions such
     * as translate, task, info and delete all require one. So they never appear together with
     * cancel.
     */
    private val ChatMessage.canCancelSending: Boolean get() = !this.hasStanzaId
    private val ChatMessage.canReply: Boolean
        get() = this.hasStanzaId && featureFlags.areChatMessageRepliesEnabled()
    private fun ChatMessage.canDelete(currentUserId: String): Boolean = featureFlags.canDeleteMessages()
        && this.hasStanzaId
        && (this.senderUserId == currentUserId)
    /**
     * Message info needs the user to be the sender, receipts not hidden, a stanza id and the
     * receipts flag all at once.
     */
    private fun ChatMessage.canShowMessageInfo(currentUserId: String): Boolean = !this.hideReceipts
        && this.senderUserId == currentUserId
        && this.hasStanzaId
        && featureFlags.areChatMessageReceiptsEnabled()
    /**
     * Copy is the only body-based check that does not need a stanza id, so unsent messages with
     * text can still be copied.
     */
    private val ChatMessage.canCopy: Boolean get() = !this.body.isNullOrEmpty()
    private val ChatMessage.canTranslate: Boolean get() = featureFlags.isInlineTranslationForChatsEnabled()
        && this.hasStanzaId
        && !this.body.isNullOrEmpty()
    private val ChatMessage.canCreateTask: Boolean get() = featureFlags.canCreateTaskFromChatMessage()
        && this.hasStanzaId
        && !this.body.isNullOrEmpty()
    private fun ChatMessage.canShowReportButton(currentUserId: String) = featureFlags.isUsersAndGeneratedContentReportingEnabled()
        && !isSentByCurrentUser(currentUserId)
    private fun ChatMessage.isSentByCurrentUser(currentUserId: String): Boolean = this.senderUserId == currentUserId

    /**
     * Input for the use case: the pressed message and the id used for the sender checks.
     */
    data class Params(
        val message: ChatMessage,
        val currentUserId: String
    ) {
        /**
         * Built anew on each access from the message's chatId, stanzaId and queryId.
         */
        val messageId: MessageId
            get() = MessageId(message.chatId, message.stanzaId, message.queryId)
    }
}
