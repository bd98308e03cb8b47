/*
 * Move request body; Gson writes streamId under the new_stream_id key.
 */
package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

class MovePost(
    @SerializedName("new_stream_id") private val streamId: Int
)
