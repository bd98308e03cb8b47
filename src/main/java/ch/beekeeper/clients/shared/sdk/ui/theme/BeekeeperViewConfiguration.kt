/*
 * Supplies a Compose view configuration whose touch slop and double-tap timings are fixed, and
 * where callers can change only the long-press timeout. The composable reads the current density,
 * builds the configuration and provides it to its content, so gestures inside that subtree use
 * these values.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.time.Duration

private class BeekeeperViewConfiguration(
    private val density: Density,
    private val longPressTimeout: Duration? = null,
) : ViewConfiguration {

    /**
     * With no duration the timeout falls back to 400 ms, while a duration of 1.5 seconds gives
     * 1500.
     */
    override val longPressTimeoutMillis: Long
        get() = longPressTimeout?.inWholeMilliseconds ?: 400L

    /**
     * Converted with the captured density, so at density 2.0 the slop is 16 px.
     */
    override val touchSlop: Float
        get() = with(density) { 8.dp.toPx() }

    override val doubleTapMinTimeMillis: Long
        get() = 40L

    override val doubleTapTimeoutMillis: Long
        get() = 300L
}

/**
 * It is used to set Long press gesture timeout.
 *
 * @param duration  Timeout duration for long-press gesture
 */
@Composable
fun BeekeeperViewConfiguration(
    duration: Duration? = null,
    content: @Composable () -> Unit,
) {
    // Read from the enclosing composition so the slop in pixels matches that screen.
    val density = LocalDensity.current
    CompositionLocalProvider(
        LocalViewConfiguration provides BeekeeperViewConfiguration(
            density = density,
            longPressTimeout = duration,
        ),
    ) {
        content()
    }
}
