/*
 * Shows one chat's conversation and passes every user action to a ChatViewModel obtained from the
 * injected view model factory. The Builder stores the arguments, which are read lazily and handed
 * to the view model once in onCreate. onViewCreated then binds the views, sets up the reversed
 * message list and the Compose views, wires the input listeners and observes the view model's
 * state and events. Each state is compared with the last rendered one, so the toolbar and the
 * message items are redone only when they differ. Events start scrolling, the camera, permission
 * requests and pickers, whose results return through onActivityResult or the gallery picker
 * callback into the view model, and a push notification filter stays registered between onStart
 * and onStop.
 */
package ch.beekeeper.features.chat.ui.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.extensions.getUrl
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.chat.views.AttachmentOptionsView
import ch.beekeeper.features.chat.ui.chat.views.ChatSkeletonLoader
import ch.beekeeper.features.chat.ui.chat.views.FloatingDateView
import ch.beekeeper.features.chat.ui.chat.views.MentionSuggestionsView
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar
import ch.beekeeper.features.chat.ui.chat.views.ReplyingView
import ch.beekeeper.features.chat.ui.chat.views.helpers.ChatMessageListLayoutController
import ch.beekeeper.features.chat.ui.chat.views.helpers.JumpToBottomScrollHelper
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.media.SendGalleryMediaConfirmationActivity
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBar
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBackButtonListener
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.pushnotifications.BeekeeperPushNotificationCategory
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDTO
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The conversation of one chat: its messages (newest at the bottom), the message bar with mention
 * suggestions, attachments, voice messages and a bot's custom keyboard, and the bars for the chat's
 * progress and the chats connection. What happens is decided by [ChatViewModel]; this screen shows
 * its state, performs its events and reports what the user does.
 *
 * While shown, the chat's push notifications are held back.
 */
class ChatFragment : BaseFragment(), FragmentBackButtonListener {

    /**
     * Decides whether scrollToBottom scrolls smoothly or jumps straight to the newest message.
     */
    @Inject
    internal lateinit var jumpToBottomScrollHelper: JumpToBottomScrollHelper

    /**
     * Receives pushNotificationFilter in onStart and loses it again in onStop.
     */
    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    /**
     * Passed on to the ChatMessageListLayoutController created in initMessageList.
     */
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    override val layoutResource: Int = R.layout.chat_fragment

    /**
     * Read from the arguments on first use; orEmpty hands ChatId.fromString a string even when the
     * argument is missing.
     */
    private val chatId: ChatId by lazy { ChatId.fromString(requireArguments().getString(ARG_CHAT_ID).orEmpty()) }
    /**
     * Null unless the Builder was given a message to open the chat at.
     */
    private val messageStanzaId: String? by lazy { requireArguments().getString(ARG_MESSAGE_STANZA_ID) }
    private val textToShare: String? by lazy { requireArguments().getString(ARG_TEXT_TO_SHARE) }
    private val filesToShare: List<Uri>? by lazy {
        // The untyped getParcelableArrayList overload is deprecated on newer API levels; it is
        // used here regardless.
        @Suppress("DEPRECATION")
        requireArguments().getParcelableArrayList<Uri>(ARG_FILES_TO_SHARE)
    }
    /**
     * Defaults to true when the Builder never set it.
     */
    private val trackSharing: Boolean by lazy { requireArguments().getBoolean(ARG_TRACK_SHARING, true) }

