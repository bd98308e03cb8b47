package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A group chat's details and the current user's permissions in it, as last fetched.
 */
open class GroupChatRealmModel(
    @PrimaryKey
    var id: String = "",
    var title: String = "",
    var description: String? = null,
    var avatar: String? = null,
    var type: String? = null,
    var memberCount: Int = 0,
    var isCurrentUserAdmin: Boolean = false,
    var isCurrentUserMember: Boolean = true,
    var canUpdateTitle: Boolean = false,
    var canUpdateDescription: Boolean = false,
    var canUpdateAvatar: Boolean = false,
    var canAddMembers: Boolean = false,
    var canRemoveMembers: Boolean = false,
    var canLeave: Boolean = false,
    var canDelete: Boolean = false,
    var canClaimAdminRights: Boolean = false,
    var canSendMessages: Boolean = true,
    override var cacheTimestamp: Long = 0L,
) : RealmObject(), Updatable {

    /**
     * Older than the maximum cache age by now.
     */
    fun isOutdated(): Boolean = isOutdated(System.currentTimeMillis())
}
