/*
 * Lets the user edit their avatar and custom profile fields, then saves only the edited values on
 * top of a freshly fetched copy of the user. The user JSON from the launch extras, or from saved
 * state after recreation, becomes two wrappers: a working copy that the field views write into and
 * a baseline used to detect edits. Field rows are matched to customFields by index, and their
 * values are committed into the model before saving, going back or saving instance state. Avatar
 * uploads run through the ViewModel, whose observed upload state refreshes the avatar and the save
 * button. Image-source and permission dialogs come back through the WithDialog callbacks.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dto.SimpleProfileDTO
import ch.beekeeper.sdk.core.domains.profiles.mappers.toRealmModel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.ImagePickerDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.profiles.utils.UserWrapper
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.setVisiblyEnabled
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.intent.GalleryPicker
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotterknife.bindView

/**
 * Works as the WithDialog target: the picker and permission dialogs are passed this activity and
 * report back through onDialogEvent and onDialogCancelled.
 */
class ProfileEditorActivity : BaseActivity(), WithDialog {

    /**
     * Serializes the user into EXTRA_USER; onCreate finishes at once if that extra is missing.
     */
    class IntentBuilder(user: UserRealmModel) : ActivityIntentBuilder(ProfileEditorActivity::class.java) {
        init {
            intent.putExtra(EXTRA_USER, toJson(user))
        }

        /**
         * An avatar set here is uploaded as soon as the activity is first created, but not again
         * after recreation.
         */
        fun avatar(newAvatar: Uri?) = apply {
            intent.putExtra(EXTRA_AVATAR, newAvatar)
        }
    }

    companion object {
        /**
         * Public because a successful save puts the saved user's id under this key in the result
         * intent for the caller.
         */
        const val EXTRA_USER_ID = "ch.beekeeper.sdk.ui.activities.ProfileEditorActivity.user_id"
        private const val EXTRA_USER = "ch.beekeeper.sdk.ui.activities.ProfileEditorActivity.user"
        private const val EXTRA_AVATAR = "ch.beekeeper.sdk.ui.activities.ProfileEditorActivity.avatar"

        /**
         * Request codes only need to differ from each other; onActivityResult uses them to route
         * each result.
         */
        private const val RESULT_PICTURE_SELECTION = 83
        private const val RESULT_USER_SELECTION = 84
    }
    @Inject lateinit var profilesAnalytics: ProfilesAnalytics
    @Inject lateinit var settingsAnalytics: SettingsAnalytics

    override val hasTransparentStatusBar = false
    /**
     * Lazy so the color is resolved on first use rather than while the activity is being
     * constructed.
     */
    override val statusBarColor by lazy { toolbarBackgroundColor }

    override val toolbarBackground: Drawable
        get() = ColorDrawable(toolbarBackgroundColor)
    override val toolbarTitleColor: Int by lazy { color(R.color.toolbar_title_color) }
    override val toolbarSubtitleColor: Int by lazy { color(R.color.toolbar_subtitle_color) }
    override val toolbarIconColor: Int by lazy { color(R.color.toolbar_icon_color) }

    private val toolbarBackgroundColor by lazy { color(R.color.toolbar_background_color) }

    override val transitionType = ActivityTransitionType.Fade

    override val hasCrossHomeIcon = true

    /**
     * Lazy and handed to destroyer, so the controller is created only when save first needs it and
     * its lifetime is tied to the activity's destroyer.
     */
    private val userController by lazy {
        destroyer.own(
            UserController(context)
        )
    }

    private lateinit var user: UserWrapper
    private lateinit var originalUser: UserWrapper

    private val newAvatar by bindOptionalExtra<Uri>(EXTRA_AVATAR)

    /**
     * Resolved on first access; ViewModel state such as the upload id and
     * toolbarContentVisibleBefore outlives activity recreation.
     */
    private val viewModel: ProfileEditorViewModel by LazyWithTarget { _: Activity, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(ProfileEditorViewModel::class.java)
    }

    private val avatarContainer: View by bindView(R.id.avatar_container)
    private val avatarView: AvatarView by bindView(R.id.profile_avatar)
    private val avatarOverlay: ImageView by bindView(R.id.profile_avatar_overlay)
    private val avatarProgress: ProgressBar by bindView(R.id.avatar_progress)

