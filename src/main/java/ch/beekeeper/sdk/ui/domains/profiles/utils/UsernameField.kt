/*
 * Presents the current user's username as a required "text" profile field with a label from a
 * string resource. Reads and writes go directly to the wrapped user.
 */
package ch.beekeeper.sdk.ui.domains.profiles.utils

import android.content.Context
import ch.beekeeper.sdk.ui.R

class UsernameField(
    private val context: Context,
    private val wrapper: UserWrapper,
) : UserWrapper.FakeProfileField() {

    override var key: String
        get() = ""
        set(value) {
            super.key = value
        }

    override var type: String
        get() = "text"
        set(value) {
            super.type = value
        }

    override var label: String
        get() = context.getString(R.string.label_username)
        set(value) {
            super.label = value
        }

    override var isRequired: Boolean
        get() = true
        set(value) {
            super.isRequired = value
        }

    override var valueAsText: String?
        get() = wrapper.user.username
        set(value) {
            // Writing null stores an empty username.
            wrapper.user.username = value.orEmpty()
        }
}
