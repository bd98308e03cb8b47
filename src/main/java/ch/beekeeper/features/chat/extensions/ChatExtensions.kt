/*
 * Converts between the app's chat identifiers, XMPP JIDs and chat URLs, and maps parsed XMPP
 * stanza extensions to DTOs, with Mentions also mapped back. Chat and JID conversion relies on the
 * supplied JIDTranslator. Mention conversion uses toJID and toJid from SmackExtensions to move
 * between the app JID and the Smack bare JID. The when over ChatId has one branch per chat kind,
 * so each ChatId maps to one JID or URL.
 */
package ch.beekeeper.features.chat.extensions

import android.net.Uri

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.EventMessageDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxSnippetDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.LastCurrentUserMentionDTO
import ch.beekeeper.features.chat.xmpp.dto.MentionsDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageHintsDTO
import ch.beekeeper.features.chat.xmpp.dto.ReplyDTO
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessage
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxSnippet
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.LastCurrentUserMention
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Mentions
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageHints
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Reply
import ch.beekeeper.sdk.core.utils.UrlRepository

fun ChatId.toJid(jidTranslator: JIDTranslator): JID {
    return when (this) {
        is ChatId.UserChatId -> jidTranslator.getJIDForUserId(userId)
        is ChatId.GroupChatId -> jidTranslator.getJIDForGroupChat(groupChatId)
    }
}

fun ChatId.getUrl(): Uri {
    return when (this) {
        is ChatId.UserChatId -> UrlRepository.oneOnOneChatUrl(userId)
        is ChatId.GroupChatId -> UrlRepository.groupChatUrl(groupChatId)
    }
}

fun Collection<ChatId>.toJIDs(jidTranslator: JIDTranslator): List<JID> {
    return map { it.toJid(jidTranslator) }
}

fun JID.toChatId(jidTranslator: JIDTranslator): ChatId {
    return when {
        // Only a JID the translator recognises as a user JID becomes a UserChatId; every other JID
        // is read as a group chat, so an unknown JID also goes to getGroupChatIdFromJID.
        jidTranslator.isUserJID(this) -> ChatId.UserChatId(
            userId = jidTranslator.getUserIdFromJID(this)
        )
        else -> ChatId.GroupChatId(
            groupChatId = jidTranslator.getGroupChatIdFromJID(this)
        )
    }
}

/**
 * Both addon lookups return the first addon whose type matches, and later addons of the same type
 * are ignored.
 */
fun List<ChatStateAddon>.hasAddon(type: String): Boolean {
    return find { it.type == type } != null
}

fun List<ChatStateAddon>.getAddon(type: String): ChatStateAddon? {
    return find { it.type == type }
}

fun EventMessage.toDTO(): EventMessageDTO {
    return EventMessageDTO(
        type = type,
        payload = payload
    )
}

fun InboxSnippet.toDTO(): InboxSnippetDTO {
    // The stanza's incrementUnreadCount flag is carried over under the DTO name updateUnreadCount.
    return InboxSnippetDTO(
        unarchive = unarchive,
        updateTimestamp = updateTimestamp,
        updateUnreadCount = incrementUnreadCount,
        updateContent = updateContent
    )
}

/**
 * The replied-to id goes into the DTO's stanzaId field. The stanza's JID is reduced to its bare
 * form by toJID.
 */
fun Reply.toDTO(): ReplyDTO {
    return ReplyDTO(
        stanzaId = id,
        jid = to.toJID()
    )
}

fun MessageHints.toDTO(): MessageHintsDTO {
    return MessageHintsDTO(hideReceipts = hideReceipts)
}

fun Mentions.toDTO(): MentionsDTO {
    // Each mention keeps its id and an optional JID reduced to bare form, and toSet drops users
    // that compare equal after mapping.
    return MentionsDTO(users = users.map { MentionsDTO.User(it.id, it.jid?.toJID()) }.toSet())
}

fun MentionsDTO.toExtension(): Mentions {
    // The reverse mapping parses each JID string back into a Smack bare JID, and a null JID stays
    // null.
    return Mentions(users = users.map { Mentions.User(it.id, it.jid?.toJid()) }.toSet())
}

fun LastCurrentUserMention.toDTO(): LastCurrentUserMentionDTO {
    return LastCurrentUserMentionDTO(timestamp)
}
