/*
 * Records a deleted comment with the same property layout as the other comment events. The
 * required values are always present, and each image detail adds a pair only when it is given.
 * With all three image details set, the map holds ten keys.
 */
package ly.iterative.itly

/**
 * The three image keys are left out when null rather than sent as null.
 */
class CommentDeleted(
    bodyLength: Int,
    commentContentType: CommentContentType,
    commentId: Int,
    containsImage: Boolean,
    mentionCount: Int,
    postId: Int,
    streamId: Int,
    imageExtension: String? = null,
    imageRatio: String? = null,
    imageSize: Double? = null,
) : Event(
    name = "Comment Deleted",
    properties = mapOf(
        "Body Length" to bodyLength,
        "Comment Content Type" to commentContentType.value,
        "Comment ID" to commentId,
        "Contains Image" to containsImage,
        *(if (imageExtension != null) arrayOf("Image Extension" to imageExtension) else arrayOf()),
        *(if (imageRatio != null) arrayOf("Image Ratio" to imageRatio) else arrayOf()),
        *(if (imageSize != null) arrayOf("Image Size" to imageSize) else arrayOf()),
        "Mention Count" to mentionCount,
        "Post ID" to postId,
        "Stream ID" to streamId
    ),
    id = "6b520a9d-5025-4f66-9b85-16e8608df6ce",
    version = "1.0.0"
) {

    /**
     * The value is sent instead of the constant name, so IMAGE is recorded as "Image".
     */
    enum class CommentContentType(val value: String) {
        TEXT("Text"),
        TEXT_IMAGE("Text + Image"),
        IMAGE("Image")
    }
}
