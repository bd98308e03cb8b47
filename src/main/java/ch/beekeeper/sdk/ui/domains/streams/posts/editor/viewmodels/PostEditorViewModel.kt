/*
 * Runs the post editor screen. It loads or creates a draft for a post in a stream, mirrors that
 * draft into the view state through partial updates, and writes the user's edits back to the
 * draft. initialize must run first: it stores the post and stream ids and any shared content, then
 * starts the subscriptions that fill originalPost, stream, postDraft and the two admin flags, all
 * owned by destroyer. Each draft emission passes through onPostDraftChanged, which redraws the
 * view, polls upload progress while the screen is started, and strips too-big or over-quota media.
 * Saving calls savePostUseCase, deletes the draft, then finishes with a result; dialog buttons are
 * routed by dialog id in onDialogEvent.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels

import android.app.Application
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import ch.beekeeper.clients.shared.sdk.utils.lists.moveElementToPosition
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel.State
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraftRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.errors.isNetworkError
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.extensions.emptySubscribe
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.analytics.SharingAnalytics
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.CameraOptionDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.defaults.CameraOptionDialogConfig.CameraOption
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter
import ch.beekeeper.sdk.ui.domains.streams.polls.PollEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.PostEditorActivity
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.events.PostEditorEvent
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.AddMediaToPostDraftUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.CreateOrUpdatePostDraftUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.DeletePostDraftUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetErrorSavingPostDialogUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFailedMediaDialogUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetFreemiumUploadQuotaReachedDialogUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetMediumTooBigDialogUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetOrCreatePostDraftUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetPostUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.GetRemoveMediumDialogUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveFileUploadFromPostDraftUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveMediumFromPostDraftUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RemoveTooBigMediaFromPostDraftUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.RetryUploadingFileUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.SavePostUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.GetStreamsUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases.streams.IsStreamAdminUseCase
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PartialPostEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PostEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PostEditorViewState.EditTextType
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PostEditorViewStateReducer
import ch.beekeeper.sdk.ui.domains.streams.utils.PollUtils
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Every use case is called as a function and returns an Rx stream that is subscribed here and tied
 * to destroyer, so no work outlives the view model.
 */
