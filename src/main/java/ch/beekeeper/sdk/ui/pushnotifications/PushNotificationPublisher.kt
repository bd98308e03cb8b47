/*
 * Builds one system notification from a list of stored push notifications, oldest first, and then
 * refreshes the summary for the account's channel. publish resolves the account by blocking on the
 * accounts use case and picks a channel from the category. It then chooses a messaging, single or
 * multi-line style and posts the notification under the caller's id. The content and delete
 * intents carry the user, category and id in PushNotificationExtras, so a tap or a dismissal leads
 * back to the same stored notifications.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.pushnotifications.usecases.GetNotificationSubTextUseCase

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

/**
 * Shows the notifications of one account and kind ([BeekeeperPushNotificationCategory]) that
 * share one system notification: conversations as a chat, one notification with its text or
 * picture, several as a list. The account's notifications of a kind are bundled under a summary.
 *
 * Publishing reads the accounts and may load images, so it must not run on the main thread.
 */
@UIScope
class PushNotificationPublisher @Inject constructor(
    private val context: Context,
    private val beekeeperColors: BeekeeperColors,
    private val pushNotificationsHelper: PushNotificationHelper,
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val pushNotificationChannels: PushNotificationChannels,
    private val dynamicShortcutsHandler: DynamicShortcutsHandler,
    private val getNotificationSubTextUseCase: GetNotificationSubTextUseCase,
    private val beekeeperConfig: BeekeeperConfig,
) {

    /**
     * Read once and possibly null; when it is null, publish does nothing.
     */
    private val notificationManager = context.getNotificationManager()

    /**
     * Shows [notifications] (oldest first) in the notification [notificationId], or removes it
     * when there are none. Nothing is shown for an account that is no longer signed in.
     *
     * @param shouldAlert whether the update may sound and vibrate.
     * @param allowNetworkOperations whether images may be downloaded; without, only cached images
     * are shown.
     * @param newNotificationsCount how many of [notifications] are new since the last time they
     * were shown; an update without new ones never alerts.
     */
    fun publish(
        userId: String,
        category: BeekeeperPushNotificationCategory,
        notifications: List<PushNotificationDTO>,
        notificationId: Int,
        shouldAlert: Boolean,
        allowNetworkOperations: Boolean,
        newNotificationsCount: Int,
    ) {
        val notificationManager = notificationManager ?: return
        // An empty list means no stored notification is left for this id, as after a removal in
        // PushNotificationHandler, so the shown notification is cancelled rather than emptied.
        if (notifications.isEmpty()) {
            notificationManager.cancel(notificationId)
            return
        }

        // Blocks the calling thread until all accounts are loaded; a failed load is logged and
        // nothing is shown.
        val accounts = runBlocking {
            loadAllAccountsDetailsUseCase(LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false))
        }.getOrElse {
            logError("Could not read the accounts to show a notification: ${it.message}")
            return
        }
        // A notification for a user with no account on this device is dropped without a log.
        val accountDetails = accounts.firstOrNull { it.account.accountName.userId == userId } ?: return
        val account = accountDetails.account
        val userCredentials = accountDetails.toUserCredentials()

        val channelType = category.toChannelType()
        val channelId = pushNotificationChannels.getChannelId(channelType, account)
        // Because the list is oldest first, the last entry supplies the time, title, message and
        // the type put into the content intent.
        val lastNotification = notifications.last()
        val count = notifications.size
        val title = pushNotificationsHelper.findTitle(lastNotification, count)
        val groupKey = getGroupKey(userId, category)
        // Only self-service apps show the account hint; the use case itself returns null when
        // fewer than two accounts are signed in.
        val subText = if (beekeeperConfig.isSelfServiceApp) getNotificationSubTextUseCase(account, accounts.size) else null

        // setOnlyAlertOnce follows the callers' values. For example, a new notification from the
        // handler passes shouldAlert true and count 1, so it may sound. The update queue passes
        // false and 0, so the version with images stays silent.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(beekeeperColors.link)
            .setContentTitle(title)
            .setContentText(pushNotificationsHelper.findMessage(lastNotification, count))
            .setSubText(subText)
            .setWhen(lastNotification.created.time)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setNumber(count)
            .setGroup(groupKey)
            .setOnlyAlertOnce(!shouldAlert || newNotificationsCount == 0)
            .setPriority(pushNotificationChannels.getLegacyPriorityForChannel(channelType))
            .setContentIntent(getContentIntent(userId, category, notifications, notificationId))
            .setDeleteIntent(getDeleteIntent(userId, category, notificationId))

        // One message whose sender differs from its title is enough to mark a group chat. For
        // example, sender "Ann" with title "Team" counts, while sender "Ann" with title "Ann" does
        // not.
        val isGroupChat = notifications.any { !it.sender.isNullOrBlank() && it.sender != it.title }
        // Only categories flagged for messaging style try it; when no messaging style results, the
        // plain styles below are used.
        val messagingStyle = if (category.usesMessagingStyle) {
            pushNotificationsHelper.getMessagingStyle(notifications, isGroupChat, allowNetworkOperations, userCredentials)
        } else {
            null
        }
        if (messagingStyle != null) {
            builder.setStyle(messagingStyle)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            // A conversation shortcut is pushed for the latest message, and when it returns an id
            // the notification is linked to that shortcut.
            dynamicShortcutsHandler.pushConversationShortcut(
                notification = lastNotification,
                title = title ?: "",
                allowNetworkOperations = allowNetworkOperations,
                userCredentials = userCredentials,
            )?.let(builder::setShortcutId)
        } else {
            // A single notification gets the style showing its own text or picture, while two or
            // more get the multi-line list.
            builder.setStyle(
                if (count == 1) {
                    pushNotificationsHelper.getStyleForSingleNotification(lastNotification, allowNetworkOperations, userCredentials)
                } else {
                    pushNotificationsHelper.getStyleForMultiLineNotification(notifications)
                }
            )
            // The large icon comes from the avatar of these notifications, and none is set when
            // fetching it gives nothing.
            val avatarUri = pushNotificationsHelper.findAvatarUriForNotifications(notifications)
            pushNotificationsHelper.fetchLargeIcon(avatarUri, allowNetworkOperations, userCredentials)
                ?.let(builder::setLargeIcon)
        }

        // Posting under the same id replaces the earlier system notification, which is how merges
        // and later updates keep to one entry.
        notificationManager.notify(notificationId, builder.build())

        // Only account channels get a summary; SYSTEM maps to an app channel and is posted on its
        // own.
        if (channelType is PushNotificationChannels.AccountChannelType) {
            publishSummary(account.accountName.userId, category, channelType, channelId, groupKey, subText)
        }
    }

    /**
     * The summary shares the group key and channel, so the system bundles the account's
     * notifications of this kind under it. GROUP_ALERT_CHILDREN and setOnlyAlertOnce keep the
     * summary itself from sounding. Its delete intent carries the summary id, which
     * onNotificationDismissed compares against to forget the whole category.
     */
    private fun publishSummary(
        userId: String,
        category: BeekeeperPushNotificationCategory,
        channelType: PushNotificationChannels.AccountChannelType,
        channelId: String,
        groupKey: String,
        subText: String?,
    ) {
        // When there is no summary id for this channel and user, no summary is posted.
        val summaryId = runBlocking {
            pushNotificationChannels.getSummaryNotificationIdForChannelType(channelType, userId)
        } ?: return
        val summary = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(beekeeperColors.link)
            .setSubText(subText)
            .setGroup(groupKey)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setDeleteIntent(getDeleteIntent(userId, category, summaryId))
            .build()
        notificationManager?.notify(summaryId, summary)
    }

    /**
     * Opens the notifications' uri inside this package when there is one, otherwise the app's
     * launch activity, or a bare intent limited to this package. The notification id serves as the
     * request code, so each notification has its own PendingIntent. FLAG_UPDATE_CURRENT refreshes
     * the extras whenever the notification is shown again.
     */
    private fun getContentIntent(
        userId: String,
        category: BeekeeperPushNotificationCategory,
        notifications: List<PushNotificationDTO>,
        notificationId: Int,
    ): PendingIntent {
        val uri = pushNotificationsHelper.findUriForNotifications(notifications)
        val intent = if (uri != null) {
            Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent().setPackage(context.packageName)
        }
        // TYPE falls back to the category key when the latest notification has no type.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(PushNotificationExtras.USER_ID, userId)
            .putExtra(PushNotificationExtras.CATEGORY, category.key)
            .putExtra(PushNotificationExtras.NOTIFICATION_ID, notificationId)
            .putExtra(PushNotificationExtras.TYPE, notifications.last().type ?: category.key)
        return PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Keyed by notification id, like the content intent, so dismissing one notification reports
     * that id and no other.
     */
    private fun getDeleteIntent(userId: String, category: BeekeeperPushNotificationCategory, notificationId: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            notificationId,
            PushNotificationExtras.createDismissIntent(context, userId, category, notificationId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    /**
     * Credentials used for downloading images. A missing or empty domain in the stored bundle
     * falls back to the domain in the account name.
     */
    private fun LoadAllAccountsDetailsUseCase.AccountDetails.toUserCredentials(): UserCredentials {
        val accountName = account.accountName
        return UserCredentials(
            apiCredentials = ApiCredentials(
                https = credentialsBundle.https,
                domainName = credentialsBundle.domainName?.takeIf { it.isNotEmpty() } ?: accountName.domainName,
                token = credentialsBundle.token,
                tokenPublicId = credentialsBundle.publicId,
            ),
            userId = accountName.userId,
            userDisplayName = credentialsBundle.userDisplayName,
            tenantName = credentialsBundle.tenantName,
        )
    }

    companion object {

        /**
         * The notifications of one account and kind are bundled under one summary.
         */
        fun getGroupKey(userId: String, category: BeekeeperPushNotificationCategory): String = "$userId-${category.key}"

        /**
         * Each category maps to a channel; SYSTEM alone goes to an app-wide channel, which publish
         * uses to skip the summary.
         */
        internal fun BeekeeperPushNotificationCategory.toChannelType(): PushNotificationChannels.ChannelType = when (this) {
            BeekeeperPushNotificationCategory.STREAMS -> PushNotificationChannels.AccountChannelType.STREAMS
            BeekeeperPushNotificationCategory.CHATS -> PushNotificationChannels.AccountChannelType.CHATS
            BeekeeperPushNotificationCategory.TASKS -> PushNotificationChannels.AccountChannelType.TASKS
            BeekeeperPushNotificationCategory.OTHER -> PushNotificationChannels.AccountChannelType.OTHER
            BeekeeperPushNotificationCategory.SYSTEM -> PushNotificationChannels.AppChannelType.SYSTEM
        }
    }
}
