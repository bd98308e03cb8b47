/*
 * Stores one inbox entry per chat as a Realm row keyed by the serialized chat id. Typed accessors
 * for the chat id, the archived flag and the attachment usage type sit over the plain columns
 * Realm can hold. The mappers in ChatMappers copy the row to and from InboxItem, and the event
 * payload column holds JSON written by RealmJson. updateTimestamp sets cacheTimestamp, from
 * Updatable, to the time of the write.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.database.model.Updatable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * One chat of the inbox: its inbox state and the message shown for it (the snippet).
 */
open class InboxItemRealmModel(
    @PrimaryKey
    var serializedChatId: String = "",
    var updated: Date = Date(0),
    var unreadMessageCount: Int = 0,
    var isArchived: Boolean = false,
    var mutedUntil: Date? = null,
    var messageStanzaId: String? = null,
    var lastMessageStanzaId: String? = null,
    var messageBody: String? = null,
    var serializedAttachmentUsageType: String? = null,
    var messageSenderUserId: String? = null,
    var messageEventType: String? = null,
    var messageEventPayload: String? = null,
    var isMessageDeleted: Boolean = false,
    var lastCurrentUserMention: Date? = null,
    var isDirty: Boolean = false,
    var sessionId: String? = null,
    override var cacheTimestamp: Long = 0L,
) : RealmObject(), Updatable {

    /**
     * Parsed from serializedChatId on every read, so that column must hold a form
     * ChatId.fromString accepts; setting it stores the chat id's toString form.
     */
    var chatId: ChatId
        get() = ChatId.fromString(serializedChatId)
        set(value) {
            serializedChatId = value.toString()
        }

    var archived: Boolean
        get() = isArchived
        // isArchived's setter is setArchived already
        @JvmName("setArchivedState")
        set(value) {
            isArchived = value
        }

    /**
     * A null column reads as null, and any other value goes through FileUsageType.parse. Setting
     * writes the enum's value string, and null clears the column.
     */
    var messageAttachmentUsageType: FileUsageType?
        get() = serializedAttachmentUsageType?.let { FileUsageType.parse(it) }
        set(value) {
            serializedAttachmentUsageType = value?.value
        }

    /**
     * Marks the item as written now.
     */
    fun updateTimestamp() {
        cacheTimestamp = System.currentTimeMillis()
    }
}
