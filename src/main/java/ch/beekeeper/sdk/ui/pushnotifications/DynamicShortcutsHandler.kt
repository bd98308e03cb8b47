package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope

import javax.inject.Inject

/**
 * The conversation shortcuts of the launcher and the share sheet: one per chat that recently sent
 * a notification, for the account the chat belongs to. The system links a conversation
 * notification to its shortcut, and sharing to a shortcut opens the app with the shortcut's id,
 * which names the account to use (see [ShortcutId]).
 */
@UIScope
class DynamicShortcutsHandler @Inject constructor(
    private val context: Context,
    private val pushNotificationHelper: PushNotificationHelper,
) {

    /**
     * A shortcut id: the account's user id and the conversation, joined by [SEPARATOR], e.g.
     * "42#beekeeper://chats/7".
     */
    data class ShortcutId(val userId: String, val conversationId: String) {

        fun toSystemShortcutId(): String = "$userId$SEPARATOR$conversationId"

        companion object {
            /**
             * Null when the id has no separator or either part is empty; the conversation may
             * itself contain the separator.
             */
            fun fromSystemShortcutId(shortcutId: String): ShortcutId? {
                val userId = shortcutId.substringBefore(SEPARATOR, missingDelimiterValue = "")
                val conversationId = shortcutId.substringAfter(SEPARATOR, missingDelimiterValue = "")
                if (userId.isEmpty() || conversationId.isEmpty()) return null
                return ShortcutId(userId, conversationId)
            }
        }
    }

    /**
     * Adds or updates the shortcut of the conversation [notification] belongs to (its group link,
     * else its link) and returns the shortcut's id, or null when the notification names no
     * conversation.
     */
    fun pushConversationShortcut(
        notification: PushNotificationDTO,
        title: CharSequence,
        allowNetworkOperations: Boolean,
        userCredentials: UserCredentials,
    ): String? {
        val conversationUri = notification.groupUri ?: notification.uri ?: return null
        val shortcutId = ShortcutId(notification.userId, conversationUri.toString()).toSystemShortcutId()
        val person = pushNotificationHelper.getPersonFromNotification(notification, allowNetworkOperations, userCredentials)
        val icon = pushNotificationHelper.fetchIconCompat(notification.avatarUri, allowNetworkOperations, userCredentials)
        val intent = Intent(Intent.ACTION_VIEW, conversationUri)
            .setPackage(context.packageName)
            .putExtra(PushNotificationExtras.USER_ID, notification.userId)
        val shortcut = ShortcutInfoCompat.Builder(context, shortcutId)
            .setShortLabel(title)
            .setLongLived(true)
            .setPerson(person)
            .setIntent(intent)
            .apply { icon?.let(::setIcon) }
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        return shortcutId
    }

    /**
     * Removes the shortcuts of every account whose user is not in [userIds].
     */
    fun removeShortcutsForNotListedUsers(userIds: Set<String>) {
        val shortcutIds = ShortcutManagerCompat.getDynamicShortcuts(context)
            .map { it.id }
            .filter { id -> ShortcutId.fromSystemShortcutId(id)?.let { it.userId !in userIds } == true }
        if (shortcutIds.isEmpty()) return
        ShortcutManagerCompat.removeDynamicShortcuts(context, shortcutIds)
        ShortcutManagerCompat.removeLongLivedShortcuts(context, shortcutIds)
    }

    companion object {
        const val SEPARATOR = "#"
    }
}
