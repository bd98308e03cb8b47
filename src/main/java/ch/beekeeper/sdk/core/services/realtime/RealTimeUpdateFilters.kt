/*
 * Shared registry of filters for real-time JSON messages. A message passes only if every
 * registered filter accepts it, so with no filters every message passes; both methods lock on the
 * instance.
 */
package ch.beekeeper.sdk.core.services.realtime

import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import org.json.JSONObject
import javax.inject.Inject

@CoreScope
class RealTimeUpdateFilters @Inject constructor() {

    private val filters = mutableListOf<Filter>()

    fun registerFilter(filter: Filter) = synchronized(this) {
        filters.add(filter)
    }

    fun canProcess(message: JSONObject) = synchronized(this) {
        filters.all { it.canProcess(message) }
    }

    interface Filter {

        fun canProcess(message: JSONObject): Boolean

    }

}
