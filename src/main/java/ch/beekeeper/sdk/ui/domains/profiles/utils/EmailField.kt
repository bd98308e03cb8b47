/*
 * Presents the current user's email as a profile field of type "email" with a label from a string
 * resource. Its text value is read from and written to the wrapped user.
 */
package ch.beekeeper.sdk.ui.domains.profiles.utils

import android.content.Context
import ch.beekeeper.sdk.ui.R

class EmailField(
    private val context: Context,
    private val wrapper: UserWrapper,
) : UserWrapper.FakeProfileField() {

    override var key: String
        get() = "email"
        set(value) {
            super.key = value
        }

    override var type: String
        get() = "email"
        set(value) {
            super.type = value
        }

    override var label: String
        get() = context.getString(R.string.label_email)
        set(value) {
            super.label = value
        }

    /**
     * No local copy is kept, so every read and write goes straight to wrapper.user.
     */
    override var valueAsText: String?
        get() = wrapper.user.email
        set(value) {
            wrapper.user.email = value
        }
}
