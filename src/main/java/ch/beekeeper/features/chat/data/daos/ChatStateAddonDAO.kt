/*
 * Declares how a chat's stored state addons are read, either once as a Single or live as an
 * Observable whose items may be null, and how they are updated from a list of ChatStateAddon.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal interface ChatStateAddonDAO {
    fun getChatStateAddons(chatId: ChatId): Single<ChatStateAddonsRealmModel>
    fun getObservableChatStateAddons(chatId: ChatId): Observable<ChatStateAddonsRealmModel?>
    fun updateChatStateAddons(chatId: ChatId, addons: List<ChatStateAddon>): Completable
}
