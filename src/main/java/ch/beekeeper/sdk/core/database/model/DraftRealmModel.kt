package ch.beekeeper.sdk.core.database.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * An unsent text, stored under "type/id" (e.g. the comment field of post 42). Open with defaults
 * for Realm's no-argument constructor.
 */
open class DraftRealmModel(
    @PrimaryKey var key: String = "",
    var text: String = "",
) : RealmObject() {

    companion object {
        const val FIELD_KEY = "key"

        fun keyFor(type: String, id: Int): String = "$type/$id"
    }
}
