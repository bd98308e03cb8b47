/*
 * Converts between Instants and ISO-8601 text in UTC. format() writes a fixed pattern, and parse()
 * reads a looser pattern and falls back to null when the text does not match.
 */
package ch.beekeeper.clients.shared.sdk.utils.clock

import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.utils.toUTCLocalDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toInstant
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

@Suppress("Detekt.ObjectPropertyNaming")
internal object DateFormatter {

    private val dateFormat: DateTimeFormat<LocalDate> = LocalDate.Format {
        year()
        char('-')
        monthNumber()
        char('-')
        dayOfMonth()
    }

    /**
     * Output stops at whole seconds, with no fraction and no trailing Z, so any sub-second part of
     * the instant is dropped.
     */
    private val iso8601DateTimeFormat = LocalDateTime.Format {
        date(dateFormat)
        char('T')
        hour()
        char(':')
        minute()
        char(':')
        second()
    }

    /**
     * Accepts 'T' or 't' as the separator, an optional fraction of 1 to 9 digits and an optional
     * Z. A numeric offset such as +02:00 is not part of the pattern and fails to parse.
     */
    private val isoDateTimeParser = DateTimeComponents.Format {
        date(dateFormat)
        alternativeParsing({ char('t') }) {
            char('T')
        }
        hour()
        char(':')
        minute()
        char(':')
        second()
        optional {
            char('.')
            secondFraction(1, 9)
        }
        optional {
            char('Z')
        }
    }

    fun format(instant: Instant): String {
        return instant.toUTCLocalDateTime().format(iso8601DateTimeFormat)
    }
    /**
     * Returns null and logs the stack trace on any failure instead of throwing.
     */
    fun parse(date: String): Instant? {
        return runCatching {
            // The fields are read as a local date-time and always taken as UTC, whether or not a Z
            // was present.
            isoDateTimeParser.parse(date).toLocalDateTime().toInstant(TimeZone.UTC)
        }.onFailure {
            logError("Error parsing date: ${it.stackTraceToString()}")
        }.getOrNull()
    }
}
