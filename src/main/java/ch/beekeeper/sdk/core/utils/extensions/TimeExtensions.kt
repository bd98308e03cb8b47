package ch.beekeeper.sdk.core.utils.extensions

import android.os.SystemClock
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Instant

/**
 * The time that has passed since [this], a reading of [SystemClock.elapsedRealtime].
 */
val Long.elapsedRealtimeSince: Duration
    get() = (SystemClock.elapsedRealtime() - this).milliseconds

@JvmName("elapsedRealtimeSinceOf")
fun Long.getElapsedRealtimeSince(): Duration = elapsedRealtimeSince

@JvmName("elapsedRealtimeSinceStart")
fun getElapsedRealtimeSince(start: Long): Duration = start.elapsedRealtimeSince

/**
 * The time from [this] to [other]; negative when [other] is earlier.
 */
fun Date.until(other: Date): Duration = (other.time - time).milliseconds

fun Instant.toDate(): Date = Date(toEpochMilliseconds())

/**
 * The moment that lies [this] time from now, e.g. the end of a mute that lasts one hour.
 */
fun Duration.toDateFromNow(): Date = Date(System.currentTimeMillis() + inWholeMilliseconds)
