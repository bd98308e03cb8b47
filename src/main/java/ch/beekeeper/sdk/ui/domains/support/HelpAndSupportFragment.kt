/*
 * Runs a Compose help-and-support form whose data lives in HelpAndSupportViewModel and reaches the
 * screen through a Compose-observed viewState. onCreate sets up the gallery picker and starts the
 * initial load; onViewCreated then collects the state flow, which drives the blocking loader and
 * the error dialog, and the event flow, which drives the attachment picker dialog and snackbars.
 * Attachments come from the camera (after a permission check), the gallery callback, or the video
 * and file pickers via onActivityResult. Each source converts URIs to SupportAttachment and hands
 * them to the view model. Dialogs are shown through updateDialogState, and every dialog cancel or
 * event clears them again.
 */
package ch.beekeeper.sdk.ui.domains.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.support.models.FormType
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportFormOption
import ch.beekeeper.clients.shared.sdk.components.support.models.isValid
import ch.beekeeper.clients.shared.sdk.components.support.view.RequestSubmissionState
import ch.beekeeper.clients.shared.sdk.components.support.view.SupportViewEvent
import ch.beekeeper.clients.shared.sdk.components.support.view.SupportViewState
import ch.beekeeper.clients.shared.sdk.utils.formattedSize
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.trueOrNull
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.support.dialog.SupportErrorDialogConfig
import ch.beekeeper.sdk.ui.domains.support.dialog.SupportPickAttachmentDialogConfig
import ch.beekeeper.sdk.ui.domains.support.mappers.toSupportAttachment
import ch.beekeeper.sdk.ui.domains.support.mappers.toUiModels
import ch.beekeeper.sdk.ui.fragments.BaseComposeFragment
import ch.beekeeper.sdk.ui.fragments.setBlockingLoading
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.compose.MutableTextFieldState
import ch.beekeeper.sdk.ui.utils.compose.rememberTextFieldState
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

import javax.inject.Inject

import kotlin.reflect.KProperty

import kotlinx.coroutines.launch

class HelpAndSupportFragment : BaseComposeFragment(), WithDialog {

    /**
     * Filled in by inject() through the UI fragment subcomponent; addNewAttachments needs it to
     * turn picked URIs into attachments.
     */
    @Inject
    lateinit var fileUtils: FileUtils

