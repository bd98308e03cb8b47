/*
 * Supplies the current time: implementations give a UTC date-time and a monotonic counter, and
 * time() turns that date-time into epoch milliseconds.
 */
package ch.beekeeper.clients.shared.sdk.utils.clock

import ch.beekeeper.clients.shared.sdk.utils.LocalDateTimeUTC
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant
import kotlinx.datetime.LocalDateTime

interface Clock {
    fun date(): LocalDateTime

    fun time(): Long {
        return date().toUTCInstant().toEpochMilliseconds()
    }

    fun monotonicTime(): Long

    object DefaultClock : Clock {
        override fun date() = LocalDateTimeUTC.now()
        override fun monotonicTime() = MonotonicTime.get()
    }
}
