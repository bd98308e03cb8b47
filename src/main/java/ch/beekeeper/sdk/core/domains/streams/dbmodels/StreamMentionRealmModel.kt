package ch.beekeeper.sdk.core.domains.streams.dbmodels

import io.realm.RealmObject

/**
 * A mention in a post or comment: the [key] that stands in the text for the mentioned user, and
 * the user's display name shown in its place.
 */
open class StreamMentionRealmModel(
    var key: String = "",
    var value: String = "",
) : RealmObject()
