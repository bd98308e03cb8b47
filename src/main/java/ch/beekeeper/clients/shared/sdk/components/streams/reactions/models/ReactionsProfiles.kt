/*
 * Holds reacting profiles with separate states for the first load and for paging; defaults mean a
 * first load is underway with nothing loaded.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.models

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState

data class ReactionsProfiles(
    val profiles: List<ReactionsProfile> = emptyList(),
    val loadState: RemoteProcessState = RemoteProcessState.IN_PROGRESS,
    val loadMoreState: RemoteProcessState = RemoteProcessState.NONE,
    val error: Throwable? = null,
)
