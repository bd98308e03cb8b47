/*
 * Runs the video call screen on top of the Stream call activity. IntentBuilder packs a chat's call
 * settings into the launch intent. Once the base class supplies a Call, onCreate stores it, sets
 * the initial microphone, camera and speaker state, and starts a policy that leaves the call when
 * it triggers. create() may first ask the user to confirm joining an ongoing call, then runs
 * CreateVideoCallUseCase on IO and reports the result on Main. The shared call field feeds the
 * lazy UI delegate and the camera save/restore helpers, and all dialogs go through one
 * DialogFragmentHandler.
 */
package ch.beekeeper.sdk.ui.domains.videocall

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.videocall.usecases.CreateVideoCallUseCase
import ch.beekeeper.sdk.ui.domains.videocall.usecases.UnregisteredUsersException
import ch.beekeeper.sdk.ui.domains.videocall.utils.getCallAvatar
import ch.beekeeper.sdk.ui.domains.videocall.utils.getCallName
import ch.beekeeper.sdk.ui.domains.videocall.utils.isHeadsetDevice
import ch.beekeeper.sdk.ui.fragments.DialogFragmentHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.installSplashScreenSafely
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.turnScreenOn
import ch.beekeeper.sdk.ui.utils.extensions.updateSystemBarsStyle
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.localizable
import ch.beekeeper.sdk.ui.viewmodels.DialogHandler
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import io.getstream.android.video.generated.models.CallRejectedEvent
import io.getstream.android.video.generated.models.VideoEvent
import io.getstream.video.android.compose.ui.ComposeStreamCallActivity
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.CameraManager
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.audio.StreamAudioDevice
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.ui.common.StreamActivityUiDelegate
import io.getstream.video.android.ui.common.StreamCallActivity
import io.getstream.video.android.ui.common.StreamCallActivityConfiguration
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Not guarded by the PIN code screen, and acts as its own DialogManager, so dialogs are drawn by
 * this activity rather than by a view model.
 */
