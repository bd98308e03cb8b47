package ch.beekeeper.sdk.core.domains.streams.posts.dto

import com.google.gson.annotations.SerializedName

/**
 * The same post, created once in each of the streams.
 */
data class CreateMultiplePostsDTO(
    @SerializedName("stream_ids")
    val streamIds: List<Int>,
    val post: CreatePostDTO,
)
