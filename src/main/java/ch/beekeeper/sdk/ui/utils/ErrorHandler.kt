package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.sdk.core.logging.Logging
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.errors.isNetworkError
import ch.beekeeper.sdk.ui.R
import javax.inject.Inject

/**
 * Tells the user about failed operations of a screen, as a snackbar on the screen's base view
 * (anchored above [setSnackbarAnchorViewId] when set) or as a dialog:
 * - a network error while the device is offline says so ("no connection"), unless the builder
 *   ignores offline errors (the screen already shows that it is offline);
 * - any other error shows the builder's message, or a generic one;
 * - with a retry action the user can run the operation again.
 * Errors that are not caused by being offline are reported to the logs.
 */
class ErrorHandler @Inject constructor(
    private val network: ConnectivityService,
) {

    private var baseView: View? = null

    @IdRes
    private var snackbarAnchorViewId: Int? = null

    fun setBaseView(view: View?) {
        baseView = view
    }

    fun setSnackbarAnchorViewId(@IdRes viewId: Int?) {
        snackbarAnchorViewId = viewId
    }

    fun handle(error: Throwable) = handle(Builder(error))

    fun handle(error: Throwable, @StringRes message: Int) = handle(Builder(error).message(message))

    /**
     * An error of an action the user started: shown even when caused by being offline, so the
     * user knows the action did not happen.
     */
    fun handleActionError(error: Throwable, @StringRes message: Int) = handle(Builder(error).message(message))

    fun handle(builder: Builder) {
        val outcome = resolve(builder) ?: return
        if (!outcome.isOffline) {
            Logging.exception(builder.error)
        }
        val view = baseView ?: return
        val text = outcome.text ?: view.context.getString(outcome.textId)
        if (builder.asDialog) {
            showDialog(view, text, builder.retryAction)
        } else {
            SnackbarUtil.show(
                view = view,
                message = text,
                actionLabel = if (builder.retryAction != null) R.string.btn_retry else 0,
                anchorView = snackbarAnchorViewId,
                icon = if (outcome.isOffline) R.drawable.ic_no_internet_small else null,
                action = builder.retryAction,
            )
        }
    }

    /**
     * What to tell the user, or null for nothing.
     */
    internal fun resolve(builder: Builder): Outcome? {
        val isOffline = !network.isConnected && builder.error.isNetworkError(network)
        return when {
            isOffline && builder.ignoreOffline -> null
            isOffline -> Outcome(textId = R.string.error_no_connection, text = null, isOffline = true)
            else -> Outcome(
                textId = builder.messageId ?: R.string.error_message_generic_error,
                text = builder.messageText,
                isOffline = false,
            )
        }
    }

    private fun showDialog(view: View, text: CharSequence, retryAction: (() -> Unit)?) {
        val builder = AlertDialog.Builder(view.context)
            .setMessage(text)
        if (retryAction != null) {
            builder.setPositiveButton(R.string.btn_retry) { _, _ -> retryAction() }
            builder.setNegativeButton(R.string.btn_cancel, null)
        } else {
            builder.setPositiveButton(R.string.btn_ok, null)
        }
        builder.show()
    }

    internal data class Outcome(@StringRes val textId: Int, val text: CharSequence?, val isOffline: Boolean)

    /**
     * How one error is shown.
     */
    class Builder(val error: Throwable) {

        @StringRes
        internal var messageId: Int? = null
            private set
        internal var messageText: CharSequence? = null
            private set
        internal var ignoreOffline: Boolean = false
            private set
        internal var asDialog: Boolean = false
            private set
        internal var retryAction: (() -> Unit)? = null
            private set

        fun message(@StringRes message: Int): Builder = apply {
            messageId = message
            messageText = null
        }

        fun message(message: CharSequence): Builder = apply {
            messageText = message
            messageId = null
        }

        /**
         * Shows nothing for errors caused by being offline.
         */
        fun ignoreOffline(): Builder = apply { ignoreOffline = true }

        /**
         * Shows the error in a dialog instead of a snackbar.
         */
        fun dialog(): Builder = apply { asDialog = true }

        fun retry(action: () -> Unit): Builder = apply { retryAction = action }
    }
}
