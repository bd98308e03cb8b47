package ch.beekeeper.clients.shared.sdk.components.validator

/**
 * Tells whether a value is acceptable.
 */
interface Validator<T> {
    fun validate(value: T): Boolean
}
