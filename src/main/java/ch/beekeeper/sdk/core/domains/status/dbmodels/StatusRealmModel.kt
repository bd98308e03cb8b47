/*
 * Realm-persisted status record keyed by an integer id, holding notification and unread-message
 * counts plus optional linked update and announcement objects.
 */
package ch.beekeeper.sdk.core.domains.status.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class StatusRealmModel(
    @PrimaryKey
    var id: Int = 0,
    var notifications: Int = 0,
    @SerializedName("unread_messages")
    var unreadMessages: Int = 0,
    var update: UpdateRealmModel? = null,
    var announcement: AnnouncementRealmModel? = null
) : RealmObject(), Updatable {

    /**
     * Required by Updatable; it starts at 0 and is not set through the constructor.
     */
    override var cacheTimestamp: Long = 0L

}
