package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.daos.MessageTranslationDAO
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.StoredMessageTranslation
import ch.beekeeper.features.chat.data.services.MessageTranslationService
import ch.beekeeper.features.chat.data.services.MessageTranslationServiceProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Translations of chat messages: fetched from the server, kept per chat.
 */
class MessageTranslationRepository @Inject constructor(
    private val messageTranslationDAO: MessageTranslationDAO,
    private val messageTranslationServiceProvider: MessageTranslationServiceProvider,
) {

    /**
     * Fails with IllegalArgumentException for a message without stanza id, and with
     * ConsentRequiredException while the user has not agreed to translations.
     */
    fun fetchMessageTranslation(messageId: MessageId): Single<MessageTranslationService.MessageTranslationDTO> =
        Single.defer {
            val stanzaId = requireNotNull(messageId.stanzaId) { "Only a sent message can be translated" }
            messageTranslationServiceProvider.fetchMessageTranslation(messageId.chatId, stanzaId)
        }

    fun consentToInlineTranslations(): Completable = messageTranslationServiceProvider.consentToInlineTranslations()

    fun hasMessageTranslation(messageId: MessageId): Single<Boolean> = messageTranslationDAO.hasMessageTranslation(messageId)

    /**
     * The chat's translations on every change; an empty body marks one being fetched.
     */
    fun getObservableMessageTranslations(chatId: ChatId): Observable<List<StoredMessageTranslation>> =
        messageTranslationDAO.getObservableMessageTranslation(chatId).map { translations ->
            translations.map { StoredMessageTranslation(stanzaId = it.messageStanzaId, body = it.translatedBody) }
        }

    fun storeMessageTranslation(messageId: MessageId, translatedBody: String): Completable =
        Completable.defer { messageTranslationDAO.storeMessageTranslation(messageId, translatedBody) }

    fun removeMessageTranslation(messageId: MessageId): Completable = messageTranslationDAO.removeMessageTranslation(messageId)
}
