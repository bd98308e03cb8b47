/*
 * Builds a blank user to be invited, together with the ordered list of form fields that edit it:
 * e-mail, the name fields held by the user, then an admin checkbox. The e-mail and admin entries
 * are anonymous field subclasses whose label, key, type and flags getters return fixed values,
 * while their value accessors read and write the shared `user`. Setting the e-mail also fills in
 * the username, and ticking the checkbox sets the user's role. Because `customFields` reads `user`
 * while it is being built, `user` must stay declared above it.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel
import ch.beekeeper.sdk.ui.R

@Deprecated("This should be moved into a Growth/Onboarding/Invite product domain")
class InviteUserWrapper(context: Context) {

    /**
     * The invitee starts without the "admin" role until the admin checkbox setter grants it.
     */
    val user = UserRealmModel().apply {
        role = ""
        customFields.add(ProfileFieldRealmModel().apply {
            key = KEY_FIRST_NAME
            label = context.getString(R.string.label_invite_user_first_name)
            isEditable = true
        })
        customFields.add(ProfileFieldRealmModel().apply {
            key = KEY_LAST_NAME
            label = context.getString(R.string.label_invite_user_last_name)
            isEditable = true
        })
    }

    /**
     * Property initializers run in declaration order, so `user` is already built when this list
     * copies its name fields.
     */
    val customFields = mutableListOf<ProfileFieldRealmModel>().apply {
        add(object : ProfileFieldRealmModel() {
            // Each getter ignores the backing value, so a setter call stores into `super` but
            // reading the property still returns the fixed value.
            override var label: String
                get() = context.getString(R.string.label_email)
                set(value) {
                    super.label = value
                }
            override var key: String
                get() = KEY_EMAIL
                set(value) {
                    super.key = value
                }
            override var isEditable: Boolean
                get() = true
                set(value) {
                    super.isEditable = value
                }
            override var isRequired: Boolean
                get() = true
                set(value) {
                    super.isRequired = value
                }
            override var type: String
                get() = "email"
                set(value) {
                    super.type = value
                }

            // The username is derived from the local part of the e-mail address
            override var valueAsText: String?
                get() = user.email
                set(value) {
                    val username = value!!.split("@")[0]
                    user.username = sanitizeName(username)
                    user.email = value
                }
        })

        // Puts the first-name and last-name fields from `user.customFields` between the e-mail
        // field and the admin checkbox.
        addAll(user.customFields)

        add(object : ProfileFieldRealmModel() {
            override var label: String
                get() = context.getString(R.string.label_invite_user_admin)
                set(value) {
                    super.label = value
                }
            override var key: String
                get() = KEY_IS_ADMIN
                set(value) {
                    super.key = value
                }
            override var isEditable: Boolean
                get() = true
                set(value) {
                    super.isEditable = value
                }
            override var isRequired: Boolean
                get() = false
                set(value) {
                    super.isRequired = value
                }
            override var type: String
                get() = "checkbox"
                set(value) {
                    super.type = value
                }

            // The checkbox reads `user.isGlobalAdmin`, but the setter only changes `user.role`, to
            // "admin" or back to an empty string.
            override var valueAsBool: Boolean
                get() = user.isGlobalAdmin
                set(value) {
                    if (value) {
                        user.role = "admin"
                    } else {
                        user.role = ""
                    }
                }
        })
    }

    companion object {
        /**
         * Keys that identify each field in the form.
         */
        private const val KEY_FIRST_NAME = "firstname"
        private const val KEY_LAST_NAME = "lastname"
        private const val KEY_EMAIL = "email"
        private const val KEY_IS_ADMIN = "isadmin"

        // Replaces every character that is not a letter or digit with "_"
        fun sanitizeName(name: String): String =
            name.toCharArray().map { if (it.isLetterOrDigit()) it.toString() else "_" }.joinToString("")
    }
}
