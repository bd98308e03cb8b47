/*
 * Runs a two-step group chat creation screen. First the user picks members from a paged,
 * searchable profile list, then enters a title and an optional avatar before the chat is created.
 * Profile lists come from repository observables that are subscribed once during construction.
 * Each emission, selection change or filter switch rebuilds the visible list and the selected-user
 * badges, and sends them as partial view states to the reducer. A non-empty search query moves
 * fetching from the unfiltered paginator to a filtered one that is rebuilt for each new query. A
 * running avatar upload blocks creation; a successful creation finishes with the new chat id.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewmodels

import android.app.Application
import android.net.Uri

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId.GroupChatId
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent.PickImage
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent.ResetSearch
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent.TakeImage
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.CreationStep
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.GroupChatCreationViewState
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.GroupChatCreationViewStateReducer
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.AvatarUploadLoading
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.BlockingLoading
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.Dialog
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.Filtering
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.GroupChatAvatar
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.Loading
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.SelectedUsers
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.Step
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.TitleTooLong
import ch.beekeeper.features.chat.ui.groupcreation.viewstate.PartialGroupChatCreationViewState.VisibleUsers
import ch.beekeeper.sdk.core.domains.profiles.ProfilePaginator
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.shouldUpdate
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent.FinishWithResult
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent.HideSoftKeyboard
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent.HideWindow
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.ImagePickerDialogConfig
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.profiles.toProfileBadgeList
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfileListItemsMapper
import ch.beekeeper.sdk.ui.domains.profiles.utils.ProfilePaginatorFactory
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithFiltering
import ch.beekeeper.sdk.ui.viewmodels.WithPagination

import javax.inject.Inject

class GroupChatCreationViewModel @Inject constructor(
    application: Application,
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    private val preferences: UserPreferences,
    private val profileRepository: ProfileRepository,
    private val profilePaginatorFactory: ProfilePaginatorFactory,
    private val createGroupChatUseCase: CreateGroupChatUseCase,
    private val fileUploadUseCase: FileUploadUseCase,
    private val profileListItemsMapper: ProfileListItemsMapper,
    private val schedulerProvider: SchedulerProvider
) : BaseActivityViewModel<GroupChatCreationViewState, PartialGroupChatCreationViewState>(application),
    WithPagination, WithFiltering, WithDialog {

    /**
     * The lookup use case is obtained with this view model's destroyer. It resolves profiles for
     * selected ids, which may not be in the currently visible list, so badges can be built for
     * them.
     */
    private val simpleProfileLookupUseCase: SimpleProfileLookupUseCase = simpleProfileLookupUseCaseProvider.get(destroyer)

    /**
     * This limit is read from resources on first use. It drives the live too-long flag and is also
     * passed to the creation use case.
     */
    private val groupChatTitleMaxLength: Int by lazy {
        context.integer(R.integer.group_chat_title_character_limit)
    }

    /**
     * Each of the three indicators is mapped to its own partial view state in initDataObserver.
     */
    private val loadingIndicator = LoadingIndicator()
    private val blockingLoadingIndicator = LoadingIndicator()
    /**
     * Besides showing progress, this indicator's isInProgress gates avatar clicks, file picks and
     * group creation.
     */
    private val avatarUploadLoadingIndicator = LoadingIndicator()

    private val currentUserId: String get() = preferences.userId

    /**
     * The value of each lazy observable is its last emitted list and can be null before the first
     * emission. Callers then fall back to an empty list.
     */
    private val profiles by lazy { profileRepository.getObservableProfiles(currentUserId).toObservableWithValue() }
    private val filteredProfiles by lazy { profileRepository.getObservableFilteredProfiles(currentUserId).toObservableWithValue() }
    /**
     * Built once and reused for every unfiltered fetch. The filtered paginator below is reset to
     * null whenever a new non-empty query arrives.
     */
    private val unfilteredPaginator: ProfilePaginator by lazy { profilePaginatorFactory.invoke() }
    private var filteredPaginator: ProfilePaginator? = null

    /**
     * The paginator is chosen on every access from isFiltering. For example, with query "ann" and
     * no filtered paginator cached, the factory is called with ("ann", true) and the result is
     * cached. Typing "anna" nulls the cache, so the next fetch builds a fresh paginator for
     * "anna".
     */
    private val paginator: ProfilePaginator
        get() {
            return when (isFiltering) {
                true -> filteredPaginator ?: profilePaginatorFactory.invoke(filterQuery, isFiltering).also {
                    filteredPaginator = it
                }
                false -> unfilteredPaginator
            }
        }

    /**
     * Holds the latest fetch subscription so a new non-empty query can cancel the fetch still
     * running for the previous query.
     */
    private var fetchingDestroyable: Destroyable? = null
    /**
     * Makes initialize take effect only on its first call, so a later call cannot change
     * preventOpeningChat.
     */
    private var initialized = false

    private var filterQuery = ""
    private var isFiltering = false

    /**
     * When true, a created chat only finishes the screen with its id and is not opened.
     */
    private var preventOpeningChat = false

    /**
     * onUserClicked adds an id only when it is absent, so the list holds no duplicates and keeps
     * selection order.
     */
    private val selectedUserIds = mutableListOf<String>()

    /**
     * The title is kept here rather than in the view state, and onViewReloaded pushes it back to
     * the view.
     */
    private var groupChatTitle: String = ""
    private var groupChatTitleTooLong: Boolean = false

    /**
     * Set only when an upload succeeds. The preview shown meanwhile is the local URI passed to
     * applyAvatarUrl.
     */
    private var uploadedAvatarUrl: Uri? = null

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block therefore
     * sits after the indicators and lazies it subscribes to; placed above them, it would see
     * uninitialized fields.
     */
    init {
        initDataObserver()
    }

    companion object {
        /**
         * Request code sent with the camera picker intent, so the result can be matched when it
         * comes back.
         */
        const val REQUEST_MEDIUM_SELECTION = 1
    }

    /**
     * An identical query returns early, so resubmitting the same text does not refetch.
     * setIsFiltering runs before filterQuery is assigned, but the paginator is only read
     * afterwards, in fetchMoreProfiles. For example, going from "a" to "ab" keeps filtering on,
     * cancels the "a" fetch, drops its paginator and fetches the first page for "ab". An empty
     * query instead clears the repository's filtered profiles.
     */
    private fun setFilterQuery(value: String) {
        if (filterQuery == value) return
        setIsFiltering(value.isNotEmpty())
        filterQuery = value
        if (value.isNotEmpty()) {
            fetchingDestroyable?.destroy()
            filteredPaginator = null
            fetchMoreProfiles()
        } else {
            profileRepository.clearFilteredProfiles()
                    .subscribe()
                    .ownedBy(destroyer)
        }
    }

    /**
     * Switching modes immediately republishes the last cached list of the target source, or an
     * empty list if none has arrived. The list therefore never keeps showing the other mode's
     * profiles.
     */
    private fun setIsFiltering(value: Boolean) {
        if (isFiltering == value) return
        isFiltering = value

        (if (isFiltering) filteredProfiles.value else profiles.value)
                ?.let { updateProfilesInViewState(it) }
                ?: updateProfilesInViewState(emptyList())

        updatePartialViewState(Filtering(isFiltering))
    }

    /**
     * The too-long check runs on every change. A title one character over the limit sets the flag,
     * and trimming it back clears the flag.
     */
    private fun setGroupChatTitle(value: String) {
        if (groupChatTitle == value) return
        groupChatTitle = value
        setGroupChatTitleTooLong(groupChatTitle.length > groupChatTitleMaxLength)
    }

    /**
     * The partial state is emitted only when the flag actually flips.
     */
    private fun setGroupChatTitleTooLong(value: Boolean) {
        if (groupChatTitleTooLong == value) return
        groupChatTitleTooLong = value
        updatePartialViewState(TitleTooLong(groupChatTitleTooLong))
    }

    /**
     * Re-sends the stored title to a reloaded view, whose input would otherwise be empty.
     */
    fun onViewReloaded() {
        emitEvent(GroupChatCreationEvent.SetGroupChatTitle(groupChatTitle))
    }

    override val viewStateReducer: GroupChatCreationViewStateReducer
        get() = GroupChatCreationViewStateReducer

    /**
     * Starting state: the user selection step, with no users, no loading, no avatar and no dialog.
     */
    override fun initNewViewState(): GroupChatCreationViewState {
        return GroupChatCreationViewState(
            visibleUsers = VisibleUsers(emptyList()),
            selectedUsers = SelectedUsers(emptyList()),
            loading = Loading(false),
            blockingLoading = BlockingLoading(false),
            filtering = Filtering(false),
            step = Step(CreationStep.USER_SELECTION),
            groupChatAvatar = GroupChatAvatar(null),
            avatarUploadLoading = AvatarUploadLoading(false),
            titleTooLong = TitleTooLong(false),
            dialog = Dialog(null)
        )
    }

    /**
     * Only the first call counts, so a recreated view calling this again cannot flip the flag
     * mid-flow.
     */
    fun initialize(preventOpeningChat: Boolean) {
        if (initialized) return
        initialized = true
        this.preventOpeningChat = preventOpeningChat
    }

    /**
     * All subscriptions are owned by destroyer and end with it. Each lookup emission calls
     * onSelectedUsersChanged, so badges appear once a profile requested in onUserClicked resolves.
     */
    private fun initDataObserver() {
        profiles.subscribe(::onProfilesChanged).ownedBy(destroyer)
        filteredProfiles.subscribe(::onFilteredProfilesChanged).ownedBy(destroyer)
        loadingIndicator.onChanged.subscribe { updatePartialViewState(Loading(it)) }.ownedBy(destroyer)
        blockingLoadingIndicator.onChanged.subscribe { updatePartialViewState(BlockingLoading(it)) }.ownedBy(destroyer)
        avatarUploadLoadingIndicator.onChanged.subscribe { updatePartialViewState(AvatarUploadLoading(it)) }.ownedBy(destroyer)
        simpleProfileLookupUseCase().subscribeWithExceptionLogging {
            onSelectedUsersChanged()
        }.ownedBy(destroyer)
    }

    private fun onProfilesChanged(profiles: List<ProfileRealmModel>) {
        // Unfiltered changes are shown, and drive fetching, only while not filtering.
        if (!isFiltering) updateProfilesInViewState(profiles)
        // Fetch more while fewer than 40 profiles are cached or the cached ones are stale
        if (!isFiltering && (profiles.count() < ProfilePaginatorFactory.PAGE_SIZE || profiles.shouldUpdate())) fetchMoreProfiles()
    }

    /**
     * Filtered emissions are dropped while not filtering, so late filtered data cannot overwrite
     * the unfiltered list.
     */
    private fun onFilteredProfilesChanged(profiles: List<ProfileRealmModel>) {
        if (isFiltering) updateProfilesInViewState(profiles)
    }

    /**
     * Visible items are marked against a set of the selected ids. Badges come from the lookup use
     * case, and ids it cannot resolve yet are skipped by mapNotNull until a later lookup emission.
     * Both states are sent in one update call.
     */
    private fun updateProfilesInViewState(visibleProfiles: List<ProfileRealmModel>) {
        val visibleUsers = profileListItemsMapper(visibleProfiles, selectedUserIds.toSet())
        val simpleProfiles = selectedUserIds.mapNotNull { simpleProfileLookupUseCase.getProfile(it) }
        val selectedUsers = simpleProfiles.toProfileBadgeList()
        updatePartialViewState(
            VisibleUsers(visibleUsers),
            SelectedUsers(selectedUsers)
        )
    }

    /**
     * If fetchMore returns null, the whole chain is skipped and fetchingDestroyable keeps its old
     * value. The success handler is empty because fetched profiles arrive through the repository
     * observables; errors show the no-connection message.
     */
    private fun fetchMoreProfiles() {
        paginator.fetchMore()
                ?.bindLoadingIndicator(loadingIndicator)
                ?.subscribe({ }, { handleError(it, R.string.error_no_connection) })
                ?.also { fetchingDestroyable = it.ownedBy(destroyer) }
    }

    /**
     * Selecting a user during a search clears the search and tells the view to reset its search
     * field. Deselecting leaves the search as it is. A profile lookup is requested only for a
     * newly selected id.
     */
    fun onUserClicked(userId: String) {
        if (selectedUserIds.contains(userId)) {
            selectedUserIds.remove(userId)
        } else {
            selectedUserIds.add(userId)
            if (isFiltering) {
                setFilterQuery("")
                emitEvent(ResetSearch)
            }
            simpleProfileLookupUseCase.requestProfiles(setOf(userId)).subscribeWithExceptionLogging().ownedBy(destroyer)
        }
        onSelectedUsersChanged()
    }

    /**
     * Uses the same source choice and empty-list fallback as setIsFiltering.
     */
    private fun onSelectedUsersChanged() {
        (if (isFiltering) filteredProfiles.value else profiles.value)
                ?.let { updateProfilesInViewState(it) }
                ?: updateProfilesInViewState(emptyList())
    }

    override fun onScrolledCloseToBottom() {
        fetchMoreProfiles()
    }

    override fun onSearchQueryTyped(query: String) {
        // Typed and submitted queries are trimmed alike.
        setFilterQuery(query.trim())
    }

    /**
     * Behaves like a typed query, and also hides the soft keyboard.
     */
    override fun onSearchQuerySubmitted(query: String) {
        setFilterQuery(query.trim())
        emitEvent(HideSoftKeyboard)
    }

    /**
     * Moving past user selection needs at least one selected id. Filtering is switched off so the
     * unfiltered list is shown; filterQuery itself is not reset here.
     */
    fun onNextButtonClicked() {
        when (currentViewState.step.data) {
            CreationStep.USER_SELECTION -> {
                if (selectedUserIds.isEmpty()) return
                setIsFiltering(false)
                updatePartialViewState(Step(CreationStep.META_DATA_INPUT))
            }
            CreationStep.META_DATA_INPUT -> createGroupChat()
        }
    }

    /**
     * Creation is ignored while an avatar upload runs or the title is too long. An empty title
     * becomes null through takeUnlessEmpty, and the avatar is null unless an upload succeeded. The
     * result is observed on the main thread before the screen finishes.
     */
    private fun createGroupChat() {
        if (avatarUploadLoadingIndicator.isInProgress || groupChatTitleTooLong) return

        createGroupChatUseCase(
            CreateGroupChatUseCase.Params(
                title = groupChatTitle.takeUnlessEmpty(),
                avatar = uploadedAvatarUrl,
                userIds = selectedUserIds.toSet(),
                maxTitleLength = groupChatTitleMaxLength
            )
        )
            .bindLoadingIndicator(blockingLoadingIndicator)
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                this::onGroupChatCreated,
                { handleError(it, R.string.error_group_creation_error) }
            )
            .ownedBy(destroyer)
    }

    /**
     * The result is emitted first; the chat link is then opened only when preventOpeningChat is
     * false.
     */
    private fun onGroupChatCreated(groupChatId: String) {
        finishWithResult(GroupChatId(groupChatId))
        if (preventOpeningChat.not()) openLink(UrlRepository.groupChatUrl(groupChatId))
    }

    /**
     * Back steps out in order: from the metadata step to user selection, then out of an active
     * search, and only then hides the window.
     */
    fun onBackPressed() {
        if (currentViewState.step.data == CreationStep.META_DATA_INPUT) {
            updatePartialViewState(Step(CreationStep.USER_SELECTION))
        } else if (isFiltering) {
            setFilterQuery("")
            emitEvent(ResetSearch)
        } else {
            emitEvent(HideWindow)
        }
    }

    fun onGroupChatTitleInputChanged(title: String) {
        setGroupChatTitle(title)
    }

    /**
     * Removing the last badge returns to user selection, because the metadata step requires at
     * least one member.
     */
    fun onProfileBadgeClicked(userId: String) {
        selectedUserIds.remove(userId)
        onSelectedUsersChanged()
        if (selectedUserIds.isEmpty()) updatePartialViewState(Step(CreationStep.USER_SELECTION))
    }

    fun onIMEDoneButtonPressed() {
        onNextButtonClicked()
    }

    /**
     * While an avatar upload is running, the image picker dialog is not shown.
     */
    fun onAvatarClicked() {
        if (avatarUploadLoadingIndicator.isInProgress) return
        updatePartialViewState(Dialog(ImagePickerDialogConfig.DEFAULT))
    }

    /**
     * An empty pick shows the upload failure message. Only the first URI is used, and it is
     * previewed before the upload finishes. On failure both the stored URL and the preview are
     * cleared.
     */
    fun onFilesPicked(fileUris: List<Uri>) {
        if (avatarUploadLoadingIndicator.isInProgress) return
        if (fileUris.isEmpty()) {
            showSnackbar(R.string.error_group_chat_image_upload_failed)
            return
        }

        val imageUri = fileUris.first().also(::applyAvatarUrl)

        fileUploadUseCase(
            FileUploadUseCase.Params(
                uri = imageUri,
                fileUsageType = FileUsageType.CHAT_GROUP_IMAGE,
                maxPictureDimensionInPixels = context.integer(R.integer.avatar_compress_size_in_pixels)
            )
        )
            .bindLoadingIndicator(avatarUploadLoadingIndicator)
            .subscribe(
                {
                    uploadedAvatarUrl = it.uploadedUrl
                },
                {
                    uploadedAvatarUrl = null
                    applyAvatarUrl(null)
                    handleError(it, R.string.error_group_chat_image_upload_failed)
                }
            )
            .ownedBy(destroyer)
    }

    private fun applyAvatarUrl(url: Uri?) {
        updatePartialViewState(GroupChatAvatar(url))
    }

    /**
     * Restores the active query into a recreated menu's search field.
     */
    fun onMenuCreated() {
        if (isFiltering) emitEvent(GroupChatCreationEvent.SetSearchQuery(filterQuery))
    }

    private fun finishWithResult(chatId: ChatId) {
        emitEvent(FinishWithResult(intent = GroupChatCreationActivity.ResultIntentBuilder(chatId).build()))
    }

    /**
     * Opens a picker limited to the camera, with storage excluded. The result returns under
     * REQUEST_MEDIUM_SELECTION.
     */
    fun onCameraPermissionsGranted() {
        sendIntent(FilePickerIntent.Builder(context).includeCamera(true).includeStorage(false).build(), REQUEST_MEDIUM_SELECTION)
    }

    override fun onDialogCancelled(dialogId: String) {
        dismissDialog()
    }

    /**
     * The dialog is dismissed before the event is handled. Take photo emits TakeImage and gallery
     * emits PickImage; other event types only dismiss.
     */
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        dismissDialog()
        when (event) {
            is ImagePickerDialogConfig.ItemClicked -> {
                when (event.item.type) {
                    ImagePickerDialogConfig.ImagePickerOption.TAKE_PHOTO -> emitEvent(TakeImage)
                    ImagePickerDialogConfig.ImagePickerOption.GALLERY -> emitEvent(PickImage)
                }
            }
        }
    }

    /**
     * A null dialog config in the view state hides any shown dialog.
     */
    private fun dismissDialog() {
        updatePartialViewState(Dialog(null))
    }
}
