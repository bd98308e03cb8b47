/*
 * Shows a full-screen bottom sheet where the user picks several target streams, then hands the
 * picked streams back to the caller through the fragment result API. Builder packs the original
 * stream id and the preselected ids into the arguments, and onCreate passes them to the view model
 * as strings before starting the first load. Once the view exists, each emitted view state is
 * copied into a Compose state property that drives the screen and the error dialog, and view-model
 * events are handled. Tapping confirm goes to the view model, and a later ConfirmSelection event
 * turns its streams into the result bundle.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.posts.models.StreamUIModel
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.SelectMultipleStreamsViewModel
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view.SelectMultipleStreamsViewEvent
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view.SelectMultipleStreamsViewState
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.dialog.DuplicatePostErrorDialogConfig
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.models.TargetDuplicationStreamUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.views.DuplicatePostStreamSelectorScreen
import ch.beekeeper.sdk.ui.fragments.DialogFragmentBuilder
import ch.beekeeper.sdk.ui.fragments.ViewModelFactoryProvider
import ch.beekeeper.sdk.ui.fragments.bottomsheet.BaseFullScreenBottomSheetDialogFragment
import ch.beekeeper.sdk.ui.theme.compose.UserSessionCredentials
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class SelectMultipleStreamsFragment : BaseFullScreenBottomSheetDialogFragment(),
    ViewModelFactoryProvider {

    companion object {
        private const val FRAGMENT_TAG = "SelectMultipleStreamsFragment"
        /**
         * Builder writes these keys and bindArgument reads them, so both sides must use the same
         * constants.
         */
        private const val ARG_ORIGINAL_STREAM_ID =
            "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.originalStreamId"
        private const val ARG_SELECTED_STREAM_IDS =
            "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.selectedStreamIds"

        /**
         * A caller listening for results under this key, which equals FRAGMENT_TAG, receives the
         * bundle built in handleConfirmSelection.
         */
        const val FRAGMENT_REQUEST_KEY = FRAGMENT_TAG
        const val FRAGMENT_RESULT_KEY_SELECTED_STREAMS = "selectedStreams"
    }

    override val useModernStyle: Boolean = false

    @Inject
    override lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var userSession: UserSession

    /**
     * Backed by mutableStateOf, so the Compose content that reads viewState recomposes whenever
     * collectState assigns a new state.
     */
    private var viewState: SelectMultipleStreamsViewState by mutableStateOf(
        SelectMultipleStreamsViewState()
    )

    private val originalStreamId by bindArgument<Int>(ARG_ORIGINAL_STREAM_ID)
    /**
     * ArrayList is needed because Builder stores the ids with putIntegerArrayList, turning the
     * caller's Set into a list.
     */
    private val selectedStreamIds by bindArgument<ArrayList<Int>>(ARG_SELECTED_STREAM_IDS)

    /**
     * Resolved lazily on first access. The lateinit factory must already be injected by then, or
     * the access throws.
     */
    private val viewModel: SelectMultipleStreamsViewModel by LazyWithTarget { _, _ ->
        ViewModelProvider(this, factory)[SelectMultipleStreamsViewModel::class.java]
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    /**
     * The callbacks are wrapped in remember so the same lambda instances are reused across
     * recompositions. Each derived value is recomputed only when its keyed part of viewState
     * changes.
     */
    override val content: @Composable () -> Unit = {
        val onStreamChecked: (TargetDuplicationStreamUIModel) -> Unit = remember {
            { checkedStream -> viewModel.toggleStreamSelection(checkedStream.id) }
        }
        val onCloseAction: () -> Unit = remember { { dismiss() } }
        val onConfirmAction: () -> Unit = remember { { onConfirmButtonClicked() } }
        val streams = remember(viewState.allStreams.data) {
            // Runs again only when the allStreams data object changes. Other state updates, such
            // as selection toggles that leave that object unchanged, reuse the previous list.
            getTargetStreams(viewState)
        }
        val isConfirmEnabled = remember(viewState.selectButtonEnabled) {
            viewState.selectButtonEnabled.data
        }
        val isLoadingStreams = remember(viewState.isInProgress) {
            viewState.isInProgress
        }
        UserSessionCredentials(userSession.userCredentials.toImmutableWrapper()) {
            DuplicatePostStreamSelectorScreen(
                streams = streams,
                isLoadingStreams = isLoadingStreams,
                isConfirmEnabled = isConfirmEnabled,
                title = StringResLocalizable(R.string.title_post_select_multiple_streams),
                confirmIcon = R.drawable.ic_check,
                confirmButtonText = StringResLocalizable(R.string.btn_done),
                onStreamChecked = onStreamChecked,
                onCloseAction = onCloseAction,
                onConfirmAction = onConfirmAction
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls run in one coroutine, so initialize finishes before initialLoad starts. For
        // example, ids [3, 3, 7] become the set {"3", "7"}, because duplicates collapse.
        lifecycleScope.launch {
            viewModel.initialize(
                originalStreamId = originalStreamId.toString(),
                selectedStreamIds = selectedStreamIds.map { it.toString() }.toSet()
            )
            viewModel.initialLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectState()
        subscribeToEvents()
    }

    private fun collectState() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                viewState = state
                handleNewState()
            }
        }
    }

    private fun subscribeToEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect(::handleSharedEvent)
        }
    }

    /**
     * Only ConfirmSelection is handled here; every other event is passed to the base class.
     */
    override fun handleSharedEvent(event: ViewEvent) = when (event) {
        is SelectMultipleStreamsViewEvent.ConfirmSelection -> {
            handleConfirmSelection(event.streams)
        }

        else -> super.handleSharedEvent(event)
    }

    private fun handleNewState() {
        // The dialog is shown on every emitted state whose fetchingStreams is FAILED, not only on
        // the first one.
        when (viewState.fetchingStreams.data) {
            RemoteProcessState.FAILED -> showErrorFetchStreamsDialog()
            else -> Unit
        }
    }

    private fun onConfirmButtonClicked() {
        viewModel.confirmSelection()
    }

    /**
     * Each stream id string is parsed back with toInt, so a non-numeric id throws
     * NumberFormatException. Names are localized with the current context, so a detached fragment
     * would throw from requireContext.
     */
    private fun handleConfirmSelection(streams: List<StreamUIModel>) {
        setFragmentResult(
            FRAGMENT_REQUEST_KEY,
            bundleOf(
                FRAGMENT_RESULT_KEY_SELECTED_STREAMS to streams.map { streamModel ->
                    SelectedStreamResult(
                        id = streamModel.id.toInt(),
                        name = streamModel.name.localize(requireContext()),
                        iconPath = streamModel.iconPath,
                        isDisabled = streamModel.disabled
                    )
                }
            )
        )
    }

    /**
     * Retry launches initialLoad again in the fragment scope, while cancel is delegated to
     * viewModel.cancel.
     */
    private fun showErrorFetchStreamsDialog() {
        val actionListener = DuplicatePostErrorDialogConfig.getActionListener(
            this,
            duplicatePostErrorRetry = { lifecycleScope.launch { viewModel.initialLoad() } },
            duplicatePostErrorCancel = { viewModel.cancel() }
        )

        updateDialogState(
            dialogConfig = DuplicatePostErrorDialogConfig.create(
                title = StringResLocalizable(R.string.fetch_streams_error_alert_title),
                message = StringResLocalizable(R.string.fetch_streams_error_alert_message)
            ), actionListener = actionListener
        )
    }

    class Builder(originalStreamId: Int, selectedStreamIds: Set<Int>) :
        DialogFragmentBuilder<SelectMultipleStreamsFragment> {

        override val fragmentTag: String = FRAGMENT_TAG

        private val arguments: Bundle = Bundle()

        /**
         * Each call creates a new fragment that receives this Builder's argument Bundle.
         */
        override fun build(): SelectMultipleStreamsFragment = SelectMultipleStreamsFragment().apply {
            arguments = this@Builder.arguments
        }

        init {
            arguments.putInt(ARG_ORIGINAL_STREAM_ID, originalStreamId)
            // The list order follows the iteration order of the Set the caller passed in.
            arguments.putIntegerArrayList(ARG_SELECTED_STREAM_IDS, ArrayList(selectedStreamIds))
        }
    }
}
