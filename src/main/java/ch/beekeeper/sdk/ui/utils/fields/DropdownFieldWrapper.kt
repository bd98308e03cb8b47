/*
 * Shows and edits a profile field whose text value is the integer key of one of the field's
 * options. Viewing shows the label of the option with that key. Editing inflates a Spinner holding
 * a blank first entry followed by the options, and preselects the stored key. Committing writes
 * the selected key back as text. setupViewForEditing must run before showValueForEditing,
 * commitValue or onClick, since spinner is lateinit.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOptionRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors

class DropdownFieldWrapper
internal constructor(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    private lateinit var spinner: Spinner

    override fun showValueForViewing() {
        // The text is null when the value is missing, not numeric, or matches no option key.
        textValueView!!.text = getSelectedOption(profileField)
    }

    private fun getSelectedOption(profileField: ProfileFieldRealmModel): String? {
        return profileField.valueAsText?.toIntOrNull()?.let { value ->
            profileField.options.find { it.key == value }?.value
        }
    }

    override fun setupViewForEditing(parent: ViewGroup) {
        spinner = LayoutInflater.from(context).inflate(R.layout.profile_custom_field_value_dropdown, null) as Spinner
        parent.addView(spinner)
    }

    override fun showValueForEditing() {
        // A default-constructed option comes first, so spinner positions are one higher than
        // option indices.
        val items = mutableListOf(DropdownOptionRealmModel()).also { it.addAll(profileField.options) }

        val adapter = ArrayAdapter<DropdownOptionRealmModel>(context, R.layout.profile_custom_field_spinner_item, items)
        adapter.setDropDownViewResource(R.layout.profile_custom_field_spinner_dropdown_item)
        spinner.adapter = adapter

        // If there is no matching key, the spinner keeps its default selection, the blank first
        // entry.
        profileField.valueAsText?.toIntOrNull()?.let { value ->
            items.indexOfFirst { it.key == value }.takeIf { it != -1 }?.let {
                spinner.setSelection(it)
            }
        }
    }

    override fun commitValue() {
        // Stores the selected key as a string, or null when there is no selection or the key is
        // null.
        profileField.valueAsText = (spinner.selectedItem as DropdownOptionRealmModel?)?.key?.toString()

    }

    override fun onClick() {
        // Opens the spinner's dropdown.
        spinner.performClick()
    }

}
