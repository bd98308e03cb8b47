package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.ImmutableWrapper
import ch.beekeeper.sdk.ui.utils.compose.emptyImmutableList

/**
 * The profiles loaded so far for one reaction page, with the state of the first load, of the
 * load of the next page, and the error of the last load that failed.
 */
data class ProfileReactionsUIModel(
    val items: ImmutableList<ProfileReactionUIModel> = emptyImmutableList(),
    val loadState: RemoteProcessState = RemoteProcessState.NONE,
    val loadMoreState: RemoteProcessState = RemoteProcessState.NONE,
    val error: ImmutableWrapper<Throwable>? = null,
) {
    val isLoadingData: Boolean
        get() = loadState == RemoteProcessState.IN_PROGRESS

    val isLoadingMoreData: Boolean
        get() = loadMoreState == RemoteProcessState.IN_PROGRESS
}
