/*
 * Opens the move-post fragment from the bottom, with a cross in place of the back arrow. The post
 * id, the admin flag and an optional title travel as intent extras written by the IntentBuilder.
 * The base class asks for the fragment through buildFragment, which passes it the id and the flag.
 * onCreate only changes the screen title when a title was given.
 */
package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Lets the user move a post to another stream; [MovePostStreamSelectorFragment] does the move and
 * returns the name of the new stream as the result.
 */
internal class MovePostStreamSelectorActivity : BaseFragmentActivity<MovePostStreamSelectorFragment>() {

    private val postId by bindExtra<Int>(EXTRA_POST_ID)
    private val isAdminAction by bindExtra(EXTRA_IS_ADMIN_ACTION, false)
    /**
     * Defaults to an empty string, which means no title was given.
     */
    private val screenTitle by bindExtra(EXTRA_TITLE, "")

    override val hasCrossHomeIcon: Boolean = true

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With title("Move post") the screen shows that text; with no title, or an empty one, it
        // keeps the title it already had.
        if (screenTitle.isNotEmpty()) title = screenTitle
    }

    /**
     * The builder passes the flag on, so the fragment can move the post as an admin action rather
     * than as the author.
     */
    override fun buildFragment(): MovePostStreamSelectorFragment =
        MovePostStreamSelectorFragment.Builder(postId)
            .isAdminAction(isAdminAction)
            .build()

    class IntentBuilder(postId: Int) : ActivityIntentBuilder(MovePostStreamSelectorActivity::class.java) {
        init {
            intent.putExtra(EXTRA_POST_ID, postId)
        }

        // Optional; leaving it out has the same effect as passing an empty string.
        fun title(title: String) = apply { intent.putExtra(EXTRA_TITLE, title) }

        /**
         * The post is moved by an admin of the stream, not by its author.
         */
        fun isAdminAction(isAdminAction: Boolean) = apply { intent.putExtra(EXTRA_IS_ADMIN_ACTION, isAdminAction) }
    }

    companion object {
        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.postId"
        private const val EXTRA_IS_ADMIN_ACTION = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.isAdminAction"
        private const val EXTRA_TITLE = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.title"
    }
}
