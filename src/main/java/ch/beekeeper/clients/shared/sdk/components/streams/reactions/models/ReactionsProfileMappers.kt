/*
 * Turns one page of post reactions from the network into the reactions list's entries, each
 * pairing a profile with the reaction it gave and when it gave it. The public mapper walks the
 * page and hands each reaction's profile to the private profile mapper, which fills in names and
 * flags that may be missing.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.models

import ch.beekeeper.clients.shared.sdk.components.network.models.PostReactionsDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.ProfileDTO
import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionDefinition
import kotlinx.datetime.Instant

/**
 * One entry per reaction of the page, in the page's order. A reaction without creation time sorts
 * as the oldest.
 */
internal fun toProfileReactions(remoteReactions: PostReactionsDTO): List<ReactionsProfile> =
    remoteReactions.reactions.map { reaction ->
        ReactionsProfile(
            profile = reaction.profile.toDomainModel(),
            reaction = ReactionDefinition(
                emoji = reaction.emoji,
                displayName = reaction.displayName,
                reactionKey = reaction.reactionKey,
            ),
            createdAt = reaction.created ?: Instant.DISTANT_PAST,
        )
    }

private fun ProfileDTO.toDomainModel(): Profile {
    // A missing display name becomes the empty string, so every name set below is non-null.
    val name = displayName.orEmpty()
    // An empty extension counts as missing, so the full name gets no trailing space: "Name" with
    // "" gives "Name", while "Name" with "Ext" gives "Name Ext".
    val extension = displayNameExtension?.takeIf { it.isNotEmpty() }
    // Missing suspended or deleted flags become false, so the profile shows as active.
    return Profile(
        id = id,
        avatarUrl = avatarUrl,
        displayName = name,
        displayNameFull = extension?.let { "$name $it" } ?: name,
        displayNameExtension = extension,
        isSuspended = isSuspended ?: false,
        isDeleted = isDeleted ?: false,
    )
}
