/*
 * Holds one comment on a post as decoded from JSON by kotlinx.serialization, with snake_case keys
 * mapped to properties and timestamps read through InstantSerializer. Every field except postId,
 * read from the "postid" key, has a default. Mention details stay a private raw map, exposed only
 * through getMentionDetails.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.models

import ch.beekeeper.clients.shared.sdk.components.files.models.Media
import ch.beekeeper.clients.shared.sdk.components.network.client.serializers.InstantSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because this is a data class, the private mention map still takes part in equals, hashCode and
 * copy.
 */
@Serializable
data class Comment(
    val id: String? = null,
    val text: String? = null,
    val name: String? = null,

    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("display_name")
    val displayName: String? = null,

    @SerialName("display_name_extension")
    val displayNameExtension: String? = null,

    val avatar: String? = null,

    @SerialName("like_count")
    val likeCount: Int = 0,

    @SerialName("mention_details")
    private val serializedMentionDetails: Map<String, String>? = null,

    @SerialName("postid")
    val postId: Int,

    val profile: String? = null,

    @SerialName("language_information")
    val languageInformation: LanguageInformation? = null,

    @SerialName("reportable")
    val isReportable: Boolean = false,

    val mentions: List<String>? = null,
    val deleted: Boolean = false,

    @Serializable(InstantSerializer::class)
    val edited: Instant? = null,

    @Serializable(InstantSerializer::class)
    val created: Instant? = null,

    @SerialName("liked_by_user")
    val isLikedByUser: Boolean = false,

    @SerialName("posted_by_user")
    val isPostedByUser: Boolean = false,

    @SerialName("reported_by_user")
    val isReportedByUser: Boolean = false,

    @SerialName("report_count")
    val reportCount: Int = 0,

    @SerialName("state_id")
    val stateId: String? = null,

    val media: List<Media>? = null,
) {
    /**
     * Each map entry becomes StreamMention(key, value) in the map's iteration order, so {"a": "b"}
     * gives one StreamMention("a", "b"). With no mention_details the result is an empty list, not
     * null.
     */
    fun getMentionDetails(): List<StreamMention> =
        serializedMentionDetails?.map { StreamMention(it.key, it.value) } ?: mutableListOf()
}
