package ch.beekeeper.clients.shared.sdk.utils.clock

import ch.beekeeper.clients.shared.sdk.utils.LocalDateTimeUTC
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant
import kotlinx.datetime.Instant

/**
 * The current time as an [Instant], derived from the current UTC local date-time.
 */
@Suppress("Detekt.ObjectPropertyNaming")
internal object CommonDate {
    /**
     * Recomputed on every read, so each access returns a new time.
     */
    val now: Instant
        get() = LocalDateTimeUTC.now().toUTCInstant()
}