    // The view model is resolved lazily through the injected view model factory
    private val viewModel: HelpAndSupportViewModel by LazyWithTarget { _: Fragment, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory)[HelpAndSupportViewModel::class.java]
    }

    /**
     * Backed by Compose state, so each assignment in collectState recomposes content; until the
     * first emission the screen shows a default SupportViewState.
     */
    private var viewState: SupportViewState by mutableStateOf(value = SupportViewState())

    /**
     * Created in onCreate; the IMAGE picker option does nothing while this is still null.
     */
    private var galleryPicker: GalleryPicker? = null

    override val useModernStyle = true
    override val content: @Composable (() -> Unit) = {

        val nameTextFieldState = formTextFieldState(FormType.NAME)
        val emailTextFieldState = formTextFieldState(FormType.EMAIL)
        val subjectTextFieldState = formTextFieldState(FormType.SUBJECT)
        val descriptionTextFieldState = formTextFieldState(FormType.DESCRIPTION)

        val attachments = viewState.attachments.data

        /* Set the previous collection in order to calculate the difference between the previous and the new collection.
         * All of this is to be able to properly decide whether to animate the newly added attachments from the list and
         * to enable the onClick listener for all non-animated items.
         */
        val attachmentUIModels = remember(attachments) {
            // toUiModels diffs the new list against the previous one to tell newly added items
            // apart, and the previous list is null on the first pass. Because remember is keyed on
            // attachments, this runs only when the list changes. Storing the current list
            // afterwards means the next change is compared against what was last shown. For
            // example, going from [a] to [a, b] marks only b as new.
            attachments.toUiModels(previousAttachmentList).also {
                previousAttachmentList = viewState.attachments.data
            }
        }

        HelpAndSupportScreen(
            name = nameTextFieldState,
            email = emailTextFieldState,
            subject = subjectTextFieldState,
            description = descriptionTextFieldState,
            attachments = attachmentUIModels,
            isFormValid = viewState.isFormValid.data,
            onAddAttachmentClicked = { viewModel.addNewAttachment() },
            onSubmitClicked = { viewModel.submitRequest() },
            onDeleteAttachmentClicked = { attachmentId ->
                viewState.attachments.data.firstOrNull { it.identifier == attachmentId }?.let {
                    // The attachment is looked up by identifier in the latest state; if it is
                    // already gone, the click is ignored.
                    viewModel.removeAttachment(it)
                }
            },
        )
    }

    /**
     * Seeds a remembered text field with the option's current text and marks it as an error when
     * the option fails isValid. Every edit is forwarded to the view model together with the form
     * type, so the view model owns validation.
     */
    @Composable
    private fun formTextFieldState(type: FormType): MutableTextFieldState {
        val supportFormOption = getSupportFormOptionByType(type)
        val isInvalid = !supportFormOption.isValid()
        return rememberTextFieldState(
            initial = supportFormOption.text,
            isError = isInvalid,
            onTextChange = { viewModel.onFormChanged(type, it) },
        )
    }

    private var previousAttachmentList: List<SupportAttachment>? = null

    /**
     * The empty fallback is never written back to state, so the warning is logged on every lookup
     * while the option is missing, such as before initialLoad fills the options.
     */
    private fun getSupportFormOptionByType(formType: FormType): SupportFormOption =
        viewState.options.data[formType]
            ?: SupportFormOption(text = "", type = formType)
                .also { logWarn("No SupportFormOption found for $formType") }

    // Permissions
    private val permissionManager: PermissionManager = PermissionManager(fragment = this) {
        // The permission manager reports each outcome of a camera permission check or request
        // through this callback.
        handlePermissionStatus(permissionStatus = it)
    }

    /**
     * Denied does nothing, so the user can simply pick again. PermanentlyDenied shows a
     * grant-permission dialog with this fragment as listener, and onDialogEvent opens app settings
     * on a positive click. Granted opens the camera, and Pending triggers the system request,
     * whose result comes back through the same callback.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Denied -> {/* no-op */
            }
            is PermissionStatus.PermanentlyDenied -> updateDialogState(
                dialogConfig = permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission),
                actionListener = this,
            )
            is PermissionStatus.Granted -> openCamera()
            is PermissionStatus.Pending -> permissionManager.requestCameraPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gallery picks bypass onActivityResult and go straight to addNewAttachments.
        galleryPicker = GalleryPicker(fragment = this) { files ->
            addNewAttachments(files)
        }

        // Launched in the fragment scope rather than the view scope, so the load runs once per
        // fragment creation, not again when only the view is recreated.
        lifecycleScope.launch {
            viewModel.initialLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors live in the view lifecycle scope, so they stop when the view is
        // destroyed and restart with a new view.
        collectState()
        subscribeToEvents()
    }

    private fun collectState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                viewState = state
                // Submission state is re-applied on every emission, not only when it changes.
                handleSubmissionState(state.requestSubmission.data)
            }
        }
    }

    /**
     * The loader blocks only while IN_PROGRESS. FAILED shows the error dialog. Any other state
     * closes the current dialog only when its id is support_error_dialog, so an open picker or
     * permission dialog stays. For example, FAILED followed by a retry (IN_PROGRESS) turns the
     * loader on and closes the error dialog.
     */
    private fun handleSubmissionState(requestSubmissionState: RequestSubmissionState) {
        setBlockingLoading(requestSubmissionState == RequestSubmissionState.IN_PROGRESS)
        if (requestSubmissionState == RequestSubmissionState.FAILED) {
            updateErrorDialogState(show = true)
        } else if (getDialogConfig()?.dialogId == "support_error_dialog") {
            updateErrorDialogState(show = false)
        }
    }

    private fun subscribeToEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.handledEvents.collect(::handleSharedEvent)
        }
    }

    /**
     * Events not handled here fall through to the base fragment.
     */
    override fun handleSharedEvent(event: ViewEvent) {
        when (event) {
            is SupportViewEvent.PickAttachment -> showPickAttachmentDialog()
            is SupportViewEvent.RequestSubmitted -> showSnackbar(messageId = ch.beekeeper.sdk.ui.R.string.message_help_support_snackbar_confirmation)
            is SupportViewEvent.InvalidAttachments -> StringResLocalizable(
                ch.beekeeper.sdk.ui.R.string.message_help_support_snackbar_invalid_attachments,
                SupportAttachment.MAX_FILE_SIZE.formattedSize(), // 50 MB
            ).localize(context = requireContext()).also(::showSnackbar)

            else -> super.handleSharedEvent(event)
        }
    }

    /**
     * With show false, trueOrNull yields null, which clears the dialog. The positive button
     * retries the submission and the negative button cancels it.
     */
    private fun updateErrorDialogState(show: Boolean) {
        updateDialogState(
            dialogConfig = show.trueOrNull()?.let { SupportErrorDialogConfig.create() },
            actionListener = SupportErrorDialogConfig.getActionListener(
                dialogManager = this,
                onPositiveButtonClicked = { viewModel.submitRequest() },
                onNegativeButtonClicked = { viewModel.cancelRequestSubmission() },
            ),
        )
    }

    private fun showPickAttachmentDialog() {
        updateDialogState(
            dialogConfig = SupportPickAttachmentDialogConfig.create(),
            actionListener = SupportPickAttachmentDialogConfig.getActionListener(dialogManager = this) { option ->
                val filePickerType = SupportPickAttachmentDialogConfig.FilePickerType.fromId(option.id)
                    ?: return@getActionListener // Unavailable
                when (filePickerType) {
                    // The camera is not opened directly; the permission manager decides and calls
                    // back handlePermissionStatus.
                    SupportPickAttachmentDialogConfig.FilePickerType.CAMERA -> permissionManager.handleCameraPermission(fragment = this)
                    SupportPickAttachmentDialogConfig.FilePickerType.IMAGE -> galleryPicker?.pick()
                    SupportPickAttachmentDialogConfig.FilePickerType.VIDEO -> openVideoPicker()
                    SupportPickAttachmentDialogConfig.FilePickerType.FILE -> openFilePicker()
                }
            },
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed pickers return without adding anything.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Only these three request codes are handled here; gallery results arrive through the
            // GalleryPicker callback instead.
            REQUEST_CAMERA, REQUEST_VIDEO_PICKER, REQUEST_FILE_PICKER -> {
                addNewAttachments(FilePickerIntent.Parser().getFiles(requireContext(), intent))
            }
        }
    }

    private fun addNewAttachments(uris: List<Uri>) {
        // URIs that cannot be converted are silently dropped, and the rest go to the view model in
        // one batch.
        viewModel.addNewAttachments(uris.mapNotNull { it.toSupportAttachment(fileUtils) })
    }

    private fun openCamera() {
        // Camera-only capture with storage excluded and multiple results allowed; the result
        // returns under REQUEST_CAMERA.
        FilePickerIntent.Builder(requireContext())
            .title(ch.beekeeper.sdk.ui.R.string.title_select_picture)
            .includeCamera(true)
            .includeStorage(false)
            .multiple(true)
            .build()
            .startActivity(fragment = this, requestCode = REQUEST_CAMERA)
    }

    private fun openVideoPicker() {
        // Videos from storage only, with multiple selection; the result returns under
        // REQUEST_VIDEO_PICKER.
        FilePickerIntent.Builder(requireContext())
            .title(ch.beekeeper.sdk.ui.R.string.title_select_video)
            .videos()
            .includeCamera(false)
            .includeStorage(true)
            .multiple(true)
            .build()
            .startActivity(fragment = this, requestCode = REQUEST_VIDEO_PICKER)
    }

    private fun openFilePicker() {
        // Any files from storage, with multiple selection; the result returns under
        // REQUEST_FILE_PICKER.
        FilePickerIntent.Builder(requireContext())
            .title(ch.beekeeper.sdk.ui.R.string.title_select_file)
            .includeCamera(false)
            .includeStorage(true)
            .files()
            .multiple(true)
            .build()
            .startActivity(fragment = this, requestCode = REQUEST_FILE_PICKER)
    }

    override fun onDialogCancelled(dialogId: String) {
        // Clears the dialog and resets the listener to this fragment, whichever dialog was
        // cancelled.
        updateDialogState(dialogConfig = null, actionListener = this)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Every dialog event first clears the dialog. After that, only a positive click on the
        // dialog with id APP_SETTINGS_DIALOG_ID has a further effect: it opens the app's system
        // settings.
        updateDialogState(dialogConfig = null, actionListener = this)

        if (dialogId == "APP_SETTINGS_DIALOG_ID") {
            (event as? AlertDialogButtonClicked)
                ?.takeIf { it.button == AlertDialogButtonClicked.Button.POSITIVE }
                ?.also { requireActivity().openAppSettings() }
        }
    }

    override fun inject() {
        // Populates the injected fields, including fileUtils, from the UI fragment subcomponent.
        provideUIFragmentSubcomponent(context = requireContext()).inject(fragment = this)
    }

    class Builder : FragmentBuilder<HelpAndSupportFragment> {
        override fun build() = HelpAndSupportFragment()
    }

    /**
     * The request codes only need to differ from each other so that onActivityResult can route
     * results.
     */
    companion object {
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_VIDEO_PICKER = 3
        private const val REQUEST_FILE_PICKER = 4
    }
}
