/*
 * Opens the detail screen of the post whose numeric id appears in the path, under either /posts or
 * /post.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.domains.streams.posts.details.StreamPostActivity

open class PostUrl(result: MatchResult) : MatchedInternalUrl(result) {

    /**
     * Read from the match on each access. The [0-9]+ placeholder admits only digits, so /posts/42
     * gives 42.
     */
    val postId get() = result.getMatchedInt(PARAM_POST_ID)

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(postId).startActivity(context)
    }

    companion object {
        const val PARAM_POST_ID = "post_id"

        val PATH_EXPRESSIONS = setOf(
            "/posts/<$PARAM_POST_ID:[0-9]+>",
            "/post/<$PARAM_POST_ID:[0-9]+>",
        )
    }
}