    private val fieldsContainer: ViewGroup by bindView(R.id.profile_field_container)
    private val collapsingToolbar: CollapsingToolbarLayout by bindView(R.id.collapsing_toolbar)
    /**
     * Created at the end of onCreate; while it is null the gallery option does nothing.
     */
    private var galleryPicker: GalleryPicker? = null

    /**
     * Every permission status change is routed to handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this, ::handlePermissionStatus)
    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_editor_activity)

        // A launch without a user has nothing to edit, so the activity finishes and skips all
        // setup.
        if (!extras.containsKey(EXTRA_USER)) {
            return finish()
        }
        // Tracks the page view only on first creation, not on rotation or other recreation.
        if (!isRecreated) {
            settingsAnalytics.trackProfileSettingsPageViewed()
        }
        // Saved state holds the committed in-progress edits written by onSaveInstanceState, so it
        // takes priority over the launch extra.
        val json = (savedInstanceState?.takeIf { it.containsKey(EXTRA_USER) } ?: extras).getString(EXTRA_USER)!!
        // user and originalUser are two separate wrappers; originalUser is always built from the
        // launch extra, so editing user leaves originalUser untouched. hasChanges and
        // overwriteUpToDateUserWithChanges compare the two.
        user = UserWrapper(context, json, featureFlags)
        originalUser = UserWrapper(context, extras.getString(EXTRA_USER)!!, featureFlags)

        // Hidden at first; the app bar offset listener fades it in once the toolbar collapses.
        toolbarTitle?.visibility = View.INVISIBLE

        setupToolbar()
        setupAvatar()

        // The isRecreated guard stops the launch avatar from being uploaded a second time after
        // recreation.
        if (!isRecreated && newAvatar != null) {
            uploadPicture(newAvatar!!)
        }
        // Only the first picked URI is uploaded; an empty selection does nothing.
        galleryPicker = GalleryPicker(this, false) { uris ->
            uris.firstOrNull()?.let { uploadPicture(it) }
        }
    }

    private fun setupToolbar() {
        collapsingToolbar.setContentScrimColor(toolbarBackgroundColor)
        collapsingToolbar.setBackgroundColor(toolbarBackgroundColor)
        collapsingToolbar.expandedTitleGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        collapsingToolbar.setCollapsedTitleTextColor(toolbarTitleColor)
        collapsingToolbar.setExpandedTitleColor(toolbarTitleColor)

        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing. For
        // example, -30 gives true and keeps the avatar shown, while -41 gives false and swaps it
        // for the title. Comparing with the stored value means the fades run only when this state
        // flips, not on every scroll step.
        val onOffsetChangedListener =  AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val newValue = verticalOffset > -40
            if (newValue == viewModel.toolbarContentVisibleBefore) {
                return@OnOffsetChangedListener
            }
            viewModel.toolbarContentVisibleBefore = newValue
            if (newValue) {
                AnimationUtils.fadeIn(avatarContainer)
                AnimationUtils.fadeOut(toolbarTitle!!)
            } else {
                AnimationUtils.fadeOut(avatarContainer)
                AnimationUtils.fadeIn(toolbarTitle!!)
            }
        }

        // The listener is attached only while the restarter is started and is removed on stop, so
        // offset callbacks stop while the activity is stopped.
        restarter.own(object : Restartable {
            override fun start() {
                appBar!!.addOnOffsetChangedListener(onOffsetChangedListener)
            }

            override fun stop() {
                appBar!!.removeOnOffsetChangedListener(onOffsetChangedListener)
            }
        })
    }

    /**
     * Opens a camera-only picker; the result comes back through onActivityResult under
     * RESULT_PICTURE_SELECTION.
     */
    private fun onCameraPermissionsGranted() {
        startActivityForResult(
            FilePickerIntent.Builder(context).includeCamera(true).includeStorage(false).build(),
            RESULT_PICTURE_SELECTION
        )
    }

