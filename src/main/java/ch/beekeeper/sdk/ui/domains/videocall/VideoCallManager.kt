/*
 * Manages a Stream video client for the signed-in user and watches whichever call is currently
 * active. initIfNeeded builds the client on a job queue and then sets isInitialized, which
 * waitForInitialization suspends on. onNewCall stores the call and starts two watchers on a second
 * queue: one drives the proximity sensor from the ringing state and speaker, and the other leaves
 * the call when the connection drops. onLeaveCall undoes that per-call state, and resetClient also
 * unregisters the push device and logs out, so a later initIfNeeded can build a fresh client.
 */
package ch.beekeeper.sdk.ui.domains.videocall

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallServiceConfigurationType
import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.coroutines.JobQueue
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.domains.videocall.usecases.GetOngoingCallForChatUseCase
import ch.beekeeper.sdk.ui.domains.videocall.utils.CallProximitySensorHandler
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHelper
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationTokenManager
import ch.beekeeper.sdk.ui.utils.extensions.awaitResult
import io.getstream.android.push.PushProvider
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.StreamVideoBuilder
import io.getstream.video.android.model.Device
import io.getstream.video.android.model.User
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlin.time.Duration

@UIScope
class VideoCallManager @Inject constructor(
    internal val applicationContext: Application,
    internal val getCallServiceConfiguration: GetCallServiceConfigurationType,
    private val featureFlags: FeatureFlags,
    internal val userSession: UserSession,
    internal val userPreferences: UserPreferences,
    internal val pushNotificationHelper: PushNotificationHelper,
    internal val beekeeperConfig: BeekeeperConfig,
    private val pushNotificationTokenManager: PushNotificationTokenManager,
    private val callProximitySensorHandler: CallProximitySensorHandler,
    private val getOngoingCallForChat: GetOngoingCallForChatUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {

    companion object {
        const val CALL_TYPE_DEFAULT = "default"
        const val PUSH_NOTIFICATIONS_PROVIDER_NAME = "android-firebase"
    }

    /**
     * Null until the first setup job finishes and again after resetClient; getOngoingCallForChat
     * passes it through even while null.
     */
    internal var client: StreamVideo? = null
    internal var activeCall: Call? = null

    private val initQueue = JobQueue(ioDispatcher)
    private val callQueue = JobQueue(ioDispatcher)
    /**
     * Both watchers of the current call are launched inside this job, so cancelling it stops them
     * together.
     */
    private var callObserver: Deferred<Unit>? = null

    internal val isInitialized = MutableStateFlow(false)

    /**
     * Returns at once if already initialized, because a StateFlow gives its current value first;
     * with a timeout, flow.timeout throws if no true value arrives in time, and with null it waits
     * without limit.
     */
    suspend fun waitForInitialization(timeout: Duration? = null) {
        val flow = isInitialized.filter { it }
        (if (timeout != null) flow.timeout(timeout) else flow).first()
    }

    fun initIfNeeded() {
        // With the flag off nothing is queued and isInitialized stays false, so a
        // waitForInitialization without a timeout keeps waiting.
        if (!featureFlags.areVideoCallsEnabled()) return

        initQueue.submit {
            // Checked inside the queued job, so a second call queued behind the first one skips
            // building again.
            if (isInitialized.value) return@submit
            val configuration = getCallServiceConfiguration().get()
            client = StreamVideoBuilder(
                context = applicationContext,
                apiKey = configuration.key,
                user = User(id = configuration.userId),
                token = configuration.token,
            ).build()
            // Set only after build() returns, so waiters never see a true flag with a null client.
            isInitialized.value = true
        }
    }

    fun onNewCall(call: Call) {
        logInfo(CallTag, "On new active call: ${call.id}")
        activeCall = call
        // Cancels the watchers of an earlier call so they cannot stop the sensor or call
        // onLeaveCall while the new call is active.
        callObserver?.cancel()
        callObserver = callQueue.submit {
            launch { handleProximitySensorActivation(call) }
            launch { handleCallConnectionChanges(call) }
        }
    }

    suspend fun getOngoingCallForChat(chatId: String, isGroupChat: Boolean): Result<GetOngoingCallForChatUseCase.CallDetails?> {
        val params = GetOngoingCallForChatUseCase.Params(
            client,
            chatId,
            isGroupChat
        )
        return getOngoingCallForChat(params)
    }

    internal suspend fun handleCallConnectionChanges(call: Call) {
        // Keeps collecting until callObserver is cancelled.
        call.state.connection.collect { realtimeConnection ->
            if (realtimeConnection == RealtimeConnection.Disconnected) {
                // onLeaveCall cancels callObserver, which is the job running this collector, so
                // collection ends after the first Disconnected value.
                onLeaveCall()
            }
        }
    }

    fun onLeaveCall() {
        logInfo(CallTag, "Leaving call with id: ${activeCall?.id}")
        activeCall = null
        callObserver?.cancel()
        callObserver = null
        callProximitySensorHandler.stop()
    }

    suspend fun resetClient(): Result<Unit> {
        val result = runCatching {
            logDebug(CallTag, "Starting video call client reset...")
            // Order matters: the watchers stop first, then the device is deleted while client is
            // still set (deleteDevice returns early without one), and only then does logout happen
            // and the client get removed.
            onLeaveCall()
            deleteDevice()
            client?.logOut()
            StreamVideo.removeClient()
            initQueue.clearJobs()
            isInitialized.value = false
            client = null
        }
        // runCatching stops at the first throwing step, so if logOut throws, isInitialized stays
        // true and client keeps its value.
        if (result.isSuccess) {
            logInfo(CallTag, "Video call client reset finished")
        }
        result.onFailure { error ->
            logError(CallTag, "Failed to reset video call client: ${error.message}")
        }
        return result
    }

    internal suspend fun handleProximitySensorActivation(call: Call) {
        call.state.ringingState
            .onEach { logDebug(CallTag, "Call state: ${it::class.java.simpleName}") }
            .combine(call.speaker.isEnabled) { callState, isSpeakerOn -> callState to isSpeakerOn }
            .distinctUntilChanged()
            .collectLatest { (callState, isSpeakerOn) ->
                val hideScreenOnProximityOnNear =
                    callState is RingingState.Active || callState is RingingState.Outgoing
                // Example cases: Active with the speaker off starts the sensor, Outgoing with the
                // speaker on stops it, and any other ringing state stops it whatever the speaker
                // setting.
                when {
                    !hideScreenOnProximityOnNear -> callProximitySensorHandler.stop()
                    isSpeakerOn -> callProximitySensorHandler.stop()
                    else -> callProximitySensorHandler.start()
                }
            }
    }

    private suspend fun deleteDevice() {
        // If the token fetch fails, the error is logged and the method returns without contacting
        // Stream, so resetClient goes on to logout.
        val token = pushNotificationTokenManager.fetchPushToken().awaitResult()
            .onFailure { error ->
                logError(CallTag, "Failed to fetch push token to unregister video call device: ${error.message}")
            }.getOrNull() ?: return
        val device = Device(
            token,
            PushProvider.FIREBASE.key,
            PUSH_NOTIFICATIONS_PROVIDER_NAME
        )
        // Returns early when no client exists, since there is nothing to unregister from.
        val result = client?.deleteDevice(device) ?: return
        // A failed unregister is only logged, not thrown, so resetClient still reports success for
        // this step.
        if (result is io.getstream.result.Result.Failure) {
            logError(CallTag, "Failed to unregister push device in Stream.io API: ${result.value.message}")
        }
    }

}
