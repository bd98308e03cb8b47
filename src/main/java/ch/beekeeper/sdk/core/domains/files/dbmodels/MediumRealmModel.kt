package ch.beekeeper.sdk.core.domains.files.dbmodels

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * An uploaded medium (image, video, voice recording...) as the API sends it inside posts, comments
 * and upload registrations. The defaults give Realm its no-argument constructor.
 *
 * The kind checks exist both as properties and as functions because callers use either form.
 */
open class MediumRealmModel(
    @PrimaryKey
    var id: Int = 0,
    var name: String? = null,
    var url: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var duration: Long? = null,
    @SerializedName("media_type")
    var mediaType: String? = null,
    var size: Long? = null,
    var status: String? = null,
    @SerializedName("tenantid")
    var tenantId: Int? = null,
    var thumbnails: RealmList<MediumVersionRealmModel>? = RealmList(),
    var versions: RealmList<MediumVersionRealmModel>? = RealmList(),
    var progress: MediumProgressRealmModel? = null,
    @SerializedName("usage_type")
    var usageTypeString: String? = null,
) : RealmObject() {

    /**
     * Stored as its wire string, so setting it keeps [usageTypeString] in step.
     */
    var usageType: FileUsageType
        get() = FileUsageType.parse(usageTypeString)
        set(value) {
            usageTypeString = value.value
        }

    @get:JvmName("getIsImage")
    val isImage: Boolean
        get() = usageType.isImage

    @get:JvmName("getIsVideo")
    val isVideo: Boolean
        get() = usageType.isVideo

    @get:JvmName("getIsVoiceRecording")
    val isVoiceRecording: Boolean
        get() = usageType == FileUsageType.VOICE_RECORDING

    /**
     * Server-side processing (e.g. transcoding) has not finished yet.
     */
    val isPending: Boolean
        get() = status == STATUS_PENDING

    @get:JvmName("getIsReady")
    val isReady: Boolean
        get() = status == null || status == STATUS_READY

    val isError: Boolean
        get() = status == STATUS_ERROR

    fun isImage(): Boolean = isImage

    fun isVideo(): Boolean = isVideo

    fun isVoiceRecording(): Boolean = isVoiceRecording

    fun isReady(): Boolean = isReady

    /**
     * The image renditions; for a video these are its still images.
     */
    val imageVersions: List<MediumVersionRealmModel>
        get() = versions.orEmpty().filter { it.isImage }

    /**
     * The medium itself as a version, for when no rendition fits.
     */
    val originalVersion: MediumVersionRealmModel
        get() = MediumVersionRealmModel(url, MediumVersionRealmModel.ORIGINAL_VERSION_NAME, height, width, mediaType)

    /**
     * The largest thumbnail, falling back to the largest image rendition, then to the medium itself
     * (empty while it has no URL yet).
     */
    val thumbnailUrl: String
        get() = (thumbnails.orEmpty().maxByOrNull { it.width } ?: imageVersions.maxByOrNull { it.width })?.url
            ?: url.orEmpty()

    companion object {
        const val STATUS_PENDING = "pending"
        const val STATUS_READY = "ready"
        const val STATUS_ERROR = "error"
    }
}
