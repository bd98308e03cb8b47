package ch.beekeeper.sdk.ui.domains.streams.utils

import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateFilters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import javax.inject.Inject

/**
 * Sends the reactions to a post one after the other, in the order the user gave them, so a quick
 * react and unreact reach the server in that order.
 *
 * While a reaction request of a post is on its way, the real-time updates of that post are held
 * back: they would carry the reaction state from before the request and undo what the user sees.
 *
 * Screens register the posts they show ([onPostInstanceActive]) and release them when they close
 * ([onPostInstanceInactive]); the queue of a post is kept while a screen shows it or a request of
 * it is pending, and dropped afterwards.
 */
class PostReactionQueue @Inject constructor(
    realTimeUpdateFilters: RealTimeUpdateFilters,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val lock = Any()
    private val activeInstances = mutableMapOf<Int, MutableSet<String>>()
    private val queues = mutableMapOf<Int, PostQueue>()

    private class PostQueue {
        val mutex = Mutex()
        var pendingRequests = 0
    }

    private val realTimeUpdateFilter = object : RealTimeUpdateFilters.Filter {
        override fun canProcess(message: JSONObject): Boolean {
            if (message.optString(FIELD_TYPE) != TYPE_POST) return true
            val postId = message.optJSONObject(FIELD_DATA)?.optInt(FIELD_ID, NO_ID) ?: NO_ID
            return postId == NO_ID || !hasPendingRequests(postId)
        }
    }

    init {
        realTimeUpdateFilters.registerFilter(realTimeUpdateFilter)
    }

    fun onPostInstanceActive(postId: Int, screenTag: String) = synchronized(lock) {
        activeInstances.getOrPut(postId) { mutableSetOf() }.add(screenTag)
        queues.getOrPut(postId) { PostQueue() }
        Unit
    }

    fun onPostInstanceInactive(postId: Int, screenTag: String) = synchronized(lock) {
        val tags = activeInstances[postId] ?: return@synchronized
        tags.remove(screenTag)
        if (tags.isEmpty()) {
            activeInstances.remove(postId)
            releaseIfIdle(postId)
        }
    }

    /**
     * Runs [request] on the IO dispatcher once the requests of the post queued before it are done.
     */
    suspend fun <T> enqueue(postId: Int, request: suspend () -> T): T {
        val queue = synchronized(lock) {
            queues.getOrPut(postId) { PostQueue() }.also { it.pendingRequests++ }
        }
        try {
            return withContext(ioDispatcher) { queue.mutex.withLock { request() } }
        } finally {
            synchronized(lock) {
                queue.pendingRequests--
                releaseIfIdle(postId)
            }
        }
    }

    fun hasPendingRequests(postId: Int): Boolean = synchronized(lock) {
        (queues[postId]?.pendingRequests ?: 0) > 0
    }

    private fun releaseIfIdle(postId: Int) {
        if (postId !in activeInstances && queues[postId]?.pendingRequests == 0) {
            queues.remove(postId)
        }
    }

    private companion object {
        const val FIELD_TYPE = "type"
        const val FIELD_DATA = "data"
        const val FIELD_ID = "id"
        const val TYPE_POST = "post"
        const val NO_ID = -1
    }
}
