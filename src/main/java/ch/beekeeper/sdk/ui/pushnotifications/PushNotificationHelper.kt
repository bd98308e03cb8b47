/*
 * Builds Android notification content from stored push notification DTOs: titles, message text,
 * target and avatar URIs, and the NotificationCompat styles (messaging, big picture, big text and
 * inbox). Attachment images and avatars are loaded synchronously through Glide with the user's
 * credentials, from the network or from cache only depending on allowNetworkOperations. Any load
 * failure becomes null rather than an exception. Messaging-style messages carry a Person built
 * from the sender's name and avatar through a PersonCache. The companion picks a notification id:
 * first a fixed id for the category, then the id of a stored notification with the same URI, then
 * the highest stored id plus one.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.QuantityStrings
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.isNullOrEmpty
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.io.File
import javax.inject.Inject

@UIScope
class PushNotificationHelper @Inject constructor(
    private val context: Context
) {

    /**
     * Kept for the life of this UI-scoped helper and shared across calls;
     * getPersonFromNotification passes it the name, avatar URI and icon.
     */
    private val personCache = PersonCache()

    /**
     * Prefers the URI all notifications share, then the group URI they share, else null. For
     * example, URIs A and B with the same group G give G. An empty list gives null. If every uri
     * is null, the single distinct value is null, so the group URI is used.
     */
    fun findUriForNotifications(notifications: List<PushNotificationDTO>): Uri? {
        val notificationWithUniqueUri = notifications.distinctBy { it.uri }.singleOrNull()
        notificationWithUniqueUri?.uri?.let { return it }
        return notifications.map { it.groupUri }.distinct().singleOrNull()
    }

    /**
     * Returns a value only when every notification has the same avatar URI, otherwise null.
     */
    fun findAvatarUriForNotifications(notifications: List<PushNotificationDTO>): Uri? = notifications
        .distinctBy { it.avatarUri }
        .singleOrNull()
        ?.avatarUri

    /**
     * One notification keeps its short title. For several, only messaging-style categories keep a
     * title, e.g. three chat messages give the pattern filled with the title and the plural text
     * for 3. Other categories, or a null short title, fall back to the plural text alone.
     */
    fun findTitle(lastNotification: PushNotificationDTO, count: Int): CharSequence? {
        var title = lastNotification.getShortTitle(context)
        if (title != null) {
            if (count != 1) {
                title = if (lastNotification.category.usesMessagingStyle) {
                    val pattern = context.getString(R.string.push_notification_title_pattern)
                    StringFormatter.format(pattern, title, QuantityStrings.get(context, lastNotification.category.quantityStringRes, count))
                } else {
                    null
                }
            }
            if (title != null) {
                return title
            }
        }
        return QuantityStrings.get(context, lastNotification.category.quantityStringRes, count) // fallback
    }

    /**
     * Messaging-style categories and single notifications show the full formatted message of the
     * last notification; other groups show an inbox-style line for it.
     */
    fun findMessage(lastNotification: PushNotificationDTO, count: Int): CharSequence? =
            if (lastNotification.category.usesMessagingStyle || count == 1) {
                lastNotification.getFormattedMessage(context)
            } else {
                getMessageLine(lastNotification)
            }

    /**
     * Adds the short title in front of the message only when both are non-empty; otherwise returns
     * the formatted message unchanged, which may be null.
     */
    private fun getMessageLine(notification: PushNotificationDTO): CharSequence? {
        val shortTitle = notification.getShortTitle(context)
        var formattedMessage = notification.getFormattedMessage(context)
        if (!shortTitle.isNullOrEmpty() && !formattedMessage.isNullOrEmpty()) {
            val pattern = context.getString(R.string.push_notification_line_pattern_for_inbox_style)
            formattedMessage = StringFormatter.format(pattern, shortTitle, formattedMessage)
        }
        return formattedMessage
    }

    /**
     * The empty display name is passed when the style is created. A conversation title is set only
     * for group chats, from the last notification and the total count, so an empty list with
     * isGroupChat throws in last(). One notification without short message text makes the whole
     * style null instead of a partial conversation.
     */
    fun getMessagingStyle(notifications: List<PushNotificationDTO>, isGroupChat: Boolean, allowNetworkOperations: Boolean, userCredentials: UserCredentials): NotificationCompat.MessagingStyle? {
        var messagingStyle: NotificationCompat.MessagingStyle? = NotificationCompat.MessagingStyle("")
        if (isGroupChat) {
            messagingStyle!!.conversationTitle = findTitle(notifications.last(), notifications.size)
        }
        messagingStyle = messagingStyle!!.setGroupConversation(isGroupChat)
        for (notification in notifications) {
            messagingStyle = formatForNotification(messagingStyle!!, notification, allowNetworkOperations, userCredentials)
            if (messagingStyle == null) {
                return null
            }
        }
        return messagingStyle
    }

    /**
     * If the first image attachment can be fetched as a file, an extra message carrying that
     * file's data is added before the text message, so one notification can add two messages.
     */
    private fun formatForNotification(messagingStyle: NotificationCompat.MessagingStyle, notification: PushNotificationDTO, allowNetworkOperations: Boolean, userCredentials: UserCredentials): NotificationCompat.MessagingStyle? {
        val imageAttachment = notification.imageAttachments.firstOrNull()
        imageAttachment?.uri?.apply {
            fetchImage(this, allowNetworkOperations, userCredentials)?.let { file ->
                getMessageForMessagingStyle(notification, userCredentials, allowNetworkOperations)
                    ?.setData("image/", FileUtils.fromFile(context, file))
                    ?.let { message ->
                        messagingStyle.addMessage(message)
                    }
            }
        }
        // The text message is required; when it cannot be built the caller drops the whole style.
        val message = getMessageForMessagingStyle(notification, userCredentials, allowNetworkOperations) ?: return null
        return messagingStyle.addMessage(message)
    }

    /**
     * Always allows network loads for the sender's avatar.
     */
    private fun getMessageForMessagingStyle(notification: PushNotificationDTO, userCredentials: UserCredentials): NotificationCompat.MessagingStyle.Message? {
        return getMessageForMessagingStyle(notification, userCredentials, true)
    }

    private fun getMessageForMessagingStyle(notification: PushNotificationDTO, userCredentials: UserCredentials, allowNetworkOperations: Boolean): NotificationCompat.MessagingStyle.Message? {
        val person = getPersonFromNotification(notification, allowNetworkOperations, userCredentials)
        val text = notification.getShortMessage(context) ?: return null
        val timestamp = notification.created.time
        return NotificationCompat.MessagingStyle.Message(text, timestamp, person)
    }

    /**
     * The name falls back from sender to title to an empty string, and the avatar from the sender
     * avatar to the notification avatar; the icon is a circle-cropped 150 px bitmap, or null if it
     * cannot be loaded.
     */
    internal fun getPersonFromNotification(notification: PushNotificationDTO, allowNetworkOperations: Boolean, userCredentials: UserCredentials): Person {
        val name = notification.sender ?: notification.title ?: ""
        val senderAvatarUri = notification.senderAvatarUri ?: notification.avatarUri

        val icon = fetchIconCompat(senderAvatarUri, allowNetworkOperations, userCredentials)
        return personCache.getPerson(name, senderAvatarUri, icon)
    }

    /**
     * Uses a big picture when the first image attachment loads as a bitmap, else big text of the
     * short message, or null when there is no short message.
     */
    fun getStyleForSingleNotification(notification: PushNotificationDTO, allowNetworkOperations: Boolean, userCredentials: UserCredentials): NotificationCompat.Style? {
        val imageAttachment = notification.imageAttachments.firstOrNull()
        val imageBitmap = imageAttachment?.uri?.let { fetchImageBitmap(it, allowNetworkOperations, userCredentials) }
        return if (imageBitmap != null) {
            NotificationCompat.BigPictureStyle().bigPicture(imageBitmap)
        } else {
            NotificationCompat.BigTextStyle().bigText(notification.getShortMessage(context) ?: return null)
        }
    }

    /**
     * Notifications that have no message line are skipped, so the inbox may hold fewer lines than
     * notifications.
     */
    fun getStyleForMultiLineNotification(notifications: List<PushNotificationDTO>): NotificationCompat.InboxStyle {
        var style = NotificationCompat.InboxStyle()
        for (notification in notifications) {
            getMessageLine(notification)?.let {
                style = style.addLine(it)
            }
        }
        return style
    }

    fun fetchIconCompat(uri: Uri?, allowNetworkOperations: Boolean, userCredentials: UserCredentials): IconCompat? = fetchLargeIcon(uri, allowNetworkOperations, userCredentials)?.let {
        IconCompat.createWithBitmap(it)
    }

    /**
     * Returns null when the URI is empty or the load fails, in which case fetchIconCompat also
     * returns null.
     */
    fun fetchLargeIcon(uri: Uri?, allowNetworkOperations: Boolean, userCredentials: UserCredentials): Bitmap? {
        return fetchImageBitmap(uri, allowNetworkOperations, userCredentials,
                Size(LARGE_ICON_SIZE, LARGE_ICON_SIZE),
                arrayOf<BitmapTransformation>(CircleCrop())
        )
    }

    /**
     * Downloads the image file into Glide's cache with a 1024 px size hint; with network
     * disallowed, only a file already in the cache is returned.
     */
    private fun fetchImage(uri: Uri?, allowNetworkOperations: Boolean, userCredentials: UserCredentials): File? {
        return fetchUsingGlide(allowNetworkOperations) {
            Glide.with(context).downloadOnly()
                .onlyRetrieveFromCache(!allowNetworkOperations)
                .load(uri ?: return@fetchUsingGlide null, userCredentials)
                .submit(ATTACHMENT_IMAGE_SIZE, ATTACHMENT_IMAGE_SIZE).get()
        }
    }

    /**
     * RESOURCE disk caching stores the resized, transformed bitmap, so a later cache-only request
     * with the same size and transformations can be served from disk.
     */
    private fun fetchImageBitmap(uri: Uri?, allowNetworkOperations: Boolean, userCredentials: UserCredentials, size: Size = Size(ATTACHMENT_IMAGE_SIZE, ATTACHMENT_IMAGE_SIZE), transformations: Array<out BitmapTransformation>? = null): Bitmap? {
        if (uri.isNullOrEmpty()) {
            return null
        }
        return fetchUsingGlide(allowNetworkOperations) {
            Glide.with(context).asBitmap()
                .onlyRetrieveFromCache(!allowNetworkOperations)
                .load(uri ?: return@fetchUsingGlide null, userCredentials)
                .also {
                    if (transformations != null) {
                        it.transform(*transformations)
                    }
                }
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .submit(size.width, size.height).get()
        }
    }

    /**
     * Glide's blocking get() must not run on the main thread. Every Throwable is caught:
     * network-enabled failures are logged, while cache-only misses are expected and silently
     * return null.
     */
    private fun <T> fetchUsingGlide(
        allowNetworkOperations: Boolean, glideRequest: () -> T?
    ): T? {
        return if (allowNetworkOperations) {
            // Catch all exceptions, Glide will throw them
            // if there was a problem downloading or resizing the bitmap
            try {
                glideRequest.invoke()
            } catch (exception: Throwable) {
                Logging.exception(javaClass.name, exception)
                null
            }
        } else {
            try {
                // failures of cache-only requests are ignored
                glideRequest.invoke()
            } catch (exception: Throwable) {
                null
            }
        }
    }

    companion object {

        private const val ATTACHMENT_IMAGE_SIZE = 1024

        private const val LARGE_ICON_SIZE = 150

        /**
         * The dynamic fallback gives max + 1 over the stored ids: stored ids 3 and 7 give 8, and
         * no stored notifications give 1.
         */
        suspend fun findNotificationId(
            pushNotificationChannels: PushNotificationChannels,
            pushNotification: PushNotificationDTO,
            storedNotifications: List<PushNotificationDTO>
        ): Int {
            // 1. try to get a static notification id for a particular category,
            pushNotification.category.notificationId(pushNotificationChannels, pushNotification.userId)?.let {
                return it
            }
            // 2. if category means just a bunch of notifications (like message), try to find a particular notification with the same uri
            if (pushNotification.category.mergeNotificationWithTheSameUri) {
                // A match needs the same category, the same user and the same URI, so a new
                // message replaces the earlier notification for that conversation.
                storedNotifications
                    .filter { it.category == pushNotification.category }
                    .filter { it.userId == pushNotification.userId }
                    .firstOrNull { it.uri == pushNotification.uri }
                    ?.notificationId
                    ?.let { return it }
            }
            // 3. otherwise return dynamic id, max id + 1
            return storedNotifications.maxByOrNull { it.notificationId }
                ?.notificationId
                ?.plus(1)
                ?: 1
        }
    }
}
