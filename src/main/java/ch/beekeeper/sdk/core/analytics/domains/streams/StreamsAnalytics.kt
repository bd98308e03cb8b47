/*
 * Turns stored posts and comments into Itly tracking calls, one method per event. A post method
 * converts its PostRealmModel to the domain model, reads PostAnalyticsProperties from it, and
 * passes the values positionally. It picks the event's own PostFormattingType by calling valueOf
 * on formattingName. A comment method reads the comment model directly and takes the stream id as
 * a parameter. The class keeps no state: each call reads the model it is given at that moment.
 */
package ch.beekeeper.sdk.core.analytics.domains.streams

import ch.beekeeper.sdk.core.analytics.PostAnalyticsProperties
import ch.beekeeper.sdk.core.analytics.containsImage
import ch.beekeeper.sdk.core.analytics.getCreatedCommentType
import ch.beekeeper.sdk.core.analytics.getDeletedCommentType
import ch.beekeeper.sdk.core.analytics.getEditedCommentType
import ch.beekeeper.sdk.core.analytics.getImageExtension
import ch.beekeeper.sdk.core.analytics.getImageRatio
import ch.beekeeper.sdk.core.analytics.getImageSize
import ch.beekeeper.sdk.core.analytics.getLikedCommentType
import ch.beekeeper.sdk.core.analytics.getReportedCommentType
import ch.beekeeper.sdk.core.analytics.getTranslatedCommentType
import ch.beekeeper.sdk.core.analytics.getUnlikedCommentType
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import javax.inject.Inject
import ly.iterative.itly.Itly
import ly.iterative.itly.PostAddedToFavorites
import ly.iterative.itly.PostCommentingDisabled
import ly.iterative.itly.PostCommentingEnabled
import ly.iterative.itly.PostCreated
import ly.iterative.itly.PostDeleted
import ly.iterative.itly.PostEditAbandoned
import ly.iterative.itly.PostEdited
import ly.iterative.itly.PostLiked
import ly.iterative.itly.PostMoved
import ly.iterative.itly.PostPinned
import ly.iterative.itly.PostReactionsDisabled
import ly.iterative.itly.PostReactionsEnabled
import ly.iterative.itly.PostRemovedFromFavorites
import ly.iterative.itly.PostReported
import ly.iterative.itly.PostSubscribed
import ly.iterative.itly.PostTranslated
import ly.iterative.itly.PostUnliked
import ly.iterative.itly.PostUnpinned
import ly.iterative.itly.PostUnsubscribed
import ly.iterative.itly.PostUrlCopied
import ly.iterative.itly.PostVotedOnPoll

/**
 * Post and comment events of the tracking plan. Post events report the post as it is when the
 * action starts (see [PostAnalyticsProperties]); comment events report the comment and the
 * stream it was written in.
 */
class StreamsAnalytics @Inject constructor() {

    /**
     * amount is sent unchanged as numberOfStreams, and nothing here ties it to streamId, which
     * names only the stream of postRealmModel. numberOfStreams and postId are passed by name
     * because they follow the thirteen positional values.
     */
    fun trackPostCreated(postRealmModel: PostRealmModel, amount: Int) = with(postRealmModel.properties()) {
        // The positional order is bodyLength, fileCount, hasPoll, imageCount, locked,
        // mentionCount, pinned, formatting type, reactionCount, reactionsLocked, streamId,
        // titleLength, videoCount. Neighbours often share a type; for example, bodyLength and
        // fileCount are both Int. Swapping two of them still compiles and sends wrong values
        // without any error.
        Itly.postCreated(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostCreated.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount,
            numberOfStreams = amount,
            postId = postId,
        )
    }

