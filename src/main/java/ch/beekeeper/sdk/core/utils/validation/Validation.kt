/*
 * Wraps a predicate so callers can test values through validate.
 */
package ch.beekeeper.sdk.core.utils.validation

open class Validation<T>(private val validator: (T) -> Boolean) {
    fun validate(element: T): Boolean = validator.invoke(element)
}
