/*
 * Renders a full-size list of profiles, each with an emoji badge over the bottom-end corner of its
 * avatar, or an empty body with an optional centred spinner when there are no items. The public
 * composable branches only on whether model.items is empty. In the non-empty case an
 * EndlessLazyColumn keys rows by profile id, forwards onReachedBottom to onLoadMore and shows a
 * trailing spinner while isLoadingMoreData is set. A tap passes that row's ProfileUIModel to
 * onProfileClicked. Three previews render an empty default model, an empty model with IN_PROGRESS
 * as its first state, and a one-item model with IN_PROGRESS as its second state.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.profiles.models.Profile
import ch.beekeeper.clients.shared.sdk.components.profiles.models.ProfileUIModel
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionDefinition
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.customviews.composable.EndlessLazyColumn
import ch.beekeeper.sdk.ui.customviews.composable.ThemedDivider
import ch.beekeeper.sdk.ui.customviews.composable.modern.ProgressIndicator
import ch.beekeeper.sdk.ui.customviews.composable.modern.profile.ProfileCardRow
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ProfileReactionUIModel
import ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions.ProfileReactionsUIModel
import ch.beekeeper.sdk.ui.utils.compose.emptyImmutableList
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.compose.toImmutableWrapper
import ch.beekeeper.sdk.ui.utils.localization.toLocalizable

/**
 * Switches between an empty or first-load state and a paged list of profiles with their reaction
 * badge. onLoadMore requests the next page when the end of the list is reached. onProfileClicked
 * receives the profile of the tapped row.
 */
@Composable
fun UsersReactionList(
    modifier: Modifier = Modifier,
    model: ProfileReactionsUIModel = ProfileReactionsUIModel(),
    onLoadMore: () -> Unit = {},
    onProfileClicked: (ProfileUIModel) -> Unit,
) {
    Box(modifier = modifier) {
        // The emptiness check takes priority: an empty list never shows the paged column, even if
        // isLoadingMoreData is set.
        when {
            model.items.isEmpty() -> {
                // The body background and fillMaxSize give the empty state the same backdrop as
                // the filled list, so switching branches does not change the surface colour.
                Box(
                    Modifier
                        .background(LocalBeekeeperSemanticColors.current.backgroundBody)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                ) {
                    // Only the first-load flag is checked here, so an empty model that is not
                    // loading renders just the blank background.
                    if (model.isLoadingData) {
                        // align(Alignment.Center) is available because this is inside the Box
                        // scope and places the spinner in the middle of the empty area.
                        ProgressIndicator(
                            Modifier
                                .fillMaxWidth()
                                .size(MaterialDimensions.standard32)
                                .align(Alignment.Center)
                                .testTag("PostReactionsScreenProgressBarView")
                        )
                    }
                }
            }
            else -> {
                // The first-load spinner is not shown in this branch; only the trailing
                // loadingItem appears, and only while isLoadingMoreData is true.
                EndlessLazyColumn(
                    items = model.items,
                    itemKey = { it.profile.get().id },
                    modifier = Modifier
                        .background(LocalBeekeeperSemanticColors.current.backgroundBody)
                        .fillMaxSize(),
                    isLoading = model.isLoadingMoreData,
                    loadingItem = {
                        ProgressIndicator(Modifier.fillMaxWidth())
                    },
                    onReachedBottom = onLoadMore,
                    itemContent = { itemIndex, reaction ->
                        val profileModel = reaction.profile.get()
                        ProfileCardRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onProfileClicked(profileModel) }
                                .padding(
                                    horizontal = MaterialDimensions.standard16,
                                    vertical = MaterialDimensions.standard16
                                ),
                            toLocalizable(profileModel.displayName),
                            profileModel.displayNameExtension?.let(::toLocalizable),
                            profileModel.isSuspended,
                            profileModel.isDeleted,
                            profileModel.avatarUrl,
                            avatarContent = {
                                Box(
                                    modifier = Modifier
                                        .offset(x = MaterialDimensions.standard4, y = MaterialDimensions.standard4)
                                        .clip(CircleShape)
                                        .size(MaterialDimensions.standard22)
                                        .background(LocalBeekeeperSemanticColors.current.backgroundBody)
                                        .align(Alignment.BottomEnd)
                                ) {
                                    // The reaction is read from the same row item as the profile,
                                    // so the badge always belongs to that row's user.
                                    val emojiText = reaction.reaction.get().emoji
                                    // A null emoji becomes an empty string, so the round badge
                                    // background is still drawn with no glyph inside it.
                                    Text(
                                        text = emojiText ?: "",
                                        modifier = Modifier
                                            .fillMaxSize(),
                                        textAlign = TextAlign.Center,
                                        style = LocalBeekeeperTypography.current.bodySmall()
                                    )
                                }
                            }
                        )
                        if (model.items.lastIndex > itemIndex) {
                            // The divider is drawn only between rows: with 3 items lastIndex is 2,
                            // so rows 0 and 1 get a divider and row 2 does not.
                            ThemedDivider(
                                modifier = Modifier.padding(start = MaterialDimensions.standard64),
                                color = LocalBeekeeperSemanticColors.current.dividerColor
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Uses the model's no-argument constructor, so what it shows depends entirely on that
 * constructor's defaults.
 */
@Preview(showBackground = true)
@Suppress("UnusedPrivateMember")
@Composable
private fun UsersReactionListPreview() {
    // Only this preview is wrapped in BeekeeperComposePreview; the other two call the list
    // directly.
    BeekeeperComposePreview {
        val model = ProfileReactionsUIModel()
        UsersReactionList(
            model = model,
            onProfileClicked = {}
        )
    }
}

@Preview(showBackground = true)
@Suppress("UnusedPrivateMember")
@Composable
private fun UsersReactionListLoadingPreview() {
    // The list is empty, so the empty branch is taken whatever the two states are; the spinner
    // shows only if the model turns these arguments into a true isLoadingData.
    val model = ProfileReactionsUIModel(
        emptyImmutableList(),
        RemoteProcessState.IN_PROGRESS,
        RemoteProcessState.NONE,
        null
    )
    UsersReactionList(
        model = model,
        onProfileClicked = {}
    )
}

@Preview(showBackground = true)
@Suppress("UnusedPrivateMember")
@Composable
private fun UsersReactionListLoadingMorePreview() {
    // A single item means lastIndex is 0, so this preview draws one row with no divider under it.
    val model = ProfileReactionsUIModel(
        immutableListOf(
            ProfileReactionUIModel(
                ProfileUIModel(
                    Profile(
                        id = "1",
                        avatarUrl = "https://www.example.com/avatar.jpg",
                        displayNameFull = "John Doe",
                        displayName = "John Doe"
                    )
                ).toImmutableWrapper(),
                ReactionDefinition("\uD83D\uDC4D", "thumbs-up", "thumbs-up").toImmutableWrapper(),
            )
        ),
        RemoteProcessState.SUCCESS,
        RemoteProcessState.IN_PROGRESS,
        null
    )
    // With a non-empty list this exercises the EndlessLazyColumn branch, including its loadingItem
    // when the model reports loading more.
    UsersReactionList(
        model = model,
        onProfileClicked = {}
    )
}
