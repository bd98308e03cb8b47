/*
 * Opens a post's detail screen with the move action preselected. The post id and its parsing come
 * from PostUrl, and only the trailing ~move segment differs.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity

open class MovePostUrl(result: MatchResult) : PostUrl(result) {

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(postId)
            .initialAction(StreamPostActivity.InitialAction.MOVE)
            .startActivity(context)
    }

    companion object {
        /**
         * The plural and singular forms both match, and the id placeholder accepts digits only.
         */
        val PATH_EXPRESSIONS = setOf(
            "/posts/<$PARAM_POST_ID:[0-9]+>/~move",
            "/post/<$PARAM_POST_ID:[0-9]+>/~move",
        )
    }
}
