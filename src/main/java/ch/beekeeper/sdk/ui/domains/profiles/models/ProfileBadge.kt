package ch.beekeeper.sdk.ui.domains.profiles.models

import android.net.Uri

/**
 * A picked person shown as a small badge (avatar and name), e.g. the members of a new group chat.
 */
data class ProfileBadge(
    val userId: String,
    val displayName: String,
    val avatarUrl: Uri,
)
