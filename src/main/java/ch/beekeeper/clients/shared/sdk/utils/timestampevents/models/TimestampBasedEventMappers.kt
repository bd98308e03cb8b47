/*
 * Converts timestamp events between the domain model, which holds a UTC LocalDateTime, and the
 * database row, which holds ISO-8601 instant text. The other fields are copied as they are, so a
 * round trip keeps the event.
 */
package ch.beekeeper.clients.shared.sdk.utils.timestampevents.models

import ch.beekeeper.clients.shared.database.TimestampBasedEventModel
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant
import ch.beekeeper.clients.shared.sdk.utils.toUTCLocalDateTime
import kotlinx.datetime.Instant

/**
 * The timestamp is stored as a UTC instant text, e.g. 2024-05-01T08:30:00Z.
 */
fun TimestampBasedEvent.toDbModel(): TimestampBasedEventModel = TimestampBasedEventModel(
    type = type,
    dateUTC = timestamp.toUTCInstant().toString(),
    userId = userId,
    metadata = metadata,
)

/**
 * Instant.parse throws when dateUTC is not valid instant text, so a malformed row fails here
 * instead of yielding some default time.
 */
fun TimestampBasedEventModel.toDomainModel(): TimestampBasedEvent = TimestampBasedEvent(
    type = type,
    timestamp = Instant.parse(dateUTC).toUTCLocalDateTime(),
    userId = userId,
    metadata = metadata,
)
