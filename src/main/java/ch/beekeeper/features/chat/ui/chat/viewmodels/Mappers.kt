/*
 * Turns chat data into UI values: event messages into localized sentences, stored messages into
 * `MessageInfo`, and a receipt DTO plus flags into a displayed receipt state. Profile and message
 * lookups come in as functions, so callers decide where they resolve from. `toMessageInfo` builds
 * on `getMessageReceiptState` and `RepliedMessageMapper`.
 */
package ch.beekeeper.features.chat.ui.chat.viewmodels

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.mappers.toMedium
import ch.beekeeper.features.chat.data.mappers.toFileAttachment
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.EventMessageWrapper.EventMessage
import ch.beekeeper.features.chat.ui.chat.models.MessageReceiptState
import ch.beekeeper.features.chat.ui.chat.utils.RepliedMessageMapper
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageInfo
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableNames
import ch.beekeeper.sdk.ui.utils.extensions.toHtmlLocalizable
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * Each event kind picks a string resource and resolves actor and member ids through
 * `profileLookup`, which may return null for unknown users.
 */
internal fun EventMessageWrapper.toLocalizable(
    profileLookup: (userId: String) -> SimpleProfileRealmModel?
): Localizable =
    when (val message = toEventMessage()) {
        is EventMessage.ChatCreated -> {
            // The generic "smart chat created" text is used when there is no actor or the actor's
            // profile is not found.
            val profile = message.actor?.let(profileLookup)
            if (message.actor != null && profile != null) {
                StringResLocalizable(
                    id = R.string.chat_event_chat_created,
                    args = arrayOf(profile.getLocalizableName())
                )
            } else {
                StringResLocalizable(R.string.chat_event_smart_chat_created)
            }
        }
        is EventMessage.MembersAdded -> {
            // Unknown ids stay in the list as nulls, so they still count. For example, three ids
            // with one unknown give a quantity of 3.
            val members = message.members.map(profileLookup)
            if (message.actor != null) {
                val actor = profileLookup(message.actor).getLocalizableName()
                StringResLocalizable(
                    id = R.string.chat_event_chat_members_added,
                    args = arrayOf(actor, members.getLocalizableNames())
                )
            } else {
                // Without an actor, the plural resource is chosen by how many member ids the event
                // carries.
                PluralsResLocalizable(
                    id = R.plurals.chat_event_chat_members_added_no_actor,
                    quantity = members.count(),
                    args = arrayOf(members.getLocalizableNames())
                )
            }
        }
        is EventMessage.MembersRemoved -> {
            val members = message.members.map(profileLookup)
            if (message.actor != null) {
                val actor = profileLookup(message.actor)
                // A single removed member who is also the actor is shown as leaving. If both
                // profiles are unknown, both userIds are null and compare equal, so the "left"
                // text is used too.
                if (members.size == 1 && (actor?.userId == members.first()?.userId)) {
                    StringResLocalizable(
                        id = R.string.chat_event_chat_member_left,
                        args = arrayOf(actor.getLocalizableName())
                    )
                } else {
                    // Only the actor and the first removed member are named, even when several
                    // were removed.
                    StringResLocalizable(
                        id = R.string.chat_event_chat_member_removed,
                        args = arrayOf(actor.getLocalizableName(), members.first().getLocalizableName())
                    )
                }
            } else {
                PluralsResLocalizable(
                    id = R.plurals.chat_event_chat_members_removed_no_actor,
                    quantity = members.count(),
                    args = arrayOf(members.getLocalizableNames())
                )
            }
        }
        is EventMessage.ChatTitleChanged -> {
            // The new title is passed as plain text next to the actor's localized name.
            val actor = profileLookup(message.actor).getLocalizableName()
            StringResLocalizable(
                id = R.string.chat_event_chat_renamed,
                args = arrayOf(actor, message.newTitle)
            )
        }
        is EventMessage.ChatDescriptionChanged -> {
            val actor = profileLookup(message.actor).getLocalizableName()
            StringResLocalizable(
                id = R.string.chat_event_chat_description_changed,
                args = arrayOf(actor)
            )
        }
        is EventMessage.ChatAvatarChanged -> {
            val actor = profileLookup(message.actor).getLocalizableName()
            StringResLocalizable(
                id = R.string.chat_event_chat_avatar_changed,
                args = arrayOf(actor)
            )
        }
        is EventMessage.Generic -> message.body.toLocalizable()
        // Deleted-chat events and events that cannot be parsed (null) both show the
        // unsupported-message text.
        EventMessage.ChatDeleted,
        null -> StringResLocalizable(R.string.chat_snippet_unsupported_message)
    }

/**
 * Builds a `MessageInfo` with receipts always treated as enabled, `isPositionStart` fixed to true,
 * and a missing body mapped to `Localizable.EMPTY`. `hideReceipts` both hides the receipt state
 * and forces the sending state hidden. The reply is resolved as `REPLIED`, using the lookups
 * passed in.
 */
internal fun ChatMessageRealmModel.toMessageInfo(
    repliedMessageMapper: RepliedMessageMapper,
    profileLookup: (userId: String) -> SimpleProfileRealmModel?,
    messageLookup: (messageStanzaId: String) -> ChatMessage?,
    videosInChatsEnabled: Boolean
): MessageInfo =
    MessageInfo(
        message = body?.toHtmlLocalizable() ?: Localizable.EMPTY,
        attachment = attachment?.toMedium(videosInChatsEnabled),
        fileAttachment = attachment?.toFileAttachment(videosInChatsEnabled),
        sentTimestamp = created,
        messageSentState = getMessageReceiptState(
            receiptState = receiptState,
            isFailed = isFailed,
            areChatMessageReceiptsEnabled = true,
            forceHidingReceipts = hideReceipts,
            isDeleted = isDeleted
        ),
        messageReplied = repliedMessageMapper.toRepliedMessage(
            replyStanzaId = reply?.stanzaId,
            messageLookup = messageLookup,
            profileLookup = profileLookup,
            type = RepliedMessageMapper.Type.REPLIED
        ),
        isPositionStart = true,
        forceHideSendingState = hideReceipts
    )

/**
 * Rules are checked in order: deleted or hidden first, then whether any receipt exists, then the
 * receipts setting, then the DTO value.
 */
internal fun getMessageReceiptState(
    receiptState: MessageReceiptStateDTO?,
    isFailed: Boolean,
    areChatMessageReceiptsEnabled: Boolean,
    forceHidingReceipts: Boolean,
    isDeleted: Boolean = false
): MessageReceiptState =
    if (isDeleted || forceHidingReceipts) {
        // A deleted or hidden message shows no receipt, even if it failed.
        MessageReceiptState.INVISIBLE
    } else {
        when (receiptState) {
            // With no receipt yet, the result is FAILED or SENDING, whatever the receipts setting.
            null -> if (isFailed) MessageReceiptState.FAILED else MessageReceiptState.SENDING
            else -> if (!areChatMessageReceiptsEnabled) {
                // Once a receipt exists, turning receipts off hides it. For example, FULLY_READ
                // with receipts off gives INVISIBLE.
                MessageReceiptState.INVISIBLE
            } else {
                when (receiptState) {
                    MessageReceiptStateDTO.FULLY_READ -> {
                        MessageReceiptState.READ
                    }
                    MessageReceiptStateDTO.PARTIALLY_READ -> {
                        MessageReceiptState.PARTIALLY_READ
                    }
                    else -> {
                        // Every DTO value other than the two read states maps to SENT. For
                        // example, FULLY_READ with receipts on and the message not deleted gives
                        // READ.
                        MessageReceiptState.SENT
                    }
                }
            }
        }
    }
