// Stand-in for the models of the Stream Video SDK (io.getstream:stream-video-android-model), which
// the registry does not serve: a user, a push device and the id of a call.
package io.getstream.video.android.model

data class User(
    val id: String,
    val role: String = "user",
    val name: String = "",
    val image: String = "",
)

/**
 * A device that receives push messages of the call service.
 */
data class Device(
    val id: String,
    val pushProvider: String,
    val pushProviderName: String? = null,
)

/**
 * A call's type and id; "default:42" as a string ([cid]).
 */
data class StreamCallId(
    val type: String,
    val id: String,
) {
    val cid: String
        get() = "$type:$id"

    companion object {
        fun fromCallCid(cid: String): StreamCallId =
            StreamCallId(type = cid.substringBefore(':'), id = cid.substringAfter(':'))
    }
}
