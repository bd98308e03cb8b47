package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post

/**
 * The properties every post event of the tracking plan reports, read from one [Post].
 * Each event has its own PostFormattingType enum with PLAIN and RICH, picked by [formattingName].
 */
internal class PostAnalyticsProperties(post: Post) {

    /** Length of the HTML for a rich post, of the plain text otherwise. */
    val bodyLength: Int = post.getBodyLength()

    val fileCount: Int = post.files.orEmpty().size

    val hasPoll: Boolean = post.hasPoll

    val imageCount: Int = post.photos.orEmpty().size

    val videoCount: Int = post.videos.orEmpty().size

    /** A locked post takes no new comments. */
    val locked: Boolean = post.isLocked

    val mentionCount: Int = post.mentionDetails.size

    /** Sticky posts are shown pinned at the top of their stream. */
    val pinned: Boolean = post.isSticky

    val formattingName: String = post.getPostFormattingType().name

    val reactionCount: Int = post.likeCount

    val reactionsLocked: Boolean = post.reactionsDisabled

    val streamId: Int = post.streamId

    val titleLength: Int = post.title?.length ?: 0

    /** Null for a post whose id is not a number (a draft not yet on the server). */
    val postId: Int? = post.id?.toIntOrNull()
}
