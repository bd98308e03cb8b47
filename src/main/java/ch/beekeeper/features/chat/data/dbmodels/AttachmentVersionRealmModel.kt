package ch.beekeeper.features.chat.data.dbmodels

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * One rendition (size) of an attached image or video, or of its thumbnail.
 */
@RealmClass(embedded = true)
open class AttachmentVersionRealmModel(
    var url: String? = null,
    var name: String = "",
    var width: Int = 0,
    var height: Int = 0,
) : RealmObject()
