package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostReactionRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.ReactionSummaryRealmModel
import io.realm.RealmList

/**
 * The reaction fields of a post (the current user's reaction and the summary), as the post store
 * takes them to update a stored post.
 */
internal fun reactionUpdateOf(
    postId: Int,
    currentUserReaction: PostReaction?,
    reactionSummary: List<ReactionSummary>,
): PostRealmModel = PostRealmModel(
    id = postId,
    currentUserReaction = currentUserReaction?.toRealmModel(),
    reactionSummary = RealmList(*reactionSummary.map { it.toRealmModel() }.toTypedArray()),
)

private fun PostReaction.toRealmModel() = PostReactionRealmModel(
    emoji = emoji,
    name = name,
    cldrShortName = cldrShortName,
)

private fun ReactionSummary.toRealmModel() = ReactionSummaryRealmModel(
    reaction = reaction?.toRealmModel(),
    count = count ?: 0,
)

/**
 * The summary after the current user changed their reaction from [previousEmoji] to [newReaction]
 * (either may be absent): one count moves, summaries that drop to zero disappear.
 */
internal fun List<ReactionSummary>.withUserReactionChanged(
    previousEmoji: String?,
    newReaction: PostReaction?,
): List<ReactionSummary> {
    val counts = LinkedHashMap<String, ReactionSummary>()
    forEach { summary -> summary.reaction?.emoji?.let { counts[it] = summary } }
    previousEmoji?.let { emoji ->
        counts[emoji]?.let { summary ->
            val count = (summary.count ?: 0) - 1
            if (count > 0) counts[emoji] = summary.copy(count = count) else counts.remove(emoji)
        }
    }
    newReaction?.emoji?.let { emoji ->
        val summary = counts[emoji]
        counts[emoji] = summary?.copy(count = (summary.count ?: 0) + 1) ?: ReactionSummary(count = 1, reaction = newReaction)
    }
    return counts.values.toList()
}
