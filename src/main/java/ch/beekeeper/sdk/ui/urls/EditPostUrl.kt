/*
 * Routes a post's ~edit path, in plural or singular form with a numeric post id, to the post
 * detail screen with the EDIT initial action.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity

internal open class EditPostUrl(result: MatchResult) : PostUrl(result) {

    companion object {

        val PATH_EXPRESSIONS: Set<String> = setOf(
            "/posts/<post_id:[0-9]+>/~edit",
            "/post/<post_id:[0-9]+>/~edit"
        )
    }

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(postId)
                .initialAction(StreamPostActivity.InitialAction.EDIT)
                .startActivity(context)
    }
}
