package ch.beekeeper.sdk.core.domains.files.dbmodels

import io.realm.RealmObject

/**
 * Server-side processing progress of a medium (e.g. video transcoding): when it started and when
 * it is expected to end, both as epoch milliseconds.
 */
open class MediumProgressRealmModel(
    var started: Long? = null,
    var eta: Long? = null,
) : RealmObject() {

    /**
     * The share of the expected processing time that has passed, from 0 to 100. Without both
     * timestamps, or with an end not after the start, nothing can be estimated and 0 is returned.
     */
    fun calculateProgressPercentage(now: Long = System.currentTimeMillis()): Int {
        val start = started ?: return 0
        val end = eta ?: return 0
        if (end <= start) return 0
        return (((now - start) * 100) / (end - start)).coerceIn(0, 100).toInt()
    }
}
