/*
 * Fetches one message's translation and records the user's consent through
 * MessageTranslationService. The chat id decides the chat type segment and the id segment of the
 * URL. A 428 response is turned into ConsentRequiredException, so callers can tell it apart from
 * other failures and call consentToInlineTranslations.
 */
package ch.beekeeper.features.chat.data.services

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.services.exceptions.ConsentRequiredException
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Translations of chat messages into the user's language.
 */
class MessageTranslationServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient,
) : BaseServiceProvider<MessageTranslationService>(
    apiManager = apiManager,
    client = client,
    serviceClass = MessageTranslationService::class.java,
) {

    /**
     * Fails with [ConsentRequiredException] while the user has not agreed to send messages to the
     * translation service (HTTP 428).
     */
    fun fetchMessageTranslation(chatId: ChatId, stanzaId: String): Single<MessageTranslationService.MessageTranslationDTO> {
        // A group chat gives "groups" and its group id; a one-to-one chat gives "users" and the
        // other user's id. For example, a UserChatId with user id "u1" requests
        // chats/users/u1/messages/{stanza_id}/translation.
        val (chatType, id) = when (chatId) {
            is ChatId.GroupChatId -> "groups" to chatId.groupChatId
            is ChatId.UserChatId -> "users" to chatId.userId
        }
        // Only a BeekeeperServiceException with code 428 is replaced; every other error passes
        // through unchanged.
        return call(service.getMessageTranslation(chatType, id, stanzaId))
            .onErrorResumeNext { error: Throwable ->
                if (error is BeekeeperServiceException && error.code == HTTP_CONSENT_REQUIRED) {
                    Single.error(ConsentRequiredException())
                } else {
                    Single.error(error)
                }
            }
    }

    /**
     * The response body is ignored; only success or failure reaches the caller.
     */
    fun consentToInlineTranslations(): Completable = call(service.consentToInlineTranslations()).ignoreElement()

    private companion object {
        const val HTTP_CONSENT_REQUIRED = 428
    }
}
