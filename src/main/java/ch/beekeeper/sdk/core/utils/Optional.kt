/*
 * Holds a nullable value in a non-null wrapper; empty() wraps null.
 */
package ch.beekeeper.sdk.core.utils

data class Optional<T>(val value: T?) {

    companion object {
        fun <T> empty() = Optional<T>(null)
    }
}
