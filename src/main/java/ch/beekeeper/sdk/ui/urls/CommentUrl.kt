/*
 * Routes post/comment paths, plural or singular, with numeric ids to the post detail screen,
 * passing both the post id and the comment id.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity

internal class CommentUrl(result: MatchResult) : PostUrl(result) {

    companion object {

        private const val PARAM_COMMENT_ID = "comment_id"

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/posts/<post_id:[0-9]+>/comments/<comment_id:[0-9]+>",
            "/post/<post_id:[0-9]+>/comment/<comment_id:[0-9]+>"
        )
    }

    val commentId: Int
        get() = result.getMatchedInt(PARAM_COMMENT_ID)

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(postId)
                .commentId(commentId)
                .startActivity(context)
    }
}
