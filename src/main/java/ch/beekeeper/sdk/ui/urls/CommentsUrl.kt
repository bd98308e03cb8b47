/*
 * Routes a post's comments path, plural or singular, to the post detail screen with the COMMENT
 * initial action.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity

internal class CommentsUrl(result: MatchResult) : PostUrl(result) {

    companion object {

        /**
         * These paths have no trailing comment id; CommentUrl handles paths that end in one.
         */
        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/posts/<post_id:[0-9]+>/comments",
            "/post/<post_id:[0-9]+>/comment"
        )
    }

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(postId)
                .initialAction(StreamPostActivity.InitialAction.COMMENT)
                .startActivity(context)
    }
}
