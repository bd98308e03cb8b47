/*
 * Records a post being added to favorites as one event describing the post. Counts, lengths, flags
 * and the stream ID go into the map unchanged, and the formatting type is reduced to its value
 * string.
 */
package ly.iterative.itly

/**
 * Keys are inserted in alphabetical order, with the optional Post ID spread in its place; for
 * example postId = 42 yields fourteen entries, while the default null yields thirteen and no Post
 * ID key.
 */
class PostAddedToFavorites(bodyLength: Int, fileCount: Int, hasPoll: Boolean, imageCount: Int, locked: Boolean, mentionCount: Int, pinned: Boolean, postFormattingType: PostFormattingType, reactionCount: Int, reactionsLocked: Boolean, streamId: Int, titleLength: Int, videoCount: Int, postId: Int? = null) : Event(
    name = "Post Added to Favorites",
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
    id = "910e4d13-0885-489a-89af-12fbef2eace2",
    version = "5.0.0"
) {

    /**
     * Sent as "Plain" or "Rich"; a separate nested type from the same-named enums in
     * PostCommentingEnabled and PostDeleted, so values cannot be passed across.
     */
    enum class PostFormattingType(val value: String) {
        PLAIN("Plain"),
        RICH("Rich")
    }

}
