/*
 * Records one profile's reaction and when it was made; the use case sorts lists of these newest
 * first by createdAt.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.models

import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionDefinition
import kotlinx.datetime.Instant

data class ReactionsProfile(
    val profile: Profile,
    val reaction: ReactionDefinition,
    val createdAt: Instant,
)
