/*
 * Turns a "Post Duplicated" action into an Event with a fixed name, id and version "1.0.0", plus a
 * property map built from the constructor arguments, which are kept nowhere else. The keys follow
 * the alphabetical listing, with "Number of Streams" between "Mention Count" and "Pinned". With a
 * postId the map holds 15 entries, without one 14.
 */
package ly.iterative.itly

/**
 * Number of Streams counts the streams the post was copied to.
 */
class PostDuplicated(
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
    numberOfStreams: Int,
    postId: Int? = null,
) : Event(
    name = "Post Duplicated",
    properties = mapOf(
        "Body Length" to bodyLength,
        "File Count" to fileCount,
        "Has Poll" to hasPoll,
        "Image Count" to imageCount,
        "Locked" to locked,
        "Mention Count" to mentionCount,
        "Number of Streams" to numberOfStreams,
        "Pinned" to pinned,
        "Post Formatting Type" to postFormattingType.value,
        *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()),
        "Reaction Count" to reactionCount,
        "Reactions Locked" to reactionsLocked,
        "Stream ID" to streamId,
        "Title Length" to titleLength,
        "Video Count" to videoCount
    ),
    id = "2a76329f-c0e4-4f6f-91d6-b43225506f80",
    version = "1.0.0"
) {

    /**
     * Only value is recorded, so RICH is sent as "Rich".
     */
    enum class PostFormattingType(val value: String) {
        /**
         * Being nested, this enum is PostDuplicated.PostFormattingType, a separate type from each
         * other event's enum of the same name.
         */
        PLAIN("Plain"),
        RICH("Rich")
    }
}
