package ch.beekeeper.features.chat.data.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The number of unread chats, as last told by the server or lowered since. There is a single row.
 */
open class RedDotRealmModel(
    @PrimaryKey
    var id: String = ID,
    var unreadCount: Long = 0L,
) : RealmObject() {
    companion object {
        const val ID = "red_dot"
    }
}
