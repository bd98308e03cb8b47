package ch.beekeeper.sdk.core.domains.streams.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The reaction the user just gave to a post, shown until the server confirms it. One per post.
 */
open class TemporaryPostReactionRealmModel(
    @PrimaryKey
    var postId: Int = 0,
    var emoji: String? = null,
    var name: String? = null,
    var cldrShortName: String? = null,
) : RealmObject()
