/*
 * Hosts a StreamPostLikesFragment for one post. IntentBuilder stores the post id as an extra,
 * bindExtra reads it back, and buildFragment passes it on to the fragment builder.
 */
package ch.beekeeper.sdk.ui.activities

import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class StreamPostLikesActivity : BaseFragmentActivity<StreamPostLikesFragment>() {

    companion object {
        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity.postId"
    }

    /**
     * Has no default, so every launch must carry this extra, as IntentBuilder does.
     */
    private val postId by bindExtra<Int>(EXTRA_POST_ID)

    override val hasLargeTitleToolbar = true

    override fun inject() = provideUIActivitySubcomponent(this).inject(this)

    override fun buildFragment(): StreamPostLikesFragment = StreamPostLikesFragment.Builder(postId).build()

    class IntentBuilder(postId: Int) : ActivityIntentBuilder(StreamPostLikesActivity::class.java) {
        init {
            intent.putExtra(EXTRA_POST_ID, postId)
        }
    }
}
