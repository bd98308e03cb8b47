/*
 * Copies a pending reaction from its stored model into the plain TemporaryPostReaction, field for
 * field.
 */
package ch.beekeeper.sdk.core.domains.streams.mappers

import ch.beekeeper.sdk.core.domains.streams.dbmodels.TemporaryPostReactionRealmModel
import ch.beekeeper.sdk.core.domains.streams.models.TemporaryPostReaction

fun TemporaryPostReactionRealmModel.toDomainModel(): TemporaryPostReaction =
    TemporaryPostReaction(
        postId = postId,
        emoji = emoji,
        name = name,
        cldrShortName = cldrShortName,
    )
