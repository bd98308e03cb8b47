/*
 * Builds a change-password dialog whose controls are wired only once it is shown. The OK handler
 * checks the two new-password fields and calls userController.updatePassword. On success it
 * dismisses the dialog and shows a snackbar on baseView; on failure it writes an error into the
 * dialog. A link opens the web forgot-password form for the credentials' domain. Each showing gets
 * its own Destroyer, which is destroyed on dismiss and ends any pending request subscription.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import com.google.android.material.snackbar.Snackbar

@Deprecated("This logic should be moved into a view model for the Settings screen")
public object PasswordDialog {

    public fun build(baseView: View, userController: UserController, apiCredentials: ApiCredentials): Dialog {
        val dialogBuilder = AlertDialog.Builder(baseView.context)
            .setView(R.layout.password_change_dialog)
            .setTitle(R.string.title_change_password)
            .setPositiveButton(R.string.btn_ok, null)
            .setNegativeButton(R.string.btn_cancel, null)
        val dialog = dialogBuilder.create()
        // Views and buttons are looked up in the show listener because AlertDialog inflates its
        // content and creates its buttons only when shown, and getButton returns null before that.
        dialog.setOnShowListener {
            val error = dialog.findViewById<TextView>(R.id.password_error)!!
            val oldPassword = dialog.findViewById<EditText>(R.id.input_password_old)!!
            val newPassword = dialog.findViewById<EditText>(R.id.input_password_new)!!
            val newPasswordRepeat = dialog.findViewById<EditText>(R.id.input_password_new_repeat)!!
            val forgotPassword = dialog.findViewById<TextView>(R.id.forgot_password)!!

            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Force Forgot Password link color to be the same as the "OK" button
            forgotPassword.setTextColor(okButton.currentTextColor)
            forgotPassword.setOnClickListener {
                openForgotPasswordPage(baseView.context, apiCredentials)
                dialog.dismiss()
            }

            val destroyer = Destroyer()
            dialog.setOnDismissListener { destroyer.destroy() }

            // Replacing the positive button's click listener keeps the dialog open when validation
            // fails. The listener given to the builder would dismiss it on every click.
            okButton.setOnClickListener { view ->

                if (newPassword.text.toString().isEmpty()) {
                    // An empty new password is ignored without any error message.
                    return@setOnClickListener
                }

                if (newPassword.text.toString() != newPasswordRepeat.text.toString()) {
                    error.setText(R.string.error_passwords_dont_match)
                    return@setOnClickListener
                }

                // Disabling the button blocks a second request while one is running. doOnTerminate
                // turns it back on after both success and error.
                view.isEnabled = false
                val completable = userController.updatePassword(oldPassword.text.toString(), newPassword.text.toString())
                    .doOnTerminate { view.isEnabled = true }

                completable.subscribe({
                    dialog.dismiss()
                    Snackbar.make(baseView, R.string.warning_password_changed, Snackbar.LENGTH_LONG).show()
                }, { throwable ->
                    if (throwable is BeekeeperServiceException && throwable.isBadRequest) {
                        // A bad-request failure shows the server's message as is; any other
                        // failure shows the generic connection text.
                        error.text = throwable.message
                    } else {
                        error.setText(R.string.error_connection_generic)
                    }
                }).ownedBy(destroyer)
            }
        }
        return dialog
    }

    private fun openForgotPasswordPage(context: Context, apiCredentials: ApiCredentials) {
        // The path segment is appended to the base URL built from the credentials' domain and
        // https flag.
        val companyHttpsUrl = BeekeeperUrls.getBaseUrl(apiCredentials.domainName, apiCredentials.https)
        val forgotPasswordFormUri = companyHttpsUrl.buildUpon().appendPath("forgot-password").build()
        val intent = Intent(Intent.ACTION_VIEW, forgotPasswordFormUri)
        context.startActivity(intent)
    }
}
