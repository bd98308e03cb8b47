/*
 * Extensions that show a dialog only when its context leads to a live Activity, and recolor an
 * AlertDialog's buttons. The show helpers check canDisplayDialog first; the color helpers act on
 * buttons that exist once the dialog has been shown.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors

// True if this context, or up to two levels of wrapped base contexts, is an Activity that is not finishing
val Context.canDisplayDialog: Boolean
    get() = ((this as? Activity)?.takeIf { !it.isFinishing }
        ?: (this as? ContextWrapper)
            ?.baseContext
            ?.let { it as? Activity }
            ?.takeIf { !it.isFinishing }
        ?: (this as? ContextWrapper)
            ?.baseContext
            ?.let { it as? ContextWrapper }
            ?.baseContext
            ?.let { it as? Activity }
            ?.takeIf { !it.isFinishing }) != null

/**
 * Returns the shown dialog, or null when no non-finishing Activity backs the builder's context, so
 * callers must handle null.
 */
fun AlertDialog.Builder.showIfPossible(): AlertDialog? {
    return if (context.canDisplayDialog) {
        show()
    } else {
        null
    }
}

/**
 * When the context cannot display a dialog, nothing happens and the caller is not told.
 */
fun Dialog.showIfPossible() {
    if (context.canDisplayDialog) {
        show()
    }
}

/**
 * Colors only the positive button with the warning color.
 */
fun AlertDialog.setButtonToDestructive() {
    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.action_warning))
}

/**
 * The safe calls skip any button the dialog lacks, such as a neutral button that was never set.
 */
fun AlertDialog.applyThemeColorsToButtons(colors: BeekeeperColors) {
    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(colors.link)
    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(colors.link)
    getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(colors.link)
}
