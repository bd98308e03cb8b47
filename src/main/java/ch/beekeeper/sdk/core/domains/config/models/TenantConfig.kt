package ch.beekeeper.sdk.core.domains.config.models

import android.content.Context

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The tenant config as the API sends it inside the client config (and as the public tenant
 * config). Every field has a default, so Gson keeps these values for absent JSON fields.
 */
data class TenantConfig(
    val general: General = General(),
    val styling: Styling = Styling(),
    val integrations: Integrations = Integrations(),
    val tracking: Tracking? = null,
    val reactions: List<Reaction>? = null,
    /**
     * Raw flag values by flag key; FeatureFlags reads and types each value.
     */
    @SerializedName("feature_flags")
    val featureFlags: JsonObject? = null,
    @SerializedName("max_media_on_post")
    val maxMediaOnPost: Int = DEFAULT_MAX_MEDIA_ON_POST,
    @SerializedName("max_file_size")
    val maxFileSize: Long = DEFAULT_MAX_FILE_SIZE,
    @SerializedName("max_video_upload_size")
    val maxVideoUploadSize: Long = DEFAULT_MAX_FILE_SIZE,
    @SerializedName("max_video_upload_size_stream_admin")
    val maxVideoUploadSizeForStreamAdmins: Long? = null,
) {

    /**
     * The config used while none is stored: only the tenant name is known, taken from the app's
     * label.
     */
    constructor(context: Context) : this(
        general = General(name = context.applicationInfo.loadLabel(context.packageManager).toString())
    )

    /**
     * Real-time updates need the PubNub subscribe key, so a config without one is not usable.
     */
    val isValid: Boolean
        get() = integrations.pubNub.subscribeKey.isNotEmpty()

    /**
     * Stream admins may have a higher limit of their own; without one they get the general video
     * limit.
     */
    fun getMaxVideoUploadSize(isStreamAdmin: Boolean): Long =
        if (isStreamAdmin) maxVideoUploadSizeForStreamAdmins ?: maxVideoUploadSize else maxVideoUploadSize

    data class General(
        val name: String = "",
        val url: String = "",
        val fqdn: String? = null,
        val subdomain: String? = null,
        @SerializedName("support_email")
        val supportEmail: String? = null,
        val created: String? = null,
    )

    data class Styling(
        val logo: String = "",
    )

    data class Integrations(
        @SerializedName("pubnub")
        val pubNub: PubNub = PubNub(),
        @SerializedName("video_audio_calls")
        val videoAudioCalls: VideoAudioCalls? = null,
    )

    data class PubNub(
        @SerializedName("subscribe_key")
        val subscribeKey: String = "",
    )

    data class VideoAudioCalls(
        @SerializedName("api_key")
        val apiKey: String? = null,
        val token: String? = null,
    )

    data class Tracking(
        @SerializedName("mixpanel_proxy_base_url")
        val mixpanelProxyBaseUrl: String? = null,
    )

    data class Reaction(
        val emoji: String? = null,
        val name: String? = null,
        @SerializedName("cldr_short_name")
        val cldrShortName: String? = null,
    )

    companion object {
        const val DEFAULT_MAX_MEDIA_ON_POST = 10
        const val DEFAULT_MAX_FILE_SIZE = 100L * 1024 * 1024
    }
}
