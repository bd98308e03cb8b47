/*
 * Builds a "Comment Unliked" event with the same property layout as the reported event. Image
 * extension, ratio and size are spread from one-element or empty arrays, so null arguments leave
 * no key rather than a null value.
 */
package ly.iterative.itly

class CommentUnliked(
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
  "Comment Unliked",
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
  "e62a5cbe-28da-49ca-b88f-53d817fdb2f6",
  "4.0.0"
) {

  /**
   * A nested type of its own; the event stores value, so IMAGE becomes "Image".
   */
  enum class CommentContentType(
    val value: String
  ) {
    TEXT("Text"),
    TEXT_IMAGE("Text + Image"),
    IMAGE("Image")
  }
}
