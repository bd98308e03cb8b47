package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple

import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view.SelectMultipleStreamsViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.toTargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.toImmutableList

/**
 * The streams a new post can go into, as the picker lists them.
 */
internal fun getTargetStreams(viewState: SelectMultipleStreamsViewState): ImmutableList<TargetDuplicationStreamUIModel> =
    viewState.allStreams.data.map { it.toTargetDuplicationStreamUIModel() }.toImmutableList()
