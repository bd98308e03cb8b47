package ch.beekeeper.sdk.ui.domains.account.viewstate

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.account.uimodels.AccountIconButtonUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.ActiveAccountUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.LoggedInAccountUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf

/**
 * Each type replaces one part of [AccountViewState] through the reducer.
 */
sealed interface PartialAccountViewState {

    data class ActiveAccount(val data: ActiveAccountUIModel = ActiveAccountUIModel()) : PartialAccountViewState

    data class Items(val data: ImmutableList<AccountIconButtonUIModel> = immutableListOf()) : PartialAccountViewState

    data class Accounts(val accounts: ImmutableList<LoggedInAccountUIModel> = immutableListOf()) : PartialAccountViewState {
        val data: ImmutableList<LoggedInAccountUIModel>
            get() = accounts
    }

    data class Dialog(val dialogConfig: DialogConfig?) : PartialAccountViewState {
        val data: DialogConfig?
            get() = dialogConfig
    }

    /**
     * Whether the screen is blocked while an account switch runs. It is also an event, as the
     * screen shows it over everything rather than as part of the page.
     */
    data class BlockingLoading(val visible: Boolean) : BaseActivityEvent(), PartialAccountViewState
}
