package ch.beekeeper.sdk.core.domains.shared.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * A link attached to a post, with the preview the server made of its page.
 */
open class LinkRealmModel(
    var url: String = "",
    var title: String = "",
    var description: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
) : RealmObject()
