package ch.beekeeper.sdk.ui.domains.profiles

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.ui.utils.localization.Localizable

// Property forms of the name mappers (see Mappers.kt).

/**
 * The person's name; "-" without a profile, a placeholder for a deleted user.
 */
val SimpleProfileRealmModel?.localizableName: Localizable
    get() = getLocalizableName()

/**
 * What follows the person's name (e.g. the job title); "suspended" for a suspended user.
 */
val SimpleProfileRealmModel.localizableDisplayNameExtension: Localizable
    get() = getLocalizableDisplayNameExtension()
