// Stand-in for io.getstream.video.android.core.StreamVideoBuilder of the Stream Video SDK, which
// the registry does not serve: builds the process' client for a user (connected to the stand-in's
// call service; the key and token are kept, as the service here needs neither).
package io.getstream.video.android.core

import android.content.Context

import io.getstream.video.android.model.User

class StreamVideoBuilder(
    private val context: Context,
    private val apiKey: String,
    private val user: User,
    private val token: String,
) {
    fun build(): StreamVideo {
        require(apiKey.isNotBlank()) { "The API key of the call service is missing" }
        require(token.isNotBlank()) { "The user token of the call service is missing" }
        return StreamVideoClient(context.applicationContext ?: context, user, token).also {
            StreamVideo.install(it)
        }
    }
}
