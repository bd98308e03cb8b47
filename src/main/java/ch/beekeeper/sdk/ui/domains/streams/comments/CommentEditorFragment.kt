/*
 * Hosts the screen for editing one stream comment's text, mentions and single attached image, and
 * passes user input to CommentEditorViewModel, then renders what it sends back. onCreate hands the
 * view model the comment and stream IDs from the arguments. onViewCreated then wires the views,
 * the input listeners and two observers: viewState drives loading, dialogs, the save button and
 * the image preview, and the events flow delivers one-off text updates and save errors. An image
 * can come from the camera after a permission check, from the gallery picker, or from pasting.
 * Mention searches open UserSelectorActivity, and its result is inserted through onActivityResult.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.customviews.PhotoThumbnailView
import ch.beekeeper.sdk.ui.customviews.StreamMentionEditText
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.ImagePickerDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.streams.comments.events.CommentEditorEvent
import ch.beekeeper.sdk.ui.domains.streams.comments.viewmodels.CommentEditorViewModel
import ch.beekeeper.sdk.ui.domains.streams.comments.viewstate.PartialCommentEditorViewState
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.fragments.setBlockingLoading
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setTextIfDifferent
import ch.beekeeper.sdk.ui.utils.extensions.setVisiblyEnabled
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotterknife.bindView
import kotlinx.coroutines.launch

class CommentEditorFragment : BaseFragment(), WithDialog {

    companion object {
        /**
         * Argument keys shared by Builder, which writes them, and bindArgument, which reads them
         * back.
         */
        private const val ARG_COMMENT_ID = "comment_id"
        private const val ARG_STREAM_ID = "stream_id"
        /**
         * Request codes that let onActivityResult tell the mention picker result from the camera
         * result.
         */
        private const val REQUEST_MENTION_IN_COMMENT = 1
        private const val RESULT_IMAGE_SELECTION = 10
    }

    /**
     * Set after the first non-empty text arrives, so later text updates from the view model do not
     * move focus or the cursor again.
     */
    private var focusRequested = false

    /**
     * Read only when the lazy suggestion adapter is first built in initViews, after inject() has
     * run.
     */
    @Suppress("unused")
    @Inject
    lateinit var profileService: ProfileServiceProvider

    private val commentId: Int by bindArgument(ARG_COMMENT_ID)
    private val streamId: Int by bindArgument(ARG_STREAM_ID)

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so repeated accesses return
     * the same instance.
     */
    private val viewModel: CommentEditorViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(CommentEditorViewModel::class.java)
    }

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The IDs reach the view model here, before any view observer subscribes in onViewCreated.
        viewModel.initialize(commentId, streamId)
    }

    /**
     * Lazy, so requireContext() is only called on first use in initViews, when the fragment is
     * attached.
     */
    private val streamMentionSuggestionAdapter by lazy {
        StreamMentionSuggestionAdapter(
            requireContext(),
            glide,
            profileService
        )
    }

    private val editText by bindView<StreamMentionEditText>(R.id.edit_text)
    private val imagePreview by bindView<PhotoThumbnailView>(R.id.photo_thumbnail_view)
    private val mentionUserButton by bindView<ImageButton>(R.id.mention_user_button)
    private val cameraButton by bindView<ImageButton>(R.id.camera_button)

    private var galleryPicker: GalleryPicker? = null
    /**
     * The callback sends every permission outcome to handlePermissionStatus.
     */
    private val permissionManager: PermissionManager =
        PermissionManager(this) { handlePermissionStatus(it) }

    override val layoutResource: Int = R.layout.edit_comment_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindUserInputListeners()
        subscribeObservers()
        // Only the first returned Uri is uploaded, and an empty list is ignored through the early
        // return.
        galleryPicker = GalleryPicker(this, false) { uploadPicture(it.firstOrNull() ?: return@GalleryPicker) }
    }

    private fun onCameraPermissionsGranted() {
        // Builds a chooser limited to the camera that returns at most one file, tagged with
        // RESULT_IMAGE_SELECTION.
        val filePickerIntent = FilePickerIntent.Builder(requireContext())
            .includeCamera(true)
            .includeStorage(false)
            .multiple(false)
            .build()
        startActivityForResult(filePickerIntent, RESULT_IMAGE_SELECTION)
    }

    private fun onPictureSelection(data: Intent?) {
        val files = FilePickerIntent.Parser().getFiles(requireContext(), data)
        // An empty parse result, for example when the camera returned no usable file, shows an
        // error instead of uploading.
        if (files.isEmpty()) {
            showSnackbar(R.string.error_photo_upload)
        } else {
            uploadPicture(files.first())
        }
    }

    private fun uploadPicture(file: Uri) {
        viewModel.uploadFile(file)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    private fun initViews() {
        editText.setAdapter(streamMentionSuggestionAdapter)
        // Suggestions appear after a single typed character.
        editText.threshold = 1
        // Each search request from the edit text opens UserSelectorActivity with the typed text.
        // The chosen user comes back in onActivityResult under REQUEST_MENTION_IN_COMMENT.
        viewRestarter.own(RestarterUtil.attach(editText.searchRequests) { searchText ->
            UserSelectorActivity.IntentBuilder()
                .title(getString(R.string.title_mention_users))
                .search(searchText)
                .startActivity(this, REQUEST_MENTION_IN_COMMENT)
        })
        mentionUserButton.setOnClickListener {
            val cursorPos = editText.selectionStart
            val selEnd = editText.selectionEnd
            // The helper returns how many characters it inserted. For example, a cursor at 5 with
            // an offset of 1 ends up at 6, just after the trigger.
            val offset = MentionUtils.insertMentionTriggerCharacter(editText.text, cursorPos, selEnd)
            editText.setSelection(cursorPos + offset)
            editText.showSoftKeyboard()
        }
        cameraButton.setOnClickListener { showImageUploadDialog() }
        imagePreview.setOnDeleteClickListener { viewModel.onRemoveImageClick() }
        imagePreview.setOnRetryClickListener { viewModel.onRetryUploadClick() }
    }

    private fun bindUserInputListeners() {
        // Every subscription here is owned by viewDestroyer, so it ends with the view instead of
        // leaking into a recreated one.
        editText.bindTextChangeListener { viewModel.onCommentTextChanged(editText.text) }.ownedBy(viewDestroyer)
        // Only MentionAdded is forwarded; the view model records the mention's username and
        // display name.
        editText.userEvents.subscribe { userEvent ->
            when (userEvent) {
                is StreamMentionEditText.UserEvent.MentionAdded -> viewModel.onMentionAdded(
                    userEvent.username,
                    userEvent.displayName
                )
            }
        }.ownedBy(viewDestroyer)
        editText.images.subscribe { uri ->
            viewModel.onImagePasted(uri)
        }.ownedBy(viewDestroyer)
    }

    private fun subscribeObservers() {
        // Each state emission reapplies all four parts of the UI, so none of these calls may
        // assume an earlier state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            setBlockingLoading(viewState.blockingLoading.data)
            updateDialogState(viewState.dialog.data, viewModel)
            updateSendCommentButton(viewState.commentImage.data, viewState.commentText.data)
            updateMedia(viewState.commentImage)
        }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { handleEvent(it) }
        }
    }

    /**
     * Only the two comment-editor events are handled here; every other event falls through to
     * BaseFragment.
     */
    override fun handleEvent(event: BaseActivityEvent) {
        when (event) {
            is CommentEditorEvent.UpdateCommentText ->
                setCommentText(
                    commentText = event.commentText,
                    mentionDetails = event.mentionDetails
                )
            is CommentEditorEvent.SaveCommentFailed -> errorHandler.handleActionError(
                event.error,
                R.string.error_failed_save_comment
            )
            else -> super.handleEvent(event)
        }
    }

    private fun setCommentText(commentText: String, mentionDetails: List<StreamMentionRealmModel>) {
        // Skipping identical text avoids feeding an unchanged value back through the text-change
        // listener and resetting the cursor.
        editText.setTextIfDifferent(
            MentionUtils.applyStreamMentions(
                commentText,
                mentionDetails,
                colors.link,
                false
            )
        )
        // On the first non-empty text only, focuses the field and puts the cursor at the end, for
        // example at 12 for a 12-character comment.
        if (!focusRequested && commentText.isNotEmpty()) {
            editText.requestFocus()
            editText.setSelection(editText.length())
            focusRequested = true
        }
    }

    private fun updateMedia(media: PartialCommentEditorViewState.CommentImage) {
        imagePreview.isVisible = media.data != null
        // The camera button hides once an image is attached, which keeps a comment to at most one
        // image. It also stays hidden when the feature flag is off.
        cameraButton.isVisible = media.data == null && featureFlags.isCommentingWithImagesEnabled()

        // ignoreNetworkConnection makes the preview render as connected whatever the network
        // state.
        val isConnected = media.ignoreNetworkConnection || network.isConnected
        media.data?.run { imagePreview.updateMediumWrapper(this, glide, isConnected) }
    }

    private fun updateSendCommentButton(image: MediumWrapperRealmModel?, comment: String?) {
        // With an image, the button depends only on hasMedium; otherwise it needs non-empty text.
        // For example, no image and "" disables it, and no image and "hi" enables it.
        val isEnabled = image?.hasMedium ?: (comment!!.isNotEmpty())
        getMenuItem(R.id.menubtn_save_comment)?.setVisiblyEnabled(isEnabled)
    }

    private fun showImageUploadDialog() {
        // This fragment, not the view model, is the dialog handler, so the picker's choice arrives
        // in onDialogEvent.
        updateDialogState(ImagePickerDialogConfig.DEFAULT, this)
    }

    override fun onDialogCancelled(dialogId: String) {
        // Clearing the dialog state keeps the cancelled dialog from being shown again on the next
        // render.
        updateDialogState(null, this)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Clears the dialog before acting on the event, whichever dialog sent it.
        updateDialogState(null, this)
        if (dialogId == "APP_SETTINGS_DIALOG_ID") {
            // Only the positive button of the settings dialog opens the app settings; any other
            // button just closes it.
            val button = (event as? AlertDialogButtonClicked)?.button
            if (button == AlertDialogButtonClicked.Button.POSITIVE) {
                requireActivity().openAppSettings()
            }
        } else if (dialogId == "IMAGE_OPTIONS_DIALOG_ID") {
            when (event) {
                is ImagePickerDialogConfig.ItemClicked -> when (event.item.type) {
                    // The camera path goes through the permission manager, which reports back
                    // asynchronously to handlePermissionStatus.
                    ImagePickerDialogConfig.ImagePickerOption.TAKE_PHOTO -> permissionManager.handleCameraPermission(
                        this
                    )
                    ImagePickerDialogConfig.ImagePickerOption.GALLERY -> galleryPicker?.pick()
                }
            }
        }
    }

    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        // Pending asks for the permission, Granted opens the camera, and PermanentlyDenied shows
        // the manager's grant-permission dialog. Denied gives no feedback.
        when (permissionStatus) {
            is PermissionStatus.Pending -> permissionManager.requestCameraPermission()
            is PermissionStatus.Granted -> onCameraPermissionsGranted()
            is PermissionStatus.PermanentlyDenied -> {
                updateDialogState(
                    permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission),
                    this
                )
            }
            PermissionStatus.Denied -> {
                /* no op */
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.comment_editor_fragment)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_save_comment -> {
                // Saving is left to the view model; a failure comes back as a SaveCommentFailed
                // event.
                viewModel.onSaveButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun handleBackPressed(): Boolean {
        // Always consumes back presses, so the view model decides whether and how the screen
        // closes.
        viewModel.onBackPressed()
        return true
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            RESULT_IMAGE_SELECTION -> {
                onPictureSelection(intent)
            }
            REQUEST_MENTION_IN_COMMENT -> {
                // The username and display name are required, and a missing one drops the result.
                // The search text is optional and passed on even when null.
                intent?.also { data ->
                    val username = data.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.username") ?: return
                    val displayName = data.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name") ?: return
                    val search = data.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")
                    editText.addMention(
                        username,
                        displayName,
                        search
                    )
                }
            }
        }
    }

    /**
     * Packs both IDs into the arguments bundle, which survives recreation and is read back through
     * bindArgument.
     */
    class Builder(commentId: Int, streamId: Int) : FragmentBuilder<CommentEditorFragment> {

        private val arguments = Bundle().apply {
            putInt(ARG_COMMENT_ID, commentId)
            putInt(ARG_STREAM_ID, streamId)
        }

        override fun build(): CommentEditorFragment {
            return CommentEditorFragment().apply { arguments = this@Builder.arguments }
        }
    }
}
