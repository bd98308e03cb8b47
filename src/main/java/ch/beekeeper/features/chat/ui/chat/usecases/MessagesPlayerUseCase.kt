/*
 * Turns audio player events from RemotePlayerUseCase into chat screen updates: a snackbar event
 * when fetching or loading a recording fails, and a playback state tagged with the message it
 * belongs to. Callers send play actions through onNewAction, which records which message each
 * remote URI belongs to and then forwards the action. The stream built by buildUseCase looks each
 * event's URI up in that same map to find the message id. An action therefore has to pass through
 * onNewAction before its events can be matched to a message.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.observableWithDestroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.localization.DurationLocalizable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import javax.inject.Inject

internal class MessagesPlayerUseCase @Inject constructor(
    private val remotePlayerUseCase: RemotePlayerUseCase,
) : UseCase<Observable<MessagesPlayerUseCase.Update>>() {

    /**
     * Maps each message to the remote URI last sent for it. Entries are only added or overwritten,
     * never removed. Two messages with the same URI both stay in the map.
     */
    private val messageIdMap: MutableMap<MessageId, Uri> = mutableMapOf()

    override fun buildUseCase(): Observable<Update> =
        observableWithDestroyer { emitter, destroyer ->
            observeRemotePlayerEvents(emitter, destroyer)
        }

    /**
     * A null message id, or an action without a URI, leaves the map unchanged, but the action is
     * still forwarded to the remote player.
     */
    fun onNewAction(messageId: MessageId?, newAction: RemotePlayerUseCase.Action) {
        newAction.uri?.let {
            if (messageId != null) {
                messageIdMap[messageId] = it
            }
        }

        remotePlayerUseCase.onNewAction(newAction)
    }

    private fun observeRemotePlayerEvents(emitter: ObservableEmitter<Update>, destroyer: Destroyer) {
        // ownedBy ties the subscription to the destroyer, so it lasts only as long as the
        // observable that buildUseCase creates.
        remotePlayerUseCase().subscribe { playerEvent ->
            val remoteUri = playerEvent.remoteUri
            val isLoading = playerEvent.isLoading
            val fetchFailed = playerEvent.fetchFailed
            val event = playerEvent.event
            // This is a reverse lookup by value. If no message was registered for the URI,
            // messageId is null and the state is still emitted with a null id. If several messages
            // share the URI, the first entry in the map's insertion order wins.
            val messageId = messageIdMap.entries.firstOrNull { it.value == remoteUri }?.key
            when {
                // A failure emits the snackbar and then still goes on to the state mapping below.
                // So AudioLoadFailed also resets the message to paused at 0 percent.
                fetchFailed || event is AudioPlayer.Event.AudioLoadFailed -> {
                    emitter.onNext(
                        Update.Event(
                            BaseActivityEvent.ShowSnackbar(
                                R.string.error_failed_to_load_voice_recording
                            )
                        )
                    )
                }
                else -> {
                }
            }

            // PlaybackStarted carries no position, so its state passes no offset or progress.
            // Paused and progress events carry both the offset and the percentage from the player
            // event.
            val newState = when (event) {
                is AudioPlayer.Event.PlaybackStarted ->
                    MessageVoiceRecordingState(
                        remoteUri = remoteUri,
                        playbackState = MessageVoiceRecordingState.PlaybackState.PLAYING,
                    )
                is AudioPlayer.Event.PlaybackPaused ->
                    MessageVoiceRecordingState(
                        remoteUri = remoteUri,
                        playbackState = MessageVoiceRecordingState.PlaybackState.PAUSED,
                        currentOffset = DurationLocalizable(event.offset),
                        playbackProgressPercentage = event.percentage,
                    )
                is AudioPlayer.Event.PlaybackProgressChanged -> {
                    MessageVoiceRecordingState(
                        remoteUri = remoteUri,
                        playbackState = MessageVoiceRecordingState.PlaybackState.PLAYING,
                        currentOffset = DurationLocalizable(event.offset),
                        playbackProgressPercentage = event.percentage,
                    )
                }
                is AudioPlayer.Event.AudioLoadFailed,
                is AudioPlayer.Event.AudioUnloaded,
                is AudioPlayer.Event.PlaybackComplete ->
                    MessageVoiceRecordingState(
                        remoteUri = remoteUri,
                        playbackState = MessageVoiceRecordingState.PlaybackState.PAUSED,
                        playbackProgressPercentage = 0,
                    )
                // A null event means the player reports only fetch status: the state is loading
                // while isLoading is true and paused otherwise. A failed fetch with no event
                // therefore yields both the snackbar and a paused state.
                null ->
                    MessageVoiceRecordingState(
                        remoteUri = remoteUri,
                        playbackState = if (isLoading) {
                            MessageVoiceRecordingState.PlaybackState.LOADING
                        } else {
                            MessageVoiceRecordingState.PlaybackState.PAUSED
                        },
                    )
                else -> null
            }
            // Any other event type maps to null and emits no view state.
            if (newState != null) {
                emitter.onNext(
                    Update.ViewState(
                        PartialChatViewState.VoiceMessagePlaybackState(
                            messageId,
                            newState,
                        )
                    )
                )
            }
        }.ownedBy(destroyer)
    }

    /**
     * The single stream carries two kinds of output: one-off screen events and partial view states
     * for a voice message's playback.
     */
    sealed interface Update {
        data class Event(val event: BaseActivityEvent) : Update

        data class ViewState(val viewState: PartialChatViewState.VoiceMessagePlaybackState) : Update
    }
}
