package ch.beekeeper.sdk.core.domains.streams.posts.dto

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel

import com.google.gson.annotations.SerializedName

/**
 * A new post. The media are the registered media of the draft; the options make it a poll.
 */
data class CreatePostDTO(
    val title: String,
    val html: String,
    val labels: List<String> = emptyList(),
    @SerializedName("media")
    val files: List<MediumRealmModel> = emptyList(),
    val options: List<PollOptionRealmModel> = emptyList(),
    @SerializedName("streamid")
    val streamId: Int,
    @SerializedName("is_html")
    val isHtml: Boolean = true,
)
