/*
 * Builds the "Post Viewed" analytics event from the same post counts and flags as the URL-copied
 * event, plus where the post was seen. Each enum argument is stored as its value string. The post
 * ID is added only when non-null, because listOfNotNull gives an empty array to spread for null,
 * so the key is omitted.
 */
package ly.iterative.itly

class PostViewed(
    bodyLength: Int,
    fileCount: Int,
    hasPoll: Boolean,
    imageCount: Int,
    locked: Boolean,
    mentionCount: Int,
    pinned: Boolean,
    postFormattingType: PostFormattingType,
    postViewedIn: PostViewedIn,
    reactionCount: Int,
    reactionsLocked: Boolean,
    streamId: Int,
    titleLength: Int,
    videoCount: Int,
    postId: Int? = null,
) : Event(
    name = "Post Viewed",
    properties = mapOf(
        "Body Length" to bodyLength,
        "File Count" to fileCount,
        "Has Poll" to hasPoll,
        "Image Count" to imageCount,
        "Locked" to locked,
        "Mention Count" to mentionCount,
        "Pinned" to pinned,
        "Post Formatting Type" to postFormattingType.value,
        *listOfNotNull((if (postId != null) "Post ID" to postId else null)).toTypedArray(),
        "Post Viewed In" to postViewedIn.value,
        "Reaction Count" to reactionCount,
        "Reactions Locked" to reactionsLocked,
        "Stream ID" to streamId,
        "Title Length" to titleLength,
        "Video Count" to videoCount
    ),
    id = "94b9a88b-9508-40ae-89c4-dd5bb4d9b032",
    version = "3.0.0"
) {
    /**
     * This enum is separate from the one in PostUrlCopied, so callers must use
     * PostViewed.PostFormattingType here.
     */
    enum class PostFormattingType(val value: String) {
        PLAIN("Plain"),
        RICH("Rich");
    }

    /**
     * Records the screen the post was viewed on; DETAIL_VIEW is sent as "Detail View".
     */
    enum class PostViewedIn(val value: String) {
        STREAM("Stream"),
        DETAIL_VIEW("Detail View");
    }
}
