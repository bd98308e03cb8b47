package ch.beekeeper.features.chat.data.repositories

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.daos.ChatStateAddonDAO
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The chat state addons of each chat, as last told by the server or set along with a message.
 */
class ChatStateAddonRepository @Inject internal constructor(
    private val chatStateAddonDAO: ChatStateAddonDAO,
) {

    /**
     * Fails with NoSuchElementException while the chat has none stored.
     */
    fun getChatStateAddons(chatId: ChatId): Single<ChatStateAddonsRealmModel> =
        chatStateAddonDAO.getChatStateAddons(chatId)

    /**
     * Emits on every change, once the chat has addons stored.
     */
    fun getObservableChatStateAddons(chatId: ChatId): Observable<ChatStateAddonsRealmModel> =
        chatStateAddonDAO.getObservableChatStateAddons(chatId).ofType(ChatStateAddonsRealmModel::class.java)

    fun updateChatStateAddons(chatId: ChatId, chatStates: List<ChatStateAddon>): Completable =
        chatStateAddonDAO.updateChatStateAddons(chatId, chatStates)
}
