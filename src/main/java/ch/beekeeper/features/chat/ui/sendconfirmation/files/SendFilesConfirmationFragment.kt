/*
 * Shows the files a user picked for a chat so they can be reviewed, trimmed or extended, with an
 * optional caption, reply target and mentions, before sending. The nested Builder packs the chat
 * id, file URIs, caption and reply id into arguments. The fragment reads them back and hands them
 * to the view model in onCreate. onViewCreated then wires the file list, message bar, reply banner
 * and mention list so their user events go to the view model, and renders every view state it
 * emits. One-off events from the view model either replace the message text or launch a
 * multi-select file picker, whose result returns through onActivityResult back to the view model.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.features.chat.ui.chat.views.MentionSuggestionsView
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.chat.views.ReplyingView
import ch.beekeeper.features.chat.ui.sendconfirmation.files.adapters.FilePreviewAdapter
import ch.beekeeper.features.chat.ui.sendconfirmation.files.events.SendFilesConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate.PartialSendFilesConfirmationViewState
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.ErrorBarView
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.addTranslateKeyboardAnimationCallback
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.enableFluidKeyboardAnimations
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import kotterknife.bindView

class SendFilesConfirmationFragment : BaseFragment() {

    companion object {

        /**
         * Argument keys are written by Builder and read by the delegated properties below, so a
         * key renamed on only one side makes the lookup fail.
         */
        private const val ARG_CHAT_ID = "chat_id"
        private const val ARG_FILE_URLS = "file_urls"
        private const val ARG_CAPTION = "caption"
        private const val ARG_REPLY_STANZA_ID = "reply_stanza_id"

        /**
         * Request code given to the file picker launch and matched again in onActivityResult to
         * recognise its result.
         */
        private const val REQUEST_FILE_PICKER = 1

        /**
         * Speed factor passed to collapseVertically when a visible reply banner is dismissed.
         */
        private const val REPLYING_VIEW_ANIMATION_SPEED_FACTOR = 2.0f
    }

    private val chatIdString: String by bindArgument(ARG_CHAT_ID)
    /**
     * The chat id travels through the bundle as a string (Builder stores chatId.toString()) and is
     * parsed back only on first access.
     */
    private val chatId: ChatId by lazy { ChatId.fromString(chatIdString) }
    /**
     * Builder always stores this list, as a parcelable ArrayList under ARG_FILE_URLS.
     */
    private val fileUrls: ArrayList<Uri> by bindArgument(ARG_FILE_URLS)
    /**
     * Caption and reply id may be stored as null by Builder, hence the optional bindings.
     */
    private val caption: String? by bindOptionalArgument(ARG_CAPTION)
    private val replyStanzaId: String? by bindOptionalArgument(ARG_REPLY_STANZA_ID)

    private val rootLayout: View by bindView(R.id.root_layout)
    private val fileList: RecyclerView by bindView(R.id.files_list)
    private val messageBar: MessageBarView by bindView(R.id.message_bar)
    private val fileListErrorView: ErrorBarView by bindView(R.id.file_list_error_view)
    private val messageErrorView: ErrorBarView by bindView(R.id.message_error_view)
    private val replyingView: ReplyingView by bindView(R.id.replying_view)
    private val mentionSuggestionsView: MentionSuggestionsView by bindView(R.id.mention_list_view)

    /**
     * Created in initViews, so touching either before onViewCreated throws for an uninitialised
     * lateinit.
     */
    private lateinit var adapter: FilePreviewAdapter
    private lateinit var layoutManager: NPALinearLayoutManager

    @LayoutRes
    override val layoutResource: Int = R.layout.send_files_confirmation_fragment
    /**
     * Obtained lazily through ViewModelProvider scoped to this fragment, so a configuration change
     * gets back the same view model instance.
     */
    private val viewModel: SendFilesConfirmationViewModel by LazyWithTarget { _, _ ->
        ViewModelProvider(this, viewModelFactory).get(SendFilesConfirmationViewModel::class.java)
    }

    override fun inject() {
        provideChatFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again after the fragment is recreated, so the retained view model can
        // receive initialize a second time with the same arguments.
        viewModel.initialize(
            chatId = chatId,
            filesUrls = fileUrls,
            caption = caption,
            replyStanzaId = replyStanzaId,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: initViews creates the adapter that bindUserInputListeners and
        // subscribeObservers use.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
        enableKeyboardAnimations()
    }

    private fun enableKeyboardAnimations() {
        // Read once and passed to both the window-level and the root-layout keyboard animation
        // setup.
        val hasTransparentStatusBar = activity?.hasTransparentStatusBar == true
        enableFluidKeyboardAnimations(hasTransparentStatusBar)
        rootLayout.addTranslateKeyboardAnimationCallback(
            hasTransparentStatusBar = activity?.hasTransparentStatusBar == true,
        )
    }

    private fun initViews() {
        layoutManager = NPALinearLayoutManager(requireContext())
        adapter = FilePreviewAdapter()
        with(fileList) {
            adapter = this@SendFilesConfirmationFragment.adapter
            layoutManager = this@SendFilesConfirmationFragment.layoutManager
        }
        // Stacking from the end keeps the file previews anchored to the bottom of the list, next
        // to the message bar.
        layoutManager.stackFromEnd = true
        messageBar.run {
            removeLengthFilter()
            preventClosingRtfComposer()
        }
        mentionSuggestionsView.run {
            userEvents.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is MentionSuggestionsView.UserEvent.UserSuggestionSelected -> {
                        // The suggestion name is localised to a plain string here, because the
                        // view model takes a display name, not a localisable value.
                        viewModel.onMentionSuggestionSelected(
                            profileId = event.userSuggestion.id,
                            displayName = event.userSuggestion.name.localize(requireContext()).toString(),
                        )
                    }
                }
            }
            // Scrolling the mention list toward its end asks the view model's pagination listener
            // for more suggestions.
            bindEndlessScrolling(viewLifecycleOwner, viewModel.mentionSuggestionPaginationListener)
        }
        viewDestroyer.own(messageBar)
    }

    private fun bindUserInputListeners() {
        // Every observer is tied to viewLifecycleOwner, so it stops with the view and is
        // registered again on the next onViewCreated.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FilePreviewAdapter.UserEvent.DeleteButtonClicked -> viewModel.onFileDeleteButtonClicked(event.uri)
            }
        }
        // Closing the link editor and starting to compose both discard a pending link edit. A
        // gallery pick is wrapped in a one-element list so it takes the same path as file picker
        // results. Any other message bar event is ignored.
        messageBar.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MessageBarView.UserEvent.SendButtonClicked -> viewModel.onSendButtonClicked()
                is MessageBarView.UserEvent.MessageTextChanged -> viewModel.onMessageTextChanged(event.text)
                is MessageBarView.UserEvent.SelectionRangeChanged -> viewModel.onSelectionRangeChanged(event.range)
                is MessageBarView.UserEvent.SelectAttachmentButtonClicked -> viewModel.onSelectAttachmentButtonClicked()
                is MessageBarView.UserEvent.AddHyperlink -> viewModel.onAddHyperlink(event.link, event.range)
                is MessageBarView.UserEvent.PreviewHyperlink -> viewModel.onPreviewLink(event.link, event.range)
                is MessageBarView.UserEvent.CloseHyperlink -> viewModel.discardLinkEdit()
                is MessageBarView.UserEvent.StartComposingMessage -> viewModel.discardLinkEdit()
                is MessageBarView.UserEvent.GalleryMediaPicked -> viewModel.onFilesPicked(listOf(event.uri))
                else -> Unit
            }
        }
        replyingView.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ReplyingView.UserEvent.ReplyDismissed -> viewModel.onReplyDismissed()
            }
        }
    }

    private fun subscribeObservers() {
        // Each emitted state re-renders the whole screen, so every view is set from state on every
        // emission rather than changed incrementally.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            setTitle(state.toolbar.title)
            adapter.setItems(state.filePreviews.data)
            fileListErrorView.error = state.fileListErrorLabel.error
            messageErrorView.error = state.messageErrorLabel.error

            messageBar.setSendButtonState(state.sendButtonState)
            messageBar.setMessageBarState(state.messageBarViewState.data)

            setReplyingState(state.replying.repliedMessage)
            updateMentionSuggestions(state.mentionsSuggestions)
            updateDialogState(state.dialog.data, viewModel)
        }
        // One-off events from the view model go to handleEvent instead of the state.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun setReplyingState(repliedMessage: RepliedMessage?) {
        // Content is set only for a non-null message; on removal the old content stays in place
        // while the banner collapses.
        if (repliedMessage != null) {
            replyingView.setRepliedMessage(repliedMessage, glide)
        }
        // Animate the view out when a shown reply gets removed, otherwise just toggle visibility
        val preserveViewBounds = replyingView.visible && repliedMessage == null
        // Example: a visible banner with a null message collapses with animation; a hidden banner
        // with a null message just stays hidden; any non-null message makes the banner visible at
        // once.
        if (preserveViewBounds) {
            AnimationUtils.collapseVertically(
                view = replyingView,
                initialHeight = replyingView.measuredHeight,
                speedFactor = REPLYING_VIEW_ANIMATION_SPEED_FACTOR,
            )
        } else {
            replyingView.visible = repliedMessage != null
        }
    }

    private fun updateMentionSuggestions(mentionsSuggestions: PartialSendFilesConfirmationViewState.MentionsSuggestions) {
        // The suggestions and their loading flags come from the same state object and are applied
        // together on each render.
        mentionSuggestionsView.setUserSuggestions(mentionsSuggestions.suggestions)
        mentionSuggestionsView.updateLoadingState(
            isLoadingItems = mentionsSuggestions.isLoadingItems,
            isLoadingMoreItems = mentionsSuggestions.isLoadingMoreItems,
        )
    }

    private fun openFilePicker() {
        // The picker offers storage only, without the camera, and allows multiple selection; the
        // result is read in onActivityResult under REQUEST_FILE_PICKER.
        FilePickerIntent.Builder(requireContext())
            .title(R.string.title_select_file)
            .includeCamera(false)
            .includeStorage(true)
            .files()
            .multiple(true)
            .build()
            .startActivity(this, REQUEST_FILE_PICKER)
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // Only the two screen-specific events are handled here; every other event falls through to
        // the base fragment.
        when (event) {
            is SendFilesConfirmationEvent.SetMessageText -> {
                messageBar.setMessageText(event.text, event.cursorPosition)
            }

            is SendFilesConfirmationEvent.OpenFilePicker -> {
                openFilePicker()
            }

            else -> super.handleEvent(event)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result for any other request code, is ignored. Parsed files join
        // the list through the same onFilesPicked used for gallery picks.
        if (requestCode == REQUEST_FILE_PICKER && resultCode == Activity.RESULT_OK) {
            val files = FilePickerIntent.Parser().getFiles(requireContext(), data)
            viewModel.onFilesPicked(files)
        }
    }

    /**
     * Collects the values into an argument bundle that the fragment reads back through its
     * bindArgument delegates.
     */
    class Builder(
        chatId: ChatId,
        fileUrls: List<Uri>,
        caption: String?,
        replyStanzaId: String?,
    ) : FragmentBuilder<SendFilesConfirmationFragment> {

        private val arguments = Bundle().apply {
            putString(ARG_CHAT_ID, chatId.toString())
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type; fileUrls reads it back as ArrayList<Uri>.
            putParcelableArrayList(ARG_FILE_URLS, ArrayList(fileUrls))
            putString(ARG_CAPTION, caption)
            putString(ARG_REPLY_STANZA_ID, replyStanzaId)
        }

        override fun build(): SendFilesConfirmationFragment {
            return SendFilesConfirmationFragment().apply {
                // The outer arguments must be qualified with this@Builder, since inside apply a
                // bare arguments would refer to the fragment's own property.
                this.arguments = this@Builder.arguments
            }
        }
    }
}
