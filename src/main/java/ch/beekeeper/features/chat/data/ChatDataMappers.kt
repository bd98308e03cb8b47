/*
 * Converts chat data between its wire, storage and domain forms. XMPP message DTOs and their file
 * attachments become Realm models, and group chat member DTOs become Realm rows and then
 * GroupChatMember objects. Stored messages yield the user ids and replied-to stanza ids to load
 * next. Message conversion relies on JIDTranslator to turn JIDs into user ids, and the collection
 * helpers gather into LinkedHashSets, which keep first-seen order without duplicates.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.clients.shared.sdk.components.files.models.MediaVersion
import ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel
import ch.beekeeper.features.chat.data.dbmodels.AttachmentVersionRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import io.realm.RealmList

// region Messages

/**
 * The message as stored. Users are translated from JIDs into user ids; a sender, reply or mention
 * that is no user's JID is left out.
 */
internal fun MessageDTO.toRealmModel(jidTranslator: JIDTranslator): ChatMessageRealmModel = ChatMessageRealmModel(
    chatId = groupChat.toChatId(jidTranslator),
    stanzaId = stanzaId,
    queryId = queryId,
    senderUserId = senderId?.toUserId(jidTranslator),
    body = body.takeUnless { isRetracted },
    attachment = attachment?.toRealmModel().takeUnless { isRetracted },
    eventMessage = eventMessage?.let { EventMessageWrapper(it.type, it.payload) },
    created = timestamp,
    receiptState = receiptState,
    reply = reply?.let { reply -> reply.jid.toUserId(jidTranslator)?.let { Reply(reply.stanzaId, it) } },
    mentions = mentions?.let { Mentions(it.users.mapTo(LinkedHashSet()) { user -> user.id }) },
    isMarkedAsRead = isMarkedAsRead,
    isInvisible = isInvisible,
    hideReceipts = messageHints?.hideReceipts == true,
).apply {
    // isDeleted is set after construction; together with the takeUnless calls above, a retracted
    // message is stored flagged as deleted, without body or attachment but with its other fields.
    isDeleted = isRetracted
}

/**
 * Maps one to one in input order; DTOs with the same stanza id give separate models.
 */
internal fun Collection<MessageDTO>.toRealmModels(jidTranslator: JIDTranslator): List<ChatMessageRealmModel> =
    map { it.toRealmModel(jidTranslator) }

/**
 * getUserIdFromJID is only called on JIDs that pass isUserJID; any other JID gives null.
 */
private fun JID.toUserId(jidTranslator: JIDTranslator): String? =
    takeIf { jidTranslator.isUserJID(it) }?.let { jidTranslator.getUserIdFromJID(it) }

/**
 * The attachment as described by its payload; a payload that is no file description gives a
 * file named after nothing, pointing nowhere.
 */
internal fun FileAttachment.toRealmModel(): AttachmentRealmModel {
    val file = file ?: FileAttachment.File()
    // The file id is used when it parses as an Int, and the payload's hashCode otherwise: id "42"
    // gives 42, while "abc", a missing id or "12345678901" (beyond Int) give payload.hashCode(),
    // which is the same for equal payloads.
    return AttachmentRealmModel(
        id = file.id?.toIntOrNull() ?: payload.hashCode(),
        name = file.name.orEmpty(),
        width = file.width,
        height = file.height,
        mediaType = file.mediaType,
        url = file.url.orEmpty(),
        usageTypeString = file.usageType,
        duration = file.duration,
        size = file.size,
        versions = file.versions?.toRealmList(),
        thumbnails = file.thumbnails?.toRealmList(),
    )
}

/**
 * A missing width or height becomes 0 and a missing name an empty string; versions keep their
 * order in the new RealmList.
 */
private fun List<FileAttachment.Version>.toRealmList(): RealmList<AttachmentVersionRealmModel> =
    RealmList(*map { AttachmentVersionRealmModel(it.url, it.name.orEmpty(), it.width ?: 0, it.height ?: 0) }.toTypedArray())

fun MediaVersion.toAttachmentVersionDbModel(): AttachmentVersionRealmModel =
    AttachmentVersionRealmModel(url = url, name = name, width = width, height = height)

/**
 * The users who sent the messages or are named by their events, each once.
 */
fun Collection<ChatMessage>.getUserIdsFromMessages(): Set<String> = flatMapTo(LinkedHashSet()) { message ->
    buildList {
        // The adds run sender, reply sender, mentions, then event users, and this order fixes the
        // result's order; e.g. a message from u1 that mentions u2 and u1 gives {u1, u2}.
        message.senderUserId?.let(::add)
        message.reply?.senderUserId?.let(::add)
        message.mentions?.userIds?.let(::addAll)
        // Only event nodes named actor or member give their own value, and nodes named members
        // give the values of their children; other nodes and null values are skipped.
        message.eventMessage?.payload?.forEach { node ->
            when (node.name) {
                "actor", "member" -> node.value?.let(::add)
                "members" -> node.children.mapNotNullTo(this) { it.value }
            }
        }
    }
}

/**
 * The messages that the messages reply to, each once.
 */
fun Collection<ChatMessage>.getReplyStanzaIdsFromMessages(): Set<String> =
    mapNotNullTo(LinkedHashSet()) { it.reply?.stanzaId }

// endregion

// region Group chat members

internal fun GroupChatMemberDTO.toRealmModel(groupChatId: String): GroupChatMemberRealmModel = GroupChatMemberRealmModel(
    groupChatId = groupChatId,
    userId = userId,
    role = role.toString(),
    canBeRemoved = operations?.operations?.contains(GroupChatMemberDTO.Operations.REMOVE) == true,
    canBeGrantedAdmin = operations?.operations?.contains(GroupChatMemberDTO.Operations.GRANT_ADMIN) == true,
    canBeRevokedAdmin = operations?.operations?.contains(GroupChatMemberDTO.Operations.REVOKE_ADMIN) == true,
)

/**
 * Every member is tied to the given groupChatId; the list is mapped as given, without removing
 * repeated users.
 */
internal fun List<GroupChatMemberDTO>.toRealmModels(groupChatId: String): List<GroupChatMemberRealmModel> =
    map { it.toRealmModel(groupChatId) }

/**
 * The role comes back from its stored string through GroupChatMember.Role.parse; the three
 * operation flags are copied unchanged.
 */
fun GroupChatMemberRealmModel.toGroupChatMember(): GroupChatMember = GroupChatMember(
    userId = userId,
    role = GroupChatMember.Role.parse(serializedRole),
    canBeRemoved = canBeRemoved,
    canBeGrantedAdmin = canBeGrantedAdmin,
    canBeRevokedAdmin = canBeRevokedAdmin,
)

fun List<GroupChatMemberRealmModel>.toGroupChatMembers(): List<GroupChatMember> = map { it.toGroupChatMember() }

// endregion
