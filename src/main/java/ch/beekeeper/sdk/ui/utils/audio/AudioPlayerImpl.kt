/*
 * Plays one audio Uri at a time through a single MediaPlayer and reports state changes as events
 * on a PublishSubject. load() resets the player and prepares it asynchronously. The prepared
 * listener then turns isLoading into isLoaded, after which play, seekTo, pause and unload are
 * allowed. While playing, a main-thread ticker emits progress, and pausing or unloading stops the
 * ticker and gives up audio focus. destroy() unloads without state checks and releases the
 * MediaPlayer, after which the checked operations throw.
 */
package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

internal class AudioPlayerImpl @Inject constructor(
    private val context: Context
) : AudioPlayer {

    private val eventsSubject = PublishSubject.create<AudioPlayer.Event>()
    private val mediaPlayer = MediaPlayer()

    private var currentUri: Uri? = null
    private var tickerDisposable: Disposable? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posts each ticker emission to the main looper, so MediaPlayer position and state are read on
     * the main thread.
     */
    private val mainThreadScheduler = Schedulers.from { command -> mainHandler.post(command) }

    override var isLoaded = false
        private set

    override var isLoading = false
        private set

    override var isDestroyed: Boolean = false
        private set

    override val events: Observable<AudioPlayer.Event> get() = eventsSubject

    val isPlaying: Boolean get() = mediaPlayer.isPlaying
    val currentPosition: Int get() = if (isLoaded) mediaPlayer.currentPosition else 0

    /**
     * MediaPlayer reports -1 when no duration is available; that becomes null, which suppresses
     * percentage-based events and seeks.
     */
    override val mediaDuration: Int? get() = mediaPlayer.duration.takeIf { it != -1 }

    init {
        // The completion event goes out first, then pause() stops the ticker and releases focus;
        // since the player is no longer playing, no PlaybackPaused follows.
        mediaPlayer.setOnCompletionListener {
            currentUri?.let {
                eventsSubject.onNext(AudioPlayer.Event.PlaybackComplete(it))
            }
            pause()
        }

        mediaPlayer.setOnPreparedListener {
            // A prepare that finishes after unload or destroy is ignored, because those clear
            // isLoading.
            if (isLoading && !isDestroyed) {
                isLoaded = true
                isLoading = false

                currentUri?.let {
                    eventsSubject.onNext(AudioPlayer.Event.AudioLoaded(it))
                }
            }
        }

        mediaPlayer.setOnErrorListener { _, what, extra ->
            isLoading = false
            logWarn("Failed to play audio file ($what, $extra)")

            currentUri?.let {
                eventsSubject.onNext(AudioPlayer.Event.AudioLoadFailed(it))
            }

            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return@setOnErrorListener true
        }
    }

    override fun load(uri: Uri) {
        // A repeat of the current Uri returns here without reloading, including while it is still
        // preparing.
        if (currentUri == uri) {
            return
        }

        // A different Uri while one is still preparing throws rather than resetting the player
        // mid-prepare.
        if (isLoading) {
            throw IllegalStateException("Previous data source has not been prepared yet.")
        }

        isLoaded = false
        isLoading = true

        // reset() must come before setDataSource, since MediaPlayer accepts a data source only in
        // its idle state.
        mediaPlayer.reset()
        currentUri = uri
        mediaPlayer.setDataSource(context, uri)
        setAudioChannel()
        mediaPlayer.prepareAsync()
    }

    private fun setAudioChannel() {
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
    }

    override fun play() {
        assertValidState()

        if (mediaPlayer.isPlaying) {
            return
        }

        // Focus is requested each time playback starts, and the request is kept so performPause
        // can abandon that same one.
        audioFocusRequest = AudioUtils.requestAudioFocus(context)
        mediaPlayer.start()

        currentUri?.let {
            eventsSubject.onNext(AudioPlayer.Event.PlaybackStarted(it))
        }

        startTicker()
    }

    override fun seekTo(percentage: Int) {
        assertValidState()

        // The value is a percent of the duration: 40 on a 90000 ms clip seeks to 36000 ms. With no
        // known duration the seek is skipped.
        percentage.percentageToMilliseconds()?.let { positionMillis ->
            mediaPlayer.seekTo(positionMillis)
        }
    }

    override fun pause() {
        performPause(requireValidState = true)
    }

    /**
     * Skips the loaded and destroyed checks that pause() enforces.
     */
    @Deprecated("Please use pause() instead")
    fun legacyPause() {
        performPause(requireValidState = false)
    }

    override fun unload() {
        performUnload(requireValidState = true)
    }

    @Deprecated("Please use unload() instead")
    fun legacyUnload() {
        performUnload(requireValidState = false)
    }

    override fun destroy() {
        if (isDestroyed) {
            return
        }

        // Runs unchecked so destroy also works on a player that was never loaded or was already
        // unloaded.
        performUnload(requireValidState = false)
        isDestroyed = true

        mediaPlayer.release()
    }

    private fun performUnload(requireValidState: Boolean) {
        performPause(requireValidState)
        isLoaded = false
        isLoading = false

        currentUri?.let {
            eventsSubject.onNext(AudioPlayer.Event.AudioUnloaded(it))
        }

        currentUri = null
    }

    private fun performPause(requireValidState: Boolean) {
        if (requireValidState) {
            assertValidState()
        }
        stopTicker()
        AudioUtils.abandonAudioFocus(context, audioFocusRequest)
        audioFocusRequest = null

        // The ticker stops and the focus is given back even when not playing (a playback that
        // ended). PlaybackPaused is sent only after a real pause with a known duration.
        if (!mediaPlayer.isPlaying) {
            return
        }

        mediaPlayer.pause()

        currentUri?.let { currentUri ->
            mediaPlayer.currentPosition.millisecondsToPercentage()?.let { percentage ->
                eventsSubject.onNext(
                    AudioPlayer.Event.PlaybackPaused(
                        uri = currentUri,
                        percentage = percentage,
                        position = mediaPlayer.currentPosition.milliseconds,
                    )
                )
            }
        }
    }

    private fun startTicker() {
        // The guard keeps repeated play() calls from starting a second ticker.
        if (tickerDisposable == null) {
            // Ticks begin immediately and repeat every 250 ms on the main thread.
            tickerDisposable = Observable.interval(0, TICK_INTERVAL, TimeUnit.MILLISECONDS, mainThreadScheduler)
                .subscribe {
                    mediaPlayer.currentPosition.millisecondsToPercentage()?.let(::emitProgressChanged)
                }
        }
    }

    private fun emitProgressChanged(percentage: Int) {
        // Ticks that arrive after playback stops are dropped.
        if (!mediaPlayer.isPlaying) {
            return
        }

        currentUri?.let {
            eventsSubject.onNext(
                AudioPlayer.Event.PlaybackProgressChanged(
                    uri = it,
                    percentage = percentage,
                    position = mediaPlayer.currentPosition.milliseconds,
                )
            )
        }
    }

    private fun assertValidState() {
        check(isLoaded) { "Audio Player must be loaded first." }

        if (isDestroyed) {
            throw IllegalStateException("Audio Player cannot be used after calling destroy() method.")
        }
    }

    private fun stopTicker() {
        tickerDisposable?.dispose()
        tickerDisposable = null
    }

    private fun Int.millisecondsToPercentage(): Int? {
        // Integer division truncates: 1999 ms of a 4000 ms clip gives 199900 / 4000 = 49 percent.
        return mediaDuration?.let { durationMillis -> this * 100 / durationMillis }
    }

    private fun Int.percentageToMilliseconds(): Int? {
        return mediaDuration?.let { durationMillis -> this * durationMillis / 100 }
    }

    companion object {
        private const val TICK_INTERVAL = 250L
    }
}
