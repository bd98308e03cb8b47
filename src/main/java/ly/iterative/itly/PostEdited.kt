/*
 * Turns a "Post Edited" action into an Event with a fixed name, id and version "1.0.0", plus a
 * property map built from the constructor arguments. The arguments are not stored as fields, so
 * the map is the only place they live. mapOf keeps the alphabetical order written here: with a
 * postId the map holds 14 entries, without one 13.
 */
package ly.iterative.itly

/**
 * A null postId leaves the "Post ID" key out instead of sending null.
 */
class PostEdited(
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
    name = "Post Edited",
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
    id = "10fee4db-7535-4cb2-9e2f-a1c27fc8463a",
    version = "1.0.0"
) {

    /**
     * Only value is recorded, so RICH is sent as "Rich".
     */
    enum class PostFormattingType(val value: String) {
        /**
         * Nested here, so only PostEdited.PostFormattingType fits this constructor; another
         * event's enum of the same name is a different type.
         */
        PLAIN("Plain"),
        RICH("Rich")
    }
}
