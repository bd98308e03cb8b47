package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * How many users reacted to a post with one reaction.
 */
open class ReactionSummaryRealmModel(
    var reaction: PostReactionRealmModel? = null,
    var count: Int = 0,
) : RealmObject()
