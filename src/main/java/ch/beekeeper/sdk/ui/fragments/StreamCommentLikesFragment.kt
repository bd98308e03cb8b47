/*
 * Shows the list of profiles that liked a given comment, built on BaseProfilesFragment. Builder
 * puts the comment id into the arguments bundle, and the bindArgument delegate reads it back. Both
 * base class hooks, createController and createItems, use one lazily created
 * CommentLikesProfileController, and the items come from its getCommentLikes call for that id.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.ui.controllers.CommentLikesProfileController
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

class StreamCommentLikesFragment : BaseProfilesFragment() {

    private val commentId by bindArgument<Int>(ARG_COMMENT_ID)

    /**
     * Lazy, so the controller is built on first use, when the fragment has a context; context!!
     * throws if it is used before attach. Both hooks therefore share one instance.
     */
    private val controller by lazy {
        CommentLikesProfileController(context!!)
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun createController(): CommentLikesProfileController = controller

    override fun createItems(): ListData<ProfileRealmModel> {
        return controller.getCommentLikes(commentId)
    }

    class Builder(commentId: Int) : FragmentBuilder<StreamCommentLikesFragment> {
        private val arguments: Bundle = Bundle()

        init {
            // Must use the same key the commentId delegate reads, or the lookup finds no value.
            arguments.putInt(ARG_COMMENT_ID, commentId)
        }

        override fun build(): StreamCommentLikesFragment {
            return StreamCommentLikesFragment().apply {
                arguments = this@Builder.arguments
            }
        }
    }

    companion object {
        /**
         * This key is used only by Builder and the commentId delegate, so changing it updates both
         * at once.
         */
        private const val ARG_COMMENT_ID = "ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment.comment_id"
    }
}
