/*
 * Collects a video call's dominant speaker and participant lists as lifecycle-aware Compose state
 * and passes them to CallParticipantsGrid, along with the bar heights and the floating area size.
 * The participant list handed on is picked between the call's plain and sorted orders, depending
 * on how many sorted participants there are. Two previews render it with mock one-to-one and group
 * calls.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList

import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState
import io.getstream.video.android.mock.StreamPreviewDataUtils

@Composable
fun CallParticipantsContainer(
    call: Call,
    isGroupCall: Boolean,
    topBarHeight: Int,
    bottomBarHeight: Int,
    size: IntSize,
    modifier: Modifier = Modifier,
) {
    val dominantSpeaker by call.state.dominantSpeaker.collectAsStateWithLifecycle()
    val participants by call.state.participants.collectAsStateWithLifecycle()
    // Until the sorted flow first emits, the empty initial value keeps its size at zero, so the
    // plain participant list is used.
    val sortedParticipants by call.state.sortedParticipants.collectAsStateWithLifecycle(initialValue = emptyList())
    // The remembered state is rebuilt when participants changes, and because derivedStateOf reads
    // sortedParticipants, it also recomputes when the sorted list changes.
    val filteredParticipants by remember(participants) {
        derivedStateOf {
            // With more than 7 participants the sorted order is shown instead of the plain one.
            if (sortedParticipants.size > CallParticipantsConstants.PARTICIPANT_SORT_THRESHOLD) sortedParticipants else participants
        }
    }
    val remoteParticipants by call.state.remoteParticipants.collectAsStateWithLifecycle()

    Box {
        // Only the chosen list goes in as callParticipants, while remoteParticipants is passed as
        // collected, and topBarHeight is forwarded as the grid's top padding.
        CallParticipantsGrid(
            call = call,
            dominantSpeaker = dominantSpeaker,
            callParticipants = ImmutableList(filteredParticipants),
            remoteParticipants = ImmutableList(remoteParticipants),
            topPadding = topBarHeight,
            bottomBarHeight = bottomBarHeight,
            floatingArea = size,
            isGroupCall = isGroupCall,
            modifier = modifier
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun CallParticipantsPreview() {
    // Called first, so it runs before the mock call below is read.
    StreamPreviewDataUtils.initializeStreamVideo(LocalContext.current)
    BeekeeperComposePreview {
        CallParticipantsContainer(
            call = StreamPreviewDataUtils.call,
            isGroupCall = false,
            topBarHeight = 0,
            bottomBarHeight = 0,
            size = IntSize(1080, 1920)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun GroupCallParticipantsPreview() {
    // Same setup as the one-to-one preview, but with the mock group call and isGroupCall set to
    // true.
    StreamPreviewDataUtils.initializeStreamVideo(LocalContext.current)
    BeekeeperComposePreview {
        CallParticipantsContainer(
            call = StreamPreviewDataUtils.callGroupV2,
            isGroupCall = true,
            topBarHeight = 0,
            bottomBarHeight = 0,
            size = IntSize(1080, 1920)
        )
    }
}
