// Stand-in for the ktunits library (me.sargunvohra.lib:ktunits), which the registry does not
// serve. Only what the chat code names: a span of time with its unit, as ChatDAOImpl and the
// older ChatRepository pass it around (maximum cache age, mute length).
package me.sargunvohra.lib.ktunits

import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.toDuration
import kotlin.time.toDurationUnit

/**
 * An amount of time in a given unit. Two values are equal when they span the same time, so
 * 60 seconds equals 1 minute.
 */
class TimeValue(val amount: Long, val unit: TimeUnit) : Comparable<TimeValue> {

    val inMilliseconds: Long
        get() = unit.toMillis(amount)

    val inSeconds: Long
        get() = unit.toSeconds(amount)

    fun toDuration(): Duration = amount.toDuration(unit.toDurationUnit())

    override fun compareTo(other: TimeValue): Int = inMilliseconds.compareTo(other.inMilliseconds)

    override fun equals(other: Any?): Boolean = other is TimeValue && inMilliseconds == other.inMilliseconds

    override fun hashCode(): Int = inMilliseconds.hashCode()

    override fun toString(): String = "$amount ${unit.name.lowercase()}"
}
