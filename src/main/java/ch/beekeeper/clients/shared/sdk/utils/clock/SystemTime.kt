/*
 * Reads wall-clock epoch milliseconds, which can jump when the device time is changed.
 */
package ch.beekeeper.clients.shared.sdk.utils.clock

internal object SystemTime {
    fun get(): Long {
        return System.currentTimeMillis()
    }
}
