package ch.beekeeper.sdk.ui.domains.videos.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.videos.events.VideoEvent
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase
import ch.beekeeper.sdk.ui.domains.videos.viewstate.PartialVideoViewState
import ch.beekeeper.sdk.ui.domains.videos.viewstate.VideoViewState
import ch.beekeeper.sdk.ui.domains.videos.viewstate.VideoViewStateReducer
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Plays a video: its versions are tried in the given order until one plays, a video file
 * continues where the user stopped watching it, and the position is remembered while it plays.
 */
class VideoViewModel @Inject constructor(
    application: Application,
    private val network: ConnectivityService,
    private val restoreVideoPositionUseCase: RestoreVideoPositionUseCase,
    private val storeVideoPositionUseCase: StoreVideoPositionUseCase,
) : BaseActivityViewModel<VideoViewState, PartialVideoViewState>(application), WithDialog {

    private var urls: List<Uri> = emptyList()
    private var currentUrlIndex = 0
    private var fileId: Int? = null
    private var restoredPosition: Duration? = null
    private var hasStartedPlaying = false
    private var currentPosition: Duration = Duration.ZERO
    private var storedPosition: Duration? = null
    private var initialized = false

    override val viewStateReducer = VideoViewStateReducer

    override fun initNewViewState() = VideoViewState()

    /**
     * [urls] are the versions of the video, the preferred first; [fileId] is the file's id when the
     * video is a stored file, whose position is then restored and remembered.
     */
    fun initialize(urls: List<Uri>, fileId: Int?) {
        if (initialized) return
        initialized = true
        this.urls = urls
        this.fileId = fileId
        if (urls.isEmpty()) {
            showPlaybackError()
            return
        }
        if (fileId != null) {
            restoreVideoPositionUseCase(RestoreVideoPositionUseCase.Params(fileId))
                .subscribe(
                    { position ->
                        restoredPosition = position.value
                        // The video may already play; then it jumps to where the user was.
                        if (hasStartedPlaying) seekToRestoredPosition()
                    },
                    { logError("Could not read the playback position of file $fileId: ${it.message}") },
                )
                .ownedBy(destroyer)
        }
        loadCurrentUrl()
    }

    fun onVideoReady() {
        updatePartialViewState(PartialVideoViewState.Loading(false))
        if (!hasStartedPlaying) {
            hasStartedPlaying = true
            seekToRestoredPosition()
        }
    }

    fun onVideoBuffering() {
        updatePartialViewState(PartialVideoViewState.Loading(true))
    }

    /**
     * The next version is tried; without one the user is told the video cannot be played.
     */
    fun onPlayerError(error: Throwable) {
        logError("Could not play ${urls.getOrNull(currentUrlIndex)}: ${error.message}")
        if (!hasStartedPlaying && currentUrlIndex + 1 < urls.size) {
            currentUrlIndex++
            loadCurrentUrl()
        } else {
            showPlaybackError()
        }
    }

    /**
     * A video watched to its end starts from the beginning next time. The player goes back to the
     * start when [resetPlayer] allows it.
     */
    fun onVideoFinishedPlaying(resetPlayer: () -> Boolean) {
        currentPosition = Duration.ZERO
        storePosition(Duration.ZERO)
        if (resetPlayer()) emitEvent(VideoEvent.SeekTo(Duration.ZERO))
    }

    fun onPlayerPositionChanged(position: Duration) {
        currentPosition = position
        val stored = storedPosition
        if (stored == null || (position - stored).absoluteValue >= POSITION_STORE_INTERVAL) {
            storePosition(position)
        }
    }

    override fun onDialogCancelled(dialogId: String) {
        updatePartialViewState(PartialVideoViewState.Dialog(null))
        hideWindow()
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        updatePartialViewState(PartialVideoViewState.Dialog(null))
        if (event is AlertDialogButtonClicked) hideWindow()
    }

    override fun onCleared() {
        if (hasStartedPlaying) storePosition(currentPosition)
        super.onCleared()
    }

    private fun loadCurrentUrl() {
        updatePartialViewState(PartialVideoViewState.Loading(true))
        emitEvent(VideoEvent.LoadVideo(urls[currentUrlIndex]))
    }

    private fun seekToRestoredPosition() {
        val position = restoredPosition?.takeIf { it > Duration.ZERO } ?: return
        restoredPosition = null
        emitEvent(VideoEvent.SeekTo(position))
    }

    private fun storePosition(position: Duration) {
        val fileId = fileId ?: return
        storedPosition = position
        storeVideoPositionUseCase(StoreVideoPositionUseCase.Params(fileId, position))
            .subscribe({}, { logError("Could not store the playback position of file $fileId: ${it.message}") })
    }

    private fun showPlaybackError() {
        updatePartialViewState(
            PartialVideoViewState.Loading(false),
            PartialVideoViewState.Dialog(
                AlertDialogConfig(
                    dialogId = PLAYBACK_ERROR_DIALOG_ID,
                    message = StringResLocalizable(
                        if (network.isConnected) R.string.error_video_playback else R.string.error_no_connection
                    ),
                    positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
                )
            ),
        )
    }

    private companion object {
        const val PLAYBACK_ERROR_DIALOG_ID = "video_playback_error"

        /**
         * The position is written at most this often while the video plays.
         */
        val POSITION_STORE_INTERVAL = 5.seconds
    }
}
