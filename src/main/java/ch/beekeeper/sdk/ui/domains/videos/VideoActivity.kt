/*
 * Plays one video full screen with ExoPlayer and lets the user share it or save it to the
 * downloads folder. onCreate builds the player and wires listeners for controller visibility,
 * playback state, start/stop and destroy, then hands the intent's URLs and optional file id to
 * VideoViewModel. The view model answers with LoadVideo and SeekTo events, which reach loadVideo
 * and player.seekTo through handleEvent. In return the activity reports ready, buffering, ended
 * and error states, plus a once-per-second position sample. Share and save go through a lazily
 * created FileDownloader whose callbacks drive a progress dialog, and that dialog's presence is
 * also the download-in-progress flag. IntentBuilder writes the extras that the bound properties
 * read back.
 */
package ch.beekeeper.sdk.ui.domains.videos

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.network.NetworkClientBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.SystemUtils
import ch.beekeeper.sdk.core.utils.colors.ColorUtils
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloader
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloaderFactory
import ch.beekeeper.sdk.ui.domains.videos.events.VideoEvent
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils
import ch.beekeeper.sdk.ui.utils.IntentUtils
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PermissionStatus
import ch.beekeeper.sdk.ui.utils.SimplePlayerEventListener
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.fadeOut
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.openAppSettings
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource

import java.io.FileNotFoundException

import javax.inject.Inject

import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotterknife.bindView

import okhttp3.OkHttpClient

/**
 * Implements WithDialog so that permission dialogs shown with this activity as listener report
 * back through onDialogCancelled and onDialogEvent.
 */
class VideoActivity : BaseActivity(), WithDialog {

    companion object {
        /**
         * Extra keys shared by IntentBuilder.onBuild, which writes them, and the bindExtra
         * delegates below, which read them, so both sides must use these same constants.
         */
        private const val EXTRA_FILE_ID = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.fileId"
        private const val EXTRA_URLS = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.urls"
        private const val EXTRA_NAME = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.name"
        private const val EXTRA_MEDIA_TYPE = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.mediaType"
        private const val EXTRA_TITLE = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.title"
        private const val EXTRA_SUBTITLE = "ch.beekeeper.sdk.ui.domains.videos.VideoActivity.subtitle"

        /**
         * Milliseconds the player controller stays visible without interaction; assigned to
         * controllerShowTimeoutMs in onCreate.
         */
        private const val UI_TIMEOUT = 5000
        /**
         * Passed as fallbackFileFormat in every share and save call made to the file downloader.
         */
        private const val FALLBACK_VIDEO_FORMAT = "mp4"

        private fun isHls(uri: Uri): Boolean = uri.path?.endsWith(".m3u8") ?: false
    }

    @Inject
    lateinit var permissionChecker: PermissionChecker

    @Inject
    internal lateinit var fileDownloaderFactory: FileDownloaderFactory

    @Inject
    lateinit var fileUtils: FileUtils

    /**
     * Assigned in onCreate and owned by destroyer; shareFile reads it, so no share may complete
     * before onCreate has run.
     */
    private lateinit var downloadUtils: FileDownloadUtils

    /**
     * Non-null exactly while the downloading dialog is shown; isDownloadInProgress reads this
     * field instead of a separate flag.
     */
    private var downloadingDialog: ProgressDialog? = null

    /**
     * Handle from the latest audio focus request; loadVideo abandons it before requesting again,
     * and the destroy block abandons it as well.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Created on first use, after injection has filled fileDownloaderFactory. Its callbacks show,
     * update and hide the progress dialog or show a snackbar on failure. The destroy block also
     * calls it, so it is created at destroy time if no share or save ever ran.
     */
    private val fileDownloader: FileDownloader by lazy {
        fileDownloaderFactory.create(
            onProgressChanged = ::updateDialogProgress,
            onPreparingDownload = ::showDownloadingDialog,
            onDownloadFinished = ::hideDownloadingDialog,
            onDownloadFailed = { messageRes -> showSnackbar(messageRes) },
        ).ownedBy(destroyer)
    }

