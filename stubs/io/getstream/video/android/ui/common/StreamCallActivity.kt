// Stand-in for io.getstream.video.android.ui.common of the Stream Video SDK
// (io.getstream:stream-video-android-ui-core), which the registry does not serve: the activity of
// a call. It takes the call named by its intent from the process' client, creates, accepts or
// joins it as the intent's action says, follows its events and ends the screen when the call is
// over. What it shows comes from its ui delegate.
package io.getstream.video.android.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import io.getstream.android.video.generated.models.VideoEvent
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.call.state.AcceptCall
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.DeclineCall
import io.getstream.video.android.core.call.state.FlipCamera
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.model.StreamCallId

import kotlinx.coroutines.launch

data class StreamCallActivityConfiguration(
    val canKeepScreenOn: Boolean = true,
)

/**
 * Draws a call activity: a loading screen until the call is there, then the call.
 */
interface StreamActivityUiDelegate<T : StreamCallActivity> {
    fun loadingContent(activity: T)

    fun setContent(activity: T, call: Call)
}

abstract class StreamCallActivity : ComponentActivity() {

    open val configuration: StreamCallActivityConfiguration = StreamCallActivityConfiguration()

    abstract val uiDelegate: StreamActivityUiDelegate<StreamCallActivity>

    private var call: Call? = null

    /** Closes the screen; used when a call ended as intended. */
    val onSuccessFinish: suspend (Call) -> Unit = { finish() }

    /** Closes the screen after a failure. */
    val onErrorFinish: suspend (Exception) -> Unit = { finish() }

    final override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState, null)
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        uiDelegate.loadingContent(this)

        val cid = intent.getStringExtra(EXTRA_CID)?.let(StreamCallId::fromCallCid)
        val client = StreamVideo.instanceOrNull()
        if (cid == null || client == null) {
            finish()
            return
        }
        val call = client.call(cid.type, cid.id).also { this.call = it }
        if (configuration.canKeepScreenOn) {
            window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed(call)
        })
        onCreate(savedInstanceState, null, call)
        lifecycleScope.launch { call.events.collect { onCallEvent(call, it) } }
        lifecycleScope.launch {
            call.state.ringingState.collect { if (it is RingingState.RejectedByAll) onSuccessFinish(call) }
        }

        if (savedInstanceState == null) {
            val members = intent.getStringArrayListExtra(EXTRA_MEMBERS).orEmpty()
            when (intent.action) {
                ACTION_INCOMING_CALL -> call.state.ringingState.value.let { if (it !is RingingState.Incoming) call.ring() }
                ACTION_ACCEPT_CALL -> accept(call)
                else -> create(
                    call = call,
                    ring = intent.action == ACTION_OUTGOING_CALL,
                    members = members,
                    onSuccess = { join(it) },
                    onError = onErrorFinish,
                )
            }
        }
        uiDelegate.setContent(this, call)
    }

    /** Runs before the activity is created, e.g. to set the window up. */
    open fun onPreCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) = Unit

    /** The activity was created for [call]. */
    open fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?, call: Call) = Unit

    open fun onCallEvent(call: Call, event: VideoEvent) = Unit

    open fun onBackPressed(call: Call) {
        leave(call, onSuccessFinish, onErrorFinish)
    }

    override fun onStop() {
        super.onStop()
        call?.let { onStop(it) }
    }

    open fun onStop(call: Call) = Unit

    /**
     * Creates [call] with [members], ringing them when [ring]; then [onSuccess] or [onError].
     */
    open fun create(
        call: Call,
        ring: Boolean,
        members: List<String>,
        onSuccess: (suspend (Call) -> Unit)? = null,
        onError: (suspend (Exception) -> Unit)? = null,
    ) {
        lifecycleScope.launch {
            val result = call.create(memberIds = members, ring = ring)
            val error = result.errorOrNull()
            if (error == null) onSuccess?.invoke(call) else onError?.invoke(Exception(error.message))
        }
    }

    open fun join(call: Call, onSuccess: (suspend (Call) -> Unit)? = null, onError: (suspend (Exception) -> Unit)? = null) {
        lifecycleScope.launch {
            val error = call.join().errorOrNull()
            if (error == null) onSuccess?.invoke(call) else (onError ?: onErrorFinish).invoke(Exception(error.message))
        }
    }

    open fun accept(call: Call, onSuccess: (suspend (Call) -> Unit)? = null, onError: (suspend (Exception) -> Unit)? = null) {
        lifecycleScope.launch {
            val error = call.accept().errorOrNull()
            if (error == null) join(call, onSuccess, onError) else (onError ?: onErrorFinish).invoke(Exception(error.message))
        }
    }

    open fun reject(call: Call, onSuccess: (suspend (Call) -> Unit)? = null, onError: (suspend (Exception) -> Unit)? = null) {
        lifecycleScope.launch {
            val error = call.reject().errorOrNull()
            if (error == null) onSuccess?.invoke(call) else onError?.invoke(Exception(error.message))
        }
    }

    /** Leaves [call]; the others stay in it. */
    open fun leave(call: Call, onSuccess: (suspend (Call) -> Unit)? = null, onError: (suspend (Exception) -> Unit)? = null) {
        lifecycleScope.launch {
            call.leave()
            onSuccess?.invoke(call)
        }
    }

    /** Ends [call] for everybody. */
    open fun end(call: Call, onSuccess: (suspend (Call) -> Unit)? = null, onError: (suspend (Exception) -> Unit)? = null) {
        lifecycleScope.launch {
            val error = call.end().errorOrNull()
            if (error == null) onSuccess?.invoke(call) else onError?.invoke(Exception(error.message))
        }
    }

    open fun onCallAction(call: Call, action: CallAction) {
        when (action) {
            AcceptCall -> accept(call)
            DeclineCall -> reject(call, onSuccessFinish, onErrorFinish)
            LeaveCall -> leave(call, onSuccessFinish, onErrorFinish)
            FlipCamera -> call.camera.flip()
        }
    }

    /** Whether [call] is connected to its media session. */
    fun isConnected(call: Call): Boolean = call.state.connection.value == RealtimeConnection.Connected

    companion object {
        const val EXTRA_CID = "io.getstream.video.android.intent-extra.call_cid"
        const val EXTRA_MEMBERS = "io.getstream.video.android.intent-extra.members"
        const val ACTION_INCOMING_CALL = "io.getstream.video.android.action.INCOMING_CALL"
        const val ACTION_OUTGOING_CALL = "io.getstream.video.android.action.OUTGOING_CALL"
        const val ACTION_ACCEPT_CALL = "io.getstream.video.android.action.ACCEPT_CALL"

        /**
         * Opens [clazz] for the call [cid] with [members]; [action] tells whether to call them
         * (outgoing), to answer (incoming, accept) or, without one, to join. [extraData] goes
         * along as extras.
         */
        fun callIntent(
            context: Context,
            cid: StreamCallId,
            members: List<String> = emptyList(),
            leaveWhenLastInCall: Boolean = true,
            action: String? = null,
            clazz: Class<out StreamCallActivity>,
            configuration: StreamCallActivityConfiguration = StreamCallActivityConfiguration(),
            extraData: Bundle? = null,
        ): Intent = Intent(context, clazz).apply {
            this.action = action
            putExtra(EXTRA_CID, cid.cid)
            putStringArrayListExtra(EXTRA_MEMBERS, ArrayList(members))
            extraData?.let(::putExtras)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
