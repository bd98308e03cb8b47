/*
 * Folds each partial state into the account page state by replacing the one matching field.
 */
package ch.beekeeper.sdk.ui.domains.account.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object AccountViewStateReducer : ViewStateReducer<AccountViewState, PartialAccountViewState> {

    /**
     * The when is exhaustive over the sealed interface, so a new partial type does not compile
     * until it gets a branch. Every other field is kept by copy.
     */
    override fun reduce(state: AccountViewState, partialState: PartialAccountViewState): AccountViewState =
        when (partialState) {
            is PartialAccountViewState.ActiveAccount -> state.copy(activeAccount = partialState)
            is PartialAccountViewState.Items -> state.copy(items = partialState)
            is PartialAccountViewState.Accounts -> state.copy(accounts = partialState)
            is PartialAccountViewState.Dialog -> state.copy(dialog = partialState)
            is PartialAccountViewState.BlockingLoading -> state.copy(blockingLoading = partialState)
        }
}
