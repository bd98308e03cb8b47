package ch.beekeeper.sdk.ui.pushnotifications

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException

import javax.inject.Inject

import kotlinx.coroutines.rx2.await

/**
 * Reads the data of a push message into a [PushNotificationDTO] and hands it to the
 * [PushNotificationHandler].
 *
 * The data is a map of strings (the push service allows nothing else). Its keys are those of
 * [PushNotificationDTO]; lists (image_attachments) come as JSON text, numbers as their digits and
 * the creation time as an ISO 8601 date or epoch milliseconds. A message without a recipient
 * (user_id) is no notification of this app and is dropped.
 *
 * A stream notification of the signed-in user tells of new content in its stream: the stream
 * counts one more unread post in the account's database (until the stream is opened, see
 * StreamController.markStreamAsRead).
 */
class PushNotificationPayloadHandler @Inject constructor(
    private val pushNotificationHandler: PushNotificationHandler,
    private val accountRealmTransactionHandler: AccountRealmTransactionHandler,
    private val userSession: UserSession,
) {

    /**
     * Returns the notification that was handed on, or null when the data holds none.
     */
    suspend fun handle(data: Map<String, String>): PushNotificationDTO? {
        val pushNotification = parse(data) ?: return null
        countUnreadPost(pushNotification)
        pushNotificationHandler.handle(pushNotification)
        return pushNotification
    }

    private suspend fun countUnreadPost(pushNotification: PushNotificationDTO) {
        val streamId = pushNotification.streamId ?: return
        if (pushNotification.category != BeekeeperPushNotificationCategory.STREAMS) return
        if (pushNotification.userId != userSession.getCurrentUserId()) return
        accountRealmTransactionHandler.commit { realm ->
            Repository.getStreamById(realm, streamId)?.self?.let { it.unread += 1 }
        }.await()
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        private const val KEY_IMAGE_ATTACHMENTS = "image_attachments"
        private val NUMBER_KEYS = setOf("stream_id", "post_id")

        /**
         * The notification in [data], or null when it names no recipient or can't be read.
         */
        fun parse(data: Map<String, String>): PushNotificationDTO? {
            if (data[KEY_USER_ID].isNullOrBlank()) return null
            val json = JsonObject()
            data.forEach { (key, value) ->
                when {
                    key == KEY_IMAGE_ATTACHMENTS -> json.add(key, parseList(value))
                    key in NUMBER_KEYS -> value.toIntOrNull()?.let { json.add(key, JsonPrimitive(it)) }
                    key == "created" -> json.add(key, value.toLongOrNull()?.let(::JsonPrimitive) ?: JsonPrimitive(value))
                    else -> json.add(key, JsonPrimitive(value))
                }
            }
            return try {
                GsonUtil.gson.fromJson(json, PushNotificationDTO::class.java)
            } catch (e: JsonSyntaxException) {
                logWarn("Unreadable push notification: ${e.message}")
                null
            } catch (e: IllegalStateException) {
                logWarn("Unreadable push notification: ${e.message}")
                null
            }
        }

        private fun parseList(value: String): JsonArray =
            runCatching { JsonParser.parseString(value) }.getOrNull()
                ?.takeIf { it.isJsonArray }
                ?.asJsonArray
                ?: JsonArray()
    }
}
