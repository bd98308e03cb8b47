package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions

import ch.beekeeper.clients.shared.sdk.components.profiles.models.ProfileUIModel
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionDefinition
import ch.beekeeper.sdk.ui.utils.compose.ImmutableWrapper

/**
 * One row of a reaction page: who reacted and with which reaction.
 */
data class ProfileReactionUIModel(
    val profile: ImmutableWrapper<ProfileUIModel>,
    val reaction: ImmutableWrapper<ReactionDefinition>,
)
