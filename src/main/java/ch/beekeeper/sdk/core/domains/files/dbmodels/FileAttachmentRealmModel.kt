package ch.beekeeper.sdk.core.domains.files.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A registered file (not a medium) as the API sends it. The defaults give Realm its no-argument
 * constructor.
 */
open class FileAttachmentRealmModel(
    @PrimaryKey
    var id: Int = 0,
    var url: String = "",
    var name: String = "",
    var size: Long? = null,
    @SerializedName("media_type")
    var mediaType: String? = null,
    @SerializedName("usage_type")
    var usageTypeString: String? = null,
) : RealmObject() {

    /**
     * The file is still on its way to the server: it has no remote URL yet (its url is empty or
     * names the local file being uploaded).
     */
    fun isUploading(): Boolean =
        !url.startsWith("https://", ignoreCase = true) && !url.startsWith("http://", ignoreCase = true)
}
