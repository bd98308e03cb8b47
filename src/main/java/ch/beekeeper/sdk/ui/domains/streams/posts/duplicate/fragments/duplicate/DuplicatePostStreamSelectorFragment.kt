/*
 * Shows a full-screen bottom sheet where the user picks target streams to duplicate a post into.
 * On creation it loads the post by id, dismisses if it is absent, and otherwise initializes the
 * view model with the post and the origin stream id, then starts the initial load. Once the view
 * exists, it copies each emitted view model state into a Compose state property that drives the
 * screen, and collects one-off events to show a snackbar on success. A failed stream fetch or a
 * failed duplication opens an error dialog whose retry repeats that step and whose cancel calls
 * the view model's cancel. The nested Builder writes both ids into the arguments bundle that the
 * delegated properties read back.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.duplicate

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.PostDuplicateViewModel
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view.PostDuplicateViewEvent
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view.PostDuplicateViewState
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.dialog.DuplicatePostErrorDialogConfig
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views.DuplicatePostStreamSelectorScreen
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase
import ch.beekeeper.sdk.ui.fragments.DialogFragmentBuilder
import ch.beekeeper.sdk.ui.fragments.ViewModelFactoryProvider
import ch.beekeeper.sdk.ui.fragments.bottomsheet.BaseFullScreenBottomSheetDialogFragment
import ch.beekeeper.sdk.ui.fragments.showSnackbar
import ch.beekeeper.sdk.ui.theme.compose.UserSessionCredentials
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper
import ch.beekeeper.sdk.ui.utils.extensions.awaitResult
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

import kotlinx.coroutines.launch

import javax.inject.Inject

import kotlin.reflect.KProperty

class DuplicatePostStreamSelectorFragment : BaseFullScreenBottomSheetDialogFragment(), ViewModelFactoryProvider {

    companion object {
        /**
         * The Builder writes the ids under these keys and bindArgument reads them back under the
         * same keys, so a value only has to change here.
         */
        private const val ARG_POST_ID =
            "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.postId"
        private const val ARG_STREAM_ID =
            "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.streamId"

        /**
         * The Builder exposes this as its fragmentTag.
         */
        private const val FRAGMENT_TAG = "DuplicatePostStreamSelectorFragment"
    }

    @Inject
    override lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var getPostUseCase: GetPostUseCase
    @Inject
    lateinit var userSession: UserSession

    override val useModernStyle: Boolean = false

    /**
     * This is read from the arguments bundle, so the fragment needs ARG_POST_ID set there, as the
     * Builder does.
     */
    private val postId: Int by bindArgument(ARG_POST_ID)
    private val streamId: Int by bindArgument(ARG_STREAM_ID)

    // Created lazily through the injected factory, scoped to this fragment
    private val viewModel: PostDuplicateViewModel by LazyWithTarget { _: ViewModelFactoryProvider, _: KProperty<*> ->
        ViewModelProvider(this, factory).get(PostDuplicateViewModel::class.java)
    }
    /**
     * Compose state backs this property, so each assignment in collectState recomposes content. It
     * holds a default state until the first emission.
     */
    private var viewState: PostDuplicateViewState by mutableStateOf(PostDuplicateViewState())

    override fun inject() {
        // This fills the @Inject fields. It must run before viewModel is first read, because the
        // lazy delegate passes factory to ViewModelProvider.
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    /**
     * The callbacks are wrapped in remember, so the same lambda instances reach the screen on
     * every recomposition.
     */
    override val content: @Composable () -> Unit = {
        val onTargetStreamChecked: (TargetDuplicationStreamUIModel) -> Unit = remember {
            { checkedStream -> viewModel.toggleStreamSelection(checkedStream.id) }
        }
        val onCloseClick: () -> Unit = remember { { dismiss() } }
        val onDoneClick: () -> Unit = remember { { onConfirmDuplicatePostButtonClicked() } }

        val allStreams = viewState.allStreams.data

        val targetStreamList = remember(allStreams) {
            // This is recomputed only when the allStreams data changes; other state changes reuse
            // the cached list.
            viewState.getTargetStreams()
        }

        val isPostDuplicationEnabled = remember(viewState.postButtonEnabled) {
            // This is recomputed only when postButtonEnabled changes.
            viewState.isPostDuplicationEnabled
        }

        val isInProgress = remember(viewState.fetchingStreams, viewState.postDuplication) {
            // This is keyed on both process states, so a change in either the stream fetch or the
            // duplication progress re-evaluates it.
            viewState.isInProgress()
        }

        UserSessionCredentials(wrapper = userSession.userCredentials.toImmutableWrapper()) {
            DuplicatePostStreamSelectorScreen(
                targetDuplicationStreams = targetStreamList,
                onCheck = onTargetStreamChecked,
                title = StringResLocalizable(R.string.title_duplicate_post_select_stream),
                postButtonEnabled = isPostDuplicationEnabled,
                onPostButtonClick = onDoneClick,
                onCloseButtonClick = onCloseClick,
                isInProgress = isInProgress,
                postButtonTitle = StringResLocalizable(R.string.btn_done),
                postButtonIcon = R.drawable.ic_check,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in the fragment's lifecycleScope rather than the view's, so loading starts
        // before a view exists and stops when the fragment is destroyed.
        lifecycleScope.launch {
            // getOrNull turns a failed result into null, so a failure and a missing post both take
            // the dismiss branch below.
            val post = getPostUseCase(GetPostUseCase.Params(postId)).awaitResult().getOrNull()?.toDomainModel()

            if (post == null) {
                logError("Failed to load DuplicatePostStreamSelectorFragment! Post cannot be found in cache.")
                dismiss()
                return@launch
            }

            // The view model takes the stream id as a String. initialize must come before
            // initialLoad, which works on the post given here.
            viewModel.initialize(post, streamId.toString())
            viewModel.initialLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors use the view lifecycle scope, so they stop when the view is destroyed
        // and start again with the next view.
        collectState()
        subscribeToEvents()
    }

    private fun collectState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                viewState = state
                // This runs on every emission. A state that stays FAILED across several emissions
                // calls the matching dialog function again each time.
                handleNewState()
            }
        }
    }

    private fun subscribeToEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect(::handleSharedEvent)
        }
    }

    override fun handleSharedEvent(event: ViewEvent) {
        // Only the duplication-success event is handled here; every other event falls through to
        // the base class.
        if (event is PostDuplicateViewEvent.PostDuplicated) {
            showSnackbar(getString(R.string.message_post_duplicated))
        } else {
            super.handleSharedEvent(event)
        }
    }

    private fun handleNewState() {
        // The two checks are independent. If both processes failed in one state, the duplication
        // dialog is requested first and then the fetch dialog.
        if (viewState.postDuplication.data == RemoteProcessState.FAILED) {
            showErrorPostDuplicateDialog()
        }
        if (viewState.fetchingStreams.data == RemoteProcessState.FAILED) {
            showErrorFetchStreamsDialog()
        }
    }

    private fun onConfirmDuplicatePostButtonClicked() {
        // This is also the retry action of the duplication error dialog, so a retry starts
        // duplication again with the current selection.
        viewModel.duplicatePost()
    }

    private fun showErrorPostDuplicateDialog() {
        updateDialogState(
            dialogConfig = DuplicatePostErrorDialogConfig.create(
                title = StringResLocalizable(R.string.duplicate_post_error_alert_title),
                message = StringResLocalizable(R.string.duplicate_post_error_alert_message),
            ),
            actionListener = DuplicatePostErrorDialogConfig.getActionListener(
                dialogManager = this,
                duplicatePostErrorRetry = ::onConfirmDuplicatePostButtonClicked,
                duplicatePostErrorCancel = { viewModel.cancel() },
            ),
        )
    }

    private fun showErrorFetchStreamsDialog() {
        updateDialogState(
            dialogConfig = DuplicatePostErrorDialogConfig.create(
                title = StringResLocalizable(R.string.fetch_streams_error_alert_title),
                message = StringResLocalizable(R.string.fetch_streams_error_alert_message),
            ),
            actionListener = DuplicatePostErrorDialogConfig.getActionListener(
                dialogManager = this,
                duplicatePostErrorRetry = { lifecycleScope.launch { viewModel.initialLoad() } },
                duplicatePostErrorCancel = { viewModel.cancel() },
            ),
        )
    }

    /**
     * The constructor stores both ids in one bundle, which later becomes the fragment's arguments.
     */
    class Builder(postId: Int, streamId: Int) : DialogFragmentBuilder<DuplicatePostStreamSelectorFragment> {
        private val arguments = Bundle()

        override val fragmentTag: String = FRAGMENT_TAG

        init {
            arguments.putInt(ARG_POST_ID, postId)
            arguments.putInt(ARG_STREAM_ID, streamId)
        }

        override fun build(): DuplicatePostStreamSelectorFragment {
            return DuplicatePostStreamSelectorFragment().apply {
                // The Builder's bundle instance itself is assigned here, so every fragment built
                // by the same Builder shares that bundle.
                this.arguments = this@Builder.arguments
            }
        }
    }
}
