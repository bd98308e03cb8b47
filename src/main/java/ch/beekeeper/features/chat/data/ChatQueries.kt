/*
 * Builds Realm queries over the chat feature's stored models: received and outgoing messages,
 * inbox items, group chats and their members, message drafts and chat state addons. Each function
 * starts from realm.where for one model class and adds equality or `in` filters on identifiers
 * stored in their string form. Some also add a sort and a limit. The RealmQuery is returned
 * without being run, so the caller chooses how to execute it. Optional parameters left null add no
 * filter, and the object keeps no state of its own.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.core.utils.extensions.toStrings
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

object ChatQueries {
    fun getOutgoingMessages(
        realm: Realm,
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): RealmQuery<OutgoingChatMessageRealmModel> {
        // Filters only on the arguments given, so with both left null it matches every outgoing
        // message. Status is compared through its order value, and sorting on serializedStatus
        // ascending therefore groups rows by that order, with the oldest created first within each
        // status.
        return realm.where(OutgoingChatMessageRealmModel::class.java)
            .apply {
                if (chatId != null) {
                    equalTo("serializedChatId", chatId.toString())
                }
                if (status != null) {
                    equalTo("serializedStatus", status.order)
                }
            }
            .sort("serializedStatus", Sort.ASCENDING, "created", Sort.ASCENDING)
    }

    fun getMessageById(
        realm: Realm,
        messageId: MessageId,
    ): RealmQuery<ChatMessageRealmModel> {
        return realm.where(ChatMessageRealmModel::class.java)
            .equalTo("serializedMessageId", messageId.toString())
    }

    /**
     * The message id is compared in its toString form. A non-null status narrows the match, so a
     * message stored with a different status gives an empty result.
     */
    fun getOutgoingMessageById(
        realm: Realm,
        messageId: MessageId,
        status: OutgoingChatMessageStatus? = null,
    ): RealmQuery<OutgoingChatMessageRealmModel> {
        return realm.where(OutgoingChatMessageRealmModel::class.java)
            .equalTo("serializedMessageId", messageId.toString())
            .apply {
                if (status != null) {
                    equalTo("serializedStatus", status.order)
                }
            }
    }

    fun getOutgoingMessageByQueryId(
        realm: Realm,
        queryId: String,
    ): RealmQuery<OutgoingChatMessageRealmModel> {
        return realm.where(OutgoingChatMessageRealmModel::class.java)
            .equalTo("queryId", queryId)
    }

    /**
     * Without a chatId this spans messages of all chats, still ordered oldest first by created.
     */
    fun getMessages(
        realm: Realm,
        chatId: ChatId? = null,
    ): RealmQuery<ChatMessageRealmModel> {
        return realm.where(ChatMessageRealmModel::class.java)
            .apply {
                if (chatId != null) {
                    equalTo("serializedChatId", chatId.toString())
                }
            }
            .sort("created", Sort.ASCENDING)
    }

    fun getMessageByStanzaId(
        realm: Realm,
        stanzaId: String,
    ): RealmQuery<ChatMessageRealmModel> {
        return realm.where(ChatMessageRealmModel::class.java)
            .equalTo("stanzaId", stanzaId)
    }

    fun getMessagesByStanzaId(
        realm: Realm,
        stanzaIds: Collection<String>,
    ): RealmQuery<ChatMessageRealmModel> {
        // Matches every message whose stanzaId equals any of the given values; repeating a value
        // in the collection does not repeat a result.
        return realm.where(ChatMessageRealmModel::class.java)
            .`in`("stanzaId", stanzaIds.toTypedArray())
    }

    fun getNewestMessages(
        realm: Realm,
        chatId: ChatId,
        limit: Int,
    ): RealmQuery<ChatMessageRealmModel> {
        // Returns up to limit messages of one chat, newest first. For example, limit 20 on a chat
        // holding 50 messages yields the 20 latest in descending created order, so a caller
        // wanting chronological order has to reverse them.
        return getLimitedMessages(realm, chatId, limit, Sort.DESCENDING)
    }

    fun getOldestMessages(
        realm: Realm,
        chatId: ChatId,
        limit: Int,
    ): RealmQuery<ChatMessageRealmModel> {
        return getLimitedMessages(realm, chatId, limit, Sort.ASCENDING)
    }

    private fun getLimitedMessages(
        realm: Realm,
        chatId: ChatId,
        limit: Int,
        sortOrder: Sort,
    ): RealmQuery<ChatMessageRealmModel> {
        // The sort is set before the limit, so the limit keeps the first rows in the chosen
        // direction rather than an arbitrary subset.
        return realm.where(ChatMessageRealmModel::class.java)
            .equalTo("serializedChatId", chatId.toString())
            .sort("created", sortOrder)
            .limit(limit.toLong())
    }

    fun getMessagesNotIn(
        realm: Realm,
        chatIds: Collection<ChatId>,
    ): RealmQuery<ChatMessageRealmModel> {
        // not() negates the `in` condition that follows it, so the query selects messages whose
        // chat id is outside the given set.
        return realm.where(ChatMessageRealmModel::class.java)
            .not()
            .`in`("serializedChatId", chatIds.map { it.toString() }.toTypedArray())
    }

    fun getInboxItems(
        realm: Realm,
        archive: Boolean? = null,
        chatIds: Collection<ChatId>? = null,
        limit: Int? = null,
    ): RealmQuery<InboxItemRealmModel> {
        return realm.where(InboxItemRealmModel::class.java)
            .apply {
                if (archive != null) {
                    equalTo("isArchived", archive)
                }
                if (chatIds != null) {
                    `in`("serializedChatId", chatIds.toStrings().toTypedArray())
                }
                // The sort is always applied, most recently updated first, and it comes before the
                // optional limit. A limit of 10 therefore keeps the ten most recently updated
                // items that pass the other filters.
                sort("updated", Sort.DESCENDING)
                if (limit != null) {
                    limit(limit.toLong())
                }
            }
    }

    fun getOldestInboxItem(
        realm: Realm,
        archive: Boolean,
    ): RealmQuery<InboxItemRealmModel> {
        // Sorting in the opposite direction with limit 1 picks the single least recently updated
        // item in the requested archive state.
        return realm.where(InboxItemRealmModel::class.java)
            .equalTo("isArchived", archive)
            .sort("updated", Sort.ASCENDING)
            .limit(1)
    }

    fun getInboxItem(
        realm: Realm,
        chatId: ChatId,
    ): RealmQuery<InboxItemRealmModel> {
        return realm.where(InboxItemRealmModel::class.java)
            .equalTo("serializedChatId", chatId.toString())
    }

    fun getGroupChat(
        realm: Realm,
        groupChatId: String,
    ): RealmQuery<GroupChatRealmModel> {
        return realm.where(GroupChatRealmModel::class.java)
            .equalTo("id", groupChatId)
    }

    fun getGroupChats(
        realm: Realm,
        groupChatIds: Collection<String>,
    ): RealmQuery<GroupChatRealmModel> {
        return realm.where(GroupChatRealmModel::class.java)
            .`in`("id", groupChatIds.toTypedArray())
    }

    fun getGroupChatMembers(
        realm: Realm,
        groupChatId: String,
        userId: String? = null,
    ): RealmQuery<GroupChatMemberRealmModel> {
        // With a userId this narrows the result to that user's membership row in the group;
        // without one it returns all members of the group.
        return realm.where(GroupChatMemberRealmModel::class.java)
            .equalTo("groupChatId", groupChatId)
            .apply {
                if (userId != null) {
                    equalTo("userId", userId)
                }
            }
    }

    fun getMessageDraft(
        realm: Realm,
        chatId: ChatId,
    ): RealmQuery<MessageDraftRealmModel> {
        return realm.where(MessageDraftRealmModel::class.java)
            .equalTo("serializedChatId", chatId.toString())
    }

    fun getChatStateAddons(
        realm: Realm,
        chatId: ChatId,
    ): RealmQuery<ChatStateAddonsRealmModel> {
        return realm.where(ChatStateAddonsRealmModel::class.java)
            .equalTo("serializedChatId", chatId.toString())
    }
}
