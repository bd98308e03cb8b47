package ch.beekeeper.sdk.core.domains.streams.mappers

import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

/**
 * The streams as the shared SDK (offline sync) takes them; the cover image stands for the icon.
 */
fun List<StreamRealmModel>.toCMBStreams(): List<Stream> = map { it.toCMBStream() }

fun StreamRealmModel.toCMBStream(): Stream =
    Stream(
        id = id.toString(),
        name = name,
        description = description,
        iconPath = coverImage?.url,
        canPostTo = canPostTo,
    )
