package ch.beekeeper.features.chat.ui.chatdetails.models

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * A member of a group chat as listed in the chat's details: name and picture (once the profile is
 * known), whether the member is an admin and what the current user may do with the member.
 */
data class GroupChatMemberListItem(
    val userId: String,
    val name: Localizable,
    val avatarUrl: Uri?,
    val isAdmin: Boolean,
    val isSuspended: Boolean,
    val isDeleted: Boolean,
    val canBeRemoved: Boolean,
    val canBeGrantedAdmin: Boolean,
    val canBeRevokedAdmin: Boolean,
) {
    /**
     * The member has a menu (remove, make or revoke admin) when any of it applies.
     */
    val hasMenu: Boolean
        get() = canBeRemoved || canBeGrantedAdmin || canBeRevokedAdmin
}
