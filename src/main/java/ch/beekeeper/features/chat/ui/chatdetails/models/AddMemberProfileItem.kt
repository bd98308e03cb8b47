package ch.beekeeper.features.chat.ui.chatdetails.models

/**
 * A colleague who can be added to a group chat; [isDisabled] when already a member.
 */
data class AddMemberProfileItem(
    val userId: String,
    val displayName: String,
    val avatarUrl: String?,
    val isDisabled: Boolean,
)
