/*
 * Holds a post's translation as Gson reads it and Realm stores it. Its fields use the same JSON
 * names and adapters as PostRealmModel: title, text, html, links, media, files, labels, poll
 * options, mentions, likes, votes and reactions. It has no comments, status, dates, unread flag or
 * operations. That leaves approval, edit and delete questions to PostRealmModel, and this class
 * has no derived getters apart from isVoted. stateId is read from state_id like the post's own.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.shared.dbmodels.LinkRealmModel

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A post translated into the user's language, in the shape of the post itself, keyed by the post
 * id. [language] is the language it was translated into.
 */
open class PostTranslationRealmModel(
    @PrimaryKey
    var id: Int = 0,
    @SerializedName("streamid")
    var streamId: Int = 0,
    var language: String? = null,
    var title: String? = null,
    var text: String? = null,
    var html: String? = null,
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
    @SerializedName("liked_by_user")
    var isLikedByUser: Boolean = false,
    @SerializedName("locked")
    var isLocked: Boolean = false,
    @SerializedName("voted")
    @get:JvmName("getIsVoted")
    var isVoted: Boolean = false,
    @SerializedName("sticky")
    var isSticky: Boolean = false,
    @SerializedName("state_id")
    var stateId: String? = null,
) : RealmObject() {

    // As in PostRealmModel, the property getter is renamed to getIsVoted on the JVM, so this
    // function can take the name isVoted without a signature clash.
    fun isVoted(): Boolean = isVoted
}
