/*
 * Turns profile database models into localizable display names and profile badges for the UI. Each
 * public name accessor calls a private helper that first handles a null profile and then a deleted
 * profile. Only a present, non-deleted profile reaches the lambda that picks which name field to
 * show.
 */
package ch.beekeeper.sdk.ui.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileBadge
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.ListLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

private const val DISPLAY_NAME_SEPARATOR = ", "

/**
 * The null check comes before the isDeleted check, because reading isDeleted needs a non-null
 * receiver.
 */
private fun SimpleProfileRealmModel?.getLocalizableName(getDisplayName: (SimpleProfileRealmModel) -> Localizable): Localizable {
    return when {
        this == null -> "-".toLocalizable()
        isDeleted -> StringResLocalizable(R.string.deleted_user_placeholder)
        else -> getDisplayName(this)
    }
}

fun SimpleProfileRealmModel?.getLocalizableName(): Localizable {
    return getLocalizableName { it.displayName.toLocalizable() }
}

/**
 * Falls back in order: short display name, then first name, then full display name. Example: an
 * empty short name and a first name of "Ana" gives "Ana".
 */
fun SimpleProfileRealmModel?.getLocalizableShortName(): Localizable {
    return getLocalizableName {
        when {
            it.displayNameShort.isNotEmpty() -> it.displayNameShort
            it.firstname.isNotEmpty() -> it.firstname
            else -> it.displayName
        }.toLocalizable()
    }
}


/**
 * A suspended profile shows the suspended subtitle instead of its own extension. A null extension
 * becomes empty text.
 */
fun SimpleProfileRealmModel.getLocalizableDisplayNameExtension(): Localizable {
    return when {
        isSuspended -> StringResLocalizable(R.string.suspended_user_subtitle)
        else -> displayNameExtension.orEmpty().toLocalizable()
    }
}

/**
 * Null entries show as "-" and deleted profiles as the placeholder, and the names are joined with
 * ", ".
 */
fun List<SimpleProfileRealmModel?>.getLocalizableNames(): Localizable {
    return ListLocalizable(map { it.getLocalizableName() }, DISPLAY_NAME_SEPARATOR)
}

fun List<SimpleProfileRealmModel>.toProfileBadgeList() = map(SimpleProfileRealmModel::toProfileBadge)

/**
 * Requires avatarUrl to be non-null, otherwise the !! throws a NullPointerException.
 */
private fun SimpleProfileRealmModel.toProfileBadge() = ProfileBadge(
    userId,
    displayName,
    avatarUrl!!,
)
