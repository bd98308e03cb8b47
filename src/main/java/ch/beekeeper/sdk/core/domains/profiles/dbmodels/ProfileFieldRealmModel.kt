package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import io.realm.RealmList
import io.realm.RealmObject

/**
 * A custom profile field of the current user. Which value is used depends on the [type]:
 * checkboxes use [valueAsBool], user fields [valueAsProfile], all others [valueAsText] (dropdowns
 * store the key of the chosen option there).
 *
 * Open with open properties, so screens can build fields whose values live elsewhere.
 */
open class ProfileFieldRealmModel : RealmObject() {

    open var key: String = ""

    open var label: String = ""

    open var type: String = TYPE_TEXT

    open var isEditable: Boolean = false

    open var isRequired: Boolean = false

    open var valueAsText: String? = null

    open var valueAsBool: Boolean = false

    open var valueAsProfile: SimpleProfileRealmModel? = null

    open var options: RealmList<DropdownOptionRealmModel> = RealmList()

    val isUserProfileField: Boolean
        get() = type == TYPE_USER

    val isCheckboxField: Boolean
        get() = type == TYPE_CHECKBOX

    /**
     * Every field that keeps its value as text.
     */
    val isTextField: Boolean
        get() = !isUserProfileField && !isCheckboxField

    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_USER = "user"
    }
}
