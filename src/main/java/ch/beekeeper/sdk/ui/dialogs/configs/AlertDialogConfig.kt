/*
 * AlertDialogConfig holds an alert dialog's settings as data and builds an AppCompat AlertDialog
 * from them, with a required positive button and an optional title, negative button and neutral
 * button. Every button click goes to the WithDialog listener under dialogId as an
 * AlertDialogButtonClicked event that carries the config's data payload, and a cancel goes to
 * onDialogCancelled. The message is not given to the builder. Instead, the alert_dialog_body
 * layout is inflated, and the text, link colour and link handling are applied in the show
 * listener.
 */
package ch.beekeeper.sdk.ui.dialogs.configs

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.LinkifyTextView
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

data class AlertDialogConfig(
    override val dialogId: String = "",
    val message: Localizable,
    val positiveButtonLabel: Localizable,
    val negativeButtonLabel: Localizable? = null,
    val neutralButtonLabel: Localizable? = null,
    val title: Localizable? = null,
    val data: Any? = null,
    val cancellable: Boolean = true,
    val allowLinksInMessage: Boolean = true
) : DialogConfig {

    override fun createDialog(
        context: Context,
        actionListener: WithDialog,
        colors: BeekeeperColors
    ): AlertDialog {
        // Each optional step stores what the setter returns, so one builder chain can be split
        // across the null checks below.
        var builder = AlertDialog.Builder(context)
        // The title is set only when one is given.
        title?.let { builder = builder.setTitle(it.localize(context)) }
        builder = builder
            .setView(R.layout.alert_dialog_body)
            .setPositiveButton(positiveButtonLabel.localize(context)) { _, _ ->
                actionListener.onDialogEvent(
                    dialogId = dialogId,
                    event = AlertDialogButtonClicked(
                        button = AlertDialogButtonClicked.Button.POSITIVE,
                        data = data
                    )
                )
            }
        // The negative button is added only when it has a label, and it reports the same event as
        // the positive button but with NEGATIVE.
        negativeButtonLabel?.let { label ->
            builder = builder
                .setNegativeButton(label.localize(context)) { _, _ ->
                    actionListener.onDialogEvent(
                        dialogId = dialogId,
                        event = AlertDialogButtonClicked(
                            button = AlertDialogButtonClicked.Button.NEGATIVE,
                            data = data
                        )
                    )
                }
        }
        neutralButtonLabel?.let { label ->
            builder = builder
                .setNeutralButton(label.localize(context)) { _, _ ->
                    actionListener.onDialogEvent(
                        dialogId = dialogId,
                        event = AlertDialogButtonClicked(
                            button = AlertDialogButtonClicked.Button.NEUTRAL,
                            data = data
                        )
                    )
                }
        }
        // Back or outside taps trigger the cancel listener only while cancellable is true. Button
        // clicks dismiss the dialog without cancelling it, so this callback does not fire for
        // them.
        builder = builder
            .setOnCancelListener {
                actionListener.onDialogCancelled(dialogId)
            }
            .setCancelable(cancellable)
        return builder.create().apply {
            // Button colours and the body text are applied once the dialog is shown, when its
            // buttons and inflated views exist. The safe calls skip any button or view that is not
            // found.
            setOnShowListener {
                (it as? AlertDialog)?.apply {
                    getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(colors.link)
                    getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(colors.link)
                    getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(colors.link)
                    (findViewById<LinkifyTextView>(R.id.alert_dialog_body))?.apply {
                        // Without a LinkMovementMethod, link spans in the message would be drawn
                        // but could not be clicked.
                        movementMethod = LinkMovementMethod.getInstance()
                        setLinkTextColor(colors.link)
                        // The flag is set before setText, so it is already in place when the
                        // message text is applied.
                        linkifyEnabled = allowLinksInMessage
                        setText(message)
                    }
                }
            }
        }
    }
}
