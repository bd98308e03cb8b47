/*
 * Builds a sample call with six participants and draws the fallback content for the first of them.
 * It empties the shared preview call's participant list, then creates one ParticipantState per
 * sample user. Each state is registered with the preview call's state and collected in a local
 * list. Only the first participant, together with true, reaches CallVideoFallbackContent; the
 * others exist only inside the preview call's state.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.getstream.video.android.core.ParticipantState
import io.getstream.video.android.mock.getPreviewCall
import io.getstream.video.android.model.User
import java.util.UUID

internal val FallbackContentPreview: @Composable () -> Unit = {
    val composer: Composer = currentComposer; val changed = 0; run {
        // changed is fixed at 0, so (0 and 3) is 0, not 2, and the body runs on every invocation.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -297593094,
                    changed,
                    -1,
                    "ch.beekeeper.sdk.ui.domains.videocall.composable.content.ComposableSingletons\$CallParticipantVideoKt.lambda\$-297593094.<anonymous> (CallParticipantVideo.kt:158)",
                )
            }
            // Local list in creation order, so index 0 is the first sample user.
            val participants = ArrayList<ParticipantState>()
            // Clears the participants left from an earlier run. Those had different random session
            // ids and would otherwise remain next to the new ones.
            getPreviewCall().state.clearParticipants()
            val users = listOf(
                User(id = "ava", role = "admin", name = "Ava", image = "https://images.example/avatars/ava.jpg"),
                User(id = "ben", role = "admin", name = "Ben Carter", image = "https://images.example/avatars/ben.jpg"),
                User(id = "clara_novak", role = "admin", name = "Clara Novak", image = "https://images.example/avatars/clara.jpg"),
                User(id = "dan_moore", role = "admin", name = "Dan Moore", image = "https://images.example/avatars/dan.jpg"),
                User(id = "emil", role = "admin", name = "Emil Larsen", image = "https://images.example/avatars/emil.jpg"),
                User(id = "fiona", role = "admin", name = "Fiona Grant", image = "https://images.example/avatars/fiona.jpg"),
            )
            // All six users are distinct, so only the first iteration takes the first branch.
            for (user in users) {
                // The first user takes over the preview call's own session
                val sessionId = if (user == users.first()) {
                    // Falls back to a fresh random UUID when the preview call has no session id.
                    getPreviewCall().sessionId ?: UUID.randomUUID().toString()
                } else {
                    UUID.randomUUID().toString()
                }
                val id = user.id
                val previewCall = getPreviewCall()
                // Pairs the session id with the preview call and the user's id.
                val state = ParticipantState(sessionId, previewCall, id)
                // Registers the participant with the call's state, so code that reads the call
                // sees the same six participants.
                getPreviewCall().state.updateParticipant(state)
                participants.add(state)
            }
            // Index 0 is safe because six users were just added; an empty users list would make
            // this throw.
            CallVideoFallbackContent(participants[0], true)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
