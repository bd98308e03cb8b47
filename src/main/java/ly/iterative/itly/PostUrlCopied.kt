/*
 * Builds the "Post URL Copied" analytics event by passing Event a fixed name, id and version plus
 * a map of the post's counts and flags. The optional post ID is spread in from a list of zero or
 * one pair, so a null ID leaves the "Post ID" key out rather than storing null.
 */
package ly.iterative.itly

class PostUrlCopied(
    bodyLength: Int,
    fileCount: Int,
    hasPoll: Boolean,
    imageCount: Int,
    locked: Boolean,
    mentionCount: Int,
    pinned: Boolean,
    postFormattingType: PostFormattingType,
    reactionCount: Int,
    reactionsLocked: Boolean,
    streamId: Int,
    titleLength: Int,
    videoCount: Int,
    postId: Int? = null,
) : Event(
    name = "Post URL Copied",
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
        "Reaction Count" to reactionCount,
        "Reactions Locked" to reactionsLocked,
        "Stream ID" to streamId,
        "Title Length" to titleLength,
        "Video Count" to videoCount
    ),
    id = "83d25b43-6b6d-4bde-b00f-28451c178e85",
    version = "5.0.0"
) {
    /**
     * Only the string value reaches the property map, e.g. RICH is recorded as "Rich".
     */
    enum class PostFormattingType(val value: String) {
        PLAIN("Plain"),
        RICH("Rich");
    }
}
