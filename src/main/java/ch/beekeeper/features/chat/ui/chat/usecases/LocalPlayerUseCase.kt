package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Plays audio files of the device (a recorded voice message, or a downloaded one) and reports what
 * the player does.
 */
class LocalPlayerUseCase @Inject constructor(
    private val audioPlayer: AudioPlayer,
) : UseCase<Observable<AudioPlayer.Event>>() {

    override fun buildUseCase(): Observable<AudioPlayer.Event> = audioPlayer.events

    /**
     * Playing or seeking a file other than the loaded one loads it first.
     */
    fun onNewActon(action: Action) {
        when (action) {
            is Action.Load -> load(action.uri)
            is Action.Play -> {
                loadIfNeeded(action.uri)
                audioPlayer.play()
            }

            is Action.SeekTo -> {
                loadIfNeeded(action.uri)
                audioPlayer.seekTo(action.percentage)
            }

            // Nothing loaded is nothing to pause (pause() requires a loaded file, as unload() does).
            Action.Pause -> if (audioPlayer.isLoaded) audioPlayer.pause()
            Action.Unload -> {
                loadedUri = null
                // A player that holds no file has nothing to unload (unload() requires a loaded one).
                if (audioPlayer.isLoaded) audioPlayer.unload()
            }
        }
    }

    /**
     * The file last given to the player.
     */
    private var loadedUri: Uri? = null

    private fun load(uri: Uri) {
        loadedUri = uri
        audioPlayer.load(uri)
    }

    /**
     * A file that failed to load (the player holds none then) is loaded again.
     */
    private fun loadIfNeeded(uri: Uri) {
        if (loadedUri != uri || !audioPlayer.isLoaded && !audioPlayer.isLoading) {
            load(uri)
        }
    }

    sealed class Action {
        data class Load(val uri: Uri) : Action()

        data class Play(val uri: Uri) : Action()

        data object Pause : Action()

        data class SeekTo(val uri: Uri, val percentage: Int) : Action()

        data object Unload : Action()
    }
}
