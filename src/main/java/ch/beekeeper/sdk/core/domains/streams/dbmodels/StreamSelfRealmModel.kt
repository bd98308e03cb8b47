package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The current user's relation to a stream (the stream's "self" object): membership, permissions,
 * subscription and unread posts.
 */
open class StreamSelfRealmModel(
    var membership: String? = null,
    var permission: RealmList<String> = RealmList(),
    var subscribed: Boolean = false,
    var unread: Int = 0,
    @SerializedName("is_admin")
    var isStreamAdmin: Boolean = false,
    @SerializedName("is_moderator")
    var isStreamModerator: Boolean = false,
) : RealmObject() {

    val isActiveMember: Boolean
        get() = membership == ACTIVE_MEMBERSHIP

    val canWrite: Boolean
        get() = permission.contains(WRITE_PERMISSION)

    companion object {
        const val ACTIVE_MEMBERSHIP = "active"
        const val WRITE_PERMISSION = "write"
    }
}
