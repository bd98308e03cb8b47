/*
 * Wraps the account icon button models in one value whose list defaults to empty.
 */
package ch.beekeeper.sdk.ui.domains.account.views

import ch.beekeeper.sdk.ui.domains.account.uimodels.AccountIconButtonUIModel

internal data class AccountIconButtons(
    val data: List<AccountIconButtonUIModel> = emptyList()
)
