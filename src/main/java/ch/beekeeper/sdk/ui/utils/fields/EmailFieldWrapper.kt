/*
 * Edits a profile field as email text, using the base text setup.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.config.BeekeeperColors

class EmailFieldWrapper
internal constructor(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    override fun setupViewForEditing(parent: ViewGroup) {
        super.setupViewForEditing(parent)
        // Email address input without suggestions; it replaces whatever input type the base setup
        // chose.
        textValueView!!.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS or TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }
}