    /**
     * Created on first access and scoped to this fragment by ViewModelProvider, so the same
     * instance outlives view recreation and configuration changes.
     */
    private val viewModel: ChatViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ChatViewModel::class.java]
    }

    /**
     * The views below are bound again in bindViews each time a view is created and must not be
     * touched before onViewCreated.
     */
    private lateinit var messageList: RecyclerView
    private lateinit var messageBar: MessageBarView
    private lateinit var messageBarWrapper: View
    private lateinit var mentionSuggestionsView: MentionSuggestionsView
    private lateinit var attachmentOptionsView: AttachmentOptionsView
    private lateinit var floatingDateView: FloatingDateView
    private lateinit var jumpToBottomButton: ImageButton
    private lateinit var jumpToBottomBadge: View
    private lateinit var progressBar: ProgressBar
    private lateinit var replyingView: ReplyingView
    private lateinit var errorView: TextView
    private lateinit var skeletonView: ComposeView
    private lateinit var connectionBarView: ComposeView

    /**
     * Both are created in initMessageList together with the list they belong to.
     */
    private lateinit var adapter: ChatMessageAdapter
    private lateinit var layoutManager: OverScrollLayoutManager
    /**
     * Set in initMessageList; adjustListPosition does nothing while it is null.
     */
    private var layoutController: ChatMessageListLayoutController? = null

    /**
     * Compose state: assigning it in render recomposes connectionBarView, whose content reads it.
     */
    private var connectionBarState by mutableStateOf(HorizontalBarState.HIDDEN)

    /**
     * The last state drawn, which render compares against. When onViewCreated finds it still set,
     * an earlier view of this fragment was rendered; it is then cleared so the new view draws
     * everything.
     */
    private var renderedState: ChatViewState? = null

    /**
     * Kept across the camera permission request, because startCamera runs later from the
     * permission callback.
     */
    private var pendingCameraIsVideo = false

    /**
     * Every permission result reaches handlePermissionStatus, whichever permission was asked for.
     */
    private val permissionManager = PermissionManager(this) { status -> handlePermissionStatus(status) }

    /**
     * Created in onCreate, because it needs the fragment to be attached.
     */
    private lateinit var galleryPicker: GalleryPicker

    /**
     * Holds back the notifications of this chat while it is shown; kept in a property so the same
     * instance is registered and unregistered.
     */
    private val pushNotificationFilter: (PushNotificationDTO) -> Boolean = { pushNotification ->
        !(pushNotification.category == BeekeeperPushNotificationCategory.CHATS &&
            pushNotification.uri?.path == chatId.getUrl().path)
    }

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once the fragment is attached: the picker reads the activity's result registry.
        galleryPicker = GalleryPicker(this) { uris -> viewModel.onFilesPicked(uris, enforceSendingVideosAsFiles = false) }
        // Runs once per fragment instance, not once per view. The first access to viewModel here
        // also creates the view model.
        viewModel.initialize(
            chatId = chatId,
            initialMessageStanzaId = messageStanzaId,
            textToShare = textToShare,
            filesToShare = filesToShare,
            trackSharing = trackSharing,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the views must be bound before the list, the Compose views and the
        // listeners are set up, and all of those must exist before states start to render.
        bindViews(view)
        initMessageList()
        initComposeViews()
        bindUserInputListeners()
        subscribeObservers()
        // True when the view is restored from saved state, or when an earlier view of this
        // fragment had rendered, for example after returning from the back stack.
        if (savedInstanceState != null || renderedState != null) {
            viewModel.onViewReloaded()
        }
        // The first render of the new view then has no previous state, so it sets the toolbar and
        // the message items in full.
        renderedState = null
    }

    private fun bindViews(view: View) {
        messageList = view.findViewById(R.id.recycler_view)
        messageBar = view.findViewById(R.id.message_bar)
        messageBarWrapper = view.findViewById(R.id.message_bar_wrapper)
        mentionSuggestionsView = view.findViewById(R.id.mention_list_view)
        attachmentOptionsView = view.findViewById(R.id.attachment_options)
        floatingDateView = view.findViewById(R.id.floating_date)
        jumpToBottomButton = view.findViewById(R.id.jump_to_bottom_button)
        jumpToBottomBadge = view.findViewById(R.id.jump_to_bottom_badge)
        progressBar = view.findViewById(R.id.progress_bar)
        replyingView = view.findViewById(R.id.replying_view)
        errorView = view.findViewById(R.id.message_error_view)
        skeletonView = view.findViewById(R.id.loading_view)
        connectionBarView = view.findViewById(R.id.connection_bar)
    }

    private fun initMessageList() {
        adapter = ChatMessageAdapter(glide, colors) { event -> onMessageEvent(event) }
        // The newest message is item 0, so position 0 is the bottom of the screen and scrolling up
        // reaches older messages.
        layoutManager = OverScrollLayoutManager(requireContext()).apply {
            // The newest message is the first item and sits at the bottom.
            reverseLayout = true
        }
        messageList.layoutManager = layoutManager
        messageList.adapter = adapter
        // No default item animations; the adapter animates the showing and hiding of a message's
        // time and tip through change payloads.
        messageList.itemAnimator = null
        // The view model serves as the pagination listener that is told when the list nears its
        // end.
        messageList.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)
        messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any state other than idle (dragging or settling) counts as scrolling.
                viewModel.onScrollingStateChanged(newState != RecyclerView.SCROLL_STATE_IDLE)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) onVisibleRangeChanged()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reported on every scroll step and passed on as is, which is
                // RecyclerView.NO_POSITION for both ends when the list is empty.
                viewModel.onPartiallyVisibleMessageRangeChanged(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                )
                // A list laid out at rest (a chat that fits the screen never scrolls) shows its messages too.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) onVisibleRangeChanged()
            }
        })
        // Lives until destroyer disposes it; adjustListPosition uses it to move the list when the
        // message bar changes.
        layoutController = ChatMessageListLayoutController(destroyer, schedulerProvider)
        // Every layout change of the message bar moves the list and the mention suggestions so
        // they follow the bar.
        messageBar.layoutEvents
            .subscribe { adjustListPosition() }
            .ownedBy(destroyer)
    }

    private fun initComposeViews() {
        skeletonView.setContent {
            BeekeeperComposeTheme(colors.beekeeperTenantColors) { ChatSkeletonLoader() }
        }
        // connectionBarState is read inside the composition, so each assignment in render updates
        // the bar.
        connectionBarView.setContent {
            BeekeeperComposeTheme(colors.beekeeperTenantColors) {
                with(connectionBarState) {
                    HorizontalBar(
                        label = label?.localize(requireContext())?.toString(),
                        iconRes = iconRes,
                        color = contentColorProvider(),
                        modifier = Modifier.fillMaxWidth(),
                        visible = visible,
                    )
                }
            }
        }
    }

    private fun adjustListPosition() {
        // Skipped when the fragment no longer has a view, since the subscription may still emit
        // then.
        val parent = view ?: return
        // Whether the bar is still animating is passed on, so the controller knows the bar's
        // position may still be changing.
        layoutController?.adjustPositionY(parent, messageList, messageBarWrapper, messageBar.hasRunningTransitions)
        // The suggestions are placed relative to the top of the message bar's wrapper.
        mentionSuggestionsView.adjustPositionY(messageBarWrapper.y)
    }

    private fun onVisibleRangeChanged() {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        // Only completely visible rows count. When no row fits fully (an empty list, or one row
        // taller than the list), nothing is reported.
        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            viewModel.onVisibleMessageRangeChanged(first, last)
        }
    }

    private fun bindUserInputListeners() {
        messageBar.userEvents.observe(viewLifecycleOwner) { event -> onMessageBarEvent(event) }
        // The chosen user's name is localized with this context before it goes to the view model
        // as display name.
        mentionSuggestionsView.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MentionSuggestionsView.UserEvent.UserSuggestionSelected -> viewModel.onMentionSuggestionSelected(
                    profileId = event.userSuggestion.id,
                    displayName = event.userSuggestion.name.localize(requireContext()).toString(),
                )
            }
        }
        // The suggestions page on their own, through a listener supplied by the view model.
        mentionSuggestionsView.bindEndlessScrolling(viewLifecycleOwner, viewModel.getMentionSuggestionPaginationListener())
        attachmentOptionsView.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AttachmentOptionsView.UserEvent.AttachmentTypePicked -> viewModel.onAttachmentTypePicked(event.attachmentType)
            }
        }
        replyingView.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ReplyingView.UserEvent.ReplyDismissed -> viewModel.onReplyDismissed()
            }
        }
        // Throttled, so a quick series of taps is reported as fewer clicks.
        jumpToBottomButton.setThrottledOnClickListener { viewModel.onJumpToBottomButtonClicked() }
    }

    private fun onMessageBarEvent(event: MessageBarView.UserEvent) {
        // Maps each message bar event one to one onto a view model call. Media picked from the
        // bar's gallery is sent like the gallery picker's, so videos are not forced to be files.
        when (event) {
            is MessageBarView.UserEvent.StartComposingMessage -> viewModel.onStartMessageCompose()
            is MessageBarView.UserEvent.SendButtonClicked -> viewModel.onSendButtonClicked()
            is MessageBarView.UserEvent.SendButtonHeld -> viewModel.onSendButtonHeld()
            is MessageBarView.UserEvent.SendButtonReleased -> viewModel.onSendButtonReleased()
            is MessageBarView.UserEvent.CloseHyperlink -> viewModel.discardLinkEdit()
            is MessageBarView.UserEvent.SelectAttachmentButtonClicked -> viewModel.onSelectAttachmentButtonClicked()
            is MessageBarView.UserEvent.DiscardButtonClicked -> viewModel.onDiscardButtonClicked()
            is MessageBarView.UserEvent.VoiceRecordingSeekBarDragStarted -> viewModel.onVoiceRecordingSeekBarDragStarted()
            is MessageBarView.UserEvent.VoiceRecordingSeekBarReleased -> viewModel.onVoiceRecordingSeekBarReleased(event.percentage)
            is MessageBarView.UserEvent.VoiceRecordingPlayerPlayButtonClicked -> viewModel.onVoiceRecordingPlayButtonClicked()
            is MessageBarView.UserEvent.MessageTextChanged -> viewModel.onMessageTextChanged(event.text)
            is MessageBarView.UserEvent.SelectionRangeChanged -> viewModel.onSelectionRangeChanged(event.range)
            is MessageBarView.UserEvent.GalleryMediaPicked -> viewModel.onFilesPicked(listOf(event.uri), enforceSendingVideosAsFiles = false)
            is MessageBarView.UserEvent.DiscardRtfComposerClicked -> viewModel.closeRtfComposer()
            is MessageBarView.UserEvent.AddHyperlink -> viewModel.onAddHyperlink(event.link, event.range)
            is MessageBarView.UserEvent.PreviewHyperlink -> viewModel.onPreviewLink(event.link, event.range)
            is MessageBarView.UserEvent.CustomKeyboardOptionSelected -> viewModel.onCustomKeyboardOptionSelected(event.index)
        }
    }

    private fun onMessageEvent(event: ChatMessageAdapter.UserEvent) {
        // Maps each row event of the adapter one to one onto a view model call, passing along the
        // message id and, where present, the uri, index or percentage.
        when (event) {
            is ChatMessageAdapter.UserEvent.MessageClicked -> viewModel.onMessageClicked(event.messageId)
            is ChatMessageAdapter.UserEvent.MessageLongPressed -> viewModel.onMessageLongPressed(event.messageId)
            is ChatMessageAdapter.UserEvent.MessageLinkClicked -> viewModel.onMessageLinkClicked(event.uri)
            is ChatMessageAdapter.UserEvent.MentionClicked -> viewModel.onChatMentionClicked(event.userId)
            is ChatMessageAdapter.UserEvent.FileAttachmentClicked -> viewModel.onFileAttachmentClicked(event.messageId)
            is ChatMessageAdapter.UserEvent.MessageMediumClicked -> viewModel.onMessageMediumClicked(event.messageId, event.index)
            is ChatMessageAdapter.UserEvent.RepliedMessageClicked -> viewModel.onRepliedMessageClicked(event.messageId)
            is ChatMessageAdapter.UserEvent.MessageAvatarClicked -> viewModel.onMessageAvatarClicked(event.messageId)
            is ChatMessageAdapter.UserEvent.VoiceRecordingEvent.Play ->
                viewModel.onMessageVoiceRecordingPlayClicked(event.messageId, event.uri)

            is ChatMessageAdapter.UserEvent.VoiceRecordingEvent.SeekStart ->
                viewModel.onMessageVoiceRecordingSeekBarDragged(event.messageId)

            is ChatMessageAdapter.UserEvent.VoiceRecordingEvent.Seek ->
                viewModel.onMessageVoiceRecordingSeekBarReleased(event.messageId, event.uri, event.percentage)
        }
    }

    private fun subscribeObservers() {
        // Both observations are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and start over for a new view.
        viewModel.viewState.observe(viewLifecycleOwner) { state -> render(state) }
        viewModel.events.observe(viewLifecycleOwner) { event -> handleEvent(event) }
    }

    private fun render(state: ChatViewState) {
        val previous = renderedState
        renderedState = state

        // With no previous state (the first render of a view), previous?.toolbar is null and
        // differs from any toolbar, so the toolbar is drawn; the same holds for the message items.
        if (previous?.toolbar != state.toolbar) renderToolbar(state.toolbar)

        // The skeleton is shown only while the first page of messages loads.
        skeletonView.setVisible(state.messagesLoading.initial)
        // The items are replaced only when the messages part of the state changed; the DiffAdapter
        // then updates just the rows that differ.
        if (previous?.messages != state.messages) adapter.items = state.messages.data
        // Assigned on every render; the adapter's setter ignores a value equal to the current one.
        adapter.voiceMessagePlaybackState = state.voiceMessagePlaybackState

        messageBar.setMessageBarState(state.displayedMessageBarState)
        messageBar.setSendButtonState(state.sendButtonState)
        messageBar.setSelectedInputOptionIndex(state.selectedInputOptionIndex.data)
        val selectedOption = state.selectedInputOptionIndex.data
        // The confirm prompt is shown only while a custom keyboard option is selected; with no
        // selection the bar gets null.
        messageBar.setCustomKeyboardPrompt(
            selectedOption?.let { ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable(R.string.label_custom_keyboard_confirm_option) }
        )
        messageBar.animateIfNeeded()

        // The picker is shown only while the state marks it visible, and the attachment button is
        // then turned by 45 degrees; otherwise the button is set back to 0.
        attachmentOptionsView.setVisible(state.attachmentPickerOptions.visible)
        attachmentOptionsView.setAttachmentOptions(state.attachmentPickerOptions.options)
        messageBar.attachmentButtonRotation = if (state.attachmentPickerOptions.visible) ATTACHMENT_BUTTON_OPEN_ROTATION else 0f

        mentionSuggestionsView.setUserSuggestions(state.mentionSuggestions.suggestions)
        mentionSuggestionsView.updateLoadingState(
            state.mentionSuggestions.isLoadingItems,
            state.mentionSuggestions.isLoadingMoreItems,
        )

        val repliedMessage = state.replying.data
        // The replying view is shown only while a message is being replied to, and only then does
        // it get that message.
        replyingView.setVisible(repliedMessage != null)
        repliedMessage?.let { replyingView.setRepliedMessage(it, glide) }

        // The error text is shown only while the state holds an error.
        errorView.setText(state.errorState.error)
        errorView.setVisible(state.errorState.error != null)

        floatingDateView.text = state.floatingDate.label.localize(requireContext())
        jumpToBottomButton.setVisible(state.jumpToBottomButtonVisible.visible)
        // The badge needs both the button and unread messages to be visible; e.g. unread messages
        // while the button is hidden show no badge.
        jumpToBottomBadge.setVisible(state.jumpToBottomButtonVisible.visible && state.hasUnreadMessages.visible)
        progressBar.setPercentage(state.chatProgressBar.data)
        // The same job id is started or finished on every render, so the blocking loading
        // indicator follows state.actionLoading.
        if (state.actionLoading.loading) {
            loadingIndicator.onJobStarted(ACTION_LOADING_JOB_ID)
        } else {
            loadingIndicator.onJobFinished(ACTION_LOADING_JOB_ID)
        }
        connectionBarState = state.chatsConnectionBarState.state

        // Passes the dialog of the state, or null when it has none.
        updateDialogState(state.dialog?.dialogConfig, viewModel)
    }

    private fun renderToolbar(toolbar: PartialChatViewState.Toolbar) {
        // Returns without change while the fragment is detached and has no context.
        val context = context ?: return
        title = toolbar.title?.localize(context)
        (activity as? ChatActivity)?.let { chatActivity ->
            chatActivity.supportActionBar?.subtitle = toolbar.subtitle?.localize(context)
            when (val avatar = toolbar.avatar) {
                is PartialChatViewState.Toolbar.ChatAvatar.Disabled ->
                    chatActivity.setAvatar(Avatar.create(R.drawable.ic_disabled_avatar, null))

                is PartialChatViewState.Toolbar.ChatAvatar.Avatar ->
                    chatActivity.setAvatar(Avatar.create(null, avatar.avatar?.toString(), isMuted = avatar.badgeAsRed))

                null -> Unit
            }
        }
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is ChatEvent.SetMessageBarText -> messageBar.setMessageText(event.text, event.cursorPosition ?: event.text.length)
            is ChatEvent.ScrollToBottom -> scrollToBottom()
            is ChatEvent.ScrollToMessage -> messageList.scrollToPosition(event.messagePosition)
            is ChatEvent.OpenCamera -> openCamera(event.isVideo)
            is ChatEvent.RequestMicrophoneAccess -> permissionManager.handleMicrophonePermission(this)
            is ChatEvent.ShowAttachmentPicker -> showAttachmentPicker(event.attachmentType)
            else -> super.handleEvent(event)
        }
    }

    private fun scrollToBottom() {
        // Position 0 is the newest message because the layout is reversed. The helper's answer
        // chooses between an animated scroll and a jump.
        jumpToBottomScrollHelper.shouldForceSmoothScroll(
            newestVisibleMessageIndex = viewModel.newestVisibleMessageIndex,
            messageListItems = adapter.items.orEmpty(),
        ).subscribe { smooth ->
            if (smooth) messageList.smoothScrollToPosition(0) else messageList.scrollToPosition(0)
        }.ownedBy(destroyer)
    }

    private fun showAttachmentPicker(attachmentType: AttachmentType) {
        when (attachmentType) {
            // When videos may be sent, the view model is asked to show a choice between photo and
            // video; otherwise the camera opens for a photo directly.
            AttachmentType.Camera ->
                if (featureFlags.canSendVideosInChats()) viewModel.showPhotoOrVideoCameraPicker() else openCamera(isVideo = false)

            // The media types offered depend on the same video flag.
            AttachmentType.Gallery -> galleryPicker.pick(
                if (featureFlags.canSendVideosInChats()) {
                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                } else {
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                }
            )

            // Allows several files at once. The picked files return through onActivityResult under
            // REQUEST_FILE_PICKER.
            AttachmentType.File -> {
                @Suppress("DEPRECATION")
                startActivityForResult(
                    FilePickerIntent.Builder(requireContext())
                        .title(R.string.title_select_file)
                        .files()
                        .multiple(true)
                        .build(),
                    REQUEST_FILE_PICKER,
                )
            }

            // Nothing is opened for Format here.
            AttachmentType.Format -> Unit
        }
    }

    private fun openCamera(isVideo: Boolean) {
        // Remembered before asking, because the camera starts only from the permission callback.
        pendingCameraIsVideo = isVideo
        permissionManager.handleCameraPermission(this)
    }

    private fun handlePermissionStatus(status: PermissionStatus) {
        // Only a granted CAMERA permission starts anything. A permanently denied permission shows
        // the dialog from permissionManager for granting it; pending and denied results do
        // nothing.
        when (status) {
            is PermissionStatus.Pending -> Unit
            is PermissionStatus.Granted -> if (status.permission == android.Manifest.permission.CAMERA) startCamera()
            is PermissionStatus.PermanentlyDenied ->
                updateDialogState(permissionManager.getGrantPermissionAlertDialogConfig(status.permission), viewModel)

            is PermissionStatus.Denied -> Unit
        }
    }

    private fun startCamera() {
        // Camera only, without storage, for a video or a photo depending on pendingCameraIsVideo.
        val builder = FilePickerIntent.Builder(requireContext())
            .includeCamera(true)
            .includeStorage(false)
        @Suppress("DEPRECATION")
        startActivityForResult(
            (if (pendingCameraIsVideo) builder.videos() else builder.images()).build(),
            REQUEST_CAMERA,
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled or not OK are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Files from the file picker are sent with videos forced to be files; files from the
            // camera and the gallery are not.
            REQUEST_FILE_PICKER -> viewModel.onFilesPicked(
                FilePickerIntent.Parser().getFiles(requireContext(), data),
                enforceSendingVideosAsFiles = true,
            )

            REQUEST_CAMERA -> viewModel.onFilesPicked(
                FilePickerIntent.Parser().getFiles(requireContext(), data),
                enforceSendingVideosAsFiles = false,
            )

            // Results of the view model's send confirmation screens. A confirmation without data
            // is ignored.
            ChatViewModel.REQUEST_SEND_PHOTOS_CONFIRMATION -> data?.let {
                val result = SendGalleryMediaConfirmationActivity.parseResult(it)
                viewModel.onFilesConfirmed(result.fileUploadIds, result.caption, result.hasReply)
            }

            ChatViewModel.REQUEST_SEND_FILES_CONFIRMATION -> data?.let {
                val result = SendFilesConfirmationActivity.parseResult(it)
                // The plain upload ids of the files screen are wrapped in FileUploadIdPair so both
                // screens report in the same shape.
                viewModel.onFilesConfirmed(result.fileUploadIds.map(::FileUploadIdPair), result.caption, result.hasReply)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        // Launched in the view's lifecycle scope, so the registration is cancelled if the view is
        // destroyed before it runs.
        viewLifecycleOwner.lifecycleScope.launch { pushNotificationHandler.registerFilter(pushNotificationFilter) }
    }

    override fun onStop() {
        // The same filter instance is removed that was registered in onStart.
        pushNotificationHandler.unregisterFilter(pushNotificationFilter)
        // Tells the view model whether the screen only stops for a configuration change, such as a
        // rotation.
        viewModel.onStop(requireActivity().isChangingConfigurations)
        super.onStop()
    }

    fun onToolbarClicked() {
        // Forwards a tap on the toolbar to the view model.
        viewModel.onToolbarClicked()
    }

    /**
     * Back closes the attachment picker or discards the voice message first; only then the view
     * model closes the screen (see [ChatViewModel.onBackPressed]).
     */
    override fun onBackButton(isSystemBackButton: Boolean): Boolean {
        viewModel.onBackPressed()
        // Always consumes back; whether the screen closes is decided by the view model.
        return true
    }

    /**
     * Builds the chat of [chatId], opened at [messageStanzaId] when given, with text or files shared
     * from another app put into the message bar.
     */
    class Builder(chatId: ChatId) : FragmentBuilder<ChatFragment> {

        /**
         * Starts with the chat id only; the other arguments are added just when their setters are
         * called.
         */
        private val arguments = Bundle().apply {
            putString(ARG_CHAT_ID, chatId.toString())
        }

        fun messageStanzaId(messageStanzaId: String): Builder = apply {
            arguments.putString(ARG_MESSAGE_STANZA_ID, messageStanzaId)
        }

        fun textToShare(text: String): Builder = apply {
            arguments.putString(ARG_TEXT_TO_SHARE, text)
        }

        fun filesToShare(uris: List<Uri>): Builder = apply {
            // The uris are copied into an ArrayList, the type putParcelableArrayList needs.
            arguments.putParcelableArrayList(ARG_FILES_TO_SHARE, ArrayList(uris))
        }

        fun trackSharing(enabled: Boolean): Builder = apply {
            arguments.putBoolean(ARG_TRACK_SHARING, enabled)
        }

        override fun build(): ChatFragment = ChatFragment().apply {
            // The fragment receives this Builder's bundle itself, so later setter calls on this
            // Builder change the fragment's arguments too.
            arguments = this@Builder.arguments
        }
    }

    private companion object {
        const val ARG_CHAT_ID = "chat_id"
        const val ARG_MESSAGE_STANZA_ID = "message_stanza_id"
        const val ARG_TEXT_TO_SHARE = "text_to_share"
        const val ARG_FILES_TO_SHARE = "files_to_share"
        const val ARG_TRACK_SHARING = "track_sharing"

        /**
         * Request codes matched in onActivityResult next to the view model's confirmation request
         * codes.
         */
        const val REQUEST_FILE_PICKER = 11
        const val REQUEST_CAMERA = 12

        /**
         * Rotation in degrees of the attachment button while the attachment picker is open.
         */
        const val ATTACHMENT_BUTTON_OPEN_ROTATION = 45f

        /**
         * The blocking loading of an action on the chat (e.g. deleting a message).
         */
        const val ACTION_LOADING_JOB_ID = "chat_action"
    }
}
