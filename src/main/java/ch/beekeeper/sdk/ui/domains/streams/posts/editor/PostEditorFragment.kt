/*
 * Drives the screen for writing or editing a stream post: a title and body with user mentions,
 * labels, a poll preview, media thumbnails and the chips of the target streams. Data moves in one
 * loop. View listeners, picker callbacks, fragment results and activity results pass user input to
 * PostEditorViewModel. Each PostEditorViewState it emits is pushed back into the views by
 * subscribeObservers, and its one-off events are turned by handleEvent into keyboard, camera,
 * gallery or stream-selector actions. The view model is initialized in onCreate, before any view
 * exists, and onViewCreated must then run initViews before bindUserInputListeners, since the
 * latter reads the lateinit thumbnailPreviewAdapter.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.BaseAutoCompleteTextView
import ch.beekeeper.sdk.ui.customviews.LabelEditText
import ch.beekeeper.sdk.ui.customviews.LabelsView
import ch.beekeeper.sdk.ui.customviews.PollView
import ch.beekeeper.sdk.ui.customviews.StreamMentionEditText
import ch.beekeeper.sdk.ui.customviews.StreamMentionEditText.UserEvent
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.posttomultiple.SelectMultipleStreamsFragment
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.adapters.ThumbnailPreviewAdapter
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.events.PostEditorEvent
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostEditorViewModel
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostStream
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.toStreams
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.views.PostChips
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.views.PostStreamsComponent
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PartialPostEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PostEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PostEditorViewState.EditTextType
import ch.beekeeper.sdk.ui.domains.streams.utils.PollUtils
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.theme.compose.DeprecatedComposeTheme
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.RemoveFormattingTextWatcher
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindTextWatcher
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setTextIfDifferent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotterknife.bindView

/**
 * Implements WithDialog so that dialogs shown with this fragment as handler report back through
 * onDialogCancelled and onDialogEvent.
 */
class PostEditorFragment : BaseFragment(), WithDialog {

    /**
     * Collects the creation arguments in one Bundle; streamId is required, while text and files
     * are optional and added through the chained setters.
     */
    class Builder(streamId: Int, postId: Int? = null) : FragmentBuilder<PostEditorFragment> {

        private val arguments = Bundle()

        init {
            arguments.apply {
                putInt(ARG_STREAM_ID, streamId)
                // A null postId is stored as 0, which is also the value the postId delegate falls
                // back to when the key is absent.
                putInt(ARG_POST_ID, postId ?: 0)
            }
        }

        fun text(text: String?) = apply {
            arguments.putString(ARG_TEXT, text)
        }

        fun files(files: List<Uri>) = apply {
            // Copied into an ArrayList because Bundle.putParcelableArrayList only accepts that
            // type.
            arguments.putParcelableArrayList(ARG_FILE_URIS, ArrayList(files))
        }

        /**
         * The Builder's own Bundle instance is assigned, so fragments built twice from one Builder
         * share the same arguments object.
         */
        override fun build() = PostEditorFragment().apply {
            arguments = this@Builder.arguments
        }

    }

    companion object {
        private const val ARG_STREAM_ID = "stream_id"
        private const val ARG_POST_ID = "post_id"
        private const val ARG_TEXT = "text"
        private const val ARG_FILE_URIS = "file_uris"

        /**
         * Used as the suggestion threshold of both the title and body mention fields in initViews.
         */
        private const val MIN_CHARACTERS_FOR_SUGGESTION = 1
        /**
         * Passed as the last argument of pollPreview.setOptions in updatePollOptions.
         */
        private const val MAX_POLL_OPTIONS_VISIBLE = 3
    }

    /**
     * Created in onCreate; picked URIs go straight to viewModel.addMedia, the same entry point
     * used for pasted images and file-picker results.
     */
    private var galleryPicker: GalleryPicker? = null

    @Inject
    lateinit var profileService: ProfileServiceProvider

