/*
 * Records that commenting was enabled on a post, sending its counts, lengths, flags and stream ID
 * unchanged. The formatting type becomes its value string.
 */
package ly.iterative.itly

/**
 * postId is optional: when non-null it adds a Post ID entry between Post Formatting Type and
 * Reaction Count, so 7 gives fourteen keys; when null the spread array is empty and thirteen keys
 * remain.
 */
class PostCommentingEnabled(bodyLength: Int, fileCount: Int, hasPoll: Boolean, imageCount: Int, locked: Boolean, mentionCount: Int, pinned: Boolean, postFormattingType: PostFormattingType, reactionCount: Int, reactionsLocked: Boolean, streamId: Int, titleLength: Int, videoCount: Int, postId: Int? = null) : Event(
    name = "Post Commenting Enabled",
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
    id = "f883bcbb-7c68-4d53-ac6a-29e2beb3a6b1",
    version = "6.0.0"
) {

    /**
     * Its value strings "Plain" and "Rich" are what is sent; this type is distinct from the
     * identically named enums nested in the other post events.
     */
    enum class PostFormattingType(val value: String) {
        PLAIN("Plain"),
        RICH("Rich")
    }

}
