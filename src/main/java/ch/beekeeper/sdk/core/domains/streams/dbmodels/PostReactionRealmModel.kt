package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * A reaction: the emoji with its name and its CLDR short name.
 */
open class PostReactionRealmModel(
    var emoji: String? = null,
    var name: String? = null,
    @SerializedName("cldr_short_name")
    var cldrShortName: String? = null,
) : RealmObject()