class PostEditorViewModel @Inject internal constructor(
    application: Application,
    private val featureFlags: FeatureFlags,
    private val connectivityService: ConnectivityService,
    private val getDiscardWarningDialogUseCase: GetDiscardWarningDialogUseCase,
    private val getPostUseCase: GetPostUseCase,
    private val getOrCreatePostDraftUseCase: GetOrCreatePostDraftUseCase,
    private val createOrUpdatePostDraftUseCase: CreateOrUpdatePostDraftUseCase,
    private val addMediaToPostDraftUseCase: AddMediaToPostDraftUseCase,
    private val removeMediumFromPostDraftUseCase: RemoveMediumFromPostDraftUseCase,
    private val removeFileUploadFromPostDraftUseCase: RemoveFileUploadFromPostDraftUseCase,
    private val removeTooBigMediaFromPostDraftUseCase: RemoveTooBigMediaFromPostDraftUseCase,
    private val retryUploadingFileUseCase: RetryUploadingFileUseCase,
    private val getRemoveMediumDialogUseCase: GetRemoveMediumDialogUseCase,
    private val getFailedMediaDialogUseCase: GetFailedMediaDialogUseCase,
    private val getErrorSavingPostDialogUseCase: GetErrorSavingPostDialogUseCase,
    private val getMediumTooBigDialogUseCase: GetMediumTooBigDialogUseCase,
    private val getFreemiumUploadQuotaReachedDialogUseCase: GetFreemiumUploadQuotaReachedDialogUseCase,
    private val deletePostDraftUseCase: DeletePostDraftUseCase,
    private val savePostUseCase: SavePostUseCase,
    private val isStreamAdminUseCase: IsStreamAdminUseCase,
    private val getStreamUseCase: GetStreamUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val userPreferences: UserPreferences,
    private val fileUtils: FileUtils,
    private val sharingAnalytics: SharingAnalytics,
    private val streamsAnalytics: StreamsAnalytics,
    private val fileUploadStarter: FileUploadStarter,
    private val getStreamsUseCase: GetStreamsUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BaseActivityViewModel<PostEditorViewState, PartialPostEditorViewState>(application),
    WithDialog {

    // Both ids start at 0, and a postId of 0 is what isNewPost tests, so every create-versus-edit
    // branch below depends on initialize having set this field.
    private var postId: Int = UNKNOWN_POST_ID
    private var streamId: Int = UNKNOWN_STREAM_ID

    // isStarted follows onStart and onStop and gates the progress polling. initialized turns
    // initialize into a one-shot, so repeated calls do not subscribe a second time.
    private var isStarted: Boolean = false
    private var initialized = false

    // originalPost is the baseline that hasChanges compares against; for a new post it is an empty
    // PostRealmModel. postDraft is the latest draft emitted by observePostDraft and stays null
    // until the first emission, so draft edits made before then do nothing.
    private var originalPost: PostRealmModel? = null
    private var postDraft: PostDraftRealmModel? = null
    private var stream: StreamRealmModel? = null

    // Stores the last seen hasTooBigMedia value so the dialog fires only when it turns from false
    // to true, not on every draft emission. The task field holds the current polling subscription
    // so it can be replaced or stopped.
    private var videoSizeWarningShown: Boolean = false
    private var repeatingMediumListEmitTask: Destroyable? = null

    // Every keystroke is pushed onto these subjects; only the value still current after
    // POST_DRAFT_SAVE_DELAY of quiet is written to the draft.
    private val titleUpdates = PublishSubject.create<Spannable>()
    private val textUpdates = PublishSubject.create<Spannable>()

    // Content handed to initialize from a share. It seeds the draft, and its files are added as
    // media once the draft first loads.
    private var sharedText: String? = null
    private var sharedFileUris: List<Uri>? = null

    // Counts the operations bound with bindLoadingIndicator. While any is in progress, back and
    // save are ignored and the view shows a blocking loader.
    private val blockingLoadingIndicator = LoadingIndicator()

    // The live title and text as typed. They can run ahead of the draft by up to the debounce
    // delay, so view-state redraws, mention insertion, saving and hasChanges read these fields,
    // not the draft's fields.
    private var postTitle: Spannable = SpannableString("")
    private var postText: Spannable = SpannableString("")
    private var isStreamAdmin = false
    private var isGlobalAdmin = false

    private val isNewPost: Boolean
        get() = postId == UNKNOWN_POST_ID

    private val maxMediaOnPost: Int
        get() = userPreferences.tenantConfig.maxMediaOnPost

    // Depends on isStreamAdmin, which is filled asynchronously; until checkIfIsStreamAdmin
    // answers, the limit is computed with false.
    private val maxMediaFileSize: Long
        get() = userPreferences.tenantConfig.getMaxVideoUploadSize(isStreamAdmin)

    // True when any media wrapper has not reached its final state; false when there is no draft or
    // no media.
    private val hasProcessingMedia: Boolean
        get() = postDraft?.mediumWrappers?.any { !it.isInFinalState } ?: false

    // An empty string or an empty list counts the same as null, so shared content is tracked and
    // added only when something is actually there.
    private val hasContentToShare: Boolean
        get() = !sharedText.isNullOrEmpty() || !sharedFileUris.isNullOrEmpty()

    private val canUploadVideos: Boolean
        get() = featureFlags.canUploadVideosInPosts(isStreamAdmin)

    // Recomputed on every read. loadStream pushes it into the view state again once the stream has
    // arrived.
    private val navigationTitle: Localizable
        get() {
            val resId = if (isNewPost) {
                R.string.title_new_post
            } else {
                R.string.title_edit_post
            }
            return StringResLocalizable(resId)
        }

    override val viewStateReducer: PostEditorViewStateReducer
        get() = PostEditorViewStateReducer

    // The poll and streams buttons are visible only for new posts. onPostDraftChanged later
    // re-sends the poll button with its enabled flag.
    override fun initNewViewState(): PostEditorViewState =
        PostEditorViewState(
            navigationTitle = PartialPostEditorViewState.NavigationTitle(navigationTitle),
            title = PartialPostEditorViewState.Title(postTitle),
            text = PartialPostEditorViewState.Text(postText),
            addPhotoButton = PartialPostEditorViewState.AddPhotoButton(
                visible = featureFlags.allowsPhotoUpload()
            ),
            addPollButton = PartialPostEditorViewState.AddPollButton(
                visible = featureFlags.canPostPolls() && isNewPost
            ),
            addStreamsButton = PartialPostEditorViewState.AddStreamsButton(
                visible = featureFlags.canPostIntoMultipleStream() && isNewPost
            )
        )

    // Only the first call has any effect. Sharing analytics are recorded before the draft
    // subscriptions start, and the upload starter is started after them.
    fun initialize(postId: Int, streamId: Int, sharedText: String?, sharedFileUris: List<Uri>?) {
        if (initialized) return
        initialized = true

        this.postId = postId
        this.streamId = streamId
        this.sharedText = sharedText
        this.sharedFileUris = sharedFileUris

        if (hasContentToShare) {
            trackContentShared(sharedText, sharedFileUris)
        }

        initDataObserver()
        fileUploadStarter.start()
    }

    // The five loads run in parallel and none waits for another; each result lands in its field
    // whenever it arrives.
    private fun initDataObserver() {
        loadOriginalPost()
        loadStream()
        observePostDraft()
        checkIfIsStreamAdmin()
        checkIfGlobalAdmin()

        // Forwards every change of the loading counter to the BlockingLoading view state.
        blockingLoadingIndicator.onChanged
            .subscribe(::setLoading)
            .ownedBy(destroyer)

        // The debounce runs on the main-thread scheduler. If the draft has not loaded yet, both
        // the field assignment and updatePostDraft do nothing, and the typed value lives only in
        // postTitle or postText.
        titleUpdates
            .debounce(POST_DRAFT_SAVE_DELAY, schedulerProvider.mainThread())
            .subscribe {
                postDraft?.title = it.toString()
                updatePostDraft()
            }.ownedBy(destroyer)
        textUpdates
            .debounce(POST_DRAFT_SAVE_DELAY, schedulerProvider.mainThread())
            .subscribe {
                postDraft?.text = it.toString()
                updatePostDraft()
            }
            .ownedBy(destroyer)
    }

    // Example: text "Hi!" counts 3 characters, while null or empty text counts 0. A null file list
    // is counted as empty, split into images, videos and other files by fileUtils.
    private fun trackContentShared(text: String? = null, files: List<Uri>? = null) {
        val filesCountByType = fileUtils.getFilesCountByType(files ?: emptyList())

        sharingAnalytics.trackContentShared(
            messageCharacters = if (text.isNullOrEmpty()) 0 else text.length,
            images = filesCountByType.images,
            videos = filesCountByType.videos,
            files = filesCountByType.files
        )
    }

    // Overwrites the flag when the use case answers; until then it stays false, which affects
    // maxMediaFileSize and canUploadVideos.
    private fun checkIfIsStreamAdmin() {
        isStreamAdminUseCase(IsStreamAdminUseCase.Params(streamId = streamId))
            .subscribe { isAdmin ->
                isStreamAdmin = isAdmin
            }.ownedBy(destroyer)
    }

    // Decides the freemium dialog variant and whether its buttons open links; false until the
    // current user is loaded.
    private fun checkIfGlobalAdmin() {
        getCurrentUserUseCase()
            .subscribe { user ->
                isGlobalAdmin = user.isGlobalAdmin
            }.ownedBy(destroyer)
    }

    // Polling can begin only after isStarted is set, so the flag is set first.
    fun onStart() {
        isStarted = true
        startCheckingMediumProgressIfNeeded()
    }

    fun onStop() {
        isStarted = false
        stopCheckingMediumProgress()
    }

    // Any previous task is stopped first, so at most one interval runs. Nothing starts unless
    // media are processing and the screen is started.
    private fun startCheckingMediumProgressIfNeeded() {
        stopCheckingMediumProgress()
        if (!hasProcessingMedia || !isStarted) return

        // Ticks every 500 ms on RxJava's default computation scheduler for interval. Each tick
        // asks the view to recalculate upload progress; once nothing is processing or the screen
        // stops, the tick destroys its own subscription.
        repeatingMediumListEmitTask = Observable.interval(
            MEDIUM_PROGRESS_RECALCULATE_INTERVAL.inWholeMilliseconds,
            TimeUnit.MILLISECONDS
        )
            .subscribe {
                if (hasProcessingMedia && isStarted) {
                    emitEvent(PostEditorEvent.RecalculateMediumProgress)
                } else {
                    repeatingMediumListEmitTask?.destroy()
                }
            }
            .ownedBy(destroyer)
    }

    // Clearing the field means the next start begins from a clean slate.
    private fun stopCheckingMediumProgress() {
        repeatingMediumListEmitTask?.destroy()
        repeatingMediumListEmitTask = null
    }

    private fun setLoading(loading: Boolean) {
        updatePartialViewState(
            PartialPostEditorViewState.BlockingLoading(visible = loading)
        )
    }

    // The draft stream can emit many times, once for each stored change. A load error is logged
    // and closes the window, because there is nothing to edit.
    private fun observePostDraft() {
        // Only the first emission restores the editor content and shows the keyboard
        var isDraftFirstLoaded = false

        getOrCreatePostDraftUseCase(
            GetOrCreatePostDraftUseCase.Params(
                streamId,
                postId,
                sharedText,
                sharedFileUris
            )
        ).subscribe({ postDraft ->
            this.postDraft = postDraft

            // The flag is a local captured by the lambda, so it covers this one subscription.
            if (!isDraftFirstLoaded) {
                onDraftLoaded(postDraft)
                isDraftFirstLoaded = true
            }
            // Runs on every emission, including the first one, right after the content has been
            // restored.
            onPostDraftChanged(postDraft)
            // Called on each emission but loads only while the view state shows no streams.
            loadStreamsIfNecessary()
        }, { err ->
            logException(err)
            emitEvent(BaseActivityEvent.HideWindow)
        }).ownedBy(destroyer)
    }

    // Shared files are added only here, on the first load, so they are not added again when the
    // draft emits after saving.
    private fun onDraftLoaded(postDraft: PostDraftRealmModel) {
        postTitle = SpannableString(postDraft.title)
        postText = SpannableString(postDraft.text)

        if (hasContentToShare) {
            sharedFileUris?.takeIf { it.isNotEmpty() }?.let { addMedia(it) }
        }

        showKeyboardOnDraftLoaded()
    }

    // Focus goes to the title at position 0 if the title is empty; otherwise to the end of the
    // text. Example: title "Hello" and text "abc" give TEXT at position 3.
    private fun showKeyboardOnDraftLoaded() {
        val (editTextType, position) = when {
            postTitle.isEmpty() -> Pair(EditTextType.TITLE, 0)
            else -> Pair(EditTextType.TEXT, postText.length)
        }

        showKeyboardDelayed(editTextType, position, KEYBOARD_INITIAL_SHOW_DELAY)
    }

    // A missing post and a failed load both arrive as a null post with the error ignored. A new
    // post falls back to an empty model; an edit whose post cannot be found hides the window.
    private fun loadOriginalPost() {
        getPostUseCase(GetPostUseCase.Params(postId))
            .subscribe { loadedPost, _ ->
                val post = loadedPost ?: run {
                    if (isNewPost) {
                        PostRealmModel()
                    } else {
                        emitEvent(BaseActivityEvent.HideWindow)
                        return@subscribe
                    }
                }

                originalPost = post
            }.ownedBy(destroyer)
    }

    // Runs only for new posts. When editing, stream stays null, so a saved edit reports
    // waitingForApproval as false.
    private fun loadStream() {
        if (!isNewPost) return
        getStreamUseCase(
            GetStreamUseCase.Params(streamId = streamId)
        ).subscribe { stream, _ ->
            this.stream = stream

            updatePartialViewState(PartialPostEditorViewState.NavigationTitle(navigationTitle))
            updatePartialViewState(
                PartialPostEditorViewState.WaitingForApproval(
                    canShowWaitingForApproval = stream?.canCreateWaitingForApprovalPost
                        ?: false
                )
            )
        }.ownedBy(destroyer)
    }

    // Fires only for a new post whose draft already lists extra streams, such as a restored draft,
    // and only while no streams are shown yet.
    private fun loadStreamsIfNecessary() {
        val postDraft = postDraft ?: return

        if (postDraft.additionalStreamIds.isNotEmpty() && isNewPost
            && currentViewState.streams.data.isEmpty()) {

            // Example: extra ids [7, 9] and streamId 3 load [7, 9, 3]. Stream 3 is marked
            // isDisabled so it cannot be removed, and it is moved to the front.
            val streamIdsToLoad = (postDraft.additionalStreamIds + streamId).toMutableList()

            getStreamsUseCase(GetStreamsUseCase.Params(streamIdsToLoad))
                .subscribe { streams, _ ->
                    val loadedStreams = streams
                        .map { stream ->
                            PostStream(
                                id = stream.id,
                                name = stream.name,
                                coverImage = stream.coverImage?.url,
                                isDisabled = stream.id == streamId
                            )
                        }
                        .toMutableList()
                    // The post's own stream is always listed first
                    loadedStreams.moveElementToPosition(0) { it.isDisabled }

                    updatePartialViewState(
                        PartialPostEditorViewState.Streams(loadedStreams.toList())
                    )
                }.ownedBy(destroyer)
        }
    }

    // Sends the typed title and text rather than the draft's copies, so a draft emission caught in
    // the debounce window does not roll back what the user typed. The poll button is enabled only
    // once the draft has options.
    private fun onPostDraftChanged(postDraft: PostDraftRealmModel) {
        updatePartialViewState(
            PartialPostEditorViewState.Title(postTitle),
            PartialPostEditorViewState.Text(postText),
            PartialPostEditorViewState.PollOptions(postDraft.options),
            PartialPostEditorViewState.Labels(postDraft.labels),
            PartialPostEditorViewState.MentionDetails(postDraft.mentionDetails),
            PartialPostEditorViewState.Media(postDraft.mediumWrappers.toList()),
            PartialPostEditorViewState.AddPollButton(
                visible = featureFlags.canPostPolls() && isNewPost,
                enabled = postDraft.options.isNotEmpty()
            )
        )
        startCheckingMediumProgressIfNeeded()
        checkForTooBigVideos(postDraft)
        checkForFreemiumUploadQuotaReached(postDraft)
    }

    // Example: an emission with a too-big video flips the flag to true, shows the dialog and
    // removes those media. The next emission, without them, flips it back to false silently, so a
    // later too-big video warns again.
    private fun checkForTooBigVideos(postDraft: PostDraftRealmModel) {
        val hasTooBigVideos = postDraft.hasTooBigMedia
        if (videoSizeWarningShown == hasTooBigVideos) return
        videoSizeWarningShown = hasTooBigVideos

        if (hasTooBigVideos) {
            showMediumTooBigDialog()
            removeTooBigMediaFromPostDraftUseCase(RemoveTooBigMediaFromPostDraftUseCase.Params(postDraft))
                .emptySubscribe()
                .ownedBy(destroyer)
        }
    }

    // Has no guard flag, so the dialog and the removals repeat on every emission while the draft
    // reports the quota as reached on a freemium tenant.
    private fun checkForFreemiumUploadQuotaReached(postDraft: PostDraftRealmModel) {
        val isFreemiumUploadQuotaReached = featureFlags.isFreemium() && postDraft.hasReachedFreemiumUploadQuota
        if (isFreemiumUploadQuotaReached) {
            showFreemiumUploadQuotaReachedDialog()
            removeUploadsFailedDueFreemiumUploadQuotaReached()
        }
    }

    // Updates the live value at once for the view and for saving; the draft write waits for the
    // debounce.
    fun onTitleChanged(title: Spannable) {
        postTitle = title
        titleUpdates.onNext(title)
    }

    fun onTextChanged(text: Spannable) {
        postText = text
        textUpdates.onNext(text)
    }

    // Replaces the label list in place and saves right away, with no debounce.
    fun onLabelsChanged(labels: List<String>) {
        postDraft?.labels?.clear()
        postDraft?.labels?.addAll(labels)
        updatePostDraft()
    }

    // Ready images and videos open the viewer; any other state, such as uploading or failed,
    // offers the remove dialog instead. The ready states are expected to carry a medium.
    fun onThumbnailClicked(mediumWrapper: MediumWrapperRealmModel) {
        when (mediumWrapper.state) {
            State.READY_IMAGE, State.READY_VIDEO ->
                sendIntent(
                    ComposerMediumActivity.IntentBuilder(mediumWrapper.medium!!).build(context),
                    REQUEST_VIEW_MEDIA
                )

            else -> showMediumRemoveDialog(mediumWrapper)
        }
    }

    // Fire-and-forget; the updated draft comes back through observePostDraft.
    fun onMediumRemoved(mediumId: Int) {
        postDraft?.let {
            removeMediumFromPostDraftUseCase(RemoveMediumFromPostDraftUseCase.Params(it, mediumId))
                .emptySubscribe()
                .ownedBy(destroyer)
        }
    }

    // Called from the remove dialog and from the quota cleanup, with the upload's string id.
    private fun onFileUploadRemoved(fileUploadId: String) {
        postDraft?.let {
            removeFileUploadFromPostDraftUseCase(
                RemoveFileUploadFromPostDraftUseCase.Params(
                    it,
                    fileUploadId
                )
            )
                .emptySubscribe()
                .ownedBy(destroyer)
        }
    }

    // Example: with a limit of 10 and 10 media already on the draft, both camera and gallery are
    // blocked with a snackbar.
    fun onAddPhotoButtonClicked(takePicture: Boolean) {
        if (postDraft?.media.orEmpty().size >= maxMediaOnPost) {
            showSnackbar(
                StringResLocalizable(R.string.error_img_selection, maxMediaOnPost)
            )
            return
        }

        if (takePicture) {
            takePicture()
        } else {
            emitEvent(BaseActivityEvent.HideSoftKeyboard)
            emitEvent(PostEditorEvent.PickImagesFromGallery(canUploadVideos))
        }
    }

    // Without video support there is nothing to choose, so the camera opens straight in picture
    // mode.
    private fun takePicture() {
        if (!canUploadVideos) {
            handleCameraOptionsDialogEvent(CameraOption.PICTURE)
            return
        }

        updatePartialViewState(
            PartialPostEditorViewState.Dialog(CameraOptionDialogConfig.DEFAULT)
        )
    }

    // Inserts "@" at the cursor and places the cursor after it. Example: title "Hi Bob" with
    // cursor 3 becomes "Hi @Bob" with cursor 4. Going through onTitleChanged or onTextChanged
    // keeps the debounced save; the view state is pushed explicitly because this change did not
    // come from the field.
    fun onAddMentionClicked(focusedEditText: EditTextType, cursorPosition: Int) {
        when (focusedEditText) {
            EditTextType.TITLE -> {
                val textWithAtSign = postTitle.substring(
                    0,
                    cursorPosition
                ) + "@" + postTitle.substring(cursorPosition, postTitle.length)
                onTitleChanged(SpannableString(textWithAtSign))
                updatePartialViewState(
                    PartialPostEditorViewState.Title(postTitle)
                )
                showKeyboardDelayed(EditTextType.TITLE, cursorPosition + 1)
            }
            else -> {
                val textWithAtSign = postText.substring(0, cursorPosition) + "@" + postText.substring(
                    cursorPosition,
                    postText.length
                )
                onTextChanged(SpannableString(textWithAtSign))
                updatePartialViewState(
                    PartialPostEditorViewState.Text(postText)
                )
                showKeyboardDelayed(EditTextType.TEXT, cursorPosition + 1)
            }
        }
    }

    fun onLabelDraftChanged(labelDraft: String) {
        updatePartialViewState(PartialPostEditorViewState.LabelDraft(labelDraft))
    }

    // Waits for the delay, then asks the view to focus the field at the position.
    private fun showKeyboardDelayed(
        editTextType: EditTextType,
        position: Int,
        delay: Duration = KEYBOARD_SHOW_DELAY
    ) {
        Completable.timer(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .subscribe { emitEvent(PostEditorEvent.ShowKeyboard(editTextType, position)) }
            .ownedBy(destroyer)
    }

    fun onAddLabelClicked() {
        emitEvent(PostEditorEvent.ShowKeyboard(EditTextType.LABEL))
    }

    // Passes the post's own stream id and the ids of the streams currently shown.
    fun onAddStreamsButtonClicked() {
        emitEvent(PostEditorEvent.OpenStreamSelector(streamId, currentViewState.streams.data.map { it.id }.toSet()))
    }

    // The poll editor receives the options currently in the view state; existing posts get a
    // warning instead.
    fun onAddPollButtonClicked() {
        if (isNewPost) {
            sendIntent(
                PollEditorActivity.IntentBuilder(currentViewState.pollOptions.data).build(context),
                REQUEST_CODE_POLL_EDITOR
            )
        } else {
            showSnackbar(R.string.warning_poll_editing_not_possible)
        }
    }

    // The request code tells the result handler which field the chosen user goes into.
    fun onMentionSearchQueryChanged(searchQuery: String, editTextType: EditTextType) {
        val requestCode = when (editTextType) {
            EditTextType.TITLE -> REQUEST_CODE_MENTION_IN_TITLE
            else -> REQUEST_CODE_MENTION_IN_TEXT
        }

        sendIntent(
            UserSelectorActivity.IntentBuilder()
                .title(context.getString(R.string.title_mention_users))
                .search(searchQuery)
                .build(context),
            requestCode
        )
    }

    // Mentions are keyed by username, so adding the same username twice is ignored. The new list
    // is built from the view state and then written into the draft.
    fun onMentionAdded(username: String, displayName: String) {
        val mentionDetails = currentViewState.mentionDetails.data
        if (mentionDetails.find { it.key == username } != null) return

        val updatedDetails = mentionDetails + StreamMentionRealmModel(username, displayName)
        this.postDraft?.mentionDetails?.clear()
        this.postDraft?.mentionDetails?.addAll(updatedDetails)
        updatePostDraft()
    }

    // Opens only the camera, not storage; isVideo switches the picker to videos.
    fun onCameraPermissionsGranted(isVideo: Boolean = false) {
        val intent = FilePickerIntent.Builder(context)
            .let { if (isVideo) it.videos() else it }
            .includeCamera(true)
            .includeStorage(false)
            .build()

        sendIntent(intent, REQUEST_MEDIUM_SELECTION)
    }

    // Images always pass the filter; videos pass only when canUploadVideos is true. Unsupported
    // files are dropped silently unless none are left.
    fun addMedia(mediaUris: List<Uri>) {
        var supportedMediaUris = mediaUris.filter {
            fileUtils.isImage(it) || (fileUtils.isVideo(it) && canUploadVideos)
        }

        if (supportedMediaUris.isEmpty()) {
            showSnackbar(R.string.error_photo_upload)
            return
        }

        val mediaAlreadyOnPostDraft = postDraft?.media.orEmpty().size
        val isExceedingMediaOnPostLimit =
            supportedMediaUris.size + mediaAlreadyOnPostDraft > maxMediaOnPost

        // Example: a limit of 10, 8 media on the draft and 4 supported picks give 12, which is
        // over 10, so a snackbar shows and only the first 2 picks are kept.
        if (isExceedingMediaOnPostLimit) {
            showSnackbar(
                StringResLocalizable(R.string.error_img_selection, maxMediaOnPost)
            )
            val maxAdditionalMediaCount = maxMediaOnPost - mediaAlreadyOnPostDraft
            supportedMediaUris = supportedMediaUris.subList(0, maxAdditionalMediaCount)
        }

        // The size limit goes along so the use case can judge each file; too-big ones surface
        // later through checkForTooBigVideos.
        postDraft?.let {
            addMediaToPostDraftUseCase(
                AddMediaToPostDraftUseCase.Params(
                    it,
                    maxMediaFileSize,
                    supportedMediaUris
                )
            )
                .emptySubscribe()
                .ownedBy(destroyer)
        }
    }

    fun updatePollOptions(options: List<PollOptionRealmModel>) {
        postDraft?.options?.clear()
        postDraft?.options?.addAll(options)
        updatePostDraft()
    }

    // Ignored while a save or a deletion is running. With changes, the user must choose in the
    // discard dialog; without them, the draft is discarded and the window closes.
    fun onBackPressed() {
        if (blockingLoadingIndicator.isInProgress) return

        if (hasChanges()) {
            showDiscardWarningDialog()
        } else {
            exitWithoutSavingPost()
        }
    }

    fun onSaveButtonClicked() {
        savePost()
    }

    // Checks run in order: the loader is busy, the draft is missing, uploads are pending, failed
    // media exist (new posts only). Then any half-typed label is added, the keyboard is hidden and
    // mention spacing is fixed.
    private fun savePost() {
        if (blockingLoadingIndicator.isInProgress) return
        val postDraft = this.postDraft ?: return

        if (postDraft.hasPendingOrUploadingMedia) {
            showSnackbar(R.string.error_media_still_uploading)
            return
        }

        val draftMedia = postDraft.media
        val draftOptions = postDraft.options

        if (isNewPost && MediumUtil.containsFailedMedia(postDraft.media)) {
            showFailedMediaDialog()
            return
        }

        // A label still in the input field counts as entered, so it is not lost on save.
        if (currentViewState.labelDraft.data.isNotEmpty()) {
            postDraft.labels.add(currentViewState.labelDraft.data)
        }
        emitEvent(BaseActivityEvent.HideSoftKeyboard)

        val title = MentionUtils.ensureMentionSpacing(postTitle).toString()
        val text = MentionUtils.ensureMentionSpacing(postText).toString()

        when {
            // The title alone is not enough: blank text with no poll options and no media is
            // rejected.
            text.isBlank() && draftOptions.isEmpty() && draftMedia.isEmpty() -> {
                emitEvent(PostEditorEvent.ShowKeyboard(EditTextType.TEXT))
                showSnackbar(R.string.error_post_text_must_not_be_empty)
            }

            else -> {
                // Results are observed on the main thread, and the blocking loader covers the
                // save; discardDraft binds it again, so the screen stays blocked until the draft
                // is deleted and the result is sent.
                savePostUseCase(SavePostUseCase.Params(isNewPost, postDraft, title, text))
                    .observeOn(schedulerProvider.mainThread())
                    .bindLoadingIndicator(blockingLoadingIndicator)
                    .subscribe({
                        discardDraft {
                            val waitingForApproval = stream?.canCreateWaitingForApprovalPost ?: false
                            emitEvent(
                                BaseActivityEvent.FinishWithResult(
                                    intent = PostEditorActivity.ResultIntentBuilder(
                                        waitingForApproval
                                    ).build()
                                )
                            )
                        }
                    }, ::onSavePostError)
                    .ownedBy(destroyer)
            }
        }
    }

    // Writes the whole draft and is fire-and-forget; the stored draft returns through
    // observePostDraft.
    private fun updatePostDraft() {
        postDraft?.let {
            createOrUpdatePostDraftUseCase(CreateOrUpdatePostDraftUseCase.Params(it))
                .emptySubscribe()
                .ownedBy(destroyer)
        }
    }

    // The typed title and text go along, as the draft may not hold them yet: the dialog redraws
    // the fields from the view state.
    private fun showDiscardWarningDialog() {
        updatePartialViewState(
            PartialPostEditorViewState.Title(postTitle),
            PartialPostEditorViewState.Text(postText),
            PartialPostEditorViewState.Dialog(getDiscardWarningDialogUseCase()),
        )
    }

    private fun showMediumRemoveDialog(mediumWrapper: MediumWrapperRealmModel) {
        updatePartialViewState(
            PartialPostEditorViewState.Dialog(
                getRemoveMediumDialogUseCase(GetRemoveMediumDialogUseCase.Params(mediumWrapper))
            )
        )
    }

    private fun showFailedMediaDialog() {
        updatePartialViewState(
            PartialPostEditorViewState.Dialog(getFailedMediaDialogUseCase())
        )
    }

    // A null message lets the dialog use its default text.
    private fun showErrorSavingPostDialog(customErrorMessage: String?) {
        updatePartialViewState(
            PartialPostEditorViewState.Dialog(
                getErrorSavingPostDialogUseCase(
                    GetErrorSavingPostDialogUseCase.Params(
                        customErrorMessage
                    )
                )
            )
        )
    }

    // Network errors show a connection snackbar. Otherwise a bad request from the service passes
    // its message into the dialog, and every other error gets the default message.
    private fun onSavePostError(error: Throwable) {
        when {
            error.isNetworkError(connectivityService) -> showSnackbar(
                R.string.error_no_connection,
                R.drawable.ic_no_internet_small
            )

            else -> {
                val customMessage = (error as? BeekeeperServiceException)
                    ?.takeIf { it.isBadRequest() }
                    ?.message

                showErrorSavingPostDialog(customMessage)
            }
        }
    }

    // Shows the current size limit, which depends on whether the user is a stream admin.
    private fun showMediumTooBigDialog() {
        updatePartialViewState(
            PartialPostEditorViewState.Dialog(
                getMediumTooBigDialogUseCase(GetMediumTooBigDialogUseCase.Params(maxMediaFileSize))
            )
        )
    }

    private fun showFreemiumUploadQuotaReachedDialog() {
        updatePartialViewState(
            PartialPostEditorViewState.Dialog(
                getFreemiumUploadQuotaReachedDialogUseCase(
                    GetFreemiumUploadQuotaReachedDialogUseCase.Params(
                        isGlobalAdmin
                    )
                )
            )
        )
    }

    // Any dialog is dismissed first, then the event is routed by dialog id; ids not listed here
    // only dismiss.
    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        dismissDialog()

        when (event) {
            is AlertDialogButtonClicked -> when (dialogId) {
                "discard_warning" -> handleDiscardDialogEvent(event)
                "error_saving_post" -> handleErrorSavingPostDialogEvent(event)
                "medium_remove" -> handleMediumRemoveDialogEvent(event)
                "failed_media" -> dismissDialog()
                "medium_too_big" -> dismissDialog()
                "upload_quota_reached_dialog" ->
                    handleUploadQuotaReachedDialogEvent(event)
            }

            is CameraOptionDialogConfig.ItemClicked ->
                handleCameraOptionsDialogEvent(event.item.type)
        }
    }

    // The permission request opens the camera in video mode only for the VIDEO option.
    private fun handleCameraOptionsDialogEvent(cameraOption: CameraOption) {
        emitEvent(BaseActivityEvent.HideSoftKeyboard)
        emitEvent(
            PostEditorEvent.RequestPermissionAndOpenCamera(
                hasVideoOption = cameraOption == CameraOption.VIDEO
            )
        )
    }

    override fun onDialogCancelled(dialogId: String) {
        dismissDialog()
    }

    // Positive saves, negative discards and exits, and neutral keeps editing, since the dialog is
    // already dismissed.
    private fun handleDiscardDialogEvent(event: AlertDialogButtonClicked) {
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> savePost()
            AlertDialogButtonClicked.Button.NEGATIVE -> exitWithoutSavingPost()
            AlertDialogButtonClicked.Button.NEUTRAL -> Unit
        }
    }

    // originalPost is also set for new posts, as an empty model, so the abandon event is not
    // limited to edits; it is skipped only when the post never loaded or the rich-text flag is
    // off.
    private fun exitWithoutSavingPost() {
        val originalPost = originalPost

        if (originalPost != null && featureFlags.shouldShowRichTextInPosts()) {
            streamsAnalytics.trackPostEditAbandoned(originalPost)
        }

        discardDraftAndHideWindow()
    }

    // doOnTerminate runs after success and after an error, so the window still closes or the
    // result is still sent when deleting the draft fails.
    private fun discardDraft(onCompleted: () -> Unit) {
        deletePostDraftUseCase(DeletePostDraftUseCase.Params(streamId, postId))
            .bindLoadingIndicator(blockingLoadingIndicator)
            .doOnTerminate { onCompleted() }
            .emptySubscribe()
            .ownedBy(destroyer)
    }

    private fun discardDraftAndHideWindow() {
        discardDraft {
            hideWindow()
        }
    }

    // Global admins are sent to external pages by the positive and neutral buttons; other users
    // only get the dialog dismissed.
    private fun handleUploadQuotaReachedDialogEvent(event: AlertDialogButtonClicked) {
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> {
                if (isGlobalAdmin) {
                    emitEvent(
                        BaseActivityEvent.HandleLink(
                            Uri.parse("https://pricing.example")
                        )
                    )
                } else {
                    dismissDialog()
                }
            }

            AlertDialogButtonClicked.Button.NEGATIVE ->
                Unit

            AlertDialogButtonClicked.Button.NEUTRAL -> {
                if (isGlobalAdmin) {
                    emitEvent(
                        BaseActivityEvent.HandleLink(
                            Uri.parse("https://scheduling.example/#/schedule")
                        )
                    )
                }
            }
        }
    }

    // Each wrapper whose upload hit the quota loses both its upload and its medium, where present.
    private fun removeUploadsFailedDueFreemiumUploadQuotaReached() {
        postDraft?.mediumWrappers
            ?.filter { it.fileUpload?.hasReachedFreemiumUploadQuota == true }
            ?.forEach { mediumWrapper ->
                mediumWrapper.fileUpload?.id?.let(::onFileUploadRemoved)
                mediumWrapper.medium?.let { onMediumRemoved(it.id) }
            }
    }

    // Positive removes the medium if the wrapper has one, otherwise the upload. Neutral retries a
    // file upload, and negative does nothing.
    private fun handleMediumRemoveDialogEvent(event: AlertDialogButtonClicked) {
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> {
                (event.data as? MediumWrapperRealmModel)?.let { mediumWrapper ->
                    when {
                        mediumWrapper.hasMedium -> mediumWrapper.medium?.let { onMediumRemoved(it.id) }
                        mediumWrapper.hasFileUpload -> mediumWrapper.fileUpload?.id?.let { onFileUploadRemoved(it) }
                    }
                }
            }

            AlertDialogButtonClicked.Button.NEUTRAL -> {
                val mediumWrapper = event.data as? MediumWrapperRealmModel
                if (mediumWrapper != null && mediumWrapper.hasFileUpload) {
                    mediumWrapper.fileUpload?.id?.let {
                        retryUploadingFileUseCase(RetryUploadingFileUseCase.Params(it))
                            .emptySubscribe()
                            .ownedBy(destroyer)
                    }
                }
            }

            AlertDialogButtonClicked.Button.NEGATIVE -> Unit
        }
    }

    // Only the positive button retries the save; any other choice leaves the editor open.
    private fun handleErrorSavingPostDialogEvent(event: AlertDialogButtonClicked) {
        when (event.button) {
            AlertDialogButtonClicked.Button.POSITIVE -> savePost()
            else -> Unit
        }
    }

    // The view state holds the source list of streams; the draft's ids are derived from it.
    fun onStreamsSelected(streams: List<PostStream>) {
        updatePartialViewState(PartialPostEditorViewState.Streams(streams))
        updateDraftStreams()
    }

    // Removing a stream id that is not in the list leaves the list unchanged.
    fun onRemoveStreamClicked(id: Int) {
        val streams =
            currentViewState.streams.data.filter { stream -> stream.id != id }

        updatePartialViewState(PartialPostEditorViewState.Streams(streams))
        updateDraftStreams()
    }

    // The post's own stream is excluded, so the draft stores only the extra ones. Example: shown
    // [3, 7, 9] with streamId 3 stores [7, 9].
    private fun updateDraftStreams() {
        val streamIds =
            currentViewState.streams.data
                .filter { it.id != streamId }
                .map { it.id }
        postDraft?.additionalStreamIds?.run {
            clear()
            addAll(streamIds)
        }

        updatePostDraft()
    }

    private fun dismissDialog() {
        updatePartialViewState(PartialPostEditorViewState.Dialog(null))
    }

    // Returns false while the draft or the original post has not loaded, so back then exits
    // without asking.
    private fun hasChanges(): Boolean {
        val postDraft = this.postDraft ?: return false
        val originalPost = this.originalPost ?: return false

        val draftTitle = postTitle.toString()
        val draftText = postText.toString()
        val draftMedia = postDraft.media
        val draftOptions = postDraft.options

        // Any extra stream counts as a change, and so does media that is still pending or
        // uploading.
        return originalPost.title != draftTitle
                || originalPost.text != draftText
                || currentViewState.labels.data != originalPost.labels.toList()
                || !MediumUtil.equals(originalPost.media, draftMedia)
                || postDraft.hasPendingOrUploadingMedia
                || !PollUtils.equals(originalPost.options, draftOptions)
                || postDraft.additionalStreamIds.isNotEmpty()
    }

    // The request codes tell apart the results of the screens this view model starts.
    companion object {
        internal const val REQUEST_MEDIUM_SELECTION = 101
        internal const val REQUEST_CODE_MENTION_IN_TEXT = 102
        internal const val REQUEST_CODE_MENTION_IN_TITLE = 103
        internal const val REQUEST_CODE_POLL_EDITOR = 104
        internal const val REQUEST_VIEW_MEDIA = 105

        internal const val UNKNOWN_POST_ID = 0
        private const val UNKNOWN_STREAM_ID = 0

        /**
         * The 1 ms delay only moves the keyboard request past the current update, while the
         * initial 500 ms gives the screen time to appear.
         */
        private val KEYBOARD_SHOW_DELAY: Duration = 1.milliseconds
        private val KEYBOARD_INITIAL_SHOW_DELAY: Duration = 500.milliseconds
        private val POST_DRAFT_SAVE_DELAY: Duration = 500.milliseconds
        private val MEDIUM_PROGRESS_RECALCULATE_INTERVAL: Duration = 500.milliseconds
    }
}