internal class VideoCallActivity :
    ComposeStreamCallActivity(),
    ActivityNotProtectedByPinCode,
    DialogManager {

    /**
     * Turns a CallConfiguration into the intent that opens this activity, through Stream's
     * callIntent helper.
     */
    class IntentBuilder(
        private val callConfiguration: CallConfiguration
    ) : ActivityIntentBuilder(
        activityClass = VideoCallActivity::class.java
    ) {
        /**
         * The call type is always "default". An ongoing call gets no action, while a new one gets
         * the outgoing-call action. The extras bundle uses the same keys that the delegates below
         * bind and that prepareCustomParamsMap sends as custom data.
         */
        override fun build(context: Context): Intent {
            return StreamCallActivity.callIntent(
                context,
                StreamCallId(type = "default", id = callConfiguration.callId),
                callConfiguration.chatMembersExcludingCurrentUser,
                action = if (callConfiguration.isCallOngoing) null else "io.getstream.video.android.action.OUTGOING_CALL",
                clazz = VideoCallActivity::class.java,
                extraData = Bundle().apply {
                    putBoolean("camera_default_on", callConfiguration.enableVideo)
                    putBoolean("is_call_ongoing", callConfiguration.isCallOngoing)
                    putString("display_name", callConfiguration.groupChatName)
                    putString("chat_avatar_url", callConfiguration.groupChatAvatar)
                    putString("chat_id", callConfiguration.chatId)
                    putBoolean("is_group_chat", callConfiguration.isGroupChat)
                }
            )
        }

        /**
         * chatMembersExcludingCurrentUser becomes the member list handed to callIntent and later
         * to create().
         */
        data class CallConfiguration(
            val callId: String,
            val isCallOngoing: Boolean,
            val groupChatName: String?,
            val groupChatAvatar: String?,
            val enableVideo: Boolean,
            val isGroupChat: Boolean,
            val chatId: String,
            val chatMembersExcludingCurrentUser: List<String>
        )
    }

    // Delegates

    private val enableVideo: Boolean? by bindOptionalExtra<Boolean>(key = "camera_default_on")
    /**
     * Every extra is nullable, and readers turn a missing one into false or an empty string, so a
     * missing is_call_ongoing counts as a new call.
     */
    private val isCallOngoing: Boolean? by bindOptionalExtra<Boolean>(key = "is_call_ongoing")
    private val chatName: String? by bindOptionalExtra<String>(key = "display_name")
    private val chatAvatarUrl: String? by bindOptionalExtra<String>(key = "chat_avatar_url")
    private val isGroupChat: Boolean? by bindOptionalExtra<Boolean>(key = "is_group_chat")
    private val chatId: String? by bindOptionalExtra<String>(key = "chat_id")

    // Injects

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var videoCallManager: VideoCallManager

    @Inject
    lateinit var createVideoCallUseCase: CreateVideoCallUseCase

    // State

    private var wasDefaultSpeakerStateSet: Boolean = false
    /**
     * Camera state saved when the screen stops outside picture-in-picture. It is cleared once the
     * camera has been turned back on.
     */
    private var wasCameraEnabled = false
    /**
     * Once true, create() skips the join confirmation, so the dialog's confirm path can call
     * create() again without looping.
     */
    private var userAgreedToJoinOngoingCall: Boolean = false
    /**
     * Null until onCreate, so the UI lambdas and camera helpers all have a fallback for a missing
     * call.
     */
    private var call: Call? = null
    private var lastParticipantAutoLeavePolicy: LastParticipantAutoLeavePolicy? = null
    /**
     * The single handler behind updateDialogState. It is destroyed in onDestroy.
     */
    private val dialogHandler = DialogFragmentHandler()

    /**
     * With canKeepScreenOn set to false, the base class does not keep the screen awake on its own.
     */
    override val configuration: StreamCallActivityConfiguration =
        StreamCallActivityConfiguration(canKeepScreenOn = false)

    /**
     * Built lazily, so the injected colors exist when it is first read. The lambdas read the call
     * field on every call, so they show real data once onCreate sets it. The call's custom data
     * wins over the intent extras, for example isVideoCall uses camera_default_on from the call,
     * else the extra, else false.
     */
    override val uiDelegate: StreamActivityUiDelegate<StreamCallActivity> by lazy {
        VideoCallActivityComposeDelegate(
            colors = colors,
            callName = {
                call?.getCallName(currentUserId = currentUserId)
                    ?: application.getString(R.string.unknown_caller)
            },
            callAvatarUrl = { call?.getCallAvatar(currentUserId = currentUserId) },
            isVideoCall = {
                readCustomParam(call, "camera_default_on", enableVideo ?: false)
            },
            isGroupCall = {
                readCustomParam(call, "is_group_chat", isGroupChat ?: false)
            }
        )
    }

    /**
     * Asks the session on every read, so it reflects logouts. It may be null, which create()
     * reports as an error.
     */
    private val currentUserId: String? get() = userSession.getCurrentUserId()
    private val callCamera: CameraManager? get() = call?.camera
    /**
     * False whenever there is no call or no camera state, which makes saveCameraStateIfNeeded
     * record the camera as off.
     */
    private val isCameraEnabled: Boolean get() = callCamera?.isEnabled?.value == true

    /**
     * Injection runs before anything else so that colors and featureFlags are set before the steps
     * below read them.
     */
    override fun onPreCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        provideUIActivitySubcomponent().inject(this)
        this.installSplashScreenSafely()
        super.onPreCreate(savedInstanceState, persistentState)
        this.logDebug(CallTag, "VideoCallActivity onPreCreate")
        turnScreenOn()
        setActivityStyle()

        // With video calls disabled, the activity finishes right after setup. Because of the
        // finish() override, its task is removed as well.
        if (!featureFlags.areVideoCallsEnabled()) {
            finish()
        }
    }

    /**
     * While our outgoing call is still ringing, back ends the call for everyone. In any other
     * state it only leaves the call.
     */
    override fun onBackPressed(call: Call) {
        when (call.state.ringingState.value) {
            is RingingState.Outgoing -> end(call, onSuccessFinish, onErrorFinish)
            else -> leave(call, onSuccessFinish, onErrorFinish)
        }
    }

    /**
     * Draws edge to edge with transparent bars, so the Compose UI handles the insets itself.
     */
    private fun setActivityStyle() {
        window?.statusBarColor = Color.TRANSPARENT
        window?.navigationBarColor = Color.TRANSPARENT
        updateSystemBarsStyle(true, true)
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * Stores the call first, so that the UI lambdas and the camera helpers can see it before the
     * manager and the auto-leave policy are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?, call: Call) {
        super.onCreate(savedInstanceState, persistentState, call)
        this.logDebug(CallTag, "VideoCallActivity onCreate")
        this.call = call

        setDefaultCallControlsState(savedInstanceState, call)

        videoCallManager.onNewCall(call)

        // The policy runs in lifecycleScope, so it stops with the activity. When it fires, it
        // sends a LeaveCall action through the normal action path.
        lastParticipantAutoLeavePolicy = LastParticipantAutoLeavePolicy(
            scope = lifecycleScope,
            call = call,
            onPolicyTriggered = { onCallAction(call, LeaveCall) }
        )
    }

    /**
     * Runs only on a fresh start, so recreating the activity does not undo the user's toggles. The
     * microphone is always turned on. The camera and speaker are touched only when the call's
     * custom data holds a Boolean under camera_default_on, and otherwise they and the headset
     * routing are left alone.
     */
    private fun setDefaultCallControlsState(savedInstanceState: Bundle?, call: Call) {
        if (savedInstanceState == null) {
            call.microphone.setEnabled(true)
            val isCameraEnabled = call.state.custom.value["camera_default_on"] as? Boolean
            if (isCameraEnabled != null) {
                call.camera.setEnabled(isCameraEnabled)
                manageHeadsetConnection(call, isCameraEnabled)
            }
        }
    }

    /**
     * Starts two collectors in lifecycleScope. They share nonSpeakerAudioDevice: the first keeps
     * it up to date from the device list, and the second routes audio to it each time the speaker
     * turns off.
     */
    private fun manageHeadsetConnection(call: Call, isCameraEnabled: Boolean) {
        // Preferred non-speaker audio device found in the latest list of available devices.
        var nonSpeakerAudioDevice: StreamAudioDevice? = null
        lifecycleScope.launch {
            // The 500 ms debounce waits for the device list to settle, so a burst of changes leads
            // to one routing decision. For example, from [Speaker, Earpiece, BluetoothHeadset],
            // BluetoothHeadset is picked.
            call.speaker.devices.debounce(CALL_AUDIO_DEVICE_CHANGE_LISTENER_DEBOUNCE_TIME)
                .collect { devices ->
                    // Preferred order: WiredHeadset > BluetoothHeadset > Earpiece
                    nonSpeakerAudioDevice = devices.firstOrNull { speakerDevice ->
                        speakerDevice is StreamAudioDevice.WiredHeadset
                    } ?: devices.firstOrNull { speakerDevice ->
                        speakerDevice is StreamAudioDevice.BluetoothHeadset
                    } ?: devices.firstOrNull { speakerDevice ->
                        speakerDevice is StreamAudioDevice.Earpiece
                    }
                    logDebug(
                        CallTag,
                        "Found preferred non-speaker audio device: ${nonSpeakerAudioDevice?.javaClass?.simpleName}"
                    )

                    // Copied into a local val so the null check and isHeadsetDevice smart-cast a
                    // stable value instead of the captured var.
                    val audioDevice = nonSpeakerAudioDevice
                    if (audioDevice != null && audioDevice.isHeadsetDevice()) {
                        // Turn the speaker off so that the headset device is used instead.
                        call.speaker.setEnabled(false)
                        // Route the audio to the headset device.
                        call.microphone.select(audioDevice)
                    } else if (wasDefaultSpeakerStateSet.not()) {
                        // We set the default state once. If the user changes it later on, we shouldn't enforce it for
                        // each device change
                        call.speaker.setEnabled(isCameraEnabled)
                        // The default is speaker on for video calls and off for voice calls, and
                        // it is applied only once, when no headset is present.
                        wasDefaultSpeakerStateSet = true
                    }
                }
        }

        // Whenever the speaker is turned off, route the audio back to the preferred non-speaker device.
        lifecycleScope.launch {
            // Runs each time the speaker is disabled, including when the first collector disables
            // it for a headset.
            call.speaker.isEnabled
                .onEach { logDebug(CallTag, "Speaker state changed, enabled: ${it}") }
                .filter { isSpeakerEnabled ->
                    isSpeakerEnabled.not()
                }
                .collect {
                    // If no device list has arrived yet, or none matched, this passes null to
                    // select.
                    call.microphone.select(nonSpeakerAudioDevice)
                }
        }
    }

    /**
     * Rejections are handled here and never forwarded to the base class. All other events go to
     * super.
     */
    override fun onCallEvent(call: Call, event: VideoEvent) {
        when (event) {
            is CallRejectedEvent -> onCallRejected(event)
            else -> super.onCallEvent(call, event)
        }
    }

    /**
     * Only a rejection by the current user closes the screen, for example one made from another
     * device. Rejections by other members are ignored. The isFinishing check stops a second
     * finish.
     */
    private fun onCallRejected(event: CallRejectedEvent) {
        val isEventForCurrentUser = event.user.id == currentUserId
        if (isFinishing.not() && isEventForCurrentUser) {
            logDebug(CallTag, "Call rejected by the current user, closing the activity")
            finish()
        }
    }

    /**
     * Every finish() on this activity also removes its task, including the one in onPreCreate and
     * the one in onCallRejected.
     */
    override fun finish() {
        finishAndRemoveTask()
    }

    /**
     * Tells the manager that the call was left and cancels the auto-leave policy. The dialog
     * handler is destroyed first, so no dialog outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.logDebug(CallTag, "VideoCallActivity onDestroy")
        dialogHandler.destroy()
        videoCallManager.onLeaveCall()
        lastParticipantAutoLeavePolicy?.cancel()
    }

    /**
     * Saves the camera state when leaving picture-in-picture while the activity is already
     * stopped, which onStop skipped because it was in picture-in-picture mode at that time.
     */
    @Deprecated("Deprecated in Java")
    override fun onPictureInPictureModeChanged(isInPipMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPipMode)
        saveCameraStateIfNeeded()
    }

    /**
     * Runs after super.onStop, so the lifecycle is below STARTED and the save check can pass
     * unless picture-in-picture is active.
     */
    override fun onStop(call: Call) {
        super.onStop(call)
        this.logDebug(CallTag, "VideoCallActivity onStop")
        saveCameraStateIfNeeded()
    }

    /**
     * Overrides the base class's call creation step. The two callbacks are suspend functions owned
     * by the base class and are called on Main.
     */
    override fun create(
        call: Call,
        ring: Boolean,
        members: List<String>,
        onSuccess: (suspend (Call) -> Unit)?,
        onError: (suspend (Exception) -> Unit)?
    ) {
        // When joining an ongoing call, the user is asked for confirmation first.
        // The user may cancel the dialog, in which case we finish the activity without joining.
        // If the user agrees, create() is called again to go on with the call creation.
        val isCallOnGoing = isCallOngoing == true
        // The first call returns here and shows the dialog. Only the confirm path sets the flag
        // and calls create() again.
        if (isCallOnGoing && userAgreedToJoinOngoingCall.not()) {
            logDebug(CallTag, "Call already exists, showing dialog")
            return showJoinCallConfirmationDialog(call, ring, members, onSuccess, onError)
        }

        // Runs the use case off the main thread. The ID checks sit inside the coroutine, so they
        // also report through onError on IO.
        lifecycleScope.launch(Dispatchers.IO) {
            val currentUserId = currentUserId
            // A missing user or chat ID reports an error and stops before the use case runs.
            if (currentUserId == null) {
                onError?.invoke(NullPointerException("User ID is null"))
                return@launch
            }

            val chatId = chatId
            if (chatId == null) {
                onError?.invoke(NullPointerException("Chat ID is null"))
                return@launch
            }

            logDebug(CallTag, "Creating call instance with id: ${call.id}")

            // Missing intent extras become false here. The custom data map goes with the request
            // so that other clients can read the call's name, avatar and video flag.
            val creationResult = createVideoCallUseCase.invoke(
                params = CreateVideoCallUseCase.Params(
                    userId = currentUserId,
                    call = call,
                    isCallOngoing = isCallOngoing == true,
                    chatId = chatId,
                    isGroupChat = isGroupChat == true,
                    ring = ring,
                    customData = prepareCustomParamsMap(),
                    members = members.toSet(),
                )
            )

            // Switches back to Main because onSuccess, onError and the dialogs touch the UI.
            withContext(Dispatchers.Main) {
                if (creationResult.isSuccess) {
                    logDebug(CallTag, "Call ${call.id} created successfully")
                    onSuccess?.invoke(call)
                } else {
                    val exception = creationResult.exceptionOrNull()
                    logError(CallTag, "Error creating call: ${exception?.stackTraceToString()}")
                    // A failure with no exception still reaches handleError, as a generic
                    // exception.
                    handleError(exception ?: Exception("Unknown error"), onError)
                }
            }
        }
    }

    /**
     * An UnregisteredUsersException shows a warning dialog first, and onError runs only once the
     * user closes it. Any other error goes straight to onError.
     */
    private suspend fun handleError(error: Throwable, onError: (suspend (Exception) -> Unit)?) {
        logError(CallTag, "Error creating call: ${error.stackTraceToString()}")
        when (error) {
            is UnregisteredUsersException -> {
                val isGroupCall = isGroupChat == true
                val titleResId = when (isGroupCall) {
                    true -> R.string.warning_dialog_group_call_failed_title
                    false -> R.string.warning_dialog_call_failed_title
                }
                val messageResId = when (isGroupCall) {
                    true -> R.string.warning_dialog_group_call_failed_message
                    false -> R.string.warning_dialog_call_failed_message
                }

                // Used for OK, for cancel and for dismiss, so every way of closing the dialog
                // leads to onError.
                val onEndCall: () -> Unit = {
                    lifecycleScope.launch(Dispatchers.Main) {
                        onError?.invoke(Exception(error.message))
                    }
                }

                showDialog(
                    title = localizable(titleResId),
                    message = localizable(messageResId),
                    positiveButtonLabel = localizable(R.string.btn_ok),
                    onConfirmAction = onEndCall,
                    onCancelAction = onEndCall
                )
            }
            else -> onError?.invoke(Exception(error.message))
        }
    }

    /**
     * Confirming joins the call. Cancelling or dismissing runs the base class's success-finish
     * path without joining.
     */
    private fun showJoinCallConfirmationDialog(
        call: Call,
        ring: Boolean,
        members: List<String>,
        onSuccess: (suspend (Call) -> Unit)?,
        onError: (suspend (Exception) -> Unit)?
    ) {
        showOngoingCallDialog(
            onConfirmAction = {
                logDebug(CallTag, "User agreed to join the ongoing call")
                userAgreedToJoinOngoingCall = true
                create(call, ring, members, onSuccess, onError)
            },
            onCancelAction = {
                logDebug(CallTag, "User refused to join the ongoing call, closing the activity")
                lifecycleScope.launch {
                    // onSuccessFinish is a suspend function, so it needs a coroutine here because
                    // the dialog callbacks are not suspend functions.
                    onSuccessFinish(call)
                }
            }
        )
    }

    /**
     * The only dialog with a negative button. It asks whether to join a call that is already in
     * progress.
     */
    private fun showOngoingCallDialog(onConfirmAction: () -> Unit, onCancelAction: () -> Unit) {
        showDialog(
            title = localizable(R.string.warning_dialog_group_call_in_progress_title),
            message = localizable(R.string.warning_dialog_group_call_in_progress_message),
            positiveButtonLabel = localizable(R.string.warning_dialog_group_call_in_progress_button_join),
            negativeButtonLabel = localizable(R.string.btn_cancel),
            onConfirmAction = onConfirmAction,
            onCancelAction = onCancelAction
        )
    }

    /**
     * Any dismissal, and any button other than POSITIVE, counts as cancel. That way each dialog
     * ends with exactly one of its two actions.
     */
    private fun showDialog(
        title: Localizable,
        message: Localizable,
        positiveButtonLabel: Localizable,
        negativeButtonLabel: Localizable? = null,
        onConfirmAction: () -> Unit,
        onCancelAction: () -> Unit
    ) {
        val dialogActionListener = DialogHandler(
            onDismissEvent = { _ -> onCancelAction.invoke() },
            onButtonEvent = { _, event ->
                val button = (event as? AlertDialogButtonClicked)?.button
                if (button == AlertDialogButtonClicked.Button.POSITIVE) {
                    onConfirmAction.invoke()
                } else {
                    onCancelAction.invoke()
                }
            }
        )

        // Goes through this activity's override of updateDialogState, which hands the config to
        // the shared dialogHandler.
        updateDialogState(
            dialogConfig = AlertDialogConfig(
                message = message,
                positiveButtonLabel = positiveButtonLabel,
                negativeButtonLabel = negativeButtonLabel,
                title = title
            ),
            actionListener = dialogActionListener
        )
    }

    /**
     * Fills in every key even when its extra is missing. Booleans default to false and strings
     * default to "", so readers never find a key absent because of a missing extra.
     */
    private fun prepareCustomParamsMap(): Map<String, Any> {
        return mapOf(
            "camera_default_on" to (enableVideo ?: false),
            "display_name" to (chatName ?: ""),
            "chat_avatar_url" to (chatAvatarUrl ?: ""),
            "is_group_chat" to (isGroupChat ?: false),
            "chat_id" to (chatId ?: "")
        )
    }

    /**
     * The reified T makes the cast really check the type, so a value of the wrong type, a missing
     * key or a null call all return the default.
     */
    private inline fun <reified T> readCustomParam(call: Call?, key: String, default: T): T {
        return call?.state?.custom?.value?.get(key) as? T ?: default
    }

    /**
     * Turns the camera back on if the last stop had turned it off.
     */
    override fun onStart() {
        super.onStart()
        this.logDebug(CallTag, "VideoCallActivity onStart")
        restoreCameraStateIfNeeded()
    }

    private fun saveCameraStateIfNeeded() {
        // Skips saving while started or in picture-in-picture, because the camera should keep
        // running in those states.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !isInPictureInPictureMode) {
            wasCameraEnabled = isCameraEnabled
            call?.camera?.disable()
        }
    }

    /**
     * Restores only a camera that was on before, then clears the flag so that a later start does
     * not switch it on again.
     */
    private fun restoreCameraStateIfNeeded() {
        if (wasCameraEnabled) {
            call?.camera?.setEnabled(true)
            wasCameraEnabled = false
        }
    }

    /**
     * Passes this activity and the injected colors to the handler, which shows the dialog and
     * routes its events to the listener.
     */
    override fun updateDialogState(dialogConfig: DialogConfig?, actionListener: WithDialog) {
        dialogHandler.updateDialogState(
            dialogConfig = dialogConfig,
            actionListener = actionListener,
            context = this,
            colors = colors
        )
    }

    companion object {
        /**
         * Debounce window for audio device list changes in manageHeadsetConnection.
         */
        private val CALL_AUDIO_DEVICE_CHANGE_LISTENER_DEBOUNCE_TIME = 500.milliseconds
    }
}
