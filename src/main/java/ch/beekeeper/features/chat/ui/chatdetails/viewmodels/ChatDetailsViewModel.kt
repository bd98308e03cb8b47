/*
 * View model for the group chat details screen. initialize starts the store observers and the
 * network fetches, and each emission is written as a partial view state that
 * ChatDetailsViewStateReducer merges. The stored member list is also kept in a field, because
 * member items combine it with looked-up profiles and several handlers read it. User actions check
 * permissions in the current view state and run their use cases through runAction, which binds the
 * action loading indicator and reports errors. A dialog is shown by putting its config into the
 * Dialog partial state, and onDialogEvent clears it and dispatches on the dialog id.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackClaimChatAdminRightsButtonClickedUseCase
import ch.beekeeper.features.chat.ui.chatdetails.dialogs.RenameGroupChatDialogConfig
import ch.beekeeper.features.chat.ui.chatdetails.events.ChatDetailsEvent
import ch.beekeeper.features.chat.ui.chatdetails.toMemberListItem
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchAndStoreGroupChatMembersUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatMembersUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.ChatDetailsViewState
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.ChatDetailsViewStateReducer
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.extensions.toDateFromNow
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.ImagePickerDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.dialogs.events.MenuItemSelected
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.ShowProfileUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import io.reactivex.Completable
import javax.inject.Inject
import kotlin.time.Duration

/**
 * The details of a group chat: its title, description, picture and members, and what the current
 * user may do with them (rename, describe, change the picture, add and manage members, claim the
 * admin rights of a chat without admin), plus muting, archiving and leaving it. Closes when the
 * user is removed from the chat.
 */
