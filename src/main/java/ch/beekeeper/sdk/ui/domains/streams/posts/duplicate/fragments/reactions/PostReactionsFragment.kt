/*
 * Shows the reactions on a post in a full-screen bottom sheet rendered with Compose. The Builder
 * flattens ReactionSummary items into parcelable ReactionLayover entries and stores them with the
 * post id in the argument bundle, which the fragment reads back through bindArgument. On create
 * the view model is initialized with the post id as a string and the entries turned back into
 * summaries, then asked for its first load. Once the view exists, each emitted view state is
 * copied into a Compose state field that drives the content, and shared events go to the base
 * class handler.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import ch.beekeeper.clients.shared.sdk.components.profiles.models.ProfileUIModel
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.view.PostReactionsViewState
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.ui.fragments.DialogFragmentBuilder
import ch.beekeeper.sdk.ui.fragments.ViewModelFactoryProvider
import ch.beekeeper.sdk.ui.fragments.bottomsheet.BaseFullScreenBottomSheetDialogFragment
import ch.beekeeper.sdk.ui.theme.compose.UserSessionCredentials
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.views.PostReactionsScreen

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class PostReactionsFragment : BaseFullScreenBottomSheetDialogFragment(), ViewModelFactoryProvider {

    @Inject override lateinit var factory: ViewModelProvider.Factory
    @Inject lateinit var userSession: UserSession

    override val useModernStyle = true

    private val postId: Int by bindArgument(ARG_POST_ID)
    private val reactions: ArrayList<ReactionLayover> by bindArgument(ARG_REACTIONS)

    /**
     * Created lazily with the injected factory, so the first read must come after inject() has
     * filled factory.
     */
    private val viewModel: PostReactionsViewModel by LazyWithTarget { _, _ ->
        ViewModelProvider(this, factory)[PostReactionsViewModel::class.java]
    }

    /**
     * Backed by Compose state, so each assignment from collectState recomposes the content below.
     */
    private var viewState by mutableStateOf(PostReactionsViewState())

    /**
     * The callbacks are wrapped in remember so the screen gets the same lambda instances on every
     * recomposition; the reaction list is rebuilt only when the view state's data changes.
     */
    override val content: @Composable (() -> Unit) = {

        val onProfileClicked: (ProfileUIModel) -> Unit = remember {
            { user -> viewModel.onProfileClicked(user.id) }
        }
        val reactions = remember(viewState.reactions.data) { viewState.reactions.data.toImmutableList() }
        val loadPage: (Int) -> Unit = remember {
            { index -> viewModel.onActivePageChanged(index) }
        }
        val loadMore: (ReactionDetailUIModel) -> Unit = remember {
            { reactionDetail ->
                viewModel.loadMore(
                    reactionDetail.item.get().reaction?.emoji
                )
            }
        }
        UserSessionCredentials(userSession.userCredentials.toImmutableWrapper()) {
            PostReactionsScreen(
                reactions = reactions,
                loadPage = loadPage,
                loadMore = loadMore,
                onProfileClicked = onProfileClicked
            )
        }
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched on the fragment's own scope rather than the view's, so it runs once per
        // fragment instance even if the view is recreated; initialize has to finish before
        // initialLoad is called.
        lifecycleScope.launch {
            viewModel.initialize(postId.toString(), reactions.toReactionSummary())
            viewModel.initialLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectState()
        subscribeToEvents()
    }

    private fun collectState() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { viewState = it }
        }
    }

    private fun subscribeToEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Event handling is left to the base class.
            viewModel.sharedEvents.collect { super.handleSharedEvent(it) }
        }
    }

    class Builder(postId: Int, reactions: List<ReactionSummary>) :
        DialogFragmentBuilder<PostReactionsFragment> {

        override val fragmentTag = FRAGMENT_TAG

        private val arguments: Bundle = Bundle()

        init {
            reactions.map {
                // Null fields get defaults: a summary with a null count and a null reaction
                // becomes ReactionLayover(0, "", "", "").
                ReactionLayover(
                    it.count ?: 0,
                    it.reaction?.emoji ?: "",
                    it.reaction?.name ?: "",
                    it.reaction?.cldrShortName ?: "",
                )
            }.let { reactions ->
                arguments.putInt(ARG_POST_ID, postId)
                // Wrapped in an ArrayList because putParcelableArrayList only accepts that type.
                arguments.putParcelableArrayList(
                    ARG_REACTIONS,
                    ArrayList<ReactionLayover>(reactions)
                )
            }
        }

        override fun build(): PostReactionsFragment {
            return PostReactionsFragment().apply {
                // The bundle filled in init becomes the fragment's arguments, where bindArgument
                // reads postId and reactions.
                arguments = this@Builder.arguments
            }
        }
    }

    /**
     * Parcelable form of a reaction summary, so the list can travel in the argument bundle and
     * outlive fragment recreation.
     */
    @Parcelize
    data class ReactionLayover(
        val count: Int,
        val emoji: CharSequence,
        val name: CharSequence,
        val cldrShortName: CharSequence
    ) : Parcelable


    companion object {
        private const val FRAGMENT_TAG = "PostReactionsFragment"
        /**
         * The argument keys carry the package path so they cannot clash with other keys in the
         * same bundle.
         */
        private const val ARG_POST_ID = "ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.postId"
        private const val ARG_REACTIONS = "ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.reactions"
    }
}
