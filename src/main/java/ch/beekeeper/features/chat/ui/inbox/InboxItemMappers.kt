/*
 * Maps stored inbox items to the models of inbox rows. The caller passes lookups for profiles and
 * group chats, so nothing is fetched here. toInboxItemUIModel picks the title, picture and marks,
 * and getSnippet picks the preview text by a fixed order of cases.
 */
package ch.beekeeper.features.chat.ui.inbox

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.ui.chat.viewmodels.toLocalizable
import ch.beekeeper.features.chat.ui.inbox.models.InboxItemUIModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned

/**
 * The inbox row of a chat: titled with the other user's name (one-to-one) or the group chat's
 * title, with a snippet of its last message, prefixed in group chats with who wrote it. A mention
 * of the current user newer than what the user read shows the mention sign.
 */
internal fun InboxItem.toInboxItemUIModel(
    currentUserId: String,
    profileLookup: (userId: String) -> SimpleProfileRealmModel?,
    groupChatLookup: (groupChatId: String) -> GroupChat?,
    isSelected: Boolean,
    hasFailedMessages: Boolean,
    unreadMarker: UnreadMarker?,
): InboxItemUIModel {
    // Each lookup runs only when its id is set; a chat with a group chat id takes its title and
    // picture from the group chat, and any other from the profile.
    val profile = userId?.let(profileLookup)
    val groupChat = groupChatId?.let(groupChatLookup)
    return InboxItemUIModel(
        chatId = chatId,
        userId = userId,
        groupChatId = groupChatId,
        title = when {
            // A group chat that the lookup does not find gets an empty title, not the other user's
            // name.
            groupChatId != null -> groupChat?.title?.toLocalizable() ?: Localizable.EMPTY
            else -> profile.getLocalizableName()
        },
        avatarUrl = if (groupChatId != null) groupChat?.avatarUrl else profile?.avatarUrl,
        badgeIconUrl = null,
        snippet = getSnippet(currentUserId, profileLookup),
        unreadMessageCount = unreadMessageCount,
        mutedUntil = mutedUntil,
        updated = updated,
        isSelected = isSelected,
        hasError = hasFailedMessages,
        isUserSuspended = profile?.isSuspended == true,
        isUserDeleted = profile?.isDeleted == true,
        showMentionSign = lastCurrentUserMention?.let { mention ->
            val lastRead = unreadMarker?.lastReadMessageTimestamp
            // With 3 unread messages and no read marker, a mention shows the sign. With 0 unread
            // it stays hidden, even if the mention is newer.
            unreadMessageCount > 0 && (lastRead == null || mention.after(lastRead))
        } ?: false,
    )
}

private fun InboxItem.getSnippet(
    currentUserId: String,
    profileLookup: (userId: String) -> SimpleProfileRealmModel?,
): Localizable {
    // Event messages come before every other case, deleted ones included.
    val eventType = snippetEventType
    if (eventType != null) {
        return EventMessageWrapper(eventType, snippetEventPayload.orEmpty()).toLocalizable(profileLookup)
    }

    // A null sender never equals currentUserId, so it never counts as the user's own message.
    val isOwnMessage = snippetSenderUserId == currentUserId
    if (isSnippetDeleted) {
        return if (isOwnMessage) {
            StringResLocalizable(R.string.chat_event_message_deleted_by_you)
        } else {
            StringResLocalizable(R.string.chat_event_message_deleted_by_other, snippetSenderUserId?.let(profileLookup).getLocalizableName())
        }
    }

    // Text wins over an attachment; for example, a blank body with an image attachment gives the
    // photo label.
    val content: Localizable = when {
        // The body's HTML is reduced to plain text and trimmed.
        !snippetBody.isNullOrBlank() -> snippetBody.htmlSpanned().toString().trim().toLocalizable()
        snippetAttachmentUsageType == FileUsageType.VOICE_RECORDING -> StringResLocalizable(R.string.chat_snippet_voice_message)
        snippetAttachmentUsageType == FileUsageType.ATTACHMENT_IMAGE -> StringResLocalizable(R.string.chat_snippet_photo)
        snippetAttachmentUsageType == FileUsageType.ATTACHMENT_VIDEO -> StringResLocalizable(R.string.chat_snippet_video)
        snippetAttachmentUsageType != null -> StringResLocalizable(R.string.chat_snippet_file)
        // With no body, no attachment and no stanza id there is nothing to show, so this returns
        // at once and skips the sender prefix below.
        snippetStanzaId == null -> return Localizable.EMPTY
        else -> StringResLocalizable(R.string.chat_snippet_unsupported_message)
    }

    // Own messages get the own prefix. In group chats with a known sender, the sender's name is
    // put in front. In one-to-one chats, the other user's message stays as it is.
    return when {
        isOwnMessage -> StringResLocalizable(R.string.chat_snippet_own_message, content)
        isGroupChat && snippetSenderUserId != null -> StringResLocalizable(
            R.string.chat_snippet_sender_message,
            profileLookup(snippetSenderUserId).getLocalizableName(),
            content,
        )

        else -> content
    }
}