    private fun setupAvatar() {
        // Taps on the overlay are ignored unless the ViewModel allows changing the avatar.
        avatarOverlay.setOnClickListener {
            if (viewModel.isAvatarChangeAllowed) showAvatarUploadDialog()
        }

        // Second step of the upload chain: uploadPicture publishes an upload id, this observer
        // loads its upload data into avatarUpload, and the next observer redraws. Null ids are
        // skipped.
        viewModel.avatarFileUploadId.observe(this) {
            if (it != null) {
                viewModel.avatarUpload.data = viewModel.getFileUploadData(it)
            }
        }
        viewModel.avatarUpload.observe(this) {
            // Rebuilds the menu so the done button tracks the current upload state.
            invalidateOptionsMenu()
            updateAvatar()
        }
    }

    private fun showAvatarUploadDialog() {
        updateDialogState(
            ImagePickerDialogConfig.DEFAULT,
            this
        )
    }

    /**
     * The selector result carries only the chosen profile, so this remembers which field opened
     * the picker.
     */
    private var lastUserSelectFieldSelectedKey: String? = null

    private fun showUserPicker(fieldKey: String) {
        // Empty when the field has no selected user or no field has this key.
        val selectedUserId = user.customFields.firstOrNull { it.key == fieldKey }?.valueAsProfile?.userId ?: ""
        val intent = UserSelectorActivity.IntentBuilder()
            .selectedUserId(selectedUserId)
            .title(getString(R.string.title_select_user))
            .build(this)
        lastUserSelectFieldSelectedKey = fieldKey
        startActivityForResult(intent, RESULT_USER_SELECTION)
    }

    override fun onResume() {
        super.onResume()
        updateViews()

        hideSoftKeyboard()
    }

    private fun updateViews() {
        toolbar?.setTitle(R.string.title_edit_profile)
        updateFields()
    }

    private fun updateFields() {
        // Adds rows at the end and removes them from the front until there is one row per field,
        // then rebinds every row. Afterwards child i always shows customFields[i], which the
        // commit and validation passes depend on.
        val fields = user.customFields
        while (fieldsContainer.childCount < fields.size) fieldsContainer.addView(
            ProfileFieldView(
                context
            )
        )
        while (fieldsContainer.childCount > fields.size) fieldsContainer.removeViewAt(0)
        // Non-editable fields are passed as null. Only user-profile fields get a click callback,
        // which opens the user picker for that field's key.
        fields.forEachIndexed { index, field ->
            (fieldsContainer.getChildAt(index) as? ProfileFieldView)?.setField(
                field.takeIf { it.isEditable },
                true,
                field.takeIf { it.isUserProfileField }?.let { { showUserPicker(it.key) } }
            )
        }
    }

    /**
     * A local URI from the current upload takes priority over the user's stored avatar URL, so a
     * new picture shows before the server finishes.
     */
    private fun updateAvatar() {
        val item = viewModel.avatarUpload.item
        if (item?.originalFileUri != null) {
            avatarView.setAvatarUrl(item.originalFileUri, glide)
        } else {
            avatarView.setAvatarUrl(user.avatar, glide)
        }
        val isUploading = viewModel.isUploadInProgress
        avatarProgress.setVisible(isUploading)
        avatarView.setInProgress(isUploading)
        // Shows a snackbar whenever the ViewModel reports an upload error.
        if (viewModel.checkForAvatarUploadError()) {
            showSnackbar(R.string.error_avatar_upload_failed)
        }
        // Copies a finished upload's URL into the working user; this makes hasChanges true and
        // carries the new avatar into save.
        viewModel.newAvatarUrl?.also { user.avatar = it }
    }

    /**
     * Commits only editable rows. It expects the children to already match customFields by index,
     * as updateFields leaves them.
     */
    private fun extractFieldValuesIntoModel() {
        user.customFields.forEachIndexed { index, field ->
            if (field.isEditable) {
                (fieldsContainer.getChildAt(index) as ProfileFieldView).commitValue()
            }
        }
    }

    /**
     * Returns true if any required field is empty. It visits every field instead of stopping at
     * the first match, so each row's warning is shown or cleared. A text field counts as empty
     * when its value is null or "", and a user field when it has no profile. Required fields of
     * other types never count as empty.
     */
    private fun checkForEmptyRequiredFields(): Boolean {
        var anyEmpty = false
        user.customFields.forEachIndexed { index, field ->
            val view = fieldsContainer.getChildAt(index) as ProfileFieldView
            if (field.isRequired) {
                if (field.isTextField && field.valueAsText.isNullOrEmpty() || field.isUserProfileField && field.valueAsProfile == null) {
                    view.showRequiredWarning()
                    anyEmpty = true
                } else {
                    view.hideRequiredWarning()
                }
            } else {
                view.hideRequiredWarning()
            }
        }
        return anyEmpty
    }

