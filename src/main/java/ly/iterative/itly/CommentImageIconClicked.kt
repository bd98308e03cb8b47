package ly.iterative.itly

/**
 * When the user taps the image icon of the comment field of a post.
 */
class CommentImageIconClicked(
    postId: Int,
    streamId: Int,
) : Event(
    name = "Comment Image Icon Clicked",
    properties = mapOf(
        "Post ID" to postId,
        "Stream ID" to streamId
    ),
    id = "34726ba2-d7d5-49fe-9822-6e465d31e31f",
    version = "1.0.0"
)
