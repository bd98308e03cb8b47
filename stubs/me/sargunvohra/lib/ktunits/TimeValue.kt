// Stand-in for the ktunits library (me.sargunvohra.lib:ktunits), which the registry does not
// serve. Only what the code names: a span of time with its unit, as the chat passes it around
// (maximum cache age, mute length).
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

    val toMilliseconds: Long
        get() = unit.toMillis(amount)

    fun toDuration(): Duration = amount.toDuration(unit.toDurationUnit())

    override fun compareTo(other: TimeValue): Int = toMilliseconds.compareTo(other.toMilliseconds)

    override fun equals(other: Any?): Boolean = other is TimeValue && toMilliseconds == other.toMilliseconds

    override fun hashCode(): Int = toMilliseconds.hashCode()

    override fun toString(): String = "$amount ${unit.name.lowercase()}"
}
