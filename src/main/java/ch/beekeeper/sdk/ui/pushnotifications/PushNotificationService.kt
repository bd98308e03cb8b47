/*
 * Entry point for push messages and new push tokens, injected in onCreate. Video call messages go
 * to the call client. All other messages go through the payload handler on the IO scope, and a
 * message is tracked only when it held a notification. A new token is registered only while the
 * session is authenticated for the API, and a failed registration is logged.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import ch.beekeeper.sdk.ui.pushnotifications.usecases.TrackPushNotificationReceivedUseCase
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Receives the app's push messages: notifications go to the [PushNotificationPayloadHandler],
 * call messages of the video call service to its client; a new push token is registered for the
 * signed-in account.
 */
class PushNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationPayloadHandler: PushNotificationPayloadHandler

    @Inject
    lateinit var userSession: UserSession

    @Inject
    internal lateinit var pushNotificationTokenManager: PushNotificationTokenManager

    @Inject
    lateinit var trackPushNotificationReceived: TrackPushNotificationReceivedUseCase

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var videoCallManager: VideoCallManager

    @Inject
    lateinit var ioScope: CoroutineScope

    override fun onCreate() {
        super.onCreate()
        provideUIComponent().getUiServiceSubcomponent().inject(this)
    }

    override fun onNewToken(token: String) {
        if (!userSession.isAuthenticatedForApi()) return
        ioScope.launch {
            runCatching { pushNotificationTokenManager.registerPushToken(token).await() }
                .onFailure { logError("Could not register the new push token: ${it.message}") }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Call messages are checked first, so they never reach the notification parser.
        if (isVideoCallMessage(data)) {
            handleVideoCallMessage(data)
            return
        }
        ioScope.launch {
            // handle returns null for data without a notification, such as data missing a user_id,
            // and such messages are not tracked.
            pushNotificationPayloadHandler.handle(data) ?: return@launch
            trackPushNotificationReceived(data, message.sentTime)
        }
    }

    private fun handleVideoCallMessage(data: Map<String, String>) {
        // With video calls switched off, call messages are dropped without a log.
        if (!featureFlags.areVideoCallsEnabled()) return
        ioScope.launch {
            // The client is started if needed and waited for up to VIDEO_CALL_CLIENT_TIMEOUT. Any
            // exception in these steps is logged, and a null client skips the message.
            runCatching {
                videoCallManager.initIfNeeded()
                videoCallManager.waitForInitialization(VIDEO_CALL_CLIENT_TIMEOUT)
                videoCallManager.client?.handlePushMessage(data)
            }.onFailure { logError("Could not hand a call message to the video call client: ${it.message}") }
        }
    }

    companion object {
        private const val KEY_SENDER = "sender"
        private const val VIDEO_CALL_SENDER = "stream.video"
        /**
         * Ten seconds bounds how long a call message waits for the client to initialise.
         */
        private val VIDEO_CALL_CLIENT_TIMEOUT = 10.seconds

        /**
         * Messages of the video call service name it as their sender.
         */
        fun isVideoCallMessage(data: Map<String, String>): Boolean = data[KEY_SENDER] == VIDEO_CALL_SENDER
    }
}