    /**
     * valueOf throws IllegalArgumentException if formattingName is not a constant of
     * PostEdited.PostFormattingType. The domain formatting names, PLAIN and RICH, must therefore
     * stay aligned with every event enum, and the same holds for each post method here.
     */
    fun trackPostEdited(post: PostRealmModel) = with(post.properties()) {
        // postId is the fourteenth positional argument here and is null for a post whose id is not
        // a number.
        Itly.postEdited(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostEdited.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * The model passed in is the only source, so the properties show whatever state it holds when
     * this is called.
     */
    fun trackPostEditAbandoned(post: PostRealmModel) = with(post.properties()) {
        Itly.postEditAbandoned(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostEditAbandoned.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * properties() reads the model before the event is sent. If the model is a managed Realm
     * object, it has to be tracked before it is deleted, because reading a deleted Realm object
     * fails.
     */
    fun trackPostDeleted(post: PostRealmModel) = with(post.properties()) {
        Itly.postDeleted(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostDeleted.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * reactionCount is the like count stored in the model at the call. It includes this like only
     * if the caller updated the model before tracking.
     */
    fun trackPostLiked(post: PostRealmModel) = with(post.properties()) {
        Itly.postLiked(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostLiked.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * Takes the same arguments in the same order as trackPostLiked; only the event and its
     * formatting enum differ.
     */
    fun trackPostUnliked(post: PostRealmModel) = with(post.properties()) {
        Itly.postUnliked(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostUnliked.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * streamId is the model's stream at the call. Tracked before the model is updated, it gives
     * the stream the post left; tracked afterwards, it gives the new one.
     */
    fun trackPostMoved(post: PostRealmModel) = with(post.properties()) {
        Itly.postMoved(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostMoved.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * The pinned argument is the model's sticky flag at the call, so it reports the state before
     * pinning if the model has not been updated yet.
     */
    fun trackPostPinned(post: PostRealmModel) = with(post.properties()) {
        Itly.postPinned(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostPinned.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostUnpinned(post: PostRealmModel) = with(post.properties()) {
        Itly.postUnpinned(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostUnpinned.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * locked is the model's commenting lock at the call, which still holds the old value if the
     * post is tracked before the model changes.
     */
    fun trackPostCommentingDisabled(post: PostRealmModel) = with(post.properties()) {
        Itly.postCommentingDisabled(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostCommentingDisabled.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostCommentingEnabled(post: PostRealmModel) = with(post.properties()) {
        Itly.postCommentingEnabled(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostCommentingEnabled.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * reactionsLocked is likewise read from the model at the call, not derived from the action
     * being tracked.
     */
    fun trackPostReactionsDisabled(post: PostRealmModel) = with(post.properties()) {
        Itly.postReactionsDisabled(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostReactionsDisabled.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostReactionsEnabled(post: PostRealmModel) = with(post.properties()) {
        Itly.postReactionsEnabled(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostReactionsEnabled.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostAddedToFavorites(post: PostRealmModel) = with(post.properties()) {
        Itly.postAddedToFavorites(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostAddedToFavorites.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostRemoveFromFavorites(post: PostRealmModel) = with(post.properties()) {
        Itly.postRemovedFromFavorites(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostRemovedFromFavorites.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostReported(post: PostRealmModel) = with(post.properties()) {
        Itly.postReported(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostReported.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostSubscribed(post: PostRealmModel) = with(post.properties()) {
        Itly.postSubscribed(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostSubscribed.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostUnsubscribed(post: PostRealmModel) = with(post.properties()) {
        Itly.postUnsubscribed(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostUnsubscribed.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostURLCopied(post: PostRealmModel) = with(post.properties()) {
        Itly.postUrlCopied(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostUrlCopied.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    fun trackPostVotedOnPoll(post: PostRealmModel) = with(post.properties()) {
        Itly.postVotedOnPoll(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostVotedOnPoll.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount, postId,
        )
    }

    /**
     * targetLanguage is sent as given, by name, between videoCount and postId, and is not checked
     * against any list of languages.
     */
    fun trackPostTranslated(post: PostRealmModel, targetLanguage: String) = with(post.properties()) {
        Itly.postTranslated(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostTranslated.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount,
            targetLanguage = targetLanguage,
            postId = postId,
        )
    }

    /**
     * Needs no stored post or comment: only the two ids the caller gives are sent.
     */
    fun trackCommentImageIconClicked(postId: Int, streamId: Int) {
        Itly.commentImageIconClicked(postId = postId, streamId = streamId)
    }

    /**
     * Every comment method sends the same ten properties by name, so their order here need not
     * match the Itly signature. Only commentContentType changes, and it is computed by a helper
     * for each event because each event has its own CommentContentType enum. streamId comes from
     * the caller, while commentId and postId are sent as the model holds them.
     */
    fun trackCommentCreated(comment: CommentRealmModel, streamId: Int) {
        Itly.commentCreated(
            bodyLength = comment.bodyLength,
            commentContentType = comment.getCreatedCommentType(),
            commentId = comment.id,
            containsImage = comment.containsImage,
            mentionCount = comment.mentionCount,
            postId = comment.postId,
            streamId = streamId,
            imageExtension = comment.getImageExtension(),
            imageRatio = comment.getImageRatio(),
            imageSize = comment.getImageSize(),
        )
    }

    /**
     * Body length, mention count and image data describe the model at the call, so an update
     * applied first reports the edited comment.
     */
    fun trackCommentEdited(comment: CommentRealmModel, streamId: Int) {
        Itly.commentEdited(
            bodyLength = comment.bodyLength,
            commentContentType = comment.getEditedCommentType(),
            commentId = comment.id,
            containsImage = comment.containsImage,
            mentionCount = comment.mentionCount,
            postId = comment.postId,
            streamId = streamId,
            imageExtension = comment.getImageExtension(),
            imageRatio = comment.getImageRatio(),
            imageSize = comment.getImageSize(),
        )
    }

    /**
     * As with posts, a managed Realm comment has to be tracked before it is deleted, because every
     * property is read from it here.
     */
    fun trackCommentDeleted(comment: CommentRealmModel, streamId: Int) {
        Itly.commentDeleted(
            bodyLength = comment.bodyLength,
            commentContentType = comment.getDeletedCommentType(),
            commentId = comment.id,
            containsImage = comment.containsImage,
            mentionCount = comment.mentionCount,
            postId = comment.postId,
            streamId = streamId,
            imageExtension = comment.getImageExtension(),
            imageRatio = comment.getImageRatio(),
            imageSize = comment.getImageSize(),
        )
    }

    /**
     * Differs from the other comment methods only in the event and its content type helper.
     */
    fun trackCommentLiked(comment: CommentRealmModel, streamId: Int) {
        Itly.commentLiked(
            bodyLength = comment.bodyLength,
            commentContentType = comment.getLikedCommentType(),
            commentId = comment.id,
            containsImage = comment.containsImage,
            mentionCount = comment.mentionCount,
            postId = comment.postId,
            streamId = streamId,
            imageExtension = comment.getImageExtension(),
            imageRatio = comment.getImageRatio(),
            imageSize = comment.getImageSize(),
        )
    }

    fun trackCommentUnliked(comment: CommentRealmModel, streamId: Int) {
        Itly.commentUnliked(
            bodyLength = comment.bodyLength,
            commentContentType = comment.getUnlikedCommentType(),
            commentId = comment.id,
            containsImage = comment.containsImage,
            mentionCount = comment.mentionCount,
            postId = comment.postId,
            streamId = streamId,
            imageExtension = comment.getImageExtension(),
            imageRatio = comment.getImageRatio(),
            imageSize = comment.getImageSize(),
        )
    }

    fun trackCommentReported(comment: CommentRealmModel, streamId: Int) {
        Itly.commentReported(
            bodyLength = comment.bodyLength,
            commentContentType = comment.getReportedCommentType(),
            commentId = comment.id,
            containsImage = comment.containsImage,
            mentionCount = comment.mentionCount,
            postId = comment.postId,
            streamId = streamId,
            imageExtension = comment.getImageExtension(),
            imageRatio = comment.getImageRatio(),
            imageSize = comment.getImageSize(),
        )
    }

    /**
     * targetLanguage is passed through unchanged; every other property matches the other comment
     * events.
     */
    fun trackCommentTranslated(comment: CommentRealmModel, streamId: Int, targetLanguage: String) {
        Itly.commentTranslated(
            bodyLength = comment.bodyLength,
            commentContentType = comment.getTranslatedCommentType(),
            commentId = comment.id,
            containsImage = comment.containsImage,
            mentionCount = comment.mentionCount,
            postId = comment.postId,
            streamId = streamId,
            targetLanguage = targetLanguage,
            imageExtension = comment.getImageExtension(),
            imageRatio = comment.getImageRatio(),
            imageSize = comment.getImageSize(),
        )
    }

    /**
     * PostAnalyticsProperties takes a domain Post, so the Realm model is converted first. A new
     * conversion and a new properties object are made on each call, and nothing is cached between
     * events.
     */
    private fun PostRealmModel.properties() = PostAnalyticsProperties(toDomainModel())

    /**
     * A null text counts as 0, the same as an empty one. Otherwise this is String.length in UTF-16
     * units, so an emoji outside the basic plane adds 2.
     */
    private val CommentRealmModel.bodyLength: Int
        get() = text?.length ?: 0

    /**
     * A null mention list counts as 0, like an empty one; otherwise this is the number of mention
     * entries.
     */
    private val CommentRealmModel.mentionCount: Int
        get() = mentionDetails.orEmpty().size
}