    /**
     * Carries the video choice across the asynchronous permission flow: written in
     * requestPermissionAndOpenCamera and read only when handlePermissionStatus receives Granted.
     */
    private var requestForVideo = false

    /**
     * Both are assigned in initViews, so any access before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thumbnailPreviewAdapter: ThumbnailPreviewAdapter
    private lateinit var thumbnailPreviewLayoutManager: NPALinearLayoutManager

    private val streamId by bindArgument<Int>(ARG_STREAM_ID)
    private val postId by bindArgument<Int>(ARG_POST_ID, 0)

    private val sharedText by bindOptionalArgument<String>(ARG_TEXT)
    private val sharedFileUris by bindOptionalArgument<ArrayList<Uri>>(ARG_FILE_URIS)

    /**
     * Built through ViewModelProvider with this fragment as owner, so the instance is scoped to
     * the fragment rather than to the hosting activity.
     */
    private val viewModel: PostEditorViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[PostEditorViewModel::class.java]
    }

    override val layoutResource: Int = R.layout.stream_post_editor_fragment

    /**
     * Lazy because requireContext throws before the fragment is attached; one instance serves both
     * mention fields.
     */
    private val streamMentionSuggestionAdapter: StreamMentionSuggestionAdapter by lazy {
        StreamMentionSuggestionAdapter(requireContext(), glide, profileService)
    }
    private val labelAdapter by lazy {
        EditableLabelAdapter(requireContext())
    }
    private val labelSuggestionAdapter by lazy {
        // Receives labelAdapter so suggestions can work against the labels already present, and
        // streamId for the stream they belong to.
        LabelSuggestionAdapter(requireContext(), streamId, labelAdapter)
    }

    /**
     * kotterknife delegates look the view up when first read, so these are only usable once the
     * fragment view exists.
     */
    private val editTitle: StreamMentionEditText by bindView(R.id.beekeeper_stream_addpost_title)
    private val editText: StreamMentionEditText by bindView(R.id.beekeeper_stream_addpost_text)
    private val addLabelButton: ImageButton by bindView(R.id.beekeeper_stream_addpost_addlabel)
    private val addMentionButton: ImageButton by bindView(R.id.beekeeper_stream_addpost_adduser)
    private val takePictureButton: ImageButton by bindView(R.id.beekeeper_stream_addpost_takepicture)
    private val addPhotoButton: ImageButton by bindView(R.id.beekeeper_stream_addpost_addpicture_from_gallery)
    private val addPollButton: ImageButton by bindView(R.id.beekeeper_stream_addpost_addpoll)
    private val addStreamsButton: ImageButton by bindView(R.id.beekeeper_stream_addpost_add_streams)
    private val pollPreviewContainer: View by bindView(R.id.beekekeeper_stream_addpost_poll_preview_container)
    private val pollPreview: PollView by bindView(R.id.beekekeeper_stream_addpost_poll_preview)
    private val labelInput: LabelEditText by bindView(R.id.beekeeper_stream_label_input)
    private val labels: LabelsView by bindView(R.id.beekeeper_stream_addpost_labels)
    private val thumbnailsList: RecyclerView by bindView(R.id.beekeeper_stream_addpost_thumbnails)
    private val waitingForApprovalBarView: View by bindView(
        R.id.waiting_for_approval_bar_view
    )
    private val streamsView: ComposeView by bindView(R.id.beekeeper_streams_view)

    /**
     * Tint for the poll button whenever the view state does not mark it as colored.
     */
    private val defaultButtonColor by lazy { color(R.color.action_button) }
    private val horizontalLabelSpacing by lazy { dimen(R.dimen.label_spacing_horizontal) }
    private val verticalLabelSpacing by lazy { dimen(R.dimen.label_spacing_vertical) }

    /**
     * Every permission status reported by the manager is routed to handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this) { handlePermissionStatus(it) }

    /**
     * Compose state read inside streamsView.setContent; each assignment in subscribeObservers
     * therefore recomposes the stream chips.
     */
    private var viewState by mutableStateOf(PostEditorViewState())

    override fun inject() {
        // Fills the @Inject fields such as profileService, which streamMentionSuggestionAdapter
        // needs when it is first created.
        requireContext()
            .provideUIFragmentSubcomponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        galleryPicker = GalleryPicker(this) { uris ->
            viewModel.addMedia(uris)
        }

        // Hands the fragment arguments to the view model before any view exists, so the first
        // emitted state can already reflect the post, shared text or shared files.
        viewModel.initialize(postId, streamId, sharedText, sharedFileUris)
        // Receives the streams chosen in SelectMultipleStreamsFragment; a missing
        // "selectedStreams" list is reported as an empty list instead of being ignored.
        setFragmentResultListener("SelectMultipleStreamsFragment") { _, bundle ->
            viewModel.onStreamsSelected(
                streams = bundle.getParcelableArrayList<PostStream>("selectedStreams")?.toStreams()
                    ?: listOf()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableHardwareAccelerationForAndroid8()

        // Order matters: initViews creates the adapters that bindUserInputListeners observes, and
        // observers come last so the first state lands on fully wired views.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    override fun onStart() {
        super.onStart()
        // Lifecycle calls are forwarded as-is, leaving to the view model what to start or pause
        // while the screen is visible.
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    private fun initViews() {
        editTitle.apply {
            setAdapter(streamMentionSuggestionAdapter)
            threshold = MIN_CHARACTERS_FOR_SUGGESTION
        }

        editText.apply {
            setAdapter(streamMentionSuggestionAdapter)
            threshold = MIN_CHARACTERS_FOR_SUGGESTION
        }

        // Labels are rendered from labelAdapter, the same adapter that labelInput adds to and that
        // updateLabels refreshes from the view state.
        labels.apply {
            setAdapter(labelAdapter)
            paddingHorizontal = horizontalLabelSpacing
            paddingVertical = verticalLabelSpacing
        }
        labelInput.apply {
            setAdapter(labelSuggestionAdapter)
            setLabelAdapter(labelAdapter)
        }
        labels.apply {
            // The input field is placed after the last label and stretched to fill the remaining
            // row width.
            tailView = labelInput
            stretchTailView = true
        }

        // Horizontal layout so attached media show as one scrolling row of thumbnails.
        thumbnailPreviewLayoutManager = NPALinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        thumbnailsList.layoutManager = thumbnailPreviewLayoutManager

        thumbnailPreviewAdapter = ThumbnailPreviewAdapter(glide)
        thumbnailsList.adapter = thumbnailPreviewAdapter

        addStreamsButton.setOnClickListener { viewModel.onAddStreamsButtonClicked() }

        addPollButton.setOnClickListener { viewModel.onAddPollButtonClicked() }
        pollPreview.setOnClickListener { viewModel.onAddPollButtonClicked() }
        // The false and true arguments separate picking from the gallery and taking a new picture
        // with the camera.
        addPhotoButton.setOnClickListener { viewModel.onAddPhotoButtonClicked(false) }
        takePictureButton.setOnClickListener { viewModel.onAddPhotoButtonClicked(true) }

        addMentionButton.setOnClickListener {
            // Whenever the title lacks focus, including when the label input has it, the mention
            // goes into the body at the body's cursor position.
            val editTextType = if (editTitle.hasFocus()) EditTextType.TITLE else EditTextType.TEXT
            val cursorPosition =
                if (editTitle.hasFocus()) editTitle.selectionStart else editText.selectionStart
            viewModel.onAddMentionClicked(editTextType, cursorPosition)
        }
        addLabelButton.setOnClickListener { viewModel.onAddLabelClicked() }
        streamsView.setContent {
            val streams =
                remember(viewState.streams) { PostChips(viewState.streams.data) }
            val onAddNewStreamClicked = { viewModel.onAddStreamsButtonClicked() }
            // The chip index is forwarded unchanged; the view model maps it back to a stream.
            val onRemoveStreamClicked = { index: Int -> viewModel.onRemoveStreamClicked(index) }
            DeprecatedComposeTheme(colors.beekeeperTenantColors) {
                PostStreamsComponent(
                    chips = streams,
                    onAddNewStream = onAddNewStreamClicked,
                    onRemoveStream = onRemoveStreamClicked
                )
            }
        }
    }

    /**
     * Both text fields are wired the same way and differ only in the EditTextType and view-model
     * callback they use; each subscription is tied to viewDestroyer, and the LiveData observers to
     * viewLifecycleOwner, so they end with the view.
     */
    private fun bindUserInputListeners() {
        editTitle.apply {
            // Every edit is sent to the view model, which echoes it back in the next state
            // consumed by subscribeObservers.
            bindTextChangeListener { viewModel.onTitleChanged(editTitle.text) }.ownedBy(viewDestroyer)
            searchRequests.subscribe { query ->
                viewModel.onMentionSearchQueryChanged(query, EditTextType.TITLE)
            }.ownedBy(viewDestroyer)
            // Images inserted through the field are treated like picked media, one URI per call.
            images.subscribe { uri -> viewModel.addMedia(listOf(uri)) }.ownedBy(viewDestroyer)
            userEvents.subscribe {
                when (it) {
                    is UserEvent.MentionAdded -> viewModel.onMentionAdded(it.username, it.displayName)
                }
            }.ownedBy(viewDestroyer)
            bindTextWatcher(RemoveFormattingTextWatcher()).ownedBy(viewDestroyer)
        }

        editText.apply {
            bindTextChangeListener { viewModel.onTextChanged(editText.text) }.ownedBy(viewDestroyer)
            searchRequests.subscribe { query ->
                viewModel.onMentionSearchQueryChanged(query, EditTextType.TEXT)
            }.ownedBy(viewDestroyer)
            images.subscribe { uri -> viewModel.addMedia(listOf(uri)) }.ownedBy(viewDestroyer)
            userEvents.subscribe {
                when (it) {
                    is UserEvent.MentionAdded -> viewModel.onMentionAdded(it.username, it.displayName)
                }
            }.ownedBy(viewDestroyer)
            bindTextWatcher(RemoveFormattingTextWatcher()).ownedBy(viewDestroyer)
        }

        // Any change in the label adapter sends its full current label list, not a diff.
        labelAdapter.onDataChanged.observe(viewLifecycleOwner) {
            viewModel.onLabelsChanged(labelAdapter.labels)
        }
        labelAdapter.highlightedIndexes.observe(viewLifecycleOwner) { index ->
            labels.highlightLabel(index)
        }
        // labelDraft is nullable; when it is null no draft text ever reaches the view model.
        labelInput.labelDraft?.observe(viewLifecycleOwner) {
            viewModel.onLabelDraftChanged(it.toString())
        }

        thumbnailPreviewAdapter.clickEvents.observe(viewLifecycleOwner) { thumbnailPreviewModel ->
            viewModel.onThumbnailClicked(thumbnailPreviewModel)
        }
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            this.viewState = viewState
            // Text is written back through setTextIfDifferent because every keystroke returns here
            // via onTitleChanged and onTextChanged in a new state.
            setTextWithMentions(
                editTitle,
                text = viewState.title.data,
                mentionDetails = viewState.mentionDetails.data
            )
            setTextWithMentions(
                editText,
                text = viewState.text.data,
                mentionDetails = viewState.mentionDetails.data
            )
            updatePollOptions(viewState.pollOptions)
            updateLabels(viewState.labels)
            updateMedia(viewState.media)
            updateAddPhotoButtons(viewState.addPhotoButton)
            updateAddPollButton(viewState.addPollButton)
            updateAddStreamsButton(viewState.addStreamsButton)
            // Dialogs coming from the state get the view model as their handler, whereas
            // permission dialogs shown by this fragment use the fragment itself.
            updateDialogState(viewState.dialog.data, viewModel)
            updateBlockingLoadingState(viewState.blockingLoading)
            updateWaitingForApprovalState(viewState.waitingForApproval)
            setTitle(viewState.navigationTitle.data)
        }

        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // Handles editor-specific events here and passes every other event to the base fragment.
        when (event) {
            is PostEditorEvent.ShowKeyboard -> showKeyboard(event.forView, event.cursorPosition)
            is PostEditorEvent.RecalculateMediumProgress -> {
                thumbnailPreviewAdapter.recalculateItemsProgress()
            }
            is PostEditorEvent.OpenStreamSelector -> openStreamSelector(
                event.originalStreamId,
                event.selectedStreamIds
            )
            is PostEditorEvent.RequestPermissionAndOpenCamera -> {
                requestPermissionAndOpenCamera(event.isVideo)
            }
            is PostEditorEvent.PickImagesFromGallery -> {
                // The event decides whether the system picker offers videos as well as images.
                val request = if (event.isImageAndVideo) {
                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                } else {
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                }
                galleryPicker?.pick(request)
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Rebuilds the styled text from plain text via toString, so any existing spans are dropped and
     * mentions are re-applied in the link color.
     */
    private fun setTextWithMentions(
        editText: BaseAutoCompleteTextView,
        text: Spannable,
        mentionDetails: List<StreamMentionRealmModel>
    ) = editText.setTextIfDifferent(
        MentionUtils.applyStreamMentions(
            text.toString(),
            mentionDetails,
            colors.link,
            false
        )
    )

    private fun updatePollOptions(pollOptionsState: PartialPostEditorViewState.PollOptions) {
        val pollOptions = pollOptionsState.data
        // The container is hidden for an empty list, but the poll view still receives the empty
        // list, so it never keeps stale options.
        pollPreviewContainer.setVisible(pollOptions.isNotEmpty())
        pollPreview.setOptions(
            pollOptions,
            false,
            0,
            colors.link,
            false,
            MAX_POLL_OPTIONS_VISIBLE
        )
    }

    private fun updateLabels(labelsState: PartialPostEditorViewState.Labels) {
        labelAdapter.updateLabels(labelsState.data)
    }

    private fun updateMedia(media: PartialPostEditorViewState.Media) {
        // An empty media list hides the thumbnail row entirely.
        thumbnailsList.setVisible(media.data.isNotEmpty())
        thumbnailPreviewAdapter.items = media.data
    }

    private fun updateAddPhotoButtons(state: PartialPostEditorViewState.AddPhotoButton) {
        addPhotoButton.setVisible(state.visible)
        takePictureButton.setVisible(state.visible)
    }

    private fun updateAddPollButton(state: PartialPostEditorViewState.AddPollButton) {
        addPollButton.setVisible(state.visible)
        // SRC_IN replaces the icon's own color with the chosen tint while keeping its shape.
        addPollButton.setColorFilter(
            if (state.colored) colors.link else defaultButtonColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun updateAddStreamsButton(state: PartialPostEditorViewState.AddStreamsButton) {
        addStreamsButton.setVisible(state.visible)
    }

    private fun updateBlockingLoadingState(blockingLoading: PartialPostEditorViewState.BlockingLoading) {
        (activity as? BaseActivity)?.setBlockingLoading(blockingLoading.visible)
    }

    private fun updateWaitingForApprovalState(waitingForApproval: PartialPostEditorViewState.WaitingForApproval) {
        waitingForApprovalBarView.setVisible(waitingForApproval.visible)
    }

    private fun requestPermissionAndOpenCamera(isVideo: Boolean) {
        requestForVideo = isVideo
        permissionManager.handleCameraPermission(this)
    }

    /**
     * Pending asks for the permission, Granted opens the camera through the view model,
     * PermanentlyDenied shows a dialog from the permission manager with this fragment as handler,
     * and Denied does nothing.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus): Unit = when (permissionStatus) {
        is PermissionStatus.Pending -> permissionManager.requestCameraPermission()
        is PermissionStatus.Granted -> {
            when (requestForVideo) {
                // False uses the default argument of onCameraPermissionsGranted rather than
                // passing false explicitly.
                true -> viewModel.onCameraPermissionsGranted(true)
                else -> viewModel.onCameraPermissionsGranted()
            }
        }
        is PermissionStatus.PermanentlyDenied -> updateDialogState(
            permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission),
            this
        )
        PermissionStatus.Denied -> Unit
    }

    private fun showKeyboard(editTextType: EditTextType, cursorPosition: Int?) {
        // Picks the field named by the event; the when covers all three EditTextType values.
        when (editTextType) {
            EditTextType.TITLE -> editTitle
            EditTextType.TEXT -> editText
            EditTextType.LABEL -> labelInput
        }.apply {
            showSoftKeyboard()
            // A null cursor position places the cursor at the end, so for a field holding "Hello"
            // it lands at index 5.
            setSelection(cursorPosition ?: length())
        }
    }

    private fun openStreamSelector(originalStreamId: Int, selectedStreamIds: Set<Int>) {
        // Uses the activity's fragment manager; when the fragment is detached nothing is shown.
        // The chosen streams come back through the result listener registered in onCreate.
        activity?.supportFragmentManager?.let {
            SelectMultipleStreamsFragment.Builder(
                originalStreamId = originalStreamId,
                selectedStreamIds = selectedStreamIds
            ).show(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.stream_post_editor_fragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.menubtn_save_post) {
        viewModel.onSaveButtonClicked()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Always reports the back press as consumed, leaving the decision to leave the screen to
        // the view model.
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Any result other than RESULT_OK, cancellation included, ends handling before the request
        // code is looked at.
        when (resultCode) {
            Activity.RESULT_OK -> {}
            else -> return
        }

        when (requestCode) {
            // Picked files
            PostEditorViewModel.REQUEST_MEDIUM_SELECTION -> viewModel.addMedia(FilePickerIntent.Parser().getFiles(requireContext(), intent))
            // Mention selected for the post text
            PostEditorViewModel.REQUEST_CODE_MENTION_IN_TEXT -> intent?.run {
                // The return exits onActivityResult itself, so a missing username or display name
                // drops the mention; the search extra may be null.
                val username = getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.username") ?: return
                val displayName = getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name") ?: return
                val search = getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")

                editText.addMention(username, displayName, search)
            }
            // Mention selected for the post title
            PostEditorViewModel.REQUEST_CODE_MENTION_IN_TITLE -> intent?.run {
                val username = getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.username") ?: return
                val displayName = getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name") ?: return
                val search = getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")

                editTitle.addMention(username, displayName, search)
            }
            // Poll options edited
            PostEditorViewModel.REQUEST_CODE_POLL_EDITOR -> intent?.getBundleExtra("ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorActivity.options")?.let { optionsBundle ->
                viewModel.updatePollOptions(PollUtils.fromBundle(optionsBundle))
            }
            // Medium removed
            PostEditorViewModel.REQUEST_VIEW_MEDIA -> {
                intent?.let {
                    // An absent id extra yields 0, which is still passed to onMediumRemoved.
                    val mediumId = it.getIntExtra("ch.beekeeper.sdk.ui.activities.ComposerMediumActivity.id", 0)
                    viewModel.onMediumRemoved(mediumId)
                }
            }
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        // Cancelling only clears the dialog from the state; no other action follows.
        updateDialogState(null, this)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // The dialog state is cleared before routing, so the dialog is gone whatever button was
        // pressed.
        updateDialogState(null, this)

        when (dialogId) {
            "APP_SETTINGS_DIALOG_ID" -> {
                (event as? AlertDialogButtonClicked)?.run {
                    when (button) {
                        // Only the positive button of the "APP_SETTINGS_DIALOG_ID" dialog opens
                        // the app settings; events of other dialog ids are ignored.
                        AlertDialogButtonClicked.Button.POSITIVE -> requireActivity().openAppSettings()
                        else -> {}
                    }
                }
            }
        }
    }

}
