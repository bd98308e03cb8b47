package ch.beekeeper.clients.shared.sdk.utils.strings

import android.content.Context

/**
 * A text of the shared code that is put into the user's language on the device.
 */
interface LocalizedString {
    fun localize(context: Context): String
}
