/*
 * Fixed preview data: one active account, all three entry buttons, and two logged-in accounts that
 * cover both a selected row and an unselected row with a notifications dot.
 */
package ch.beekeeper.sdk.ui.domains.account.views

import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.ui.domains.account.uimodels.AccountIconButtonUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.ActiveAccountUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.LoggedInAccountUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.toImmutableList
import ch.beekeeper.sdk.ui.utils.localization.toLocalizable

/**
 * Sample content for the previews of the account page.
 */
internal object MockAccountDataFactory {

    /**
     * A null avatarUrl lets previews show the header without an avatar image.
     */
    val ACTIVE_ACCOUNT = ActiveAccountUIModel(
        displayName = "Alex Sample",
        tenantName = "Sample Company",
        avatarUrl = null,
    )

    /**
     * Uses the same ImmutableList type that PartialAccountViewState.Items takes, so it can fill
     * that state directly.
     */
    val BUTTONS: ImmutableList<AccountIconButtonUIModel> = listOf(
        AccountIconButtonUIModel.CompanyId,
        AccountIconButtonUIModel.Settings,
        AccountIconButtonUIModel.Logout,
    ).toImmutableList()

    /**
     * A plain List, whereas Accounts holds an ImmutableList. Only the second row sets
     * hasNotifications, so only it shows the dot.
     */
    val LOGGED_IN_ACCOUNTS: List<LoggedInAccountUIModel> = listOf(
        LoggedInAccountUIModel(
            accountName = AccountName(domainName = "sample.example", userId = "1"),
            tenantName = "Sample Company",
            userName = toLocalizable("Alex Sample"),
            isSelected = true,
        ),
        LoggedInAccountUIModel(
            accountName = AccountName(domainName = "other.example", userId = "2"),
            tenantName = "Other Company",
            userName = toLocalizable("Alex Sample"),
            isSelected = false,
            hasNotifications = true,
        ),
    )
}
