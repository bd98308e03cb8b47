/*
 * Holds the logged-in account models as one list, empty unless one is given.
 */
package ch.beekeeper.sdk.ui.domains.account.views

import ch.beekeeper.sdk.ui.domains.account.uimodels.LoggedInAccountUIModel

internal data class LoggedInAccounts(
    val data: List<LoggedInAccountUIModel> = emptyList()
)
