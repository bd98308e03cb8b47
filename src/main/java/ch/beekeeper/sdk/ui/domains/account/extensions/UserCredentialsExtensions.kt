package ch.beekeeper.sdk.ui.domains.account.extensions

import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.toLocalizable

/**
 * The account's tenant, or its domain when the tenant name is unknown.
 */
fun UserCredentials.getTenantOrDomainName(): String =
    tenantName?.takeIf { it.isNotBlank() } ?: domainName

/**
 * The signed-in user's name, or "Unknown user" when it is unknown.
 */
val UserCredentials.userDisplayNameOrPlaceholder: Localizable
    get() = userDisplayName?.takeIf { it.isNotBlank() }?.let(::toLocalizable)
        ?: StringResLocalizable(R.string.unknown_user)
