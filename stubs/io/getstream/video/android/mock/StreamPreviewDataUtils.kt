// Stand-in for io.getstream.video.android.mock of the Stream Video SDK
// (io.getstream:stream-video-android-previewdata), which the registry does not serve: sample calls
// and participants for Compose previews, on a client of a sample user.
package io.getstream.video.android.mock

import android.content.Context

import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.StreamVideoBuilder
import io.getstream.video.android.model.User

object StreamPreviewDataUtils {

    internal val previewUsers = listOf(
        User(id = "preview-1", name = "Alex Sample"),
        User(id = "preview-2", name = "Sam Example"),
        User(id = "preview-3", name = "Robin Demo"),
        User(id = "preview-4", name = "Kim Placeholder"),
    )

    /**
     * Builds the sample user's client unless a client exists.
     */
    fun initializeStreamVideo(context: Context) {
        if (StreamVideo.instanceOrNull() == null) {
            StreamVideoBuilder(context, apiKey = "preview", user = previewUsers.first(), token = "preview").build()
        }
    }

    /** A call of two. */
    val call: Call
        get() = sampleCall("preview-call", previewUsers.take(2))

    /** A call of four. */
    val callGroupV2: Call
        get() = sampleCall("preview-group-call", previewUsers)

    private fun sampleCall(id: String, users: List<User>): Call {
        val call = StreamVideo.instance().call("default", id)
        if (call.state.participants.value.isEmpty()) {
            users.forEach { call.state.updateParticipant(ParticipantState("$id-${it.id}", call, it.id)) }
        }
        return call
    }
}

val previewParticipantsList: List<ParticipantState>
    get() = previewCall.state.participants.value
