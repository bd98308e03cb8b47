/*
 * Turns a Bundle into comma-separated key = "value" pairs, such as id = "5", and returns "no
 * parameters" when the bundle is null or has no keys.
 */
package ch.beekeeper.sdk.core.logging

import android.os.Bundle
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty

object LoggingUtils {

    fun serializeBundle(bundle: Bundle?): String {
        return bundle
            ?.keySet()
            ?.takeUnlessEmpty()
            ?.joinToString {
                "$it = \"${bundle.get(it)}\""
            } ?: "no parameters"
    }
}
