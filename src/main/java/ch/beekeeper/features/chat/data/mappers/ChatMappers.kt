/*
 * Converts chat data between three forms: API and XMPP DTOs, domain models and Realm rows, for
 * group chats, inbox entries and message details. The DTO mappers need the current user id or a
 * JIDTranslator to turn JIDs into user ids, and they drop entries they cannot place. The Realm
 * mappers copy fields one to one, turning the Uri, ChatType, FileUsageType and event payload into
 * strings. Reading from Realm reverses each of these conversions, so the values survive a round
 * trip.
 */
package ch.beekeeper.features.chat.data.mappers

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceipts
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.models.InboxBinPage
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.data.dbmodels.RealmJson
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.InboxBinPageDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxItemDTO
import ch.beekeeper.features.chat.xmpp.dto.InboxPage
import ch.beekeeper.features.chat.xmpp.dto.InboxPageDTO
import ch.beekeeper.features.chat.xmpp.dto.MentionsDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageDetailsDTO
import ch.beekeeper.features.chat.xmpp.dto.ReplyDTO
import kotlinx.datetime.Instant

// region Group chats

/**
 * The current user is an admin when the API says so, or when they are listed as admin among the
 * members it sent along.
 */
internal fun GroupChatDTO.toDomainModel(currentUserId: String): GroupChat {
    // Null when no member list was sent or the user is not in it. It is used for both the admin
    // check and the membership check.
    val currentUserMember = members?.find { it.userId == currentUserId }
    // Either source is enough. For example, a null currentUserRole with the user listed under the
    // ADMIN role still gives true.
    val isAdmin = GroupChatMemberDTO.Role.parse(currentUserRole) == GroupChatMemberDTO.Role.ADMIN ||
        currentUserMember?.role == GroupChatMemberDTO.Role.ADMIN
    // An empty avatar string gives no Uri. Membership holds when no member list came, when the
    // user is in the list, or when the API sent a role. Sending is allowed when the DTO carries no
    // operations at all, while every other flag needs its operation listed.
    return GroupChat(
        id = id,
        title = title,
        description = description,
        avatarUrl = avatar?.takeIf { it.isNotEmpty() }?.let(Uri::parse),
        type = ChatType.parse(type),
        memberCount = memberCount,
        isCurrentUserAdmin = isAdmin,
        isCurrentUserMember = members == null || currentUserMember != null || currentUserRole != null,
        canUpdateTitle = can(GroupChatDTO.Operations.UPDATE_TITLE),
        canUpdateDescription = can(GroupChatDTO.Operations.UPDATE_DESCRIPTION),
        canUpdateAvatar = can(GroupChatDTO.Operations.UPDATE_AVATAR),
        canAddMembers = can(GroupChatDTO.Operations.ADD_MEMBERS),
        canRemoveMembers = can(GroupChatDTO.Operations.REMOVE_MEMBERS),
        canLeave = can(GroupChatDTO.Operations.LEAVE),
        canDelete = can(GroupChatDTO.Operations.DELETE),
        canClaimAdminRights = can(GroupChatDTO.Operations.CLAIM_ADMIN_RIGHTS),
        canSendMessages = operations == null || can(GroupChatDTO.Operations.SEND_MESSAGE),
    )
}

internal fun List<GroupChatDTO>.toDomainModels(currentUserId: String): List<GroupChat> = map { it.toDomainModel(currentUserId) }

fun GroupChat.toDbModel(): GroupChatRealmModel = GroupChatRealmModel(
    id = id,
    title = title,
    description = description,
    avatar = avatarUrl?.toString(),
    type = type?.type,
    memberCount = memberCount,
    isCurrentUserAdmin = isCurrentUserAdmin,
    isCurrentUserMember = isCurrentUserMember,
    canUpdateTitle = canUpdateTitle,
    canUpdateDescription = canUpdateDescription,
    canUpdateAvatar = canUpdateAvatar,
    canAddMembers = canAddMembers,
    canRemoveMembers = canRemoveMembers,
    canLeave = canLeave,
    canDelete = canDelete,
    canClaimAdminRights = canClaimAdminRights,
    canSendMessages = canSendMessages,
)

