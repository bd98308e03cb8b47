package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.net.Uri

import ch.beekeeper.sdk.ui.R

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * One push notification as the app shows and stores it (as JSON, see [PushNotificationStorage]).
 * It is read from the push message's data (see [PushNotificationPayloadHandler]); [notificationId]
 * is the id of the system notification it is shown in, given on this device.
 *
 * Links and images are kept as strings so the JSON stays plain; the properties turn them into
 * [Uri]s.
 */
data class PushNotificationDTO(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("notification_id")
    val notificationId: Int = 0,
    @SerializedName("category")
    val categoryKey: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val pushNotificationId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("sender")
    val sender: String? = null,
    @SerializedName("sender_avatar")
    val senderAvatar: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("uri")
    val link: String? = null,
    @SerializedName("group_uri")
    val groupLink: String? = null,
    @SerializedName("created")
    val created: Date = Date(0),
    @SerializedName("image_attachments")
    val imageAttachmentList: List<ImageAttachment>? = null,
    @SerializedName("stream_id")
    val streamId: Int? = null,
    @SerializedName("post_id")
    val postId: Int? = null,
) {

    data class ImageAttachment(
        @SerializedName("uri")
        val link: String? = null,
    ) {
        val uri: Uri?
            get() = link.toUriOrNull()
    }

    val category: BeekeeperPushNotificationCategory
        get() = BeekeeperPushNotificationCategory.parse(categoryKey)

    /** What the notification opens. */
    val uri: Uri?
        get() = link.toUriOrNull()

    /** What notifications about the same thing share (e.g. the chat or the stream). */
    val groupUri: Uri?
        get() = groupLink.toUriOrNull()

    val avatarUri: Uri?
        get() = avatar.toUriOrNull()

    val senderAvatarUri: Uri?
        get() = senderAvatar.toUriOrNull()

    val imageAttachments: List<ImageAttachment>
        get() = imageAttachmentList.orEmpty()

    /**
     * The title, or the sender when the notification has none.
     */
    fun getShortTitle(context: Context): CharSequence? =
        title?.takeIf { it.isNotBlank() } ?: sender?.takeIf { it.isNotBlank() }

    /**
     * The message; a notification that only carries images reads as a photo.
     */
    fun getShortMessage(context: Context): CharSequence? =
        message?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.push_notification_message_image).takeIf { imageAttachments.isNotEmpty() }

    /**
     * The message with its sender in front when the sender is not already the title, e.g. in a
     * group chat: "Anna: Hello".
     */
    fun getFormattedMessage(context: Context): CharSequence? {
        val shortMessage = getShortMessage(context) ?: return null
        val sender = sender?.takeIf { it.isNotBlank() && it != getShortTitle(context)?.toString() }
            ?: return shortMessage
        return context.getString(R.string.push_notification_message_with_sender, sender, shortMessage)
    }

    private companion object {
        fun String?.toUriOrNull(): Uri? = this?.takeIf { it.isNotBlank() }?.let(Uri::parse)
    }
}
