/*
 * Removes the push notification leftovers of users who are no longer logged in: their notification
 * channels, dynamic shortcuts and posted notifications. Each method takes the set of user ids that
 * are still logged in and hands the cleanup to a collaborator for every user not in that set.
 * Notifications are cleaned inside one storage operation: stored notifications and summary ids for
 * those users are dropped, and each removed id is then cancelled with the system
 * NotificationManager.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.app.NotificationManager
import android.content.Context
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import javax.inject.Inject
import javax.inject.Provider

@UIScope
class PushNotificationCleaner @Inject constructor(
    context: Context,
    private val pushNotificationChannels: PushNotificationChannels,
    private val pushNotificationStorageProvider: Provider<PushNotificationStorage>,
    private val dynamicShortcutsHandler: DynamicShortcutsHandler
) {

    private val notificationManager: NotificationManager? = getNotificationManager(context)

    fun removeChannelsForLoggedOutAccounts(loggedInUserIds: Set<String>) {
        pushNotificationChannels.removeAccountChannelsForNotListedUsers(loggedInUserIds)
    }

    fun removeShortcutsForLoggedOutAccounts(loggedInUserIds: Set<String>) {
        dynamicShortcutsHandler.removeShortcutsForNotListedUsers(loggedInUserIds)
    }

    suspend fun removeNotificationsForLoggedOutAccounts(loggedInUserIds: Set<String>) {
        PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
            val removedNotificationIds = removeNotifications { notification ->
                !loggedInUserIds.contains(notification.userId)
            }
            val removedSummaryIds = removeSummaryNotificationIdsForNotListedUsers(loggedInUserIds)
            val removedIds = removedNotificationIds + removedSummaryIds
            // The manager is nullable, so when it is missing the ids are still removed from
            // storage but notifications already on screen stay visible.
            removedIds.forEach { notificationManager?.cancel(it) }
        }
    }
}
