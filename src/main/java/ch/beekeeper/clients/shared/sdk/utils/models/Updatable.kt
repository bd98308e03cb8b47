package ch.beekeeper.clients.shared.sdk.utils.models

import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant
import kotlin.time.Duration
import kotlinx.datetime.LocalDateTime

/**
 * Stored data that is to be fetched again once it is older than [maxCacheAge]. [updatedAt] is a
 * UTC date-time.
 */
interface Updatable {
    val updatedAt: LocalDateTime

    val maxCacheAge: Duration

    /**
     * True once more than [maxCacheAge] has passed from [updatedAt] to [now].
     */
    fun isOutdated(now: LocalDateTime): Boolean =
        now.toUTCInstant() - updatedAt.toUTCInstant() > maxCacheAge
}
