/*
 * Maps domain accounts to the rows of the account list, one row per account, in the same order.
 */
package ch.beekeeper.sdk.ui.domains.account

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.account.models.Account
import ch.beekeeper.sdk.ui.domains.account.uimodels.LoggedInAccountUIModel
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.toLocalizable

/**
 * The accounts as the account page lists them: the current user's account selected, a dot on
 * those with unread notifications.
 */
internal fun List<Account>.toLoggedInAccounts(
    currentUserId: String?,
    accountsWithNotifications: List<String>,
): List<LoggedInAccountUIModel> = map { account ->
    val userId = account.accountName.userId
    // Selection and the dot match by userId alone, not by domain. For example, with currentUserId
    // "1", every account whose userId is "1" is selected. Blank names fall back just as missing
    // ones do.
    LoggedInAccountUIModel(
        accountName = account.accountName,
        tenantName = account.tenantName?.takeIf { it.isNotBlank() } ?: account.accountName.domainName,
        userName = account.displayName?.takeIf { it.isNotBlank() }?.let(::toLocalizable)
            ?: StringResLocalizable(R.string.unknown_user),
        isSelected = userId == currentUserId,
        hasNotifications = userId in accountsWithNotifications,
    )
}
