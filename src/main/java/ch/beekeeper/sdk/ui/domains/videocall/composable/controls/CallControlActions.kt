/*
 * Renders the bottom row of video call buttons for camera, speaker, microphone and leaving the
 * call. CallControlActions reads the camera, microphone and speaker enabled flags from a Stream
 * Call as Compose state. It passes them as plain booleans, with setter lambdas, to ControlActions,
 * which lays out the buttons without touching the Call. Each toggle sends back the negation of its
 * current flag, so a button changes look only after the Call's flow emits the new value and
 * recomposes. The two previews render ControlActions with every flag on or every flag off.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R

import io.getstream.video.android.compose.ui.components.call.controls.actions.ToggleAction
import io.getstream.video.android.core.Call

@Composable
fun CallControlActions(
  call: Call,
  modifier: Modifier = Modifier,
  onLeaveCall: () -> Unit = {},
) {
  // collectAsState without an initial value needs a StateFlow; each of these three states
  // recomposes the row whenever the device state changes, including changes made outside these
  // buttons.
  val isCameraEnabled by call.camera.isEnabled.collectAsState()
  val isMicrophoneEnabled by call.microphone.isEnabled.collectAsState()
  val isSpeakerEnabled by call.speaker.isEnabled.collectAsState()
  ControlActions(
    modifier = modifier,
    isCameraEnabled = isCameraEnabled,
    isMicrophoneEnabled = isMicrophoneEnabled,
    isSpeakerEnabled = isSpeakerEnabled,
    onCameraEnabledChange = { call.camera.setEnabled(it) },
    onMicrophoneEnabledChange = { call.microphone.setEnabled(it) },
    onSpeakerEnabledChange = { call.speaker.setEnabled(it) },
    onLeaveCall = onLeaveCall,
  )
}

@Composable
internal fun ControlActions(
  isCameraEnabled: Boolean,
  isMicrophoneEnabled: Boolean,
  isSpeakerEnabled: Boolean,
  onCameraEnabledChange: (Boolean) -> Unit,
  onMicrophoneEnabledChange: (Boolean) -> Unit,
  onSpeakerEnabledChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  onLeaveCall: () -> Unit = {},
) {
  // navigationBarsPadding comes before the 24 padding, so the buttons sit above the system
  // navigation bar with that extra space inside the inset.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .navigationBarsPadding()
      .padding(MaterialDimensions.standard24),
    contentAlignment = Alignment.TopStart,
  ) {
    // spacedBy with CenterHorizontally keeps 16 between buttons and centres the whole group
    // instead of stretching it across the width.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(space = MaterialDimensions.standard16, alignment = Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Camera and speaker use the same icon in both states, so only the on and off styles show
      // whether each is enabled.
      ToggleAction(
        isEnabled = isCameraEnabled,
        icons = Pair(
          ImageVector.vectorResource(id = R.drawable.ic_modern_video),
          ImageVector.vectorResource(id = R.drawable.ic_modern_video),
        ),
        style = callControlButtonOnStyle(),
        disabledStyle = callControlButtonOffStyle(),
        onCheckedChange = { onCameraEnabledChange(!isCameraEnabled) },
      )

      ToggleAction(
        isEnabled = isSpeakerEnabled,
        icons = Pair(
          ImageVector.vectorResource(id = R.drawable.ic_modern_volume),
          ImageVector.vectorResource(id = R.drawable.ic_modern_volume),
        ),
        style = callControlButtonOnStyle(),
        disabledStyle = callControlButtonOffStyle(),
        onCheckedChange = { onSpeakerEnabledChange(!isSpeakerEnabled) },
      )

      ToggleAction(
        isEnabled = isMicrophoneEnabled,
        icons = Pair(
          ImageVector.vectorResource(id = R.drawable.ic_modern_microphone),
          ImageVector.vectorResource(id = R.drawable.ic_modern_microphone_slash),
        ),
        style = callMicrophoneOnButtonStyle(),
        disabledStyle = callMicrophoneOffButtonStyle(),
        onCheckedChange = { onMicrophoneEnabledChange(!isMicrophoneEnabled) },
      )

      // isEnabled is fixed at false and both styles are destructive, so this button always looks
      // the same and every press only calls onLeaveCall.
      ToggleAction(
        isEnabled = false,
        icons = Pair(
          ImageVector.vectorResource(id = R.drawable.ic_modern_close),
          ImageVector.vectorResource(id = R.drawable.ic_modern_close),
        ),
        style = callControlButtonDestructiveStyle(),
        disabledStyle = callControlButtonDestructiveStyle(),
        onCheckedChange = { onLeaveCall() },
      )
    }
  }
}

/**
 * onLeaveCall is left at its default no-op, so pressing leave in the preview does nothing.
 */
@Composable
private fun EnabledControlActionsPreview() {
  BeekeeperComposePreview {
    ControlActions(
      isCameraEnabled = true,
      isMicrophoneEnabled = true,
      isSpeakerEnabled = true,
      onCameraEnabledChange = {},
      onMicrophoneEnabledChange = {},
      onSpeakerEnabledChange = {},
    )
  }
}

@Composable
private fun DisabledControlActionsPreview() {
  BeekeeperComposePreview {
    // Named arguments make the out-of-order isSpeakerEnabled harmless.
    ControlActions(
      isCameraEnabled = false,
      isMicrophoneEnabled = false,
      onCameraEnabledChange = {},
      isSpeakerEnabled = false,
      onMicrophoneEnabledChange = {},
      onSpeakerEnabledChange = {},
    )
  }
}