fun List<GroupChat>.toDbModels(): List<GroupChatRealmModel> = map { it.toDbModel() }

/**
 * Mirrors toDbModel; an empty stored avatar reads as no Uri.
 */
fun GroupChatRealmModel.toDomainModel(): GroupChat = GroupChat(
    id = id,
    title = title,
    description = description,
    avatarUrl = avatar?.takeIf { it.isNotEmpty() }?.let(Uri::parse),
    type = ChatType.parse(type),
    memberCount = memberCount,
    isCurrentUserAdmin = isCurrentUserAdmin,
    isCurrentUserMember = isCurrentUserMember,
    canUpdateTitle = canUpdateTitle,
    canUpdateDescription = canUpdateDescription,
    canUpdateAvatar = canUpdateAvatar,
    canAddMembers = canAddMembers,
    canRemoveMembers = canRemoveMembers,
    canLeave = canLeave,
    canDelete = canDelete,
    canClaimAdminRights = canClaimAdminRights,
    canSendMessages = canSendMessages,
)

/**
 * The JvmName keeps this from clashing on the JVM with the inbox Realm overload below, since both
 * erase to the same signature.
 */
@JvmName("groupChatsToDomainModels")
fun List<GroupChatRealmModel>.toDomainModels(): List<GroupChat> = map { it.toDomainModel() }

// endregion

// region Inbox

/**
 * Reads the inbox entry as the given folder lists it; null for an entry of a chat that is neither
 * a user nor a group chat.
 */
internal fun InboxItemDTO.toDomainModel(archive: Boolean, jidTranslator: JIDTranslator): InboxItem? {
    // Any failure while converting the chat JID ends the mapping with null, and the list mapper
    // drops that entry.
    val chatId = runCatching { chat.toChatId(jidTranslator) }.getOrNull() ?: return null
    // Only a user JID yields a sender id; any other sender leaves it null.
    val senderUserId = snippet.senderId
        ?.takeIf { jidTranslator.isUserJID(it) }
        ?.let { jidTranslator.getUserIdFromJID(it) }
    // An item listed from the archive folder counts as archived whatever its own flag says. An
    // empty body becomes null, and isDirty is set exactly when the snippet is an event message.
    return InboxItem(
        chatId = chatId,
        updated = snippet.timestamp,
        unreadMessageCount = unreadCount,
        isArchived = archive || isArchived,
        mutedUntil = mutedUntil,
        snippetStanzaId = snippet.stanzaId,
        lastMessageStanzaId = lastMessageStanzaId,
        snippetBody = snippet.body.takeUnless { it.isEmpty() },
        snippetAttachmentUsageType = snippet.attachment?.file?.usageType
            ?.let { ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType.parse(it) },
        snippetSenderUserId = senderUserId,
        snippetEventType = snippet.eventMessage?.type,
        snippetEventPayload = snippet.eventMessage?.payload,
        isSnippetDeleted = snippet.isRetracted,
        lastCurrentUserMention = lastCurrentUserMention?.timestamp,
        isDirty = snippet.eventMessage != null,
    )
}

/**
 * mapNotNull drops the entries whose chat could not be read, so a page can hold fewer items than
 * the server sent.
 */
internal fun List<InboxItemDTO>.toDomainModels(archive: Boolean, jidTranslator: JIDTranslator): List<InboxItem> =
    mapNotNull { it.toDomainModel(archive, jidTranslator) }

internal fun InboxPageDTO.toDomainModel(archive: Boolean, jidTranslator: JIDTranslator): InboxPage = InboxPage(
    inboxItems = inboxItems.toDomainModels(archive, jidTranslator),
    hasMore = hasMore,
    pageId = pageId,
)

internal fun InboxBinPageDTO.toDomainModel(): InboxBinPage = InboxBinPage(ids = ids, hasMore = hasMore, pageId = pageId)

