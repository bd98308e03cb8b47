/*
 * Hosts a CommentEditorFragment for one comment in one stream, sliding in from the bottom with a
 * cross home icon and a very light navigation bar. IntentBuilder stores the comment and stream ids
 * as extras under the companion's keys, and the bindExtra delegates read them back under the same
 * keys before buildFragment hands them to the fragment.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class CommentEditorActivity : BaseFragmentActivity<CommentEditorFragment>() {

    private val commentId by bindExtra<Int>(EXTRA_COMMENT_ID)
    private val streamId by bindExtra<Int>(EXTRA_STREAM_ID)

    override val hasCrossHomeIcon = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment() =
            CommentEditorFragment.Builder(commentId, streamId).build()

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val navigationBarColor: Int
        get() = color(R.color.background_very_light)

    companion object {
        private const val EXTRA_COMMENT_ID = "ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorActivity.comment_id"
        private const val EXTRA_STREAM_ID = "ch.beekeeper.sdk.ui.domains.streams.comments.CommentEditorActivity.stream_id"
    }

    /**
     * Both ids are constructor arguments, so an intent built this way always carries the two
     * extras the delegates read.
     */
    class IntentBuilder(commentId: Int, streamId: Int) : ActivityIntentBuilder(CommentEditorActivity::class.java) {
        init {
            intent.putExtra(EXTRA_COMMENT_ID, commentId)
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }
    }
}
