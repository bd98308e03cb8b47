// Stand-in for io.getstream.video.android.core.StreamVideo of the Stream Video SDK, which the
// registry does not serve: the client of the call service for one user (see StreamVideoClient),
// and the process' one client.
package io.getstream.video.android.core

import io.getstream.result.Result
import io.getstream.video.android.model.Device
import io.getstream.video.android.model.User

interface StreamVideo {

    val user: User

    /** The call [type]:[id]; the same object for the same call. */
    fun call(type: String, id: String): Call

    /** Stops sending this user's call messages to [device]. */
    suspend fun deleteDevice(device: Device): Result<Unit>

    /**
     * Takes a push message of the call service; a call that rings ("type": "call.ring",
     * "call_cid": "<type>:<id>") starts ringing. Returns whether the message was one.
     */
    fun handlePushMessage(payload: Map<String, Any?>): Boolean

    /** Disconnects the user; their calls are left. */
    suspend fun logOut()

    companion object {
        @Volatile
        private var client: StreamVideo? = null

        fun instance(): StreamVideo = client ?: error("StreamVideo is not initialized; build a client with StreamVideoBuilder first")

        fun instanceOrNull(): StreamVideo? = client

        internal fun install(streamVideo: StreamVideo) {
            client = streamVideo
        }

        /** Forgets the process' client, so a new one can be built. */
        fun removeClient() {
            client = null
        }
    }
}
