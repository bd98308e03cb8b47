package ch.beekeeper.sdk.ui.domains.profiles.models

import android.net.Uri

/**
 * A person in a list of people. [alphabetLetter] is set on the first person of each initial, so
 * the list shows the letter once per group; [isSelected] marks people picked in the list.
 */
data class ProfileListItem(
    val userId: String,
    val displayName: String,
    val displayNameExtension: String,
    val avatar: Uri,
    val alphabetLetter: Char?,
    val isSelected: Boolean,
)
