/*
 * Turns stored profiles into directory list items and marks the users whose ids are in the
 * selected set. It also puts an alphabet header letter on the first item of each run of profiles
 * whose display names share an uppercase initial.
 */
package ch.beekeeper.sdk.ui.domains.profiles.utils

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem
import javax.inject.Inject

class ProfileListItemsMapper @Inject constructor() {

    operator fun invoke(
        profiles: List<ProfileRealmModel>,
        selectedUserIds: Set<String> = setOf(),
    ): List<ProfileListItem> = profiles.toProfileListItems(selectedUserIds)

    private fun List<ProfileRealmModel>.toProfileListItems(
        selectedUserIds: Set<String> = setOf(),
    ): List<ProfileListItem> {
        val items: MutableList<ProfileListItem> = mutableListOf()
        var previousLetter: Char? = null
        for (profile in this) {
            // Display names must be non-empty, because first() needs a character to take; that
            // character, uppercased, is the grouping key.
            val letter = profile.displayName.first().uppercaseChar()
            // A header appears only when the letter differs from the previous item's, so the input
            // must already be sorted: names Anna, alex, Ben give A, null, B.
            val alphabetItemLetter =
                if (previousLetter != null && previousLetter == letter) {
                    null
                } else {
                    letter
                }
            items.add(profile.toProfileListItem(
                alphabetLetter = alphabetItemLetter,
                isSelected = selectedUserIds.contains(profile.userId),
            ))
            previousLetter = letter
        }
        return items
    }

    private fun ProfileRealmModel.toProfileListItem(
        alphabetLetter: Char?,
        isSelected: Boolean,
    ): ProfileListItem = ProfileListItem(
        userId,
        displayName,
        displayNameExtension.orEmpty(),
        avatar.orEmpty().toUri(),
        alphabetLetter,
        isSelected,
    )
}
