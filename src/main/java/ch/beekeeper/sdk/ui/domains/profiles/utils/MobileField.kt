/*
 * Presents the current user's mobile number as a profile field of type "phone" with a label from a
 * string resource. Its text value is read from and written to the wrapped user.
 */
package ch.beekeeper.sdk.ui.domains.profiles.utils

import android.content.Context
import ch.beekeeper.sdk.ui.R

class MobileField(
    private val context: Context,
    private val wrapper: UserWrapper,
) : UserWrapper.FakeProfileField() {

    override var key: String
        get() = "mobile"
        set(value) {
            super.key = value
        }

    override var type: String
        get() = "phone"
        set(value) {
            super.type = value
        }

    override var label: String
        get() = context.getString(R.string.label_mobile)
        set(value) {
            super.label = value
        }

    /**
     * No local copy is kept, so every read and write goes straight to wrapper.user.
     */
    override var valueAsText: String?
        get() = wrapper.user.mobile
        set(value) {
            wrapper.user.mobile = value
        }
}
