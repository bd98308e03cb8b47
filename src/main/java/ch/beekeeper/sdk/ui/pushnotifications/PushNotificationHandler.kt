package ch.beekeeper.sdk.ui.pushnotifications

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Decides what happens with a received push notification and keeps the shown ones in order.
 *
 * A new notification is stored and shown together with the stored notifications it belongs to
 * (e.g. earlier messages of the same chat, see [PushNotificationHelper.findNotificationId]);
 * its images are added shortly after (see [UpdateNotificationPublisherQueue]).
 *
 * Open screens can hold notifications back with a filter: while a filter answers false for a
 * notification of the signed-in user (e.g. for the post that is open), it is not shown, and
 * registering the filter removes such notifications that are already shown.
 */
@UIScope
class PushNotificationHandler @Inject constructor(
    private val publisher: PushNotificationPublisher,
    private val userSession: UserSession,
    private val pushNotificationChannels: PushNotificationChannels,
    private val pushNotificationStorageProvider: Provider<PushNotificationStorage>,
    private val updateNotificationPublisherQueue: UpdateNotificationPublisherQueue,
    private val ioDispatcher: CoroutineDispatcher,
) {

    private val filters = CopyOnWriteArrayList<(PushNotificationDTO) -> Boolean>()

    /**
     * Storage and publishing of notifications run one at a time, so ids are given out once.
     */
    private val mutex = Mutex()

    /**
     * Holds back notifications of the signed-in user that [filter] answers false for, from now on
     * and among those already shown.
     */
    suspend fun registerFilter(filter: (PushNotificationDTO) -> Boolean) {
        if (!filters.contains(filter)) {
            filters.add(filter)
        }
        val userId = userSession.getCurrentUserId() ?: return
        removeNotifications(userId) { !filter(it) }
    }

    fun unregisterFilter(filter: (PushNotificationDTO) -> Boolean) {
        filters.remove(filter)
    }

    /**
     * Shows [pushNotification], unless an open screen holds it back.
     */
    suspend fun handle(pushNotification: PushNotificationDTO) = withContext(ioDispatcher) {
        mutex.withLock {
            if (isFilteredOut(pushNotification)) {
                logDebug("Push notification held back by an open screen")
                return@withLock
            }
            val category = pushNotification.category
            if (category == BeekeeperPushNotificationCategory.SYSTEM) {
                // System notifications replace each other and are not kept.
                val notificationId = PushNotificationHelper.findNotificationId(pushNotificationChannels, pushNotification, emptyList())
                publisher.publish(pushNotification.userId, category, listOf(pushNotification.copy(notificationId = notificationId)), notificationId, true, false, 1)
                return@withLock
            }
            val storedNotifications = PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
                getNotifications()
            }
            val notificationId = PushNotificationHelper.findNotificationId(pushNotificationChannels, pushNotification, storedNotifications)
            val notifications = PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
                addNotification(pushNotification.copy(notificationId = notificationId))
                getNotifications(userId = pushNotification.userId, category = category, notificationIds = listOf(notificationId))
            }
            publisher.publish(pushNotification.userId, category, notifications, notificationId, true, false, 1)
            updateNotificationPublisherQueue.enqueue(pushNotification.userId, category, notificationId)
        }
    }

    /**
     * The user dismissed the notification [notificationId] (or the summary of all notifications
     * of [category]): the notifications it showed are forgotten.
     */
    suspend fun onNotificationDismissed(
        userId: String,
        category: BeekeeperPushNotificationCategory,
        notificationId: Int,
    ) = withContext(ioDispatcher) {
        mutex.withLock {
            val summaryId = PushNotificationChannels.AccountChannelType.entries
                .firstOrNull { it.toBeekeeperCategory() == category }
                ?.let { pushNotificationChannels.getSummaryNotificationIdForChannelType(it, userId) }
            updateNotificationPublisherQueue.cancel(notificationId)
            PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
                if (notificationId == summaryId) {
                    removeAllNotificationsForUser(userId, category)
                } else {
                    removeNotifications(userId, category) { it.notificationId == notificationId }
                }
            }
        }
    }

    private fun isFilteredOut(pushNotification: PushNotificationDTO): Boolean =
        pushNotification.userId == userSession.getCurrentUserId() && filters.any { !it(pushNotification) }

    private suspend fun removeNotifications(userId: String, predicate: (PushNotificationDTO) -> Boolean) =
        withContext(ioDispatcher) {
            mutex.withLock {
                val removedIds = PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
                    removeNotifications { it.userId == userId && predicate(it) }
                }
                // A notification that showed several stored ones is shown again with the rest.
                removedIds.distinct().forEach { notificationId ->
                    updateNotificationPublisherQueue.cancel(notificationId)
                    val remaining = PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
                        getNotifications(userId = userId, notificationIds = listOf(notificationId))
                    }
                    val category = remaining.firstOrNull()?.category ?: BeekeeperPushNotificationCategory.OTHER
                    publisher.publish(userId, category, remaining, notificationId, false, false, 0)
                }
            }
        }
}
