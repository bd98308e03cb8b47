/*
 * Turns a "Post Translated" action into an Event with a fixed name, id and version "1.0.0", plus a
 * property map built from the constructor arguments, which are kept nowhere else. targetLanguage
 * goes into the map as given, under "Target Language" between "Stream ID" and "Title Length",
 * keeping the alphabetical order. With a postId the map holds 15 entries, without one 14.
 */
package ly.iterative.itly

/**
 * A null postId leaves the "Post ID" key out instead of sending null.
 */
class PostTranslated(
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
    targetLanguage: String,
    postId: Int? = null,
) : Event(
    name = "Post Translated",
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
        "Target Language" to targetLanguage,
        "Title Length" to titleLength,
        "Video Count" to videoCount
    ),
    id = "28ddaa2f-5368-4ade-9f1b-34303c2e0659",
    version = "1.0.0"
) {

    /**
     * Only value is recorded, so RICH is sent as "Rich".
     */
    enum class PostFormattingType(val value: String) {
        /**
         * Nested here, so only PostTranslated.PostFormattingType fits this constructor; another
         * event's enum of the same name is a different type.
         */
        PLAIN("Plain"),
        RICH("Rich")
    }
}
