/*
 * Builds a "Comment Translated" event from the comment fields plus a required target language.
 * Each image field enters the property map only when non-null, so passing only imageSize adds
 * exactly one extra key, "Image Size".
 */
package ly.iterative.itly

class CommentTranslated(
  bodyLength: Int,
  commentContentType: CommentContentType,
  commentId: Int,
  containsImage: Boolean,
  mentionCount: Int,
  postId: Int,
  streamId: Int,
  targetLanguage: String,
  imageExtension: String? = null,
  imageRatio: String? = null,
  imageSize: Double? = null,
) : Event(
  "Comment Translated",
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
    "Stream ID" to streamId,
    "Target Language" to targetLanguage
  ),
  "a87818d6-7762-4377-bf43-f4fa6ec96cfb",
  "4.0.0"
) {

  /**
   * A separate type from the identically named enum nested in the other comment events, so
   * constants cannot be passed across event classes; only value reaches the map.
   */
  enum class CommentContentType(
    val value: String
  ) {
    TEXT("Text"),
    TEXT_IMAGE("Text + Image"),
    IMAGE("Image")
  }
}
