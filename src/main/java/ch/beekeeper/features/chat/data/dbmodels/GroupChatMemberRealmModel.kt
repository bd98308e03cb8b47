package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.Clock
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlin.time.Duration

/**
 * A member of a group chat with their role and what the current user may do with them.
 */
open class GroupChatMemberRealmModel(
    @PrimaryKey
    var id: String = "",
    var groupChatId: String = "",
    var userId: String = "",
    var serializedRole: String = GroupChatMemberDTO.Role.MEMBER.toString(),
    var canBeRemoved: Boolean = false,
    var canBeGrantedAdmin: Boolean = false,
    var canBeRevokedAdmin: Boolean = false,
    override var cacheTimestamp: Long = 0L,
) : RealmObject(), Updatable {

    constructor(
        groupChatId: String,
        userId: String,
        role: String,
        canBeRemoved: Boolean,
        canBeGrantedAdmin: Boolean,
        canBeRevokedAdmin: Boolean,
    ) : this(
        id = createId(groupChatId, userId),
        groupChatId = groupChatId,
        userId = userId,
        serializedRole = role,
        canBeRemoved = canBeRemoved,
        canBeGrantedAdmin = canBeGrantedAdmin,
        canBeRevokedAdmin = canBeRevokedAdmin,
    )

    internal var role: GroupChatMemberDTO.Role
        get() = GroupChatMemberDTO.Role.parse(serializedRole)
        set(value) {
            serializedRole = value.toString()
        }

    val isAdmin: Boolean
        get() = role == GroupChatMemberDTO.Role.ADMIN

    /**
     * Stored longer ago than [maxAge] (or never stored through the cache).
     */
    fun isOutdated(maxAge: Duration, clock: Clock): Boolean =
        cacheTimestamp == 0L || clock.time() - cacheTimestamp > maxAge.inWholeMilliseconds

    companion object {
        fun createId(groupChatId: String, userId: String): String = "$groupChatId/$userId"
    }
}
