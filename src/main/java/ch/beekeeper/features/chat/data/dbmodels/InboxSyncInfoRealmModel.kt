package ch.beekeeper.features.chat.data.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * When the inbox was last synced completely. There is a single row.
 */
open class InboxSyncInfoRealmModel(
    @PrimaryKey
    var id: String = ID,
    var lastSuccessfulSyncDate: Date? = null,
) : RealmObject() {
    companion object {
        const val ID = "inbox"
    }
}
