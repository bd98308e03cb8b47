package ch.beekeeper.sdk.ui.domains.account.viewstate

/**
 * The account page: the signed-in account, the entries under it, all signed-in accounts and the
 * open dialog. The defaults show an empty page.
 */
data class AccountViewState(
    val activeAccount: PartialAccountViewState.ActiveAccount = PartialAccountViewState.ActiveAccount(),
    val items: PartialAccountViewState.Items = PartialAccountViewState.Items(),
    val accounts: PartialAccountViewState.Accounts = PartialAccountViewState.Accounts(),
    val dialog: PartialAccountViewState.Dialog = PartialAccountViewState.Dialog(null),
    val blockingLoading: PartialAccountViewState.BlockingLoading = PartialAccountViewState.BlockingLoading(false),
)
