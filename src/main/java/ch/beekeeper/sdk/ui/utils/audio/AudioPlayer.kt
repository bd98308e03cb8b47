package ch.beekeeper.sdk.ui.utils.audio

import android.net.Uri
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import io.reactivex.Observable
import kotlin.time.Duration

/**
 * Plays one audio file at a time: [load] it, then [play], [pause] and [seekTo] (in percent of its
 * length) until [unload] or [destroy]. What happens is told through [events].
 */
interface AudioPlayer : Destroyable {

    val isLoaded: Boolean

    val isLoading: Boolean

    val isDestroyed: Boolean

    /**
     * Milliseconds, or null while unknown.
     */
    val mediaDuration: Int?

    val events: Observable<Event>

    fun load(uri: Uri)

    fun play()

    fun seekTo(percentage: Int)

    fun pause()

    fun unload()

    sealed class Event(val uri: Uri) {
        class AudioLoaded(uri: Uri) : Event(uri)
        class AudioLoadFailed(uri: Uri) : Event(uri)
        class AudioUnloaded(uri: Uri) : Event(uri)
        class PlaybackStarted(uri: Uri) : Event(uri)
        class PlaybackComplete(uri: Uri) : Event(uri)

        /**
         * [position] (also readable as [offset]) is where the playback stopped.
         */
        class PlaybackPaused(uri: Uri, val percentage: Int, val position: Duration) : Event(uri) {
            val offset: Duration get() = position
        }

        class PlaybackProgressChanged(uri: Uri, val percentage: Int, val position: Duration) : Event(uri) {
            val offset: Duration get() = position
        }

        override fun toString(): String = "${javaClass.simpleName}($uri)"
    }
}
