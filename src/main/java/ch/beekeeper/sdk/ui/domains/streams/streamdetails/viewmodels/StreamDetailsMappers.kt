package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.StreamDetails

/**
 * A copy that outlives the stored stream; an empty description counts as none.
 */
internal fun StreamRealmModel.toStream(): StreamDetails = StreamDetails(
    id = id,
    name = name,
    description = description?.takeIf { it.isNotBlank() },
    coverImage = coverImage?.url?.takeIf { it.isNotEmpty() },
    highlightedLabels = highlightedLabels.toList(),
    subscribed = isSubscribed,
)
