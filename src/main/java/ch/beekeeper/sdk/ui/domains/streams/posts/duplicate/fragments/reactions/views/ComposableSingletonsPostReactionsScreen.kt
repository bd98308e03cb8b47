/*
 * Holds fixed composable lambdas that call PostReactionsScreen with hard-coded reaction data. Each
 * value is built once with the object and can be reused wherever a parameterless composable is
 * expected. The two filled lambdas differ only in the user-reaction part of a single
 * ReactionDetailUIModel: one carries two profile reactions and a local load state, the other
 * carries no reactions and an error.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.views

import androidx.compose.runtime.Composable

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.clients.shared.sdk.components.profiles.models.ProfileUIModel
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionDefinition
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ProfileReactionUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ProfileReactionsUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ReactionDetailUIModel
import ch.beekeeper.sdk.ui.utils.compose.emptyImmutableList
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper

/**
 * Backtick names keep the dollar sign and leading underscores legal as Kotlin identifiers, so
 * callers must quote them the same way.
 */
internal object `ComposableSingletons$PostReactionsScreenKt` {

    /**
     * The body is empty, so invoking this composable emits nothing.
     */
    internal val `lambda$_438512544`: @Composable () -> Unit = { }

    /**
     * One detail entry with ReactionSummary(2, null) and two profile reactions; the profiles
     * differ only by id ("1" and "2"), and loadLocalUserReactionsState is IN_PROGRESS.
     */
    internal val `lambda$_1494663138`: @Composable () -> Unit = {
        PostReactionsScreen(listData = immutableListOf(
            ReactionDetailUIModel(reaction = ReactionSummary(2, null).toImmutableWrapper(), usersReaction = ProfileReactionsUIModel(userReactions = immutableListOf(ProfileReactionUIModel(profileUiModel = ProfileUIModel(Profile(id = "1", displayName = "John Doe", jobTitle = "Senior Developer")).toImmutableWrapper(), reactionDefinition = ReactionDefinition(emoji = "\uD83C\uDF89", displayName = "Celebrate", reactionKey = "celebrate").toImmutableWrapper()), ProfileReactionUIModel(profileUiModel = ProfileUIModel(Profile(id = "2", displayName = "John Doe", jobTitle = "Senior Developer")).toImmutableWrapper(), reactionDefinition = ReactionDefinition(emoji = "\u2764\uFE0F", displayName = "heart", reactionKey = "heart").toImmutableWrapper()),), loadLocalUserReactionsState = RemoteProcessState.IN_PROGRESS))))
    }

    /**
     * Same summary as above, but userReactions is empty and error wraps the NoInternetException
     * object, so the model pairs no data with a failure.
     */
    internal val `lambda$2097956622`: @Composable () -> Unit = {
        PostReactionsScreen(listData = immutableListOf(ReactionDetailUIModel(reaction = ReactionSummary(2, null).toImmutableWrapper(), usersReaction = ProfileReactionsUIModel(userReactions = emptyImmutableList(), error = NoInternetException.toImmutableWrapper()))))
    }
}
