/*
 * Wraps common dialogs for callers that still use them: a save/discard/cancel warning, a progress
 * spinner tinted with the tenant link colour, and message, confirm and password prompts. The three
 * prompts return a Maybe that builds and shows its dialog only when subscribed. It succeeds on the
 * accepted action and completes empty when the dialog is dismissed otherwise or could not be
 * shown.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.EditText
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import io.reactivex.Maybe

@Deprecated(message = "This logic should be split up into reusable use cases")
object CommonDialogs {

    /**
     * Returns the dialog without showing it, so the caller must call show(). Each button dismisses
     * before invoking its listener, and a null listener only closes the dialog.
     */
    @Deprecated(message = "Use a use case instead")
    fun createDiscardWarning(context: Context, saveListener: (() -> Unit)?, discardListener: (() -> Unit)?): AlertDialog =
        AlertDialog.Builder(context).let { builder ->
            builder.setTitle(context.getString(R.string.title_pending_changes)).setMessage(R.string.warning_pending_changes)
                .setPositiveButton(R.string.btn_save) { dialog, _ ->
                    dialog.dismiss()
                    saveListener?.invoke()
                }.setNegativeButton(R.string.btn_discard) { dialog, _ ->
                    dialog.dismiss()
                    discardListener?.invoke()
                }.setNeutralButton(R.string.btn_cancel, null).create()
        }

    @JvmOverloads
    fun showProgressDialog(context: Context, colors: BeekeeperColors, @StringRes message: Int = R.string.status_pending): ProgressDialog? =
        if (context is Activity && context.isFinishing) null else ProgressDialog.show(context, null, context.getString(message)).apply {
            // The spinner is looked up by the platform id and null-checked, so the dialog still
            // shows untinted if that view is absent.
            findViewById<ProgressBar?>(android.R.id.progress)?.indeterminateDrawable?.colorFilter =
                PorterDuffColorFilter(colors.link, PorterDuff.Mode.SRC_IN)
        }

    /**
     * Succeeds on any dismissal, whether by OK, back or an outside tap, so subscribers only learn
     * that the message was closed.
     */
    @Deprecated(message = "Use a use case instead")
    fun showMessageDialog(context: Context, message: CharSequence): Maybe<Unit> = Maybe.create { emitter ->
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.btn_ok, null).setOnDismissListener {
            emitter.onSuccess(Unit)
        }.showIfPossible().run {
            // When showIfPossible returns null, the Maybe completes empty at once so the
            // subscriber is not left waiting.
            if (null == this) emitter.onComplete()
        }
    }

    @Deprecated(message = "Use a use case instead")
    fun showConfirmDialog(context: Context, message: CharSequence): Maybe<Unit> = Maybe.create { emitter ->
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.btn_ok) { _, _ ->
            emitter.onSuccess(Unit)
        }.setNegativeButton(R.string.btn_cancel, null).setOnDismissListener {
            // Also runs after OK, but the emitter has already succeeded, and RxJava ignores later
            // terminal events.
            emitter.onComplete()
        }.showIfPossible().run {
            if (null == this) emitter.onComplete()
        }
    }

    /**
     * Emits the username and password texts as a pair on OK; the `!!` lookups throw if the
     * inflated layout lacks either field.
     */
    @Deprecated(message = "Use a use case instead")
    fun showPasswordDialog(context: Context): Maybe<Pair<String, String>> = Maybe.create { emitter ->
        AlertDialog.Builder(context).setView(R.layout.password_dialog).setPositiveButton(R.string.btn_ok) { dialog, _ ->
            emitter.onSuccess(
                (dialog as AlertDialog).findViewById<EditText>(R.id.input_username)!!.text.toString() to
                        dialog.findViewById<EditText>(R.id.input_password)!!.text.toString()
            )
        }.setNegativeButton(R.string.btn_cancel, null).setOnDismissListener {
            emitter.onComplete()
        }.showIfPossible().run {
            if (null == this) emitter.onComplete()
        }
    }
}