    /**
     * Built at construction; every permission result is routed back to handlePermissionStatus.
     */
    private val permissionManager = PermissionManager(this, ::handlePermissionStatus)

    /**
     * Resolved on first access through viewModelFactory, so it must not be read before injection
     * has run.
     */
    private val viewModel: VideoViewModel by LazyWithTarget { _: Activity, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(VideoViewModel::class.java)
    }

    private val rootLayout: View by bindView(R.id.root_layout)
    private val videoView: StyledPlayerView by bindView(R.id.video_view)
    private val progressSpinner: ThemedCircularProgressBar by bindView(R.id.progress_spinner)
    /**
     * A value of 0 stands for no file id; onCreate turns it into null before passing it to the
     * view model.
     */
    private val fileId: Int by bindExtra(EXTRA_FILE_ID, 0)
    /**
     * Required extra. The first entry is the URL that is shared or saved; when built from a
     * medium, version URLs follow in descending height.
     */
    private val urls: ArrayList<String> by bindExtra(EXTRA_URLS)
    private val name: String? by bindOptionalExtra(EXTRA_NAME)
    private val mediaType: String? by bindOptionalExtra(EXTRA_MEDIA_TYPE)
    private val titleLabel: String? by bindOptionalExtra(EXTRA_TITLE)
    private val subtitleLabel: String? by bindOptionalExtra(EXTRA_SUBTITLE)

    private val isDownloadInProgress: Boolean
        get() = downloadingDialog != null

    // region Overridden Properties

