package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate

import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view.PostDuplicateViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.toTargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.toImmutableList

/**
 * The streams the post can be duplicated into, as the picker lists them.
 */
internal fun PostDuplicateViewState.getTargetStreams(): ImmutableList<TargetDuplicationStreamUIModel> =
    allStreams.data.map { it.toTargetDuplicationStreamUIModel() }.toImmutableList()
