/*
 * Reads fields through Java reflection after making them accessible.
 */
package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.utils.extensions.logError
import java.lang.reflect.Field

object ReflectionUtils {

    /**
     * Searches only fields declared on T itself and returns null when no name matches.
     */
    inline fun <reified T> getPrivateField(name: String): Field? {
        return T::class.java.declaredFields.firstOrNull {
            it.name == name
        }?.apply {
            isAccessible = true
        }
    }

    /**
     * Missing fields and access failures are logged and yield null. A value of another type also
     * yields null, without a log.
     */
    inline fun <reified T> Any.getFieldViaReflection(name: String): T? =
        try {
            javaClass.getDeclaredField(name)
                .apply { isAccessible = true }.get(this) as? T
        } catch (exception: Exception) {
            logError(
                "Error getting field ($name) through reflection from ${javaClass.name}"
            )
            null
        }
}
