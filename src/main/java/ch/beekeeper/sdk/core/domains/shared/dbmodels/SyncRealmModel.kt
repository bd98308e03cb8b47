package ch.beekeeper.sdk.core.domains.shared.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * When the account last synced: the server's timestamp of the last sync response, sent back with
 * the next sync request. There is only one row.
 */
open class SyncRealmModel(
    @SerializedName("synced_at")
    var syncedAt: String? = null,
) : RealmObject() {

    /**
     * Always 0, so only one row can exist.
     */
    @PrimaryKey
    var singleInstanceDummyId: Int = 0
}
