package ch.beekeeper.clients.shared.sdk.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icons of the shared screens, as vectors tinted where they are drawn.
 */
object BeekeeperIcons {
    val Microphone: ImageVector
        get() = Icons.Filled.Mic

    val MicrophoneOff: ImageVector
        get() = Icons.Filled.MicOff
}
