package ch.beekeeper.features.chat.ui.chat.viewmodels

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import java.io.IOException
import ch.beekeeper.sdk.ui.R as UiR

/**
 * Tells the user that a tapped option of a bot's custom keyboard could not be handled: without a
 * connection that it is missing, otherwise that something went wrong. The error is logged.
 */
internal class CustomKeyboardOptionSelectedErrorHandler(
    private val viewModel: ChatViewModel,
) {

    operator fun invoke(error: Throwable) {
        Logging.exception(error)
        val message = if (error is IOException) R.string.error_no_connection else UiR.string.error_message_generic_error
        viewModel.emitEvent(BaseActivityEvent.ShowSnackbar(message))
    }
}
