/*
 * Holds a group chat as Gson reads it from the API, with snake_case fields mapped by
 * SerializedName. The Operations names are checked by can against the HATEOAS operations list, and
 * the mappers turn each one into a permission flag of GroupChat.
 */
package ch.beekeeper.features.chat.data.dtos

import ch.beekeeper.clients.shared.sdk.components.network.models.HATEOASOperations
import ch.beekeeper.clients.shared.sdk.components.network.models.WithHATEOASOperations
import com.google.gson.annotations.SerializedName

/**
 * A group chat as the API sends it. The operations list what the current user may do with it.
 */
internal data class GroupChatDTO(
    val id: String,
    val title: String = "",
    val description: String? = null,
    val avatar: String? = null,
    val type: String? = null,
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("current_user_role") val currentUserRole: String? = null,
    val members: List<GroupChatMemberDTO>? = null,
    @SerializedName("_operations") override val operations: HATEOASOperations? = HATEOASOperations(),
) : WithHATEOASOperations {

    /**
     * These names must match the strings the API sends in _operations exactly; a name that is not
     * listed makes can return false.
     */
    object Operations {
        const val UPDATE_TITLE = "update_title"
        const val UPDATE_DESCRIPTION = "update_description"
        const val UPDATE_AVATAR = "update_avatar"
        const val ADD_MEMBERS = "add_members"
        const val REMOVE_MEMBERS = "remove_members"
        const val LEAVE = "leave"
        const val DELETE = "delete"
        const val CLAIM_ADMIN_RIGHTS = "claim_admin_rights"
        const val SEND_MESSAGE = "send_message"
    }

    /**
     * False when operations or its inner list is null, so a missing list grants nothing. The
     * mapper handles SEND_MESSAGE apart from the other operations.
     */
    fun can(operation: String): Boolean = operations?.operations?.contains(operation) == true
}
