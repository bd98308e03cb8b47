/*
 * Shows a screen for confirming gallery images or videos before they are sent to a chat. It has a
 * large active preview, a horizontal strip of all picked items, a caption bar with mentions and
 * hyperlinks, an optional reply bar and error panels. Arguments written by Builder are read
 * lazily. onCreate either initializes the view model at once or first asks for media access when
 * any URI passes FileUtils.hasFileSchema; in that case a Granted status starts the initialization
 * later. User input from every child view is forwarded to the view model, each emitted view state
 * re-renders the whole screen, and one-off view model events arrive in handleEvent.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.features.chat.ui.chat.views.MentionSuggestionsView
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.chat.views.ReplyingView
import ch.beekeeper.features.chat.ui.sendconfirmation.media.adapters.GalleryMedia
import ch.beekeeper.features.chat.ui.sendconfirmation.media.events.SendGalleryMediaConfirmationEvent
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewmodels.SendGalleryMediaConfirmationViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.media.viewstate.PartialSendMediaConfirmationViewState
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.ErrorBarView
import ch.beekeeper.sdk.ui.customviews.GlideImageView
import ch.beekeeper.sdk.ui.customviews.ThemedButton
import ch.beekeeper.sdk.ui.customviews.VideoPlayButton
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.addTranslateAndScaleKeyboardAnimationCallback
import ch.beekeeper.sdk.ui.utils.extensions.addTranslateKeyboardAnimationCallback
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.enableFluidKeyboardAnimations
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import kotlin.reflect.KProperty
import kotterknife.bindView

class SendGalleryMediaConfirmationFragment : BaseFragment() {

    /**
     * Argument keys are shared with Builder through the companion constants, so a key renamed on
     * one side only leaves the argument unread.
     */
    private val chatIdString by bindArgument<String>(ARG_CHAT_ID)
    /**
     * Parsed once on first access, which normally happens inside init when the view model is
     * initialized.
     */
    private val chatId by lazy { ChatId.fromString(chatIdString) }
    /**
     * Stored by Builder as a parcelable ArrayList, hence the concrete ArrayList type here.
     */
    private val mediaUrls: ArrayList<Uri> by bindArgument(ARG_MEDIA_URLS)
    /**
     * Null when Builder received a null caption; passed through unchanged to the view model.
     */
    private val caption: String? by bindOptionalArgument(ARG_CAPTION)
    private val replyStanzaId: String? by bindOptionalArgument(ARG_REPLY_STANZA_ID)

    /**
     * These views are looked up lazily from the fragment's view, so they can only be touched after
     * the view exists, as in onViewCreated and the observers bound there.
     */
    private val rootLayout by bindView<ViewGroup>(R.id.root_layout)
    private val mediaPreview by bindView<GlideImageView>(R.id.media_preview)
    private val playButton by bindView<VideoPlayButton>(R.id.play_button)
    private val previewLoadingView by bindView<View>(R.id.preview_loading)
    private val deleteButton by bindView<CircularButton>(R.id.delete_button)
    private val mediaList by bindView<RecyclerView>(R.id.media_list)
    private val messageBar by bindView<MessageBarView>(R.id.message_bar)
    private val errorContainer by bindView<View>(R.id.error_preview_container)
    private val errorMediaPreviewWrapper by bindView<ViewGroup>(R.id.error_media_preview_wrapper)
    private val errorMediaPreview by bindView<GlideImageView>(R.id.error_media_preview)
    private val errorMediaFileName by bindView<TextView>(R.id.error_media_file_name)
    private val errorTitle by bindView<TextView>(R.id.error_title)
    private val errorDescription by bindView<TextView>(R.id.error_description)
    private val errorRemoveMediaButton by bindView<ThemedButton>(R.id.error_remove_media_button)
    private val mediaListErrorView by bindView<ErrorBarView>(R.id.media_list_error_view)
    private val messageErrorView by bindView<ErrorBarView>(R.id.message_error_view)
    private val replyingView by bindView<ReplyingView>(R.id.replying_view)
    private val mentionSuggestionsView by bindView<MentionSuggestionsView>(R.id.mention_list_view)
    private val divider by bindView<View>(R.id.divider)

    override val layoutResource: Int = R.layout.send_media_confirmation_fragment

    // View model created lazily from the injected factory of this fragment
    private val viewModel: SendGalleryMediaConfirmationViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[SendGalleryMediaConfirmationViewModel::class.java]
    }
    /**
     * Created with the fragment; every permission outcome is routed to handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this, ::handlePermissionStatus)

    /**
     * Assigned in initViews; bindUserInputListeners and subscribeObservers both read it, so
     * initViews has to run first.
     */
    private lateinit var adapter: GalleryMedia
    /**
     * Created in onCreate; openGallery calls it with a safe call, so a pick request before then
     * does nothing.
     */
    private var galleryPicker: GalleryPicker? = null
    private lateinit var layoutManager: NPALinearLayoutManager

    /**
     * Populates injected members such as viewModelFactory, colors and glide used elsewhere in this
     * fragment.
     */
    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picked items go the same route as a single item picked from the message bar, namely
        // onImagesPicked.
        galleryPicker = GalleryPicker(this) { viewModel.onImagesPicked(it) }

        // For example, two URIs where one passes hasFileSchema take the permission path, and
        // initialization waits for a Granted status; an empty list or URIs that all fail the check
        // initialize right away.
        if (mediaUrls.isNotEmpty() && mediaUrls.any { FileUtils.hasFileSchema(it) }) {
            permissionManager.handleMediaAccessPermission(this)
        } else {
            init()
        }
    }

    /**
     * Hands the arguments to the view model; reached either directly from onCreate or from the
     * Granted permission branch.
     */
    private fun init() {
        viewModel.initialize(chatId, mediaUrls, caption, replyStanzaId)
    }

    /**
     * Order matters: initViews creates the adapter and layout manager that the listener and
     * observer bindings use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        bindUserInputListeners()
        subscribeObservers()
        enableKeyboardAnimations()
    }

    /**
     * The flag passed to every callback is read from the host's hasTransparentStatusBar and is
     * false when the host is not a BaseActivity.
     */
    private fun enableKeyboardAnimations() {
        val activity = activity as? BaseActivity
        val isTransparentNavBar = activity?.hasTransparentStatusBar == true
        enableFluidKeyboardAnimations(isTransparentNavBar)
        divider.addTranslateKeyboardAnimationCallback(isTransparentNavBar)
        mentionSuggestionsView.addTranslateKeyboardAnimationCallback(isTransparentNavBar)
        replyingView.addTranslateKeyboardAnimationCallback(isTransparentNavBar)
        messageBar.addTranslateKeyboardAnimationCallback(isTransparentNavBar)
        mediaList.addTranslateKeyboardAnimationCallback(isTransparentNavBar)
        // The play button alone gets the extra division factor constant on top of the plain
        // translate callback used for the bottom views.
        playButton.addTranslateKeyboardAnimationCallback(
            isTransparentNavBar,
            CENTER_GRAVITY_TRANSLATE_DIVISION_FACTOR
        )
        // Preview-area views also scale with the keyboard, while the message bar, reply view,
        // divider and list only move.
        errorContainer.addTranslateAndScaleKeyboardAnimationCallback(isTransparentNavBar)
        mediaPreview.addTranslateAndScaleKeyboardAnimationCallback(isTransparentNavBar)
        previewLoadingView.addTranslateAndScaleKeyboardAnimationCallback(isTransparentNavBar)
    }

    private fun initViews() {
        // Horizontal strip of thumbnails that sits under the active preview.
        layoutManager = NPALinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mediaList.layoutManager = layoutManager
        // The adapter shares the fragment's colors and Glide instance.
        adapter = GalleryMedia(colors, glide)
        mediaList.adapter = adapter
        messageBar.removeLengthFilter()
        messageBar.preventClosingRtfComposer()
        playButton.setUseRoundedIcon(true)
        // Padding values are in dp and converted to pixels for the current display density.
        playButton.setIconPadding(
            ViewUtils.convertDpToPixels(requireContext(), 19),
            ViewUtils.convertDpToPixels(requireContext(), 18),
            ViewUtils.convertDpToPixels(requireContext(), 17),
            ViewUtils.convertDpToPixels(requireContext(), 18)
        )
        viewDestroyer.own(messageBar)
        mediaPreview.hasPlaceholder = false
        mediaPreview.crossFadeOnEachReload = true
        // Both the play button and the preview image report the same click; throttling drops rapid
        // repeat taps.
        playButton.setThrottledOnClickListener { viewModel.onMediaPreviewClicked() }
        mediaPreview.setThrottledOnClickListener { viewModel.onMediaPreviewClicked() }
        errorMediaPreview.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private fun bindUserInputListeners() {
        // Observed with the view lifecycle owner, so these subscriptions end when the view is
        // destroyed and are rebuilt with a new view.
        adapter.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is GalleryMedia.UserEvent.GalleryMediaClicked -> viewModel.onAdapterMediaClicked(it.uri)
            }
        }
        // Event types not listed fall into the else branch and are ignored.
        messageBar.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is MessageBarView.UserEvent.SendButtonClicked -> viewModel.onSendButtonClicked()
                is MessageBarView.UserEvent.MessageTextChanged -> viewModel.onMessageTextChanged(it.text)
                is MessageBarView.UserEvent.SelectionRangeChanged -> viewModel.onSelectionRangeChanged(it.range)
                is MessageBarView.UserEvent.SelectAttachmentButtonClicked -> viewModel.onSelectAttachmentButtonClicked()
                is MessageBarView.UserEvent.GalleryMediaPicked -> viewModel.onImagesPicked(listOf(it.uri))
                is MessageBarView.UserEvent.AddHyperlink -> viewModel.onAddHyperlink(it.link, it.range)
                is MessageBarView.UserEvent.PreviewHyperlink -> viewModel.onPreviewLink(it.link, it.range)
                is MessageBarView.UserEvent.CloseHyperlink -> viewModel.discardLinkEdit()
                is MessageBarView.UserEvent.StartComposingMessage -> viewModel.discardLinkEdit()
                else -> {}
            }
        }
        replyingView.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is ReplyingView.UserEvent.ReplyDismissed -> viewModel.onReplyDismissed()
            }
        }
        mentionSuggestionsView.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is MentionSuggestionsView.UserEvent.UserSuggestionSelected -> {
                    // The suggestion is split into its id and a Localizable name, and the name is
                    // turned into a plain string for the current context before being passed on.
                    val (jid, localizedName) = it.userSuggestion
                    viewModel.onMentionSuggestionSelected(
                        jid,
                        localizedName.localize(requireContext()).toString()
                    )
                }
            }
        }
        // Scrolling near the end of the suggestion list asks the view model's pagination listener
        // for more items.
        mentionSuggestionsView.bindEndlessScrolling(
            viewLifecycleOwner,
            viewModel.mentionSuggestionPaginationListener
        )
        deleteButton.setThrottledOnClickListener { viewModel.onDeleteButtonClicked() }
    }

    private fun subscribeObservers() {
        // Every emission redraws all parts of the screen, so each update function must be safe to
        // call repeatedly with unchanged data.
        viewModel.viewState.observe(viewLifecycleOwner) {
            setTitle(it.toolbar.title)
            updateMediaPreviewList(
                it.mediaPreviews.visible,
                it.mediaPreviews.data
            )
            adapter.setItems(it.mediaPreviews.data)
            updateActivePreview(it.activePreview)
            updateErrorLabel(mediaListErrorView, it.mediaListErrorState.error)
            updateErrorLabel(messageErrorView, it.messageErrorState.error)
            messageBar.setSendButtonState(it.sendButtonState)
            messageBar.setMessageBarState(it.messageBarViewState.data)
            setReplyingState(it.replying.repliedMessage)
            updateMentionSuggestions(it.mentionsSuggestions)
            updateDialogState(it.dialog.data, viewModel)
        }

        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    /**
     * For example, a visible reply view with a null message collapses with an animation, while a
     * hidden view with a null message just stays hidden; the divider is shown only when no reply
     * is present.
     */
    private fun setReplyingState(repliedMessage: RepliedMessage?) {
        if (repliedMessage != null) {
            // Content is set only for a non-null message, so a collapsing view keeps showing its
            // last message during the animation.
            replyingView.setRepliedMessage(repliedMessage, glide)
        }

        val currentVisible = replyingView.visible
        val nextVisible = repliedMessage != null
        if (currentVisible && !nextVisible) {
            // Collapses from the current measured height; the speed factor constant is passed to
            // AnimationUtils as is.
            AnimationUtils.collapseVertically(
                replyingView,
                replyingView.measuredHeight,
                REPLYING_VIEW_ANIMATION_SPEED_FACTOR
            )
        } else {
            replyingView.visible = nextVisible
        }

        divider.visible = !nextVisible
    }

    private fun updateMentionSuggestions(mentionsSuggestions: PartialSendMediaConfirmationViewState.MentionsSuggestions) {
        with(mentionsSuggestions) {
            mentionSuggestionsView.setUserSuggestions(suggestions)
            mentionSuggestionsView.updateLoadingState(isLoadingItems, isLoadingMoreItems)
        }
    }

    /**
     * An error swaps which image view receives the URI: the error thumbnail shows it and the main
     * preview is cleared, and the reverse happens without an error.
     */
    private fun updateActivePreview(activePreview: PartialSendMediaConfirmationViewState.ActivePreview) {
        previewLoadingView.visible = activePreview.isLoading

        val hasError = activePreview.error != null
        if (hasError) {
            mediaPreview.clear(glide)
            errorMediaPreview.loadUri(activePreview.uri, glide)
        } else {
            mediaPreview.loadUri(activePreview.uri, glide)
            errorMediaPreview.clear(glide)
        }

        // For example, a video that is still loading keeps the play button hidden until isLoading
        // turns false.
        playButton.visible = activePreview.isVideo && !activePreview.isLoading

        // The wrapper follows only the URI, but it is seen only while errorContainer is visible,
        // which happens when there is an error.
        errorMediaPreviewWrapper.visible = activePreview.uri != null
        errorMediaFileName.text = activePreview.error?.fileName ?: ""
        errorTitle.text = activePreview.error?.title?.localize(requireContext()) ?: ""
        errorDescription.text = activePreview.error?.description?.localize(requireContext()) ?: ""
        // Falls back to the generic remove label when the error supplies no button text.
        errorRemoveMediaButton.text = activePreview.error?.button?.localize(requireContext())
            ?: getString(R.string.btn_remove)
        // Re-registered on every state so it captures the current preview; without an error
        // callback the button removes the media like the delete button.
        errorRemoveMediaButton.setThrottledOnClickListener {
            activePreview.error?.onButtonClick?.invoke() ?: viewModel.onDeleteButtonClicked()
        }

        errorContainer.visible = hasError
    }

    /**
     * The slide transition targets only this error bar and is begun before setError, so the change
     * to the label animates from the top.
     */
    private fun updateErrorLabel(errorView: ErrorBarView, errorLabel: Localizable) {
        val transition = Slide(Gravity.TOP).apply { addTarget(errorView) }
        TransitionManager.beginDelayedTransition(rootLayout, transition)
        errorView.setError(errorLabel)
    }

    /**
     * Visibility and items both come from the mediaPreviews part of the view state.
     */
    private fun updateMediaPreviewList(visible: Boolean, mediaPreviews: List<MediaPreviewData>) {
        mediaList.visible = visible
        adapter.setItems(mediaPreviews)
    }

    /**
     * A feature flag chooses between images with videos and images only in the system picker.
     */
    private fun openGallery() {
        if (featureFlags.canSendVideosInChats()) {
            galleryPicker?.pick(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        } else {
            galleryPicker?.pick(ActivityResultContracts.PickVisualMedia.ImageOnly)
        }
    }

    /**
     * Events not handled here fall back to the base fragment's handling.
     */
    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is SendGalleryMediaConfirmationEvent.SetMessageText -> messageBar.setMessageText(event.text, event.cursorPosition)
            is SendGalleryMediaConfirmationEvent.OpenGallery -> openGallery()
            is SendGalleryMediaConfirmationEvent.OpenAppSettings -> requireActivity().openAppSettings()
            else -> super.handleEvent(event)
        }
    }

    /**
     * Snackbars are anchored to the media preview.
     */
    override fun showSnackbar(message: CharSequence, icon: Int?) {
        SnackbarUtil.show(mediaPreview, message, icon = icon)
    }

    /**
     * Denied and PermanentlyDenied both show the permanently denied message; Pending asks for the
     * permission, and only Granted runs init.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Granted -> init()
            PermissionStatus.Denied -> viewModel.showPermanentlyDeniedPermissionMessage()
            is PermissionStatus.PermanentlyDenied -> viewModel.showPermanentlyDeniedPermissionMessage()
            is PermissionStatus.Pending -> permissionManager.requestMediaAccessPermission()
        }
    }

    /**
     * Packs the constructor values into a Bundle that the fragment reads back through its bound
     * arguments; the chat id travels as a string and the URIs as a parcelable list copy.
     */
    class Builder(
        chatId: ChatId,
        mediaUrls: List<Uri>,
        caption: String?,
        replyStanzaId: String?
    ) : FragmentBuilder<SendGalleryMediaConfirmationFragment> {

        private val arguments = Bundle().apply {
            putString(ARG_CHAT_ID, chatId.toString())
            putParcelableArrayList(ARG_MEDIA_URLS, ArrayList(mediaUrls))
            putString(ARG_CAPTION, caption)
            putString(ARG_REPLY_STANZA_ID, replyStanzaId)
        }

        /**
         * A fresh fragment is created with the prepared arguments attached, so they survive
         * fragment recreation.
         */
        override fun build(): SendGalleryMediaConfirmationFragment {
            val fragment = SendGalleryMediaConfirmationFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Argument keys must match between Builder and the property bindings.
     */
    companion object {
        private const val ARG_CHAT_ID = "chat_id"
        private const val ARG_MEDIA_URLS = "media_urls"
        private const val ARG_CAPTION = "caption"
        private const val ARG_REPLY_STANZA_ID = "reply_stanza_id"
        private const val REPLYING_VIEW_ANIMATION_SPEED_FACTOR = 2f
        private const val CENTER_GRAVITY_TRANSLATE_DIVISION_FACTOR = 2f
    }
}
