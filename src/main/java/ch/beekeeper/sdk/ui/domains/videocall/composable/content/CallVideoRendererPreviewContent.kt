/*
 * Renders a preview of the call participant grid over a vertical gradient, using the shared mock
 * preview call and a fixed set of preview users. The composable has participantsFor rebuild the
 * preview call's participant state from those users. It then passes the first participant as the
 * dominant speaker and slices the list into all call participants and the remote ones. Because
 * participantsFor changes the call's state, the grid sees only the participants made by the latest
 * call.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import io.getstream.video.android.core.ParticipantState
import io.getstream.video.android.mock.previewCall
import io.getstream.video.android.model.User
import java.util.UUID

@Composable
private fun CallVideoRendererPreviewContent(
    remoteParticipantCount: Int,
    modifier: Modifier = Modifier,
    isGroupCall: Boolean = true,
) {
    // Screen size in dp, converted to pixels below so the grid's floating area covers the whole
    // screen.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Repeats the preview participants when more are requested than there are preview users.
    val allParticipants = participantsFor(
        previewUsers() +
            if (remoteParticipantCount + 1 > previewUsers().size) previewUsers() else emptyList()
    )
    // The first participant stands for the local user, so remote participants start at index 1.
    // With remoteParticipantCount 7, the list has 12 entries, callParticipants takes 8 and
    // remoteParticipants takes 7. Counts above 11 still give at most 12 participants.
    val remoteParticipantsContent = allParticipants.drop(1)
    val gradient = Brush.verticalGradient(
        colors = listOf(
            LocalBeekeeperSemanticColors.current.onSurface,
            Color.Black,
        ),
    )
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(gradient),
    ) {
        // Top padding and bottom bar height are zero, so the grid may use the full area.
        CallParticipantsGrid(
            call = previewCall,
            dominantSpeaker = allParticipants[0],
            callParticipants = ImmutableList(
                allParticipants.take(
                    remoteParticipantCount + 1
                )
            ),
            remoteParticipants = ImmutableList(
                remoteParticipantsContent.take(
                    remoteParticipantCount
                )
            ),
            topPadding = 0,
            bottomBarHeight = 0,
            floatingArea = with(LocalDensity.current) { IntSize(screenWidth.dp.roundToPx(), screenHeight.dp.roundToPx()) },
            isGroupCall = isGroupCall,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

private fun previewUsers(): List<User> = listOf(
    User(id = "alice", role = "admin", name = "Alice Example", image = "https://avatars.example/alice.jpg"),
    User(id = "bob", role = "admin", name = "Bob Example", image = "https://avatars.example/bob.jpg"),
    User(id = "carol", role = "admin", name = "Carol Example", image = "https://avatars.example/carol.jpg"),
    User(id = "dave", role = "admin", name = "Dave Example", image = "https://avatars.example/dave.jpg"),
    User(id = "erin", role = "admin", name = "Erin Example", image = "https://avatars.example/erin.jpg"),
    User(id = "frank", role = "admin", name = "Frank Example", image = "https://avatars.example/frank.jpg"),
)

// Replaces the participants of the preview call with one participant per user.
private fun participantsFor(users: List<User>): List<ParticipantState> {
    val participants = arrayListOf<ParticipantState>()
    // Clearing first keeps participants from earlier calls out of the shared preview call state.
    previewCall.state.clearParticipants()
    users.forEachIndexed { index, user ->
        val sessionId = if (index == 0) {
            // The first user reuses the call's own session id when it has one, so it matches the
            // call's session. The others get random ids, which keeps repeated users distinct.
            previewCall.sessionId ?: UUID.randomUUID().toString()
        } else {
            UUID.randomUUID().toString()
        }
        val participant = ParticipantState(sessionId, previewCall, user.id)
        // Registers each participant in the call state as well as in the returned list, in user
        // order.
        previewCall.state.updateParticipant(participant)
        participants.add(participant)
    }
    return participants
}
