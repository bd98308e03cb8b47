/*
 * Lets callers drive a local audio player by remote recording URIs. Each action's remote URI is
 * resolved to a local file, either from a cache or by downloading it, and the matching
 * local-player action is forwarded. Local-player events are mapped back to their remote URI and
 * emitted, along with loading and failure events. The observable from buildUseCase must be
 * subscribed before onNewAction is called, since that subscription supplies the emitter and
 * destroyer. The cache, the last remote URI and the in-flight download are shared between these
 * paths.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.observableWithDestroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import javax.inject.Inject

class RemotePlayerUseCase @Inject constructor(
    private val voiceRecordingDownloadUseCase: VoiceRecordingDownloadUseCase,
    private val localPlayerUseCase: LocalPlayerUseCase,
    private val schedulerProvider: SchedulerProvider,
) : UseCase<Observable<RemotePlayerUseCase.RemoteAudioPlayerEvent>>() {

    /**
     * Cache from remote URI to downloaded local URI; entries are only added, and the reverse
     * lookup in buildUseCase scans it linearly.
     */
    private val uriMap = mutableMapOf<Uri, Uri>()
    private var currentFetchOperation: Destroyable? = null
    private var lastRemoteUri: Uri? = null
    private var emitter: ObservableEmitter<RemoteAudioPlayerEvent>? = null
    private var destroyer: Destroyer? = null

    /**
     * Local-player events whose URI matches no cached local URI are dropped, so only downloaded
     * recordings produce events.
     */
    override fun buildUseCase(): Observable<RemoteAudioPlayerEvent> =
        observableWithDestroyer { emitter, destroyer ->
            this.emitter = emitter
            this.destroyer = destroyer

            localPlayerUseCase
                .invoke()
                .subscribe { audioPlayerEvent ->
                    // Map back local uri to remote uri
                    uriMap.entries
                        .firstOrNull { it.value == audioPlayerEvent.uri }
                        ?.key?.let { entry ->
                            emitter.onNext(
                                RemoteAudioPlayerEvent(
                                    remoteUri = entry,
                                    event = audioPlayerEvent,
                                ),
                            )
                        }
                }
                .ownedBy(destroyer)
        }

    fun onNewAction(newAction: Action) {
        val emitter = emitter
        val destroyer = destroyer

        if (emitter == null || destroyer == null) {
            logError("Cannot perform action (${newAction.javaClass.simpleName}) - player is not initialized yet.")
            return
        }

        val newRemoteUri = getNewRemoteUri(newAction)

        // Switching recordings cancels a pending download so a stale action doesn't run; its
        // dispose hook then emits isLoading = false for the old URI.
        if (lastRemoteUri != newRemoteUri) {
            currentFetchOperation?.destroy()
        }

        lastRemoteUri = newRemoteUri

        // Reached by Unload, or by Pause before any recording was used; neither local action needs
        // a local URI.
        if (newRemoteUri == null) {
            performAction(newAction, null)
            return
        }

        val savedLocalUri = uriMap[newRemoteUri]

        if (savedLocalUri != null) {
            performAction(newAction, savedLocalUri)
            return
        }

        fetchAndPerformAction(newAction, newRemoteUri, emitter, destroyer)
    }

    private fun fetchAndPerformAction(
        action: Action,
        remoteUri: Uri,
        emitter: ObservableEmitter<RemoteAudioPlayerEvent>,
        destroyer: Destroyer,
    ) {
        // Results are observed on the main thread, so the cache writes, emitted events and the
        // local-player call happen there.
        currentFetchOperation = voiceRecordingDownloadUseCase
            .invoke(VoiceRecordingDownloadUseCase.Params(remoteUri))
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe {
                // The download reports loading from subscription until it ends: on success or
                // error through doOnTerminate, or on cancellation through doOnDispose.
                emitter.onNext(RemoteAudioPlayerEvent(remoteUri, isLoading = true))
            }
            .doOnTerminate {
                emitter.onNext(RemoteAudioPlayerEvent(remoteUri, isLoading = false))
            }
            .doOnDispose {
                emitter.onNext(RemoteAudioPlayerEvent(remoteUri, isLoading = false))
            }
            .subscribe(
                { localUri ->
                    uriMap[remoteUri] = localUri
                    performAction(action, localUri)
                },
                {
                    // On failure the action is dropped and only a fetchFailed event is emitted.
                    emitter.onNext(RemoteAudioPlayerEvent(remoteUri, fetchFailed = true))
                },
            )
            .ownedBy(destroyer)
    }

    private fun performAction(action: Action, localUri: Uri?) {
        localPlayerUseCase.onNewActon(
            action = mapToLocalPlayerAction(action, localUri),
        )
    }

    /**
     * Pause keeps targeting the current recording, so after Play(A) a Pause leaves lastRemoteUri
     * at A and does not cancel A's download.
     */
    private fun getNewRemoteUri(action: Action): Uri? =
        when (action) {
            is Action.Pause -> lastRemoteUri
            Action.Unload -> null
            else -> action.uri
        }

    /**
     * The non-null assertions hold because Load, Play and SeekTo always carry a URI, so
     * onNewAction resolves them through the cache or the download path with a local URI.
     */
    private fun mapToLocalPlayerAction(
        action: Action,
        localUri: Uri?,
    ): LocalPlayerUseCase.Action =
        when (action) {
            is Action.Load -> LocalPlayerUseCase.Action.Load(localUri!!)
            is Action.Pause -> LocalPlayerUseCase.Action.Pause
            is Action.Play -> LocalPlayerUseCase.Action.Play(localUri!!)
            is Action.SeekTo -> LocalPlayerUseCase.Action.SeekTo(localUri!!, action.percentage)
            Action.Unload -> LocalPlayerUseCase.Action.Unload
        }

    data class Params(val action: Action)

    /**
     * Pause and Unload carry no URI; the others name the remote recording they act on.
     */
    sealed class Action(open val uri: Uri?) {

        data class Load(override val uri: Uri) : Action(uri)

        data class Play(override val uri: Uri) : Action(uri)

        data object Pause : Action(null)

        data class SeekTo(override val uri: Uri, val percentage: Int) : Action(uri)

        data object Unload : Action(null)
    }

    /**
     * An event carries a loading flag, a failure flag or a wrapped local-player event, each tagged
     * with the remote URI it belongs to.
     */
    data class RemoteAudioPlayerEvent(
        val remoteUri: Uri,
        val isLoading: Boolean = false,
        val fetchFailed: Boolean = false,
        val event: AudioPlayer.Event? = null,
    )
}
