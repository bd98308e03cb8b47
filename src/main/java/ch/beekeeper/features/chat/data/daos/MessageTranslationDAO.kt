/*
 * Describes storage for translated message bodies, kept per message and read per chat. Reads are
 * returned as an Rx Single or a live Observable, and writes as a Completable.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageTranslationRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MessageTranslationDAO {
    fun hasMessageTranslation(messageId: MessageId): Single<Boolean>
    fun getObservableMessageTranslation(chatId: ChatId): Observable<List<ChatMessageTranslationRealmModel>>
    fun storeMessageTranslation(messageId: MessageId, translatedBody: String): Completable
    fun removeMessageTranslation(messageId: MessageId): Completable
}
