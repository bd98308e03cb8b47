package ch.beekeeper.features.chat.data.models

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import java.util.Date

/**
 * One chat of the inbox: its state and the message shown for it (the snippet).
 * [lastMessageStanzaId] is the chat's newest message, which can be newer than the snippet.
 */
data class InboxItem(
    val chatId: ChatId,
    val updated: Date,
    val unreadMessageCount: Int = 0,
    val isArchived: Boolean = false,
    val mutedUntil: Date? = null,
    val snippetStanzaId: String? = null,
    val lastMessageStanzaId: String? = null,
    val snippetBody: String? = null,
    val snippetAttachmentUsageType: FileUsageType? = null,
    val snippetSenderUserId: String? = null,
    val snippetEventType: String? = null,
    val snippetEventPayload: List<TreeNode>? = null,
    val isSnippetDeleted: Boolean = false,
    val lastCurrentUserMention: Date? = null,
    val isDirty: Boolean = false,
) {
    val isGroupChat: Boolean
        get() = chatId is ChatId.GroupChatId

    val groupChatId: String?
        get() = (chatId as? ChatId.GroupChatId)?.groupChatId

    val userId: String?
        get() = (chatId as? ChatId.UserChatId)?.userId

    val isMuted: Boolean
        get() = mutedUntil != null

    /**
     * The users this item names: the other user of a one-to-one chat, the snippet's sender and
     * the users its event names (actor, members).
     */
    fun getUserIds(): Set<String> = buildSet {
        userId?.let(::add)
        snippetSenderUserId?.let(::add)
        snippetEventPayload.orEmpty().forEach { node ->
            when (node.name) {
                EVENT_ACTOR, EVENT_MEMBER -> node.value?.let(::add)
                EVENT_MEMBERS -> node.children.forEach { member -> member.value?.let(::add) }
            }
        }
    }

    private companion object {
        const val EVENT_ACTOR = "actor"
        const val EVENT_MEMBER = "member"
        const val EVENT_MEMBERS = "members"
    }
}

/**
 * The users named by any of the items.
 */
fun Collection<InboxItem>.getUserIds(): Set<String> = flatMapTo(LinkedHashSet()) { it.getUserIds() }

/**
 * The ids of the group chats among the items.
 */
fun Collection<InboxItem>.getGroupChatIds(): Set<String> = mapNotNullTo(LinkedHashSet()) { it.groupChatId }
