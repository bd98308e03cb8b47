package ch.beekeeper.sdk.core.utils

import android.os.SystemClock
import java.util.Date

/**
 * The current time, behind an interface so tests can set it.
 */
interface Clock {

    fun date(): Date

    /**
     * Wall-clock time in epoch milliseconds.
     */
    fun time(): Long = date().time

    /**
     * Milliseconds since boot, sleep included; unlike [time] it never jumps when the wall clock is
     * set, so it is the one for measuring intervals.
     */
    fun elapsedRealtime(): Long

    object DefaultClock : Clock {
        override fun date(): Date = Date()

        override fun time(): Long = System.currentTimeMillis()

        override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
    }
}
