/*
 * Builds a "Comment Reported" event whose property map always holds the seven required comment
 * values. Each image field is spread in from a one-element or empty array, so a null argument adds
 * no key at all: a comment without an image sends seven keys.
 */
package ly.iterative.itly

class CommentReported(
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
  "Comment Reported",
  mapOf(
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
  "a431485d-9c44-4138-9e0b-e8c24adf2a77",
  "4.0.0"
) {

  /**
   * The map stores value, not the constant name, so TEXT_IMAGE is sent as "Text + Image".
   */
  enum class CommentContentType(
    val value: String
  ) {
    TEXT("Text"),
    TEXT_IMAGE("Text + Image"),
    IMAGE("Image")
  }
}
