package ch.beekeeper.clients.shared.sdk.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Wall-clock date-times of the shared code are kept in UTC, whatever the device's time zone.
 */
object LocalDateTimeUTC {
    fun now(): LocalDateTime = Clock.System.now().toUTCLocalDateTime()
}

/**
 * Reads this date-time as a UTC one.
 */
fun LocalDateTime.toUTCInstant(): Instant = toInstant(TimeZone.UTC)

fun Instant.toUTCLocalDateTime(): LocalDateTime = toLocalDateTime(TimeZone.UTC)
