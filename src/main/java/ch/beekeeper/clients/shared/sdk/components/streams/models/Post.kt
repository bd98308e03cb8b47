/*
 * Models a stream post decoded from JSON through kotlinx.serialization, with each property bound
 * to a snake_case key by its SerialName. Every constructor parameter has a default, so a payload
 * that omits a key still decodes. Timestamps pass through InstantSerializer, and the "_operations"
 * block passes through HATEOASOperationsDeserializer to fill the property WithHATEOASOperations
 * requires. The computed members below read the stored fields on every access and keep no state of
 * their own.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.models

import ch.beekeeper.clients.shared.sdk.components.files.models.FileAttachment
import ch.beekeeper.clients.shared.sdk.components.files.models.Media
import ch.beekeeper.clients.shared.sdk.components.network.client.serializers.HATEOASOperationsDeserializer
import ch.beekeeper.clients.shared.sdk.components.network.client.serializers.InstantSerializer
import ch.beekeeper.clients.shared.sdk.components.network.models.HATEOASOperations
import ch.beekeeper.clients.shared.sdk.components.network.models.WithHATEOASOperations
import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.posts.models.LanguageInformation
import ch.beekeeper.clients.shared.sdk.components.posts.models.Link
import ch.beekeeper.clients.shared.sdk.components.posts.models.StreamMention
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults apply only to absent keys, so an explicit JSON null still gives null for nullable
 * fields such as title and text, even though their default is an empty string.
 */
@Serializable
data class Post(

    @SerialName("id")
    val id: String? = null,

    @SerialName("title")
    val title: String? = "",

    @SerialName("text")
    val text: String? = "",

    @SerialName("html")
    val htmlEncodedText: String? = null,

    @SerialName("streamid")
    val streamId: Int = 0,

    @SerialName("display_name")
    val displayName: String = "",

    @SerialName("display_name_extension")
    val displayNameExtension: String? = "",

    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("avatar")
    val avatar: String? = null,

    @SerialName("profile")
    val profile: String = "",

    @SerialName("name")
    val name: String = "",

    @SerialName("links")
    val links: List<Link>? = null,

    @SerialName("media")
    val media: List<Media>? = null,

    @SerialName("files")
    val files: List<FileAttachment>? = null,

    @SerialName("labels")
    val labels: List<String>? = null,

    @SerialName("comments")
    val comments: List<Comment>? = null,

    @SerialName("comment_count")
    val commentCount: Int = 0,

    @SerialName("options")
    val options: List<StreamPollOption>? = null,

    @SerialName("mention_details")
    val serializedMentionDetails: Map<String, String>? = null,

    @SerialName("like_count")
    val likeCount: Int = 0,

    @SerialName("report_count")
    val reportCount: Int = 0,

    @SerialName("vote_count")
    val voteCount: Int = 0,

    @SerialName("current_user_reaction")
    val currentUserReaction: PostReaction? = null,

    @SerialName("reactions_summary")
    val reactionsSummary: List<ReactionSummary>? = null,

    @SerialName("digest")
    val digest: Int = 0,

    @SerialName("status")
    val status: String? = null,

    @SerialName("language")
    val language: String? = null,

    @SerialName("source")
    val source: String? = null,

    @SerialName("deleted")
    val deleted: Boolean = false,

    @SerialName("edited")
    @Serializable(InstantSerializer::class)
    val edited: Instant? = null,

    @SerialName("created")
    @Serializable(InstantSerializer::class)
    val created: Instant? = null,

    @SerialName("anonymous")
    val anonymous: Boolean = false,

    @SerialName("scheduled_at")
    @Serializable(InstantSerializer::class)
    val scheduledAt: Instant? = null,

    @SerialName("moderated")
    val moderated: Boolean = false,

    @SerialName("posted_by_user")
    val postedByUser: Boolean = false,

    @SerialName("unread")
    val unread: Boolean = false,

    @SerialName("state_id")
    val stateId: String? = null,

    @SerialName("language_information")
    val languageInformation: LanguageInformation? = null,

    @SerialName("liked_by_user")
    val isLikedByUser: Boolean = false,

    @SerialName("subscribed_by_user")
    val isSubscribedByUser: Boolean = false,

    @SerialName("reported_by_user")
    val isReportedByUser: Boolean = false,

    @SerialName("reportable")
    val isReportable: Boolean = false,

    @SerialName("locked")
    val isLocked: Boolean = false,

    @SerialName("voted")
    val isVoted: Boolean = false,

    @SerialName("sticky")
    val isSticky: Boolean = false,

    @SerialName("_operations")
    @Serializable(HATEOASOperationsDeserializer::class)
    override val operations: HATEOASOperations? = null,

    @SerialName("is_html")
    val isHtml: Boolean = false,

    @SerialName("_mimeType")
    val mimeType: String? = null,

    @SerialName("reactions_disabled")
    val reactionsDisabled: Boolean = false,

    ) : WithHATEOASOperations {

    // The two formatting kinds, which getPostFormattingType picks from isHtml alone.
    enum class PostFormattingType {
        PLAIN,
        RICH,
    }

    // Filters afresh on every read. It returns null when media is null and an empty list when
    // media holds no images.
    val photos: List<Media>?
        get() = media?.filter { it.isImage }

    // Works like photos but keeps the entries whose isVideo is true, with the same null and empty
    // results.
    val videos: List<Media>?
        get() = media?.filter { it.isVideo }

    // A poll exists only when options holds at least one entry, so both null and an empty list
    // give false.
    val hasPoll: Boolean
        get() = options?.isNotEmpty() ?: false

    fun getPostFormattingType(): PostFormattingType =
            if (isHtml) {
                PostFormattingType.RICH
            } else {
                PostFormattingType.PLAIN
            }

    // Measures whichever body isHtml selects, with no fallback to the other one. With isHtml false
    // and text "Hello" it returns 5. With isHtml true and htmlEncodedText null it returns 0, even
    // if text is set.
    fun getBodyLength(): Int = (if (isHtml) htmlEncodedText else text)?.length ?: 0

    // Builds a new list on each read, turning every map entry into a StreamMention with the key
    // passed first and the value second, in the map's iteration order.
    val mentionDetails: List<StreamMention>
        get() {
            val mentionDetails = mutableListOf<StreamMention>()
            // A null map leaves the list empty instead of returning null, so callers always get a
            // list to iterate.
            serializedMentionDetails?.forEach { (key, value) ->
                mentionDetails.add(StreamMention(key, value))
            }
            return mentionDetails
        }
}
