/*
 * Edits a profile field with the base text setup, but with numeric input.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.config.BeekeeperColors

class NumberFieldWrapper
internal constructor(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    override fun setupViewForEditing(parent: ViewGroup) {
        super.setupViewForEditing(parent)
        // Replaces the base input type with plain number input.
        textValueView!!.inputType = InputType.TYPE_CLASS_NUMBER
    }
}
