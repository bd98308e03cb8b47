/*
 * Holds a comment on a post as Gson reads it from the API and Realm stores it. Server field names
 * are mapped by SerializedName, and mentions are read through StreamMentionsTypeAdapter. Through
 * Updatable it carries a cache timestamp and a maximum cache age of five minutes.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A comment on a post as the API sends it.
 */
open class CommentRealmModel(
    @PrimaryKey
    var id: Int = 0,
    @SerializedName("postid")
    var postId: Int = 0,
    var text: String? = null,
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName("display_name_extension")
    var displayNameExtension: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    var avatar: String? = null,
    var media: RealmList<MediumRealmModel>? = RealmList(),
    @SerializedName("mention_details")
    @JsonAdapter(StreamMentionsTypeAdapter::class)
    var mentionDetails: RealmList<StreamMentionRealmModel> = RealmList(),
    @SerializedName("like_count")
    var likeCount: Int = 0,
    var created: Date = Date(),
    var edited: Date? = null,
    @SerializedName("state_id")
    var stateId: String? = null,
    @SerializedName("language_information")
    var languageInformation: LanguageInformationRealmModel? = null,
    @SerializedName("liked_by_user")
    var isLikedByUser: Boolean = false,
    @SerializedName("posted_by_user")
    var isPostedByUser: Boolean = false,
    @SerializedName("reported_by_user")
    var isReportedByUser: Boolean = false,
    @SerializedName("reportable")
    var isReportable: Boolean = false,
) : RealmObject(), Updatable {

    /**
     * Starts at 0 on every new instance, including one parsed from a response; it is not among the
     * JSON fields declared in the constructor.
     */
    override var cacheTimestamp: Long = 0L

    /**
     * Only a getter with no backing field, so Realm stores nothing for it and every comment
     * returns the companion's value.
     */
    override val maxCacheAge: Duration
        get() = MAX_CACHE_AGE

    companion object {
        /**
         * Five minutes, that is 300 seconds.
         */
        val MAX_CACHE_AGE: Duration = 5.toDuration(DurationUnit.MINUTES)
    }
}
