package ch.beekeeper.sdk.ui.pushnotifications.usecases

import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics
import ch.beekeeper.sdk.ui.authentication.usecases.LoadAllAccountsDetailsUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Tracks that a push message reached this installation, with how long it took: from the event
 * that caused it to the server sending it (backend), from sending to arrival (delivery) and in
 * all (full), in seconds. Times the message does not carry are left out.
 */
class TrackPushNotificationReceivedUseCase @Inject constructor(
    private val loadAllAccountsDetailsUseCase: LoadAllAccountsDetailsUseCase,
    private val appPreferences: AppPreferences,
    private val pushNotificationsAnalytics: PushNotificationsAnalytics,
    private val clock: Clock,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * @param data the push message's data (see PushNotificationPayloadHandler).
     * @param sentTime when the push service accepted the message, epoch milliseconds; 0 if unknown.
     */
    suspend operator fun invoke(data: Map<String, String>, sentTime: Long): Result<Unit> = withContext(dispatcher) {
        suspendRunCatching {
            val now = clock.time()
            val numberOfAccounts = loadAllAccountsDetailsUseCase(
                LoadAllAccountsDetailsUseCase.Params(loadPinSettingsDetails = false)
            ).getOrNull()?.size ?: 0
            val originEventTime = data[KEY_ORIGIN_EVENT_TIME]?.toLongOrNull()
            val sent = sentTime.takeIf { it > 0 }

            pushNotificationsAnalytics.trackPushNotificationReceived(
                beekeeperDeviceId = appPreferences.installationId,
                numberOfAccounts = numberOfAccounts,
                originalUserId = data[KEY_USER_ID].orEmpty(),
                pushNotificationType = data[KEY_TYPE] ?: data[KEY_CATEGORY].orEmpty(),
                pushNotificationId = data[KEY_ID],
                originEventId = data[KEY_ORIGIN_EVENT_ID],
                originEventType = data[KEY_ORIGIN_EVENT_TYPE],
                originEventTime = originEventTime?.toSeconds(),
                backendFlowDelay = if (originEventTime != null && sent != null) (sent - originEventTime).toSeconds() else null,
                deliveryDelay = sent?.let { (now - it).toSeconds() },
                fullDelay = originEventTime?.let { (now - it).toSeconds() },
            )
        }
    }

    private fun Long.toSeconds(): Double = this / MILLIS_PER_SECOND

    private companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_TYPE = "type"
        const val KEY_CATEGORY = "category"
        const val KEY_ID = "id"
        const val KEY_ORIGIN_EVENT_ID = "origin_event_id"
        const val KEY_ORIGIN_EVENT_TYPE = "origin_event_type"
        const val KEY_ORIGIN_EVENT_TIME = "origin_event_time"
        const val MILLIS_PER_SECOND = 1000.0
    }
}