    /**
     * The avatar is checked first. zip pairs fields by index and stops at the shorter list, so
     * fields beyond it are not compared.
     */
    private fun hasChanges(): Boolean {
        if (user.avatar != originalUser.avatar) return true

        return user.customFields.zip(originalUser.customFields).any { (newField, oldField) ->
            hasTextValueChanged(newField, oldField) || hasProfileValueChanged(
                newField,
                oldField
            ) || hasBoolValueChanged(newField, oldField)
        }
    }

    /**
     * Starts from the freshly fetched user and overwrites only values that differ from the
     * baseline, so values changed elsewhere in the meantime survive. For example, if only field
     * 2's text was edited, field 0 keeps the server's value. Fields are matched by index, so the
     * fetched user's customFields must be in the same order.
     */
    private fun overwriteUpToDateUserWithChanges(upToDateUser: UserRealmModel): UserWrapper {
        val editedUser = user
        return UserWrapper(context, upToDateUser, featureFlags).apply {
            if (editedUser.avatar != originalUser.avatar) {
                avatar = editedUser.avatar
            }
            editedUser.customFields.zip(originalUser.customFields).forEachIndexed { index, (newField, oldField) ->
                if (hasTextValueChanged(newField, oldField)) {
                    customFields[index].valueAsText = newField.valueAsText
                }
                if (hasProfileValueChanged(newField, oldField)) {
                    customFields[index].valueAsProfile = newField.valueAsProfile
                }
                if (hasBoolValueChanged(newField, oldField)) {
                    customFields[index].valueAsBool = newField.valueAsBool
                }
            }
        }
    }

    /**
     * Compares only user ids; two unset profiles count as equal.
     */
    private fun hasProfileValueChanged(newField: ProfileFieldRealmModel, oldField: ProfileFieldRealmModel) =
        (newField.valueAsProfile?.userId) != (oldField.valueAsProfile?.userId)

    /**
     * null and "" count as equal, so emptying a field that was null is not a change.
     */
    private fun hasTextValueChanged(newField: ProfileFieldRealmModel, oldField: ProfileFieldRealmModel) =
        (newField.valueAsText ?: "") != (oldField.valueAsText ?: "")

    private fun hasBoolValueChanged(newField: ProfileFieldRealmModel, oldField: ProfileFieldRealmModel) =
        newField.valueAsBool != oldField.valueAsBool

    /**
     * Commits the field views first so the stored JSON holds unsaved edits, which onCreate reads
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        extractFieldValuesIntoModel()
        outState.putString(EXTRA_USER, toJson(user.user))
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            RESULT_PICTURE_SELECTION -> onPictureSelection(data)
            RESULT_USER_SELECTION -> onUserSelection(data)
        }
    }

    private fun onPictureSelection(data: Intent?) {
        // An empty pick shows the same snackbar as a failed upload.
        val files = FilePickerIntent.Parser().getFiles(context, data)
        if (files.isEmpty()) {
            showSnackbar(R.string.error_avatar_upload_failed)
            return
        }
        uploadPicture(files.first())
    }

    private fun onUserSelection(data: Intent?) {
        // Picking the user who is already selected clears the field to null; picking anyone else
        // replaces it. If no field matches the remembered key, nothing is set, but the rows are
        // still rebound.
        data?.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.simple_profile_as_json")?.also { simpleProfileAsJson ->
            val selectedProfile = GsonUtil.gson.fromJson(simpleProfileAsJson, SimpleProfileDTO::class.java)
            val existingField =
                user.customFields.firstOrNull { it.key == lastUserSelectFieldSelectedKey }
            val alreadyHasThisUserSelected =
                existingField?.valueAsProfile?.let { it.userId == selectedProfile.id } ?: false
            existingField?.valueAsProfile =
                selectedProfile.takeUnless { alreadyHasThisUserSelected }?.toRealmModel()
            updateFields()
        }
    }

    /**
     * The result is delivered on the main thread into avatarFileUploadId, which starts the
     * observer chain from setupAvatar. Errors go to errorHandler, and the subscription is disposed
     * with the destroyer.
     */
    private fun uploadPicture(file: Uri) {
        viewModel.createProfileAvatarUpload(file)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                viewModel.avatarFileUploadId::setValue,
                errorHandler::handle
            ).ownedBy(destroyer)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateMenu(menu, R.menu.profile_editor_activity)

