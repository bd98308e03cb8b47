/*
 * Records a post deletion with the same post attributes as the other post events: raw counts,
 * lengths, flags and stream ID, plus the formatting type's value string.
 */
package ly.iterative.itly

/**
 * Passing no postId leaves it null, so the spread contributes nothing and no Post ID key exists; a
 * value such as 99 adds it as the ninth of fourteen alphabetically ordered entries.
 */
class PostDeleted(bodyLength: Int, fileCount: Int, hasPoll: Boolean, imageCount: Int, locked: Boolean, mentionCount: Int, pinned: Boolean, postFormattingType: PostFormattingType, reactionCount: Int, reactionsLocked: Boolean, streamId: Int, titleLength: Int, videoCount: Int, postId: Int? = null) : Event(
    name = "Post Deleted",
    properties = mapOf(
        "Body Length" to bodyLength,
        "File Count" to fileCount,
        "Has Poll" to hasPoll,
        "Image Count" to imageCount,
        "Locked" to locked,
        "Mention Count" to mentionCount,
        "Pinned" to pinned,
        "Post Formatting Type" to postFormattingType.value,
        *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()),
        "Reaction Count" to reactionCount,
        "Reactions Locked" to reactionsLocked,
        "Stream ID" to streamId,
        "Title Length" to titleLength,
        "Video Count" to videoCount
    ),
    id = "594b59b7-59be-4e57-b6da-eb1e933ef2ca",
    version = "6.0.0"
) {

    /**
     * Only "Plain" or "Rich" can be sent; it is a separate nested type from the matching enums in
     * PostAddedToFavorites and PostCommentingEnabled.
     */
    enum class PostFormattingType(val value: String) {
        PLAIN("Plain"),
        RICH("Rich")
    }

}
