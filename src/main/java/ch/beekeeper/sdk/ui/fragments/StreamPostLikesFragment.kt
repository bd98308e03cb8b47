/*
 * Shows the profiles that liked one post. The Builder puts the post id into the arguments Bundle,
 * and bindArgument reads it back when the fragment needs it. The base class asks createController
 * for the controller and createItems for the list, and both calls go through the same controller.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.ui.controllers.PostLikesProfileController
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

class StreamPostLikesFragment : BaseProfilesFragment() {

    private val postId: Int by bindArgument(ARG_POST_ID)
    /**
     * Because it is lazy, createController and createItems share one instance; context!! throws if
     * this is first read before the fragment is attached.
     */
    private val controller: PostLikesProfileController by lazy { PostLikesProfileController(context!!) }

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun createController(): PostLikesProfileController {
        return controller
    }

    override fun createItems(): ListData<ProfileRealmModel> {
        return controller.getPostLikes(postId)
    }

    companion object {
        private const val ARG_POST_ID = "ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment.post_id"
    }

    /**
     * The post id is required here, so a fragment built this way always has ARG_POST_ID set.
     */
    class Builder(postId: Int) : FragmentBuilder<StreamPostLikesFragment> {
        private val arguments = Bundle()

        init {
            arguments.putInt(ARG_POST_ID, postId)
        }

        override fun build(): StreamPostLikesFragment {
            return StreamPostLikesFragment().apply {
                this.arguments = this@Builder.arguments
            }
        }
    }
}