class ChatDetailsViewModel @Inject internal constructor(
    application: Application,
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    private val observeGroupChatMembersUseCase: ObserveGroupChatMembersUseCase,
    private val preferences: UserPreferences,
    private val featureFlags: FeatureFlags,
    private val observeGroupChatUseCase: ObserveGroupChatUseCase,
    private val fetchGroupChatUseCase: FetchGroupChatUseCase,
    private val getAndFetchChatStateUseCase: GetAndFetchChatStateUseCase,
    private val getMutingOptionsUseCase: GetMutingOptionsUseCase,
    private val muteChatUseCase: MuteChatUseCase,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val fileUploadUseCase: FileUploadUseCase,
    private val editGroupChatUseCase: EditGroupChatUseCase,
    private val fetchAndStoreGroupChatMembersUseCase: FetchAndStoreGroupChatMembersUseCase,
    private val getMemberMenuOptionsUseCase: GetMemberMenuOptionsUseCase,
    private val editGroupChatMemberUseCase: EditGroupChatMemberUseCase,
    private val addChatMemberUseCase: AddChatMemberUseCase,
    private val removeMemberUseCase: RemoveMemberUseCase,
    private val leaveChatConfirmationUseCase: LeaveChatConfirmationUseCase,
    private val removedFromChatUseCase: RemovedFromChatUseCase,
    private val trackChatInfoWindowOpenedUseCase: TrackChatInfoWindowOpenedUseCase,
    private val trackClaimAdminRightsClickedUseCase: TrackClaimChatAdminRightsButtonClickedUseCase,
    private val showProfileUseCase: ShowProfileUseCase,
) : BaseActivityViewModel<ChatDetailsViewState, PartialChatDetailsViewState>(application), WithDialog {

    // Built from destroyer, the same owner as every subscription here. It serves profiles by user
    // id to updateMembers, and its own emissions trigger updateMembers again.
    private val simpleProfileLookupUseCase = simpleProfileLookupUseCaseProvider.get(destroyer)

    // There are two indicators so that action progress and member refresh progress reach separate
    // partial states.
    private val actionLoadingIndicator = LoadingIndicator()
    private val membersLoadingIndicator = LoadingIndicator()

    // Set only in initialize. Reading it earlier throws UninitializedPropertyAccessException, so
    // every handler needs initialize to have run first.
    private lateinit var chatId: ChatId.GroupChatId

    private var groupChat: GroupChat? = null
    // The last stored member list. It stays empty until the first emission, so before then
    // onAddMemberClicked passes no ids and onNewMemberSelected rejects no one.
    private var members: List<GroupChatMemberRealmModel> = emptyList()

    // Read from preferences on every access, so it follows the stored user id.
    private val currentUserId: String
        get() = preferences.userId

    override val viewStateReducer = ChatDetailsViewStateReducer

    // The page starts loading with every permission false, so guarded handlers return early until
    // the first group chat emission. The chat type defaults to GROUP.
    override fun initNewViewState() = ChatDetailsViewState(
        pageLoading = PartialChatDetailsViewState.PageLoading(true),
        actionLoading = PartialChatDetailsViewState.ActionLoading(false),
        membersLoading = PartialChatDetailsViewState.MembersLoading(false),
        permissions = PartialChatDetailsViewState.Permissions(
            canUpdateTitle = false,
            canUpdateDescription = false,
            canUpdateAvatar = false,
            canAddMembers = false,
            canLeave = false,
        ),
        title = PartialChatDetailsViewState.Title(null),
        description = PartialChatDetailsViewState.Description(null),
        avatar = PartialChatDetailsViewState.Avatar(null),
        muted = PartialChatDetailsViewState.Muted(null),
        archived = PartialChatDetailsViewState.Archived(false),
        dialog = PartialChatDetailsViewState.Dialog(null),
        members = PartialChatDetailsViewState.Members(emptyList()),
        canBecomeAdmin = PartialChatDetailsViewState.CanBecomeAdmin(false),
        type = PartialChatDetailsViewState.Type(ChatType.GROUP),
    )

    /**
     * Only the first call counts; the view model serves one chat.
     */
    fun initialize(chatId: ChatId.GroupChatId) {
        // A second call returns here, so no stream is subscribed twice and chatId never changes.
        if (this::chatId.isInitialized) return
        this.chatId = chatId

        trackChatInfoWindowOpenedUseCase(TrackChatInfoWindowOpenedUseCase.Params(chatId))
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)

        // The store observers are set up before the fetches. fetchMembers stores its result, which
        // then arrives through observeMembers.
        observeLoadingIndicators()
        observeGroupChat()
        observeChatState()
        observeMembers()
        fetchGroupChat()
        fetchMembers()

        removedFromChatUseCase(RemovedFromChatUseCase.Params(chatId))
            .subscribe {
                // The window closes first, then a snackbar says the user was removed. This closes
                // the screen without an error and without the user leaving.
                hideWindow()
                showSnackbar(R.string.message_removed_from_group_chat)
            }
            .ownedBy(destroyer)
    }

    // Each indicator's onChanged feeds its own partial state, so action loading and member loading
    // are shown independently.
    private fun observeLoadingIndicators() {
        actionLoadingIndicator.onChanged
            .subscribe { updatePartialViewState(PartialChatDetailsViewState.ActionLoading(it)) }
            .ownedBy(destroyer)
        membersLoadingIndicator.onChanged
            .subscribe { updatePartialViewState(PartialChatDetailsViewState.MembersLoading(it)) }
            .ownedBy(destroyer)
    }

    private fun observeGroupChat() {
        observeGroupChatUseCase(ObserveGroupChatUseCase.Params(chatId))
            .subscribe({ groupChat ->
                this.groupChat = groupChat
                // One emission updates the page loading state, texts, avatar, permissions, admin
                // claim and type together. A blank description becomes null, so a description of
                // three spaces shows the same as none.
                updatePartialViewState(
                    PartialChatDetailsViewState.PageLoading(false),
                    PartialChatDetailsViewState.Title(groupChat.title),
                    PartialChatDetailsViewState.Description(groupChat.description?.takeIf { it.isNotBlank() }),
                    PartialChatDetailsViewState.Avatar(groupChat.avatarUrl),
                    PartialChatDetailsViewState.Permissions(
                        canUpdateTitle = groupChat.canUpdateTitle,
                        canUpdateDescription = groupChat.canUpdateDescription,
                        canUpdateAvatar = groupChat.canUpdateAvatar,
                        canAddMembers = groupChat.canAddMembers,
                        canLeave = groupChat.canLeave,
                    ),
                    PartialChatDetailsViewState.CanBecomeAdmin(groupChat.canClaimAdminRights),
                    PartialChatDetailsViewState.Type(groupChat.type ?: ChatType.GROUP),
                )
                // Member items are rebuilt on every chat emission as well as on member and profile
                // emissions.
                updateMembers()
            }, ::handleError)
            .ownedBy(destroyer)
    }

    private fun observeChatState() {
        // Errors show the no-connection message. A null mutedUntil later makes the notification
        // menu treat the chat as not muted.
        getAndFetchChatStateUseCase(GetAndFetchChatStateUseCase.Params(chatId))
            .subscribe({ chatState ->
                updatePartialViewState(
                    PartialChatDetailsViewState.Muted(chatState.mutedUntil),
                    PartialChatDetailsViewState.Archived(chatState.archived),
                )
            }, { error -> handleError(error, R.string.error_no_connection) })
            .ownedBy(destroyer)
    }

    private fun observeMembers() {
        observeGroupChatMembersUseCase(ObserveGroupChatMembersUseCase.Params(chatId.groupChatId))
            .subscribe { members ->
                this.members = members
                // Every member list emission requests profiles for all of its user ids. The
                // lookup's own stream then triggers updateMembers when they arrive.
                simpleProfileLookupUseCase.requestProfiles(members.map { it.userId })
                    .subscribeWithExceptionLogging()
                    .ownedBy(destroyer)
                updateMembers()
            }
            .ownedBy(destroyer)

        // Profiles can arrive after the members, so each lookup emission rebuilds the list with
        // the newer profiles.
        simpleProfileLookupUseCase()
            .subscribe { updateMembers() }
            .ownedBy(destroyer)
    }

    // Builds items from the stored members and whatever profiles the lookup holds at this moment.
    // Missing profiles are filled in by later lookup emissions.
    private fun updateMembers() {
        updatePartialViewState(
            PartialChatDetailsViewState.Members(members.toMemberListItem(simpleProfileLookupUseCase::getProfile))
        )
    }

    /**
     * A chat that can neither be fetched nor read from the store cannot be shown: the screen
     * closes.
     */
    private fun fetchGroupChat() {
        // Success does nothing here, because the screen's chat data comes only from
        // observeGroupChat.
        fetchGroupChatUseCase(FetchGroupChatUseCase.Params(chatId))
            .subscribe({}, { error ->
                hideWindow()
                handleError(error, R.string.error_no_connection)
            })
            .ownedBy(destroyer)
    }

    private fun fetchMembers() {
        // The member loading indicator covers only this fetch. The stored result reaches the
        // screen through observeMembers.
        fetchAndStoreGroupChatMembersUseCase(FetchAndStoreGroupChatMembersUseCase.Params(chatId))
            .bindLoadingIndicator(membersLoadingIndicator)
            .subscribe({}, { error -> handleError(error, R.string.error_no_connection) })
            .ownedBy(destroyer)
    }

    // Shared path for user actions. It binds the action loading indicator and sends errors to
    // handleError. onComplete runs only on success, so local state such as Muted or Archived
    // changes only after the call completes.
    private fun runAction(action: Completable, onComplete: () -> Unit = {}) {
        action.bindLoadingIndicator(actionLoadingIndicator)
            .subscribe(onComplete) { error -> handleError(error) }
            .ownedBy(destroyer)
    }

    // Read from the current view state, so before the first group chat emission every permission
    // check fails.
    private val permissions: PartialChatDetailsViewState.Permissions
        get() = currentViewState.permissions

    fun onAvatarClicked() {
        val avatar = currentViewState.avatar.data
        // A set picture opens the image viewer. Without one, a user allowed to change it gets the
        // picker, and any other user gets nothing.
        if (avatar != null) {
            sendIntent(ImagesActivity.IntentBuilder().image(avatar, FileUsageType.CHAT_GROUP_IMAGE.defaultMimeType.orEmpty()).build(context))
        } else if (permissions.canUpdateAvatar) {
            onUpdateAvatarButtonClicked()
        }
    }

    fun onUpdateAvatarButtonClicked() {
        if (!permissions.canUpdateAvatar) return
        // The picker's choice comes back through onDialogEvent as
        // ImagePickerDialogConfig.ItemClicked.
        updatePartialViewState(PartialChatDetailsViewState.Dialog(ImagePickerDialogConfig.DEFAULT))
    }

    /**
     * The camera may be used: take the picture (its result comes back to [onFilesPicked]).
     */
    fun onCameraPermissionsGranted() {
        // The picker offers the camera only, for images. REQUEST_FILE_PICKER tags the result.
        emitEvent(
            BaseActivityEvent.ActionIntent(
                intent = FilePickerIntent.Builder(context).includeCamera(true).includeStorage(false).images().build(),
                requestCode = REQUEST_FILE_PICKER,
            )
        )
    }

    /**
     * The first picked file becomes the group chat's picture once uploaded.
     */
    fun onFilesPicked(files: List<Uri>) {
        // An empty list returns without uploading, and files after the first are ignored.
        val file = files.firstOrNull() ?: return
        // Uploads first, then sets the uploaded URL as the avatar, with maxImageSize read from an
        // integer resource. An upload without a URL fails the chain with IllegalStateException, so
        // it ends in the same upload-failed message.
        val upload = fileUploadUseCase(
            FileUploadUseCase.Params(
                uri = file,
                fileUsageType = FileUsageType.CHAT_GROUP_IMAGE,
                maxImageSize = context.integer(R.integer.avatar_compress_size_in_pixels),
            )
        ).flatMapCompletable { fileUpload ->
            val uploadedUrl = fileUpload.uploadedUrl
                ?: return@flatMapCompletable Completable.error(IllegalStateException("Upload of the group chat image has no URL"))
            editGroupChatUseCase(EditGroupChatUseCase.Params(chatId, avatar = uploadedUrl))
        }
        // Binds the indicator directly instead of using runAction, so that failures show the
        // image-upload message.
        upload.bindLoadingIndicator(actionLoadingIndicator)
            .subscribe({}, { error -> handleError(error, R.string.error_group_chat_image_upload_failed) })
            .ownedBy(destroyer)
    }

    fun onTitleClicked() = onRenameChatButtonClicked()

    fun onRenameChatButtonClicked() {
        if (!permissions.canUpdateTitle) return
        // The dialog opens with the current title, or empty text if there is none, and a length
        // limit from a resource. The answer returns as RenameGroupChatDialogConfig.Renamed.
        updatePartialViewState(
            PartialChatDetailsViewState.Dialog(
                RenameGroupChatDialogConfig(
                    title = currentViewState.title.data.orEmpty(),
                    maxLength = context.integer(R.integer.group_chat_title_character_limit),
                )
            )
        )
    }

    fun onDescriptionClicked() = onUpdateDescriptionButtonClicked()

    fun onUpdateDescriptionButtonClicked() {
        if (!permissions.canUpdateDescription) return
        // The editor opens on the current description. Blank descriptions were turned into null,
        // so they open as empty text.
        emitEvent(ChatDetailsEvent.OpenDescriptionEditor(currentViewState.description.data.orEmpty()))
    }

    fun onDescriptionEditorSubmitted(description: String) {
        // The description is trimmed before saving, so two spaces around Hi save as Hi. An empty
        // result is still sent.
        runAction(editGroupChatUseCase(EditGroupChatUseCase.Params(chatId, description = description.trim())))
    }

    fun onNotificationSettingsButtonClicked() {
        // The chat counts as muted when Muted holds a date, and that decides whether the menu
        // starts with an unmute entry.
        updatePartialViewState(
            PartialChatDetailsViewState.Dialog(getMutingOptionsUseCase(GetMutingOptionsUseCase.Params(isMuted = currentViewState.muted.data != null)))
        )
    }

    // A null mutedFor unmutes. On success, Muted is set locally to mutedFor?.toDateFromNow(),
    // which is null when unmuting, without waiting for the chat state stream.
    private fun mute(mutedFor: Duration?) {
        runAction(muteChatUseCase(MuteChatUseCase.Params(chatId, mutedFor))) {
            updatePartialViewState(PartialChatDetailsViewState.Muted(mutedFor?.toDateFromNow()))
        }
    }

    fun onArchiveButtonClicked() {
        // Toggles from the current view state: an archived chat is unarchived and one that is not
        // archived gets archived. The new flag is written only after success.
        val archive = !currentViewState.archived.data
        runAction(archiveChatUseCase(ArchiveChatUseCase.Params(chatOrEmployeeId = chatId, archive = archive))) {
            updatePartialViewState(PartialChatDetailsViewState.Archived(archive))
        }
    }

    fun onLeaveButtonClicked() {
        if (!permissions.canLeave) return
        updatePartialViewState(PartialChatDetailsViewState.Dialog(leaveChatConfirmationUseCase()))
    }

    private fun leaveChat() {
        // Removes the current user and, on success, closes the window through a HideWindow event.
        runAction(removeMemberUseCase(RemoveMemberUseCase.Params.CurrentUser(chatId))) {
            emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    fun onAddMemberClicked() {
        if (!permissions.canAddMembers) return
        // Passes the ids of stored members to the selector. onNewMemberSelected also rejects those
        // ids, so a stored member is not added again from here.
        emitEvent(ChatDetailsEvent.OpenNewMemberSelector(members.map { it.userId }))
    }

    fun onNewMemberSelected(userId: String) {
        if (members.any { it.userId == userId }) return
        runAction(addChatMemberUseCase(AddChatMemberUseCase.Params(chatId, userId)))
    }

    fun onMemberClicked(userId: String) {
        // The profile use case yields an event that is emitted as is. Errors go to handleError.
        showProfileUseCase(ShowProfileUseCase.Params(userId))
            .subscribe(::emitEvent, ::handleError)
            .ownedBy(destroyer)
    }

    fun onMemberEllipsisButtonClicked(userId: String) {
        // Looks the member up among the shown list items, which the menu use case needs. An
        // unknown id does nothing.
        val member = currentViewState.members.data.firstOrNull { it.userId == userId } ?: return
        // A null menu, as for the current user, shows no dialog.
        val menu = getMemberMenuOptionsUseCase(GetMemberMenuOptionsUseCase.Params(member, currentUserId)) ?: return
        updatePartialViewState(PartialChatDetailsViewState.Dialog(menu))
    }

    fun onClaimAdminRightsButtonClicked() {
        // Tracking is sent before the claim runs, and tracking failures are only logged.
        trackClaimAdminRightsClickedUseCase(TrackClaimChatAdminRightsButtonClickedUseCase.Params(chatId))
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
        // After the role change, the chat is fetched again, which can update the stored
        // permissions and the claim button. andThen skips the fetch if the role change fails.
        runAction(
            editGroupChatMemberUseCase(EditGroupChatMemberUseCase.Params(chatId, currentUserId, GroupChatMember.Role.ADMIN))
                .andThen(fetchGroupChatUseCase(FetchGroupChatUseCase.Params(chatId)))
        )
    }

    private fun onMemberAction(action: GetMemberMenuOptionsUseCase.MemberAction, userId: String) {
        when (action) {
            GetMemberMenuOptionsUseCase.MemberAction.SHOW_PROFILE -> onMemberClicked(userId)
            // Sending a message opens the one-on-one chat link for that user id rather than a
            // screen of this view model.
            GetMemberMenuOptionsUseCase.MemberAction.SEND_MESSAGE -> openLink(UrlRepository.oneOnOneChatUrl(userId))
            GetMemberMenuOptionsUseCase.MemberAction.MAKE_ADMIN ->
                runAction(editGroupChatMemberUseCase(EditGroupChatMemberUseCase.Params(chatId, userId, GroupChatMember.Role.ADMIN)))

            GetMemberMenuOptionsUseCase.MemberAction.REVOKE_ADMIN ->
                runAction(editGroupChatMemberUseCase(EditGroupChatMemberUseCase.Params(chatId, userId, GroupChatMember.Role.MEMBER)))

            GetMemberMenuOptionsUseCase.MemberAction.REMOVE ->
                runAction(removeMemberUseCase(RemoveMemberUseCase.Params.OtherUser(chatId, userId)))
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        updatePartialViewState(PartialChatDetailsViewState.Dialog(null))
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Every dialog event closes its dialog first, whatever the outcome.
        updatePartialViewState(PartialChatDetailsViewState.Dialog(null))
        when (event) {
            is RenameGroupChatDialogConfig.Renamed ->
                if (event.title != currentViewState.title.data) {
                    runAction(editGroupChatUseCase(EditGroupChatUseCase.Params(chatId, title = event.title)))
                }

            is ImagePickerDialogConfig.ItemClicked -> when (event.item.type) {
                ImagePickerDialogConfig.ImagePickerOption.TAKE_PHOTO -> emitEvent(ChatDetailsEvent.TakeImage)
                ImagePickerDialogConfig.ImagePickerOption.GALLERY -> emitEvent(ChatDetailsEvent.PickImage)
            }

            is AlertDialogButtonClicked ->
                if (dialogId == LeaveChatConfirmationUseCase.DIALOG_ID && event.button == AlertDialogButtonClicked.Button.POSITIVE) {
                    // Button events count only when they carry the leave dialog's id and the
                    // positive button.
                    leaveChat()
                }

            is MenuItemSelected<*, *> -> when (dialogId) {
                // The muting menu's entries carry a Duration, or null for unmute, so the cast
                // matches what GetMutingOptionsUseCase builds.
                GetMutingOptionsUseCase.DIALOG_ID -> mute(event.action.type as Duration?)
                GetMemberMenuOptionsUseCase.DIALOG_ID -> {
                    // Member menu entries carry the user id in dataId. A selection without a
                    // String id is ignored.
                    val userId = event.action.dataId as? String ?: return
                    onMemberAction(event.action.type as GetMemberMenuOptionsUseCase.MemberAction, userId)
                }
            }
        }
    }

    private companion object {
        /**
         * The request code whose result the details screen reads as picked files.
         */
        const val REQUEST_FILE_PICKER = 1
    }
}
