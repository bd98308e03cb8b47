/*
 * Maps the loading flag and whether the profile list is empty onto which spinner, progress bar or
 * empty state should be shown.
 */
package ch.beekeeper.sdk.ui.domains.profiles.viewstate

data class UserDirectoryViewState(
    val profiles: PartialUserDirectoryViewState.Profiles,
    val dataLoading: PartialUserDirectoryViewState.DataLoading,
    val inviteButtonVisible: PartialUserDirectoryViewState.InviteButtonVisible,
    val filtering: PartialUserDirectoryViewState.Filtering,
) {
    val loadingSpinnerVisible: Boolean
        get() = dataLoading.data && profiles.data.isEmpty()

    /**
     * This uses the same condition as progressBarVisible, so both show together while loading adds
     * to a non-empty list.
     */
    val footerLoadingSpinnerVisible: Boolean
        get() = dataLoading.data && !profiles.data.isEmpty()

    val progressBarVisible: Boolean
        get() = dataLoading.data && !profiles.data.isEmpty()

    val emptyStateVisible: Boolean
        get() = !dataLoading.data && profiles.data.isEmpty()
}