    override val hasTransparentStatusBar = true
    override val hasFixedSizeToolbar = true
    override val useModernStyle = true
    override val toolbarBackground: Drawable
        get() = ColorDrawable(Color.TRANSPARENT)
    /**
     * On API levels up to S_V2 the status bar gets black with a small alpha; newer levels use
     * fully transparent.
     */
    override val statusBarColor: Int = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        ColorUtils.adjustAlpha(Color.BLACK, 0.005f)
    } else {
        Color.TRANSPARENT
    }
    override val navigationBarColor = Color.TRANSPARENT
    override val toolbarTitleColor: Int = Color.WHITE
    override val toolbarSubtitleColor: Int = ColorUtils.adjustAlpha(Color.WHITE, 0.8f)
    override val toolbarIconColor: Int = Color.WHITE
    override val transitionType = ActivityTransitionType.Fade
    override val isStatusBarBackgroundDark = true
    override val isNavigationBarBackgroundDark = true

    private val appBarColor by lazy { color(R.color.exo_bottom_bar_background) }

    // endregion

    // region Lifecycle

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A session without authentication finishes at once, and nothing below runs: no player,
        // observers or position sampling are set up.
        if (isAuthenticated().not()) {
            finish()
            return
        }

        setContentView(R.layout.video_activity)

        appBar?.setVisible(false)
        updateToolbarTitle()

        // Lets content draw behind the system bars, so the video keeps the full screen when
        // hideSystemBars removes them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The player property stores into videoView, so every later player read goes through
        // videoView.player.
        player = ExoPlayer.Builder(context).build()

        updatePlayerControlsBarSize()

        // Owned by destroyer so its cleanup runs with the activity's other destroy actions.
        downloadUtils = destroyer.own(FileDownloadUtils(context))

        videoView.controllerShowTimeoutMs = UI_TIMEOUT

        // The app bar and system bars are shown only when the controller is visible and fully
        // visible; a hidden or partly shown controller fades the app bar out and hides the bars,
        // keeping both in step with the controls.
        videoView.setControllerVisibilityListener(
            StyledPlayerView.ControllerVisibilityListener { visibility ->
                if (visibility == View.VISIBLE && videoView.isControllerFullyVisible) {
                    appBar?.let { AnimationUtils.fadeIn(it) }
                    showSystemBars()
                } else {
                    appBar?.fadeOut { it.setVisible(false) }

                    hideSystemBars()
                }
            }
        )

        // Uses the deprecated combined state callback; STATE_IDLE has no branch and is ignored.
        player?.addListener(object : SimplePlayerEventListener() {
            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> onReady(playWhenReady)
                    Player.STATE_ENDED -> onEnded()
                    Player.STATE_BUFFERING -> onBuffering()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                viewModel.onPlayerError(error)
            }

            // The screen is kept on only while ready with playWhenReady set; a ready state with
            // playback paused clears the flag again.
            private fun onReady(playWhenReady: Boolean) {
                viewModel.onVideoReady()

                if (playWhenReady) {
                    keepScreenOn()
                } else {
                    letScreenTurnOff()
                }
            }

            private fun onBuffering() {
                viewModel.onVideoBuffering()
            }

            // The lambda lets the view model ask, at the time of the call, whether the player may
            // reset; it returns false while a download dialog is shown.
            private fun onEnded() {
                viewModel.onVideoFinishedPlaying(resetPlayer = { isDownloadInProgress.not() })
            }
        })

        // On stop the user's own pause is remembered before playback is forced off, and start
        // resumes only if the user had not paused. Example: the user pauses and leaves the app, so
        // playbackPaused becomes true, and on return the video stays paused.
        restarter.own(object : Restartable {
            private var playbackPaused = false

            override fun start() {
                player?.playWhenReady = !playbackPaused

                // Hardware volume keys control the music stream only while the activity is
                // started; stop restores the default.
                volumeControlStream = AudioManager.STREAM_MUSIC
            }

            override fun stop() {
                playbackPaused = player?.playWhenReady == false

                player?.playWhenReady = false

                volumeControlStream = AudioManager.USE_DEFAULT_STREAM_TYPE
            }
        })

        // At destroy the player is released, audio focus given back and any pending download
        // cancelled, with attachToDestroyer passed as false.
        destroyer.own {
            player?.release()
            AudioUtils.abandonAudioFocus(context, audioFocusRequest)

            fileDownloader.cancelPendingDownload(attachToDestroyer = false)
        }

        // Observers are subscribed before viewModel.initialize below, so the view model's
        // responses have a receiver.
        subscribeObservers()

        setupOptionsMenu()

        // Starts the self-rescheduling position sampling that reports to the view model every
        // second.
        samplePosition()

        viewModel.initialize(urls.map(String::toUri), fileId.takeIf { it != 0 })

        hideSystemBars()
    }

    // endregion

    // region Menu

    private fun updateToolbarTitle() {
        // Missing labels become empty strings, which clears any title or subtitle left on the
        // toolbar.
        title = titleLabel ?: ""
        setSubtitle(subtitleLabel ?: "")
    }

    /**
     * Each time the lifecycle reaches STARTED the menu is rebuilt, so the share and save items
     * reflect connectivity and the feature flag as they are at that moment.
     */
    private fun setupOptionsMenu() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                withContext(Dispatchers.Main) {
                    invalidateOptionsMenu()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        inflateMenu(menu, R.menu.video_activity)

        // Sharing needs both a connection and the content-sharing flag; saving needs only a
        // connection.
        menu.findItem(R.id.menubtn_share_video)
            .setVisible(network.isConnected && featureFlags.canShareContent())
        menu.findItem(R.id.menubtn_save_video_to_downloads).setVisible(network.isConnected)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_share_video -> {
                shareVideo()
                true
            }
            R.id.menubtn_save_video_to_downloads -> {
                saveVideoToDownloads()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A local file is shared directly; a remote one is first downloaded to private storage, and
     * shareFile runs on completion.
     */
    private fun shareVideo() {
        // Ignores the tap while a download dialog is open, so a second download cannot start.
        if (isDownloadInProgress) return

        val uri = Uri.parse(downloadUrl)

        if (fileUtils.isLocalFile(uri)) {
            fileUtils.shareLocalFile(uri, getString(R.string.title_share)) {
                showSnackbar(R.string.error_no_application_for_file)
            }
            return
        }

        fileDownloader.downloadFile(
            url = downloadUrl,
            fileName = name,
            mediaType = mediaType,
            fallbackFileFormat = FALLBACK_VIDEO_FORMAT,
            saveToPublicDownloadsFolder = false,
            onComplete = ::shareFile
        )
    }

    /**
     * Saving resolves three cases in order: a missing storage permission, a local file that is
     * copied, or a remote file that is downloaded into the public downloads folder.
     */
    private fun saveVideoToDownloads() {
        if (isDownloadInProgress) return

        // After a missing permission is handled the method returns without saving; the user must
        // tap save again once it has been granted.
        if (needsExternalStoragePermission) {
            permissionManager.handleWriteExternalStoragePermission(this)
            return
        }

        if (fileUtils.isLocalFile(downloadUrl.toUri())) {
            fileDownloader.saveLocalFileToDownloadsFolder(
                url = downloadUrl,
                fileName = name,
                mediaType = mediaType,
                fallbackFileFormat = FALLBACK_VIDEO_FORMAT,
                publicFolder = true,
            ) {
                showVideoSavedSnackbar()
            }
            return
        }

        fileDownloader.downloadFile(
            url = downloadUrl,
            fileName = name,
            mediaType = mediaType,
            fallbackFileFormat = FALLBACK_VIDEO_FORMAT,
            saveToPublicDownloadsFolder = true,
        ) {
            showVideoSavedSnackbar()
        }
    }

    /**
     * The snackbar action opens the downloads folder; a failure to start that activity is logged,
     * and the snackbar stays without crashing.
     */
    private fun showVideoSavedSnackbar() {
        showSnackbar(
            message = R.string.snackbar_message_video_saved_to_downloads_folder,
            actionLabel = R.string.btn_show_in_files,
            action = {
                try {
                    IntentUtils.intentToViewDownloadsFolder.startActivity(this)
                } catch (e: Throwable) {
                    Logging.exception(javaClass.name, e)
                }
            }
        )
    }

    /**
     * Only API levels below Q check the write permission; Q and later never need it here.
     */
    private val needsExternalStoragePermission: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && permissionChecker.hasExternalStorageWritePermission().not()

    /**
     * Pending triggers the system request; PermanentlyDenied shows a dialog with this activity as
     * listener, so onDialogEvent handles its buttons. Every other status, granted included, does
     * nothing, and the interrupted save is not retried.
     */
    private fun handlePermissionStatus(permissionStatus: PermissionStatus) {
        when (permissionStatus) {
            is PermissionStatus.Pending -> {
                permissionManager.requestWriteExternalStoragePermission()
            }
            is PermissionStatus.PermanentlyDenied -> {
                updateDialogState(
                    dialogConfig = permissionManager.getGrantPermissionAlertDialogConfig(permissionStatus.permission),
                    actionListener = this
                )
            }
            else -> {}
        }
    }

    /**
     * The guard prevents a second dialog from replacing the first while a download is running.
     */
    private fun showDownloadingDialog() {
        if (isDownloadInProgress) return

        downloadingDialog = CommonDialogs.showProgressDialog(this, colors, R.string.status_downloading)

        downloadingDialog?.apply {
            setCancelable(true)
            // Dismissing the dialog by back press or an outside touch cancels the pending
            // download.
            setOnCancelListener {
                fileDownloader.cancelPendingDownload()
            }
        }
    }

    private fun updateDialogProgress(progress: Int) {
        // The progress value fills the format string, for example 42 for a message showing 42
        // percent.
        downloadingDialog?.setMessage(StringFormatter.format(getString(R.string.status_downloading_progress), progress))
    }

    private fun hideDownloadingDialog() {
        downloadingDialog?.dismiss()
        // Clearing the field is what ends isDownloadInProgress, so share and save accept taps
        // again.
        downloadingDialog = null
    }

    /**
     * send = true opens a share chooser rather than a viewer. A missing handler app and a missing
     * file each map to their own snackbar.
     */
    private fun shareFile(file: FileDownload) {
        try {
            downloadUtils.openFile(file, send = true)
        } catch (exception: ActivityNotFoundException) {
            showSnackbar(R.string.error_no_application_for_file)
        } catch (exception: FileNotFoundException) {
            showSnackbar(R.string.error_file_download_failed)
        }
    }

    // endregion

    // region Observe View Model

    private fun subscribeObservers() {
        viewModel.viewState.observe(owner = this) { viewState ->
            progressSpinner.setVisible(viewState.loading.data)
            updateDialogState(viewState.dialog.data, viewModel)
        }

        viewModel.events.observe(owner = this, block = ::handleEvent)
    }

    override fun handleEvent(event: BaseActivityEvent) {
        when {
            // The view model's Duration is converted to the milliseconds that ExoPlayer expects.
            event is VideoEvent.SeekTo -> player?.seekTo(event.position.inWholeMilliseconds)
            // Only these two video events are handled here; every other event falls through to the
            // base activity.
            event is VideoEvent.LoadVideo -> loadVideo(event.url.toString())
            else -> super.handleEvent(event)
        }
    }

    @Suppress("DEPRECATION")
    override fun applyThemeColors() {
        super.applyThemeColors()

        // The app bar takes the player's bottom-bar color so the top and bottom controls match.
        appBar?.setBackgroundColor(appBarColor)

        toolbar?.apply {
            setTitleTextAppearance(this@VideoActivity, R.style.Beekeeper_Body)
            setSubtitleTextAppearance(this@VideoActivity, R.style.Beekeeper_Body_ExtraSmall)
            setTitleColor(toolbarTitleColor)
            setSubtitleColor(toolbarSubtitleColor)
        }
    }

    // endregion

    // region System UI Handling

    private fun hideSystemBars() {
        // The controller is built for rootLayout on each call; hiding systemBars removes both the
        // status and navigation bars.
        val windowInsetsController = WindowInsetsControllerCompat(window, rootLayout)

        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun showSystemBars() {
        val windowInsetsController = WindowInsetsControllerCompat(window, rootLayout)

        // Show both the status bar and the navigation bar
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    // endregion

    // region Video

    private fun loadVideo(url: String) {
        // The data source is picked by whether the URI is local, and the media source by whether
        // the path ends in .m3u8; the two choices are independent.
        val uri: Uri = Uri.parse(url)

        val dataSourceFactory: DataSource.Factory = if (isLocalFileUri(uri)) {
            FileDataSource.Factory()
        } else {
            // Remote media goes through the shared OkHttp client with the app's user agent.
            OkHttpDataSource.Factory(client)
                .setUserAgent(SystemUtils.userAgent)
        }

        val mediaSource = if (isHls(uri)) {
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }

        // Authorization headers are added only for remote URIs of the current tenant, and only
        // when the session has both token parts. Other hosts receive the user agent without
        // credentials.
        if (isValidUrl(uri) && dataSourceFactory is OkHttpDataSource.Factory) {
            val headers = HttpHeaderBuilder(context)
                .userAgent()
                .jwtAuthorization(uri, userSession.apiCredentials)
                .build()

            dataSourceFactory.setDefaultRequestProperties(headers)
        }

        // Focus is requested before playback, in place of the one of a video loaded before, and
        // given back at destroy. Permanent or transient loss pauses; other focus changes leave
        // playback running.
        AudioUtils.abandonAudioFocus(context, audioFocusRequest)
        audioFocusRequest = AudioUtils.requestAudioFocus(context, ::handleAudioFocusChange)

        // Replacing the media source and calling prepare restarts playback with the new URL, and
        // playWhenReady starts it without user input.
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.playWhenReady = true
    }

    /**
     * Built once on first remote load and reused for every later data source.
     */
    private val client: OkHttpClient by lazy { NetworkClientBuilder().build() }

    private fun handleAudioFocusChange(focusChangeCode: Int) {
        // Only permanent and transient losses pause playback; a later gain does not resume it, and
        // the user must press play.
        when (focusChangeCode) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            -> player?.playWhenReady = false
        }
    }

    /**
     * Share and save always use the first URL, which is the medium's own URL, whichever URL the
     * view model chose to play.
     */
    private val downloadUrl
        get() = urls.first()

    /**
     * No separate field exists; the view holds the player, and a non-ExoPlayer player reads as
     * null.
     */
    private var player: ExoPlayer?
        get() = videoView.player as? ExoPlayer
        set(value) {
            videoView.player = value
        }

    private fun isLocalFileUri(uri: Uri): Boolean = fileUtils.isLocalFile(uri)

    private fun isValidUrl(uri: Uri): Boolean {
        // Both conditions are needed: the URI must belong to the current tenant, and the API
        // credentials must carry a token and its public id.
        return (BeekeeperUrls.isCurrentTenantUri(uri, userSession.userCredentials)) && userSession.apiCredentials.run {
            hasToken && hasTokenPublicId
        }
    }

    private fun samplePosition() {
        // Runs every second through the handler and reschedules itself. With no player the
        // position reported is Duration.ZERO.
        handler.postDelayed({
            viewModel.onPlayerPositionChanged(player?.currentPosition?.milliseconds ?: Duration.ZERO)

            samplePosition()
        }, 1.seconds)
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun letScreenTurnOff() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun updatePlayerControlsBarSize() {
        // Overrides only the bottom padding of the controller's bottom bar with the app's
        // dimension and keeps the other three sides as they are.
        val playerControlsBar = videoView.findViewById<View>(R.id.exo_bottom_bar)

        val paddingBottom = dimen(R.dimen.exo_styled_bottom_bar_padding_bottom)

        playerControlsBar.setPadding(
            playerControlsBar.paddingLeft,
            playerControlsBar.paddingTop,
            playerControlsBar.paddingRight,
            paddingBottom,
        )
    }

    // endregion

    // region WithDialog

    override fun onDialogCancelled(dialogId: String) {
        // Clearing the dialog state is the only reaction to a cancelled dialog.
        updateDialogState(null, this)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // The dialog is cleared before the event is acted on, whichever button was pressed.
        updateDialogState(null, this)

        when (dialogId) {
            "APP_SETTINGS_DIALOG_ID" -> {
                val buttonClicked = (event as? AlertDialogButtonClicked)?.button
                // Only the positive button of the settings dialog opens the app settings; any
                // other button just closes it.
                if (buttonClicked == AlertDialogButtonClicked.Button.POSITIVE) {
                    openAppSettings()
                }
            }
        }
    }

    // endregion

    class IntentBuilder : ActivityIntentBuilder {

        /**
         * Builder state is held until onBuild copies it into the intent; title and subtitle stay
         * Localizable until a context is available.
         */
        private var name: String? = null
        private var mediaType: String? = null
        private var title: Localizable? = null
        private var subtitle: Localizable? = null
        private val urls = ArrayList<String>()

        /**
         * Base constructor; the given URL becomes the first entry, which VideoActivity uses for
         * sharing and saving.
         */
        constructor(url: String) : super(VideoActivity::class.java) {
            urls.add(url)
        }

        constructor(url: Uri) : this(
            url = url.toString()
        )

        /**
         * The file id is put into the intent at once, while name and type wait for onBuild.
         * Version URLs follow the main URL from tallest to shortest, and versions without a URL
         * are skipped.
         */
        constructor(medium: MediumRealmModel) : this(medium.url.orEmpty()) {
            intent.putExtra(EXTRA_FILE_ID, medium.id)

            name = medium.name

            mediaType = medium.mediaType

            // Version urls are appended in descending order
            medium.versions
                ?.sortedByDescending { it.height }
                ?.forEach { version ->
                    version.url?.let(urls::add)
                }
        }

        /**
         * Returns the builder for chaining; the two labels are always set together.
         */
        fun setTitle(title: Localizable, subtitle: Localizable) = apply {
            this.title = title
            this.subtitle = subtitle
        }

        /**
         * The labels are localized with the build context, so the activity receives plain strings;
         * null fields add no extra.
         */
        override fun onBuild(context: Context) {
            intent.putExtra(EXTRA_URLS, urls)

            name?.let { intent.putExtra(EXTRA_NAME, it) }
            mediaType?.let { intent.putExtra(EXTRA_MEDIA_TYPE, it) }

            title?.let { intent.putExtra(EXTRA_TITLE, it.localize(context)) }
            subtitle?.let { intent.putExtra(EXTRA_SUBTITLE, it.localize(context)) }
        }
    }
}
