package ch.beekeeper.sdk.ui.pushnotifications

import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope

import javax.inject.Inject
import javax.inject.Provider

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows notifications again once their images can be downloaded. A new notification is first
 * shown quickly with cached images only; the queue then shows it again, silently, with its images
 * downloaded. Several updates for one notification within [UPDATE_DELAY] become one.
 */
@UIScope
class UpdateNotificationPublisherQueue @Inject constructor(
    private val pushNotificationStorageProvider: Provider<PushNotificationStorage>,
    private val publisher: PushNotificationPublisher,
    ioDispatcher: CoroutineDispatcher,
) {

    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    private val pendingUpdates = mutableMapOf<Int, Job>()

    /**
     * Schedules the update of the notification [notificationId]; an update already waiting for it
     * is replaced.
     */
    @Synchronized
    fun enqueue(
        userId: String,
        category: BeekeeperPushNotificationCategory,
        notificationId: Int,
        delay: Duration = UPDATE_DELAY,
    ) {
        pendingUpdates.remove(notificationId)?.cancel()
        pendingUpdates[notificationId] = scope.launch {
            delay(delay)
            update(userId, category, notificationId)
            removeFinished(notificationId, coroutineContext[Job])
        }
    }

    /**
     * Drops the waiting update of [notificationId], e.g. when the notification was dismissed.
     */
    @Synchronized
    fun cancel(notificationId: Int) {
        pendingUpdates.remove(notificationId)?.cancel()
    }

    @Synchronized
    private fun removeFinished(notificationId: Int, job: Job?) {
        if (pendingUpdates[notificationId] == job) {
            pendingUpdates.remove(notificationId)
        }
    }

    private suspend fun update(userId: String, category: BeekeeperPushNotificationCategory, notificationId: Int) {
        runCatching {
            val notifications = PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
                getNotifications(userId = userId, category = category, notificationIds = listOf(notificationId))
            }
            // A notification removed in the meantime stays removed.
            if (notifications.isEmpty()) return
            publisher.publish(
                userId,
                category,
                notifications,
                notificationId,
                false,
                true,
                0,
            )
        }.onFailure { logError("Could not update notification $notificationId: ${it.message}") }
    }

    companion object {
        val UPDATE_DELAY: Duration = 1.seconds
    }
}
