/*
 * Shows a text field whose value may span several lines by turning off single-line mode after the
 * base viewing setup.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.config.BeekeeperColors

internal class TextareaFieldWrapper(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    override fun setupViewForViewing(parent: ViewGroup) {
        super.setupViewForViewing(parent)
        textValueView!!.isSingleLine = false
    }
}
