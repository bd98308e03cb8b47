package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * One answer of a poll post. A new option written in the editor has no id yet (0).
 */
open class PollOptionRealmModel(
    var id: Int = 0,
    var text: String = "",
    @SerializedName("vote_count")
    var voteCount: Int = 0,
    var voted: Boolean = false,
) : RealmObject()
