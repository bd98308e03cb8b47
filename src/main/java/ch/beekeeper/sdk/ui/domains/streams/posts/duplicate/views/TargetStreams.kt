/*
 * Bundles the target stream models for duplicating a post; two instances are equal when their
 * lists are.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views

import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel

internal data class TargetStreams(
    val data: List<TargetDuplicationStreamUIModel> = emptyList()
)
