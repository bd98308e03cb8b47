/*
 * Holds a post as Gson reads it from the API and Realm stores it. Server names are mapped by
 * SerializedName, and mentions and operations are decoded by the two type adapters. Getters derive
 * the post's state from its fields: whether it waits for approval or is published, and whether the
 * user may edit or delete it. Edit and delete depend only on the operation names kept from
 * _operations.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.client.v2.dto.HATEOASOperationsRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.shared.dbmodels.LinkRealmModel

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * A post as the API sends it. [lastSeen] is local only: when the user last saw the post, kept
 * across refreshes by the DAO.
 *
 * [isVoted] exists both as a property and as a function because callers use either form.
 */
@Suppress("DEPRECATION")
open class PostRealmModel(
    @PrimaryKey
    var id: Int = 0,
    @SerializedName("streamid")
    var streamId: Int = 0,
    var title: String? = null,
    var text: String? = null,
    var html: String? = null,
    @SerializedName("is_html")
    var isHtml: Boolean = false,
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName("display_name_extension")
    var displayNameExtension: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    var avatar: String? = null,
    var links: RealmList<LinkRealmModel> = RealmList(),
    var media: RealmList<MediumRealmModel> = RealmList(),
    var files: RealmList<FileAttachmentRealmModel> = RealmList(),
    var labels: RealmList<String> = RealmList(),
    var comments: RealmList<CommentRealmModel>? = null,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    var options: RealmList<PollOptionRealmModel> = RealmList(),
    @SerializedName("mention_details")
    @JsonAdapter(StreamMentionsTypeAdapter::class)
    var mentionDetails: RealmList<StreamMentionRealmModel> = RealmList(),
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("vote_count")
    var voteCount: Int = 0,
    @SerializedName("current_user_reaction")
    var currentUserReaction: PostReactionRealmModel? = null,
    @SerializedName("reactions_summary")
    var reactionSummary: RealmList<ReactionSummaryRealmModel> = RealmList(),
    var status: String? = null,
    var created: Date = Date(),
    var edited: Date? = null,
    var unread: Boolean = false,
    @SerializedName("state_id")
    var stateId: String? = null,
    @SerializedName("language_information")
    var languageInformation: LanguageInformationRealmModel? = null,
    @SerializedName("liked_by_user")
    var isLikedByUser: Boolean = false,
    @SerializedName("subscribed_by_user")
    var isSubscribedByUser: Boolean = false,
    @SerializedName("reported_by_user")
    var isReportedByUser: Boolean = false,
    @SerializedName("reportable")
    var isReportable: Boolean = false,
    @SerializedName("locked")
    var isLocked: Boolean = false,
    @SerializedName("voted")
    @get:JvmName("getIsVoted")
    var isVoted: Boolean = false,
    @SerializedName("sticky")
    var isSticky: Boolean = false,
    @SerializedName("favorite")
    var isFavorite: Boolean = false,
    @SerializedName("reactions_disabled")
    var reactionsDisabled: Boolean = false,
    @SerializedName("_operations")
    @JsonAdapter(OperationsTypeAdapter::class)
    var operations: HATEOASOperationsRealmModel? = null,
) : RealmObject() {

    var lastSeen: Date? = null

    // The JvmName on the property getter frees the JVM name isVoted for this function. Without it,
    // the getter and this function would both compile to isVoted() and clash.
    fun isVoted(): Boolean = isVoted

    /**
     * Some medium of the post failed server-side processing.
     */
    fun containsFailedMedia(): Boolean = media.any { it.isError }

    /**
     * A post waiting for a moderator's approval is visible to its author only.
     */
    val isWaitingForApproval: Boolean
        get() = status == STATUS_WAITING_FOR_APPROVAL

    // Any status other than waiting_for_approval, including null, counts as published.
    val isPublished: Boolean
        get() = !isWaitingForApproval

    // False when operations is null, e.g. when _operations was missing or was not an object; true
    // only when "edit" is among the kept names.
    val canUpdate: Boolean
        get() = operations?.operations?.contains(OPERATION_EDIT) == true

    // Same rule as canUpdate, checking for "delete".
    val canDelete: Boolean
        get() = operations?.operations?.contains(OPERATION_DELETE) == true

    companion object {
        const val STATUS_WAITING_FOR_APPROVAL = "waiting_for_approval"
        private const val OPERATION_EDIT = "edit"
        private const val OPERATION_DELETE = "delete"
    }
}
