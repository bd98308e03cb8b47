/*
 * Holds a user's offline manifest: its current and previous entity tags, endpoint, and lists of
 * data, asset and nested manifest references. Through Updatable it reports a fixed five-minute
 * maximum cache age.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.models

import ch.beekeeper.clients.shared.sdk.utils.models.Updatable
import kotlinx.datetime.LocalDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class OfflineManifest(
    val entityTag: String,
    val previousEntityTag: String? = null,
    val endpointUrl: String,
    val data: List<String> = emptyList(),
    val assets: List<String> = emptyList(),
    val manifests: List<String> = emptyList(),
    override val updatedAt: LocalDateTime,
    val userId: String,
) : Updatable {

    override val maxCacheAge: Duration
        get() = 5.toDuration(DurationUnit.MINUTES)

    /**
     * A null previousEntityTag gives false, because entityTag cannot be null.
     */
    fun isSameEntityTag(): Boolean = entityTag == previousEntityTag
}