        val saveButton = menu.findItem(R.id.menubtn_done)
        // Disabled while an upload is running, so save cannot start mid-upload.
        saveButton.setVisiblyEnabled(!viewModel.isUploadInProgress)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_done -> {
                save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With unsaved changes, a discard warning lets the user either leave without saving or run
     * save; otherwise back proceeds normally.
     */
    override fun onBackButton() {
        extractFieldValuesIntoModel()
        if (hasChanges()) {
            CommonDialogs.createDiscardWarning(
                context,
                { super.onBackButton() },
                ::save
            ).showIfPossible()
        } else {
            super.onBackButton()
        }
    }

    /**
     * Order matters: views are committed before validation, validation runs before any network
     * call, and the user is fetched again so the changes are applied to current server data. On
     * success it records analytics, returns the user id and finishes.
     */
    fun save() {
        extractFieldValuesIntoModel()
        if (checkForEmptyRequiredFields()) {
            showSnackbar(R.string.error_required_profilefield_empty)
            return
        }
        userController.user.flatMapCompletable { upToDateUser ->
            userController.updateUser(overwriteUpToDateUserWithChanges(upToDateUser).user)
        }
            .bindBlocking(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The photo-upload event is recorded only when the ViewModel reports an avatar
                    // change; the edit event is recorded on every successful save.
                    if (viewModel.didAvatarChange) {
                        profilesAnalytics.trackProfilePhotoUploaded()
                    }
                    profilesAnalytics.trackProfileEdited()
                    setResult(RESULT_OK, Intent().apply { putExtra(EXTRA_USER_ID, user.user.id) })
                    finish()
                },
                ::handleSaveError
            ).ownedBy(destroyer)
    }

    /**
     * For a bad-request service error the server's message is shown; any other error shows the
     * generic text. Retry runs the whole of save again, including validation.
     */
    private fun handleSaveError(e: Throwable) {
        errorHandler.handle(
            ErrorHandler.Builder(e).dialog().message(
                (e as? BeekeeperServiceException)?.takeIf { it.isBadRequest }?.message
                    ?: getString(R.string.error_failed_to_save_profile)
            ).retry(::save)
        )
    }

    /**
     * Clears the stored dialog state so the dialog is not shown again.
     */
    override fun onDialogCancelled(dialogId: String) {
        updateDialogState(null, this)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // The dialog state is cleared for every event before the dialog id is checked.
        updateDialogState(null, this)
        if (dialogId == "APP_SETTINGS_DIALOG_ID"
            && event is AlertDialogButtonClicked
            && event.button == AlertDialogButtonClicked.Button.POSITIVE
        ) {
            openAppSettings()
            return
        }

        // Events from any other dialog id are ignored.
        if (dialogId != "IMAGE_OPTIONS_DIALOG_ID") return
        if (event is ImagePickerDialogConfig.ItemClicked) {
            when (event.item.type) {
                ImagePickerDialogConfig.ImagePickerOption.TAKE_PHOTO -> {
                    // The permission manager decides the next step and reports it through
                    // handlePermissionStatus.
                    permissionManager.handleCameraPermission(this)
                }
                ImagePickerDialogConfig.ImagePickerOption.GALLERY -> {
                    galleryPicker?.pick()
                }
            }
        }
    }

    /**
     * Pending asks for the camera permission, Granted opens the camera picker, Denied does
     * nothing, and PermanentlyDenied shows the dialog config the manager builds for that
     * permission.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Pending -> permissionManager.requestCameraPermission()
            is PermissionStatus.Denied -> Unit
            is PermissionStatus.Granted -> onCameraPermissionsGranted()
            is PermissionStatus.PermanentlyDenied -> {
                updateDialogState(
                    permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission),
                    this
                )
            }
        }
    }
}
