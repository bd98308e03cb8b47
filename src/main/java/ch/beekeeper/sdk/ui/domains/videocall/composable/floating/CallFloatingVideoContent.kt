/*
 * Shows one participant's video in a floating tile aligned to the bottom-end corner of a full-size
 * box, lifted above the bottom bar by padding. The call's own participant, the participant list
 * and the sorted list are collected as lifecycle-aware state. A derived value picks which list
 * serves as the fallback. The chosen participant goes to CallFloatingParticipantVideo with a style
 * that hides the label and the connection indicator, bounded by floatingArea.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.floating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.getstream.video.android.compose.ui.components.call.renderer.RegularVideoRendererStyle
import io.getstream.video.android.core.Call

@Suppress("MagicNumber")
@Composable
fun CallFloatingVideoContent(
    call: Call,
    bottomBarHeight: Int,
    floatingArea: IntSize,
    modifier: Modifier = Modifier,
) {
    val me by call.state.me.collectAsStateWithLifecycle()
    val otherParticipants by call.state.participants.collectAsStateWithLifecycle()
    val sortedParticipants by call.state.sortedParticipants
        .collectAsStateWithLifecycle(emptyList())

    // With more than 6 participants the sorted list is used, otherwise the plain one
    val participantToShow by remember(otherParticipants) {
        // The remember key is only otherParticipants, but changes to sortedParticipants still
        // recompute this, because derivedStateOf tracks the state it reads.
        derivedStateOf {
            when {
                // For example, 7 sorted entries select the sorted list, while 6 or fewer select
                // the plain list.
                sortedParticipants.size > 6 -> sortedParticipants
                else -> otherParticipants
            }
        }
    }
    // When me is null, the first entry of the chosen list is used, and first() throws if that list
    // is empty.
    val localMe = me ?: participantToShow.first()

    // The bottom padding converts the bar height from pixels to dp with the current density, so
    // 150 px at density 3 gives 50 dp.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .padding(bottom = with(LocalDensity.current) { bottomBarHeight.toDp() }),
    ) {
        // In inspection mode, such as a preview, the first listed participant is shown instead of
        // localMe.
        CallFloatingParticipantVideo(
            call = call,
            participant = if (LocalInspectionMode.current) participantToShow.first() else localMe,
            parentBounds = floatingArea,
            style =
                RegularVideoRendererStyle(
                    isFocused = false,
                    isShowingParticipantLabel = false,
                    isShowingConnectionQualityIndicator = false,
                ),
            alignment = Alignment.BottomEnd,
        )
    }
}
