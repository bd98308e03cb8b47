package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentialsRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A stream as the API sends it. [localPosition] keeps the order of the streams list, which the
 * queries sort by.
 */
open class StreamRealmModel(
    @PrimaryKey
    var id: Int = 0,
    var name: String = "",
    var description: String? = null,
    @SerializedName("coverimage")
    var coverImage: MediumRealmModel? = null,
    var self: StreamSelfRealmModel? = null,
    @SerializedName("highlighted_labels")
    var highlightedLabels: RealmList<String> = RealmList(),
    @SerializedName("can_create_waiting_for_approval_post")
    var canCreateWaitingForApprovalPost: Boolean = false,
    /**
     * The real-time channel that announces changes to this stream's posts.
     */
    @SerializedName("channel_credentials")
    var channelCredentials: ChannelCredentialsRealmModel? = null,
) : RealmObject(), Updatable {

    var localPosition: Int = 0

    override var cacheTimestamp: Long = 0L

    override val maxCacheAge: Duration
        get() = MAX_CACHE_AGE

    val isSubscribed: Boolean
        get() = self?.subscribed == true

    val hasCoverImage: Boolean
        get() = !coverImage?.url.isNullOrEmpty()

    /**
     * Posting needs an active membership with write permission.
     */
    val canPostTo: Boolean
        get() = self?.let { it.isActiveMember && it.canWrite } == true

    /**
     * The user may write posts in this stream (see [canPostTo]).
     */
    val isWritable: Boolean
        get() = canPostTo

    companion object {
        val MAX_CACHE_AGE: Duration = 5.toDuration(DurationUnit.MINUTES)
    }
}
