/*
 * Whole state of the More screen, with one slot per PartialMoreViewState subtype, each replaced
 * through MoreViewStateReducer.
 */
package ch.beekeeper.sdk.ui.domains.more.viewstate

data class MoreViewState(
    val items: PartialMoreViewState.Items,
    val searchVisible: PartialMoreViewState.SearchVisible,
    val filterVisible: PartialMoreViewState.FilterVisible,
    val emptyState: PartialMoreViewState.EmptyState,
    val dialog: PartialMoreViewState.Dialog,
)
