// Stand-in for io.getstream.video.android.compose.ui.components.call.pinning.ParticipantAction of
// the Stream Video SDK's Compose UI, which the registry does not serve: an action offered on a
// participant's video (e.g. pin).
package io.getstream.video.android.compose.ui.components.call.pinning

import androidx.compose.ui.graphics.vector.ImageVector

import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState

data class ParticipantAction(
    val icon: ImageVector,
    val label: String,
    val action: suspend (Call, ParticipantState) -> Unit,
)
