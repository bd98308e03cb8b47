/*
 * Top-level functions that delegate to the UserCredentials extensions, for call sites that pass
 * the credentials as an argument.
 */
package ch.beekeeper.sdk.ui.domains.account.extensions

import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.ui.utils.localization.Localizable

// Function forms of the UserCredentials extensions.

fun getTenantOrDomainName(userCredentials: UserCredentials): String = userCredentials.getTenantOrDomainName()

fun getUserDisplayNameOrPlaceholder(userCredentials: UserCredentials): Localizable =
    userCredentials.userDisplayNameOrPlaceholder
