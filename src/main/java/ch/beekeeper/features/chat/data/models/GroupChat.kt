package ch.beekeeper.features.chat.data.models

import android.net.Uri

/**
 * A group chat as the current user sees it: its details and what the user may do with it.
 */
data class GroupChat(
    val id: String,
    val title: String,
    val description: String?,
    val avatarUrl: Uri?,
    val type: ChatType?,
    val memberCount: Int,
    val isCurrentUserAdmin: Boolean,
    val isCurrentUserMember: Boolean,
    val canUpdateTitle: Boolean,
    val canUpdateDescription: Boolean,
    val canUpdateAvatar: Boolean,
    val canAddMembers: Boolean,
    val canRemoveMembers: Boolean,
    val canLeave: Boolean,
    val canDelete: Boolean,
    val canClaimAdminRights: Boolean,
    val canSendMessages: Boolean,
)
