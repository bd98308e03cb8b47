package ch.beekeeper.sdk.core.domains.streams.mappers

import ch.beekeeper.clients.shared.sdk.components.network.models.HATEOASOperations
import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.posts.models.LanguageInformation
import ch.beekeeper.clients.shared.sdk.components.posts.models.Link
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.clients.shared.sdk.components.streams.models.StreamPollOption
import ch.beekeeper.sdk.core.domains.files.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.shared.dbmodels.LinkRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformationRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostReactionRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.ReactionSummaryRealmModel
import java.util.Date
import kotlinx.datetime.Instant

/**
 * The post as the shared SDK takes it. Only what the stored post knows is filled in; local state
 * (when the post was last seen) has no place there.
 */
@Suppress("DEPRECATION")
fun PostRealmModel.toDomainModel(): Post =
    Post(
        id = id.toString(),
        title = title,
        text = text,
        htmlEncodedText = html,
        streamId = streamId,
        displayName = displayName,
        displayNameExtension = displayNameExtension,
        userId = userId,
        avatar = avatar,
        links = links.map { it.toDomainModel() },
        media = media.map { it.toDomainModel() },
        files = files.map { it.toDomainModel() },
        labels = labels.toList(),
        comments = comments?.map { it.toDomainModel() },
        commentCount = commentCount,
        options = options.map { StreamPollOption(id = it.id, text = it.text, voteCount = it.voteCount, voted = it.voted) },
        serializedMentionDetails = mentionDetails.toMap(),
        likeCount = likeCount,
        voteCount = voteCount,
        currentUserReaction = currentUserReaction?.toDomainModel(),
        reactionsSummary = reactionSummary.toDomainModel(),
        status = status,
        edited = edited?.toKotlinInstant(),
        created = created?.toKotlinInstant(),
        unread = unread,
        stateId = stateId,
        languageInformation = languageInformation?.toDomainModel(),
        isLikedByUser = isLikedByUser,
        isSubscribedByUser = isSubscribedByUser,
        isReportedByUser = isReportedByUser,
        isReportable = isReportable,
        isLocked = isLocked,
        isVoted = isVoted,
        isSticky = isSticky,
        operations = operations?.let { HATEOASOperations(it.operations.toSet()) },
        isHtml = isHtml,
        reactionsDisabled = reactionsDisabled,
    )

/**
 * A comment maps field by field like a post: its id becomes a string and its dates become
 * Instants. Its media is nullable here, so a comment without stored media keeps media as null
 * instead of an empty list.
 */
fun CommentRealmModel.toDomainModel(): Comment =
    Comment(
        id = id.toString(),
        text = text,
        userId = userId,
        displayName = displayName,
        displayNameExtension = displayNameExtension,
        avatar = avatar,
        likeCount = likeCount,
        serializedMentionDetails = mentionDetails.toMap(),
        postId = postId,
        languageInformation = languageInformation?.toDomainModel(),
        isReportable = isReportable,
        edited = edited?.toKotlinInstant(),
        created = created?.toKotlinInstant(),
        isLikedByUser = isLikedByUser,
        isPostedByUser = isPostedByUser,
        isReportedByUser = isReportedByUser,
        stateId = stateId,
        media = media?.map { it.toDomainModel() },
    )

/**
 * Maps each summary in turn, keeping the order and the size; an empty list gives an empty list.
 * The post mapper uses it for reactionsSummary.
 */
fun List<ReactionSummaryRealmModel>.toDomainModel(): List<ReactionSummary> = map { it.toDomainModel() }

/**
 * The count is passed on as it is. A summary without a reaction keeps a null reaction rather than
 * being dropped.
 */
fun ReactionSummaryRealmModel.toDomainModel(): ReactionSummary =
    ReactionSummary(count = count, reaction = reaction?.toDomainModel())

/**
 * Serves both the post's currentUserReaction and each summary's reaction, copying the three fields
 * unchanged.
 */
private fun PostReactionRealmModel.toDomainModel(): PostReaction =
    PostReaction(emoji = emoji, name = name, cldrShortName = cldrShortName)

/**
 * Copies the link's fields as they are; the URL is not checked or rewritten.
 */
private fun LinkRealmModel.toDomainModel(): Link =
    Link(url = url, title = title, description = description, imageUrl = imageUrl)

/**
 * Copies the language and the translatable flag; the post and the comment mappers call it only
 * when language information is present.
 */
private fun LanguageInformationRealmModel.toDomainModel(): LanguageInformation =
    LanguageInformation(language = language, translatable = translatable)

/**
 * Date.time is milliseconds since the epoch, so no precision is lost. For example, Date(1_500)
 * becomes the Instant 1.5 seconds after the epoch.
 */
private fun Date.toKotlinInstant(): Instant = Instant.fromEpochMilliseconds(time)
