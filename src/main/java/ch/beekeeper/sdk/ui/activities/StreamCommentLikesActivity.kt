/*
 * Hosts a StreamCommentLikesFragment for one comment. IntentBuilder stores the comment id as an
 * extra, the activity reads it back through bindExtra, and it hands the id to the fragment
 * builder.
 */
package ch.beekeeper.sdk.ui.activities

import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class StreamCommentLikesActivity : BaseFragmentActivity<StreamCommentLikesFragment>() {

    companion object {
        private const val EXTRA_COMMENT_ID = "ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity.commentId"
    }

    /**
     * Has no default, so the activity must be started through IntentBuilder or with this extra
     * set.
     */
    private val commentId by bindExtra<Int>(EXTRA_COMMENT_ID)

    override val hasLargeTitleToolbar = true

    override fun inject() = provideUIActivitySubcomponent(this).inject(this)

    override fun buildFragment(): StreamCommentLikesFragment = StreamCommentLikesFragment.Builder(commentId).build()

    class IntentBuilder(commentId: Int) : ActivityIntentBuilder(StreamCommentLikesActivity::class.java) {
        init {
            intent.putExtra(EXTRA_COMMENT_ID, commentId)
        }
    }
}
