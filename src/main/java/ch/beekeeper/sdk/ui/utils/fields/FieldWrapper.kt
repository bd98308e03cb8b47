package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.content.res.ColorStateList
import android.text.util.Linkify
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard

/**
 * Shows one custom profile field's value in a container: as text for viewing, or as an editor
 * whose value [commitValue] writes back to [profileField]. This base class handles plain text;
 * [newInstance] picks the wrapper for a field type.
 */
open class FieldWrapper(
    protected val context: Context,
    protected val colors: BeekeeperColors,
) {

    lateinit var profileField: ProfileFieldRealmModel

    /**
     * The text view of the value: read-only when viewing, an [EditText] when editing.
     */
    protected var textValueView: TextView? = null

    /**
     * Fills the container anew for the field, for viewing or editing.
     */
    fun setup(parent: ViewGroup, editable: Boolean) {
        parent.removeAllViews()
        textValueView = null
        if (editable) {
            setupViewForEditing(parent)
            showValueForEditing()
        } else {
            setupViewForViewing(parent)
            showValueForViewing()
        }
    }

    /**
     * A selectable text in which web addresses, e-mail addresses and phone numbers are links.
     */
    open fun setupViewForViewing(parent: ViewGroup) {
        textValueView = TextView(context).apply {
            layoutParams = matchWidth()
            setTextIsSelectable(true)
            autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            setLinkTextColor(colors.link)
        }.also { parent.addView(it) }
    }

    /**
     * A single-line text editor underlined in the tenant's colour.
     */
    open fun setupViewForEditing(parent: ViewGroup) {
        textValueView = EditText(context).apply {
            layoutParams = matchWidth()
            isSingleLine = true
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(colors.link))
        }.also { parent.addView(it) }
    }

    open fun showValueForViewing() {
        textValueView?.text = profileField.valueAsText.orEmpty()
    }

    open fun showValueForEditing() {
        textValueView?.text = profileField.valueAsText.orEmpty()
    }

    /**
     * Writes the edited value to the field; an empty text clears it.
     */
    open fun commitValue() {
        val text = textValueView?.text?.toString() ?: return
        profileField.valueAsText = text.ifEmpty { null }
    }

    /**
     * A tap on the field while editing: the editor gets the focus and the keyboard opens.
     */
    open fun onClick() {
        (textValueView as? EditText)?.let { editor ->
            editor.setSelection(editor.text.length)
            editor.showSoftKeyboard()
        }
    }

    private fun matchWidth() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    companion object {
        const val TYPE_TEXTAREA = "textarea"
        const val TYPE_EMAIL = "email"
        const val TYPE_PHONE = "phone"
        const val TYPE_NUMBER = "number"
        const val TYPE_DATE = "date"
        const val TYPE_DROPDOWN = "dropdown"

        /**
         * The wrapper for the field type: plain text for text fields and unknown types, none for
         * checkboxes (which are not shown as fields). [onFieldClick] is for user fields, whose
         * value opens another screen.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            colors: BeekeeperColors,
            type: String,
            onFieldClick: (() -> Unit)? = null,
        ): FieldWrapper? = when (type) {
            ProfileFieldRealmModel.TYPE_CHECKBOX -> null
            ProfileFieldRealmModel.TYPE_USER -> ProfileFieldWrapper(context, colors, onFieldClick)
            TYPE_TEXTAREA -> TextareaFieldWrapper(context, colors)
            TYPE_EMAIL -> EmailFieldWrapper(context, colors)
            TYPE_PHONE -> PhoneFieldWrapper(context, colors)
            TYPE_NUMBER -> NumberFieldWrapper(context, colors)
            TYPE_DATE -> DateFieldWrapper(context, colors)
            TYPE_DROPDOWN -> DropdownFieldWrapper(context, colors)
            else -> FieldWrapper(context, colors)
        }
    }
}
