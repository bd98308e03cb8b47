/*
 * Creates and maintains Android notification channels: one app-wide system channel, plus four
 * channels per account that sit in a per-account channel group. An account channel id is a type
 * prefix, "#" and the user id. Those ids are parsed back so that channels and groups of users who
 * are no longer listed can be deleted. setup adds the app channels and deletes any channel whose
 * id is a bare prefix. createAccountSpecificChannels builds one account's group and channels and
 * persists its summary notification ids through PushNotificationStorage. When the notification
 * manager is null, channel work is skipped and areAllChannelsEnabled returns null.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.account.models.Account
import ch.beekeeper.sdk.ui.utils.extensions.color
import javax.inject.Inject
import javax.inject.Provider

/**
 * WARNING:
 * This class is in charge of creating and cleaning up of Notification Channels.
 * It's therefore very important that any modifications of this class are done carefully, as any erroneous modifications might cause unpredicted behavior.
 */
class PushNotificationChannels @Inject constructor(
    private val context: Context,
    private val pushNotificationStorageProvider: Provider<PushNotificationStorage>,
) {
    /**
     * Being sealed, the when expressions in getChannelId and getLegacyPriorityForChannel can cover
     * both enums without an else branch.
     */
    sealed interface ChannelType {
        fun toBeekeeperCategory(): BeekeeperPushNotificationCategory
    }

    /**
     * Channels for app specific configuration.
     */
    enum class AppChannelType(val id: String) : ChannelType {
        /**
         * The id is used whole as the system channel id, with no user suffix, so one channel
         * serves every account.
         */
        SYSTEM(CHANNEL_ID_SYSTEM),
        ;

        override fun toBeekeeperCategory(): BeekeeperPushNotificationCategory {
            return when (this) {
                SYSTEM -> BeekeeperPushNotificationCategory.SYSTEM
            }
        }
    }

    /**
     * Channels for account specific configuration.
     */
    enum class AccountChannelType(val prefix: String) : ChannelType {
        /**
         * Each prefix is joined to a user id, so CHATS for user "u1" becomes the channel id
         * "conversations#u1".
         */
        STREAMS(CHANNEL_ID_PREFIX_STREAMS),
        CHATS(CHANNEL_ID_PREFIX_CHATS),
        TASKS(CHANNEL_ID_PREFIX_TASKS),
        OTHER(CHANNEL_ID_PREFIX_OTHER),
        ;

        override fun toBeekeeperCategory(): BeekeeperPushNotificationCategory {
            return when (this) {
                STREAMS -> BeekeeperPushNotificationCategory.STREAMS
                CHATS -> BeekeeperPushNotificationCategory.CHATS
                TASKS -> BeekeeperPushNotificationCategory.TASKS
                OTHER -> BeekeeperPushNotificationCategory.OTHER
            }
        }
    }

    /**
     * Converts between the prefix and user id pair and the "prefix#userId" string that the
     * notification manager stores.
     */
    private data class AccountChannelId(val prefix: String, val userId: String) {
        fun toSystemChannelId() = "$prefix$CHANNEL_ID_SEPARATOR$userId"

        companion object {
            /**
             * Splitting "tasks#u1" gives prefix "tasks" and user "u1". "system" or "streams" alone
             * have no second part, so this returns null and such channels are never treated as
             * account channels. Text after a second "#" is ignored.
             */
            fun fromSystemChannelId(channelId: String): AccountChannelId? {
                val idParts = channelId.split(CHANNEL_ID_SEPARATOR)
                val prefix = idParts.firstOrNull().takeUnlessEmpty() ?: return null
                val userId = idParts.getOrNull(1).takeUnlessEmpty() ?: return null
                return AccountChannelId(prefix, userId)
            }
        }
    }

    /**
     * Read once at construction and nullable, which is why every channel operation below goes
     * through a safe call.
     */
    private val notificationManager = context.getNotificationManager()

    fun setup() {
        AppChannelType.entries.forEach(::createAppChannelIfNeeded)

        removeDeprecatedChannelsIfNeeded()
    }

    /**
     * Matches channels whose whole id equals a bare prefix such as "streams". Suffixed ids like
     * "streams#u1" and the "system" channel are kept.
     */
    private fun removeDeprecatedChannelsIfNeeded() {
        notificationManager?.let { notificationManager ->
            notificationManager.notificationChannels
                .filter { channel -> channel.id in AccountChannelType.entries.map { it.prefix } }
                .forEach { notificationManager.deleteNotificationChannel(it.id) }
        }
    }

    suspend fun createAccountSpecificChannels(account: Account) {
        // The group is created again on each of the four passes. This is harmless because the
        // notification manager treats an existing group or channel id as an update, not a
        // duplicate.
        AccountChannelType.entries.forEach { accountChannelType ->
            createAccountChannelSummaryNotificationId(accountChannelType, account)
            createAccountChannelGroupIfNeeded(account)
            createAccountChannelIfNeeded(accountChannelType, account)
        }
    }

    private suspend fun createAccountChannelSummaryNotificationId(
        accountChannelType: AccountChannelType,
        account: Account
    ) {
        // Reads the stored summary id for this user and category and writes that same value back,
        // so the value the getter returns is persisted for the account.
        PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
            val existingStreamSummaryNotificationId = getSummaryNotificationIdForCategory(account.accountName.userId, accountChannelType.toBeekeeperCategory())
            storeSummaryNotificationIdForCategory(account.accountName.userId, accountChannelType.toBeekeeperCategory(), existingStreamSummaryNotificationId)
        }
    }

    private fun createAccountChannelGroupIfNeeded(account: Account) {
        notificationManager?.let { nm ->
            nm.createNotificationChannelGroup(
                NotificationChannelGroup(
                    getChannelGroupId(account),
                    account.channelGroupName(context)
                )
            )
        }
    }

    /**
     * Exhaustive over the four account types, so adding a type forces a matching config here.
     */
    private fun createAccountChannelIfNeeded(accountChannelType: AccountChannelType, account: Account) {
        val channelConfig = when (accountChannelType) {
            AccountChannelType.STREAMS -> getStreamChannelConfig(account)
            AccountChannelType.CHATS -> getChatsChannelConfig(account)
            AccountChannelType.TASKS -> getTasksChannelConfig(account)
            AccountChannelType.OTHER -> getOtherChannelConfig(account)
        }

        // For an existing channel id, Android only updates the name and description and keeps the
        // user's own settings. Changes to sound, importance or vibration in the config builders do
        // not reach channels that already exist.
        notificationManager?.let { it.createNotificationChannel(channelConfig) }
    }

    private fun createAppChannelIfNeeded(client: AppChannelType) {
        val channelConfig = when (client) {
            AppChannelType.SYSTEM -> getSystemChannelConfig()
        }

        notificationManager?.let { it.createNotificationChannel(channelConfig) }
    }

    /**
     * With userIdsToKeep {"u1"}, "tasks#u2" is deleted and "tasks#u1" is kept. Ids that do not
     * parse, such as "system", are never deleted here. An empty set removes every account channel.
     */
    fun removeAccountChannelsForNotListedUsers(userIdsToKeep: Set<String>) {
        notificationManager?.notificationChannels?.filter { channel ->
            val accountChannelId = AccountChannelId.fromSystemChannelId(channel.id)
            accountChannelId != null && userIdsToKeep.none { it == accountChannelId.userId }
        }?.map { it.id }?.forEach { notificationManager?.deleteNotificationChannel(it) }

        // A group survives only when its id equals one of the user ids to keep. An empty set
        // deletes every group.
        notificationManager?.notificationChannelGroups?.filter { channelGroup ->
            userIdsToKeep.none { it == channelGroup.id }
        }?.forEach {
            notificationManager?.deleteNotificationChannelGroup(it.id)
        }
    }

    /**
     * Returns null without a notification manager and true when no channel has importance NONE. An
     * empty channel list also gives true, because all on an empty list is true.
     */
    fun areAllChannelsEnabled(): Boolean? {
        return notificationManager?.let { nm ->
            nm.notificationChannels.all {
                it == null || it.importance != NotificationManager.IMPORTANCE_NONE
            }
        }
    }

    /**
     * Only reads the stored id, so it can return null where
     * createAccountChannelSummaryNotificationId has not persisted one for this user and category.
     */
    suspend fun getSummaryNotificationIdForChannelType(
        channelType: AccountChannelType,
        userId: String,
    ): Int? {
        return PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
            getSummaryNotificationIdForCategory(
                userId = userId,
                category = channelType.toBeekeeperCategory()
            )
        }
    }

    /**
     * The notification that the system notifications of the account of [userId] are shown in,
     * kept with the account's summary ids, so that a logout removes it with them.
     */
    suspend fun getSystemNotificationId(userId: String): Int {
        return PushNotificationStorage.executeStorageOperation(pushNotificationStorageProvider) {
            val category = BeekeeperPushNotificationCategory.SYSTEM
            getSummaryNotificationIdForCategory(userId, category).also { storeSummaryNotificationIdForCategory(userId, category, it) }
        }
    }

    /**
     * Gets the system channel ID of a given [ChannelType]
     */
    fun getChannelId(channelType: ChannelType, account: Account): String {
        // Account types get a per-user id and app types a fixed one, so the same SYSTEM id comes
        // back whatever account is passed.
        return when (channelType) {
            is AccountChannelType -> getAccountChannelId(channelType, account)
            is AppChannelType -> getAppChannelId(channelType)
        }
    }

    /**
     * STREAMS, CHATS and TASKS use the same settings and differ only in id, name and sound. All
     * use high importance, lights, vibration, a badge and the account's group.
     */
    private fun getStreamChannelConfig(account: Account): NotificationChannel {
        return NotificationChannel(
            getChannelId(AccountChannelType.STREAMS, account),
            context.getString(R.string.title_notification_settings_stream),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(AccountChannelType.STREAMS.toBeekeeperCategory().soundUri, null)
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            group = getChannelGroupId(account)
            lightColor = context.color(R.color.cl_primary)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
    }

    private fun getChatsChannelConfig(account: Account): NotificationChannel {
        return NotificationChannel(
            getChannelId(AccountChannelType.CHATS, account),
            context.getString(R.string.title_notification_settings_chats),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(AccountChannelType.CHATS.toBeekeeperCategory().soundUri, null)
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            group = getChannelGroupId(account)
            lightColor = context.color(R.color.cl_primary)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
    }

    private fun getTasksChannelConfig(account: Account): NotificationChannel {
        return NotificationChannel(
            getChannelId(AccountChannelType.TASKS, account),
            context.getString(R.string.title_notification_settings_tasks),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(AccountChannelType.TASKS.toBeekeeperCategory().soundUri, null)
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            group = getChannelGroupId(account)
            lightColor = context.color(R.color.cl_primary)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
    }

    private fun getOtherChannelConfig(account: Account): NotificationChannel {
        return NotificationChannel(
            getChannelId(AccountChannelType.OTHER, account),
            context.getString(R.string.title_notification_settings_other),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(AccountChannelType.OTHER.toBeekeeperCategory().soundUri, null)
            // Unlike the other account channels, OTHER keeps high importance but turns off lights
            // and vibration.
            enableLights(false)
            enableVibration(false)
            setShowBadge(true)
            group = getChannelGroupId(account)
            lightColor = context.color(R.color.cl_primary)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
    }

    /**
     * Gets low importance, no badge and no group, so it is tied to no account and no account
     * cleanup removes it.
     */
    private fun getSystemChannelConfig(): NotificationChannel {
        return NotificationChannel(
            getAppChannelId(AppChannelType.SYSTEM),
            context.getString(R.string.title_notification_settings_system),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setSound(AppChannelType.SYSTEM.toBeekeeperCategory().soundUri, null)
            enableLights(false)
            enableVibration(false)
            setShowBadge(false)
            lightColor = context.color(R.color.cl_primary)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
    }

    private fun getAccountChannelId(channelType: AccountChannelType, account: Account): String {
        // For STREAMS and user id "42" this gives "streams#42", which fromSystemChannelId turns
        // back into the same pair.
        return AccountChannelId(channelType.prefix, account.accountName.userId).toSystemChannelId()
    }

    private fun getAppChannelId(appChannelType: AppChannelType): String {
        return appChannelType.id
    }

    /**
     * Gives the pre-channel notification priority for each type, high for account channels and low
     * for app channels, matching the importance set on their channels.
     */
    @Suppress("DEPRECATION")
    fun getLegacyPriorityForChannel(channelType: ChannelType) = when (channelType) {
        is AccountChannelType -> Notification.PRIORITY_HIGH
        is AppChannelType -> Notification.PRIORITY_LOW
    }

    internal companion object {
        const val CHANNEL_ID_PREFIX_STREAMS = "streams"
        const val CHANNEL_ID_PREFIX_CHATS = "conversations"
        const val CHANNEL_ID_PREFIX_TASKS = "tasks"
        const val CHANNEL_ID_PREFIX_OTHER = "other"
        /**
         * Parsing keeps only the text between the first and second "#", so a user id that contains
         * "#" would not round-trip and its channels would be seen as another user's.
         */
        private const val CHANNEL_ID_SEPARATOR = "#"
        const val CHANNEL_ID_SYSTEM = "system"
    }
}