/**
 * The event payload column is decoded by RealmJson, so an unreadable payload becomes null instead
 * of failing the read.
 */
fun InboxItemRealmModel.toDomainModel(): InboxItem = InboxItem(
    chatId = chatId,
    updated = updated,
    unreadMessageCount = unreadMessageCount,
    isArchived = isArchived,
    mutedUntil = mutedUntil,
    snippetStanzaId = messageStanzaId,
    lastMessageStanzaId = lastMessageStanzaId,
    snippetBody = messageBody,
    snippetAttachmentUsageType = messageAttachmentUsageType,
    snippetSenderUserId = messageSenderUserId,
    snippetEventType = messageEventType,
    snippetEventPayload = RealmJson.treeNodes(messageEventPayload),
    isSnippetDeleted = isMessageDeleted,
    lastCurrentUserMention = lastCurrentUserMention,
    isDirty = isDirty,
)

@JvmName("inboxItemsToDomainModels")
fun List<InboxItemRealmModel>.toDomainModels(): List<InboxItem> = map { it.toDomainModel() }

/**
 * [sessionId] names the sync that wrote the items.
 */
fun InboxItem.toDbModel(sessionId: String): InboxItemRealmModel = InboxItemRealmModel(
    serializedChatId = chatId.toString(),
    updated = updated,
    unreadMessageCount = unreadMessageCount,
    isArchived = isArchived,
    mutedUntil = mutedUntil,
    messageStanzaId = snippetStanzaId,
    lastMessageStanzaId = lastMessageStanzaId,
    messageBody = snippetBody,
    serializedAttachmentUsageType = snippetAttachmentUsageType?.value,
    messageSenderUserId = snippetSenderUserId,
    messageEventType = snippetEventType,
    messageEventPayload = RealmJson.toJson(snippetEventPayload),
    isMessageDeleted = isSnippetDeleted,
    lastCurrentUserMention = lastCurrentUserMention,
    isDirty = isDirty,
    sessionId = sessionId,
)

/**
 * Every item in the list gets the same session id.
 */
fun List<InboxItem>.toDbModels(sessionId: String): List<InboxItemRealmModel> = map { it.toDbModel(sessionId) }

// endregion

// region Messages

/**
 * Translates the JIDs of the read receipts into user ids; JIDs that are no user's are left out.
 */
internal fun MessageDetailsDTO.toDomainModel(jidTranslator: JIDTranslator): MessageReceipts = MessageReceipts(
    read = readList.mapNotNull { it.toReceipt(jidTranslator) },
    unread = unreadList.mapNotNull { it.toReceipt(jidTranslator) },
)

/**
 * A receipt whose JID is not a user's gives null, and the caller's mapNotNull drops it. A missing
 * timestamp stays null; otherwise its milliseconds become an Instant.
 */
private fun MessageDetailsDTO.Receipt.toReceipt(jidTranslator: JIDTranslator): MessageReceipts.Receipt? =
    jid.takeIf { jidTranslator.isUserJID(it) }?.let { userJid ->
        MessageReceipts.Receipt(
            timestamp = timestamp?.let { Instant.fromEpochMilliseconds(it.time) },
            userId = jidTranslator.getUserIdFromJID(userJid),
        )
    }

/**
 * The sender's user id is turned back into a JID for the XMPP form.
 */
fun Reply.toDTO(jidTranslator: JIDTranslator): ReplyDTO =
    ReplyDTO(stanzaId = stanzaId, jid = jidTranslator.getJIDForUserId(senderUserId))

/**
 * The LinkedHashSet keeps the iteration order of userIds; each id is passed together with the
 * translator to MentionsDTO.User.
 */
fun Mentions.toDTO(jidTranslator: JIDTranslator): MentionsDTO =
    MentionsDTO(users = userIds.mapTo(LinkedHashSet()) { MentionsDTO.User(it, jidTranslator) })

// endregion
