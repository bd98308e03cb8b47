/*
 * Event record pairing a type and a user with a local date-time, plus optional metadata text.
 */
package ch.beekeeper.clients.shared.sdk.utils.timestampevents.models

import kotlinx.datetime.LocalDateTime

data class TimestampBasedEvent(
    val type: String,
    val timestamp: LocalDateTime,
    val userId: String,
    val metadata: String? = null,
)
