/*
 * Holds fixed composable lambdas: one calls UsersReactionList with a single completed profile
 * reaction, the other draws a ProgressIndicator. Both are built once with the object and take no
 * parameters, so any call site gets the same hard-coded content each time.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.clients.shared.sdk.components.profiles.models.ProfileUIModel
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionDefinition
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.customviews.composable.modern.ProgressIndicator
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ProfileReactionUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ProfileReactionsUIModel
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper

/**
 * Names are quoted with backticks because they contain a dollar sign and underscores.
 */
internal object `ComposableSingletons$UsersReactionListKt` {

    /**
     * Both remote and local load states are SUCCESS and error is null; the trailing lambda passed
     * to UsersReactionList is a no-op.
     */
    internal val `lambda$_899846868`: @Composable () -> Unit = {
        UsersReactionList(model = ProfileReactionsUIModel(userReactions = immutableListOf(ProfileReactionUIModel(profileUiModel = ProfileUIModel(Profile(id = "1", avatarUrl = "https://www.example.com/avatar.jpg", displayName = "John Doe", jobTitle = "John Doe")).toImmutableWrapper(), reactionDefinition = ReactionDefinition(emoji = "\uD83D\uDC4D", displayName = "thumbs-up", reactionKey = "thumbs-up").toImmutableWrapper(),)), loadRemoteUserReactionsState = RemoteProcessState.SUCCESS, loadLocalUserReactionsState = RemoteProcessState.SUCCESS, error = null)) { }
    }

    /**
     * The indicator is given full width and then the standard22 size from MaterialDimensions.
     */
    internal val `lambda$2072352291`: @Composable () -> Unit = {
        ProgressIndicator(modifier = Modifier.fillMaxWidth().size(MaterialDimensions.standard22))
    }
}
