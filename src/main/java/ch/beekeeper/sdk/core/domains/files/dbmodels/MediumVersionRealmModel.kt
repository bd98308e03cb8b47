package ch.beekeeper.sdk.core.domains.files.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * One rendition of a medium (a size of an image, a video thumbnail...). Stored only as part of its
 * medium; the defaults give Realm its no-argument constructor.
 */
open class MediumVersionRealmModel(
    @get:JvmName("getVersionUrl")
    var url: String? = null,
    var name: String = "",
    var height: Int = 0,
    var width: Int = 0,
    @SerializedName("media_type")
    var mediaType: String? = null,
) : RealmObject() {

    fun getUrl(): String? = url

    val isImage: Boolean
        get() = mediaType?.startsWith(IMAGE_MIME_TYPE_PREFIX) ?: true

    companion object {
        const val ORIGINAL_VERSION_NAME = "original"
        private const val IMAGE_MIME_TYPE_PREFIX = "image/"
    }
}
