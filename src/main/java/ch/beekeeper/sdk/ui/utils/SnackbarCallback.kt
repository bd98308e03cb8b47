package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.sdk.core.logging.Logging
import com.google.android.material.snackbar.Snackbar

/**
 * Logs when snackbars are shown and why they went away, to follow what the user was told.
 */
class SnackbarCallback : Snackbar.Callback() {

    override fun onShown(snackbar: Snackbar) {
        Logging.debug("SnackbarCallback", "Snackbar shown")
    }

    override fun onDismissed(snackbar: Snackbar, event: Int) {
        val reason = when (event) {
            DISMISS_EVENT_SWIPE -> "swipe"
            DISMISS_EVENT_ACTION -> "action"
            DISMISS_EVENT_TIMEOUT -> "timeout"
            DISMISS_EVENT_MANUAL -> "manual"
            DISMISS_EVENT_CONSECUTIVE -> "next snackbar"
            else -> "unknown"
        }
        Logging.debug("SnackbarCallback", "Snackbar dismissed ($reason)")
    }
}
