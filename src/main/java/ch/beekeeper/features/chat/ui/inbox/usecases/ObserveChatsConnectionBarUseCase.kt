/*
 * Turns the stream of chats connection states into the bar shown above the chat list: each state
 * maps to a label, an icon and a colour provider, or to the hidden bar. A connection error without
 * secondsToRetry falls back to the label without a countdown. buildUseCase and
 * observeSynchronizing each call the connection use case themselves, so each returned flow
 * collects it separately. Both drop consecutive equal values.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ChatsConnectionState
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.models.ChatsConnectionBar
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The bar that tells the state of the chats connection: synchronizing, synced (briefly), waiting
 * for the connection, a connection error (with the seconds until the next try) or no network.
 * Without [Params.showSyncStates], synchronizing and synced are not shown (only problems are).
 */
class ObserveChatsConnectionBarUseCase @Inject constructor(
    private val observeChatsConnectionUseCase: ObserveChatsConnectionUseCaseType,
) : ParamsUseCase<ObserveChatsConnectionBarUseCase.Params, Flow<HorizontalBarState>>() {

    /**
     * Consecutive bars that compare equal are emitted once, so collectors are not woken for a
     * state that renders the same.
     */
    override fun buildUseCase(params: Params): Flow<HorizontalBarState> =
        observeChatsConnectionUseCase()
            .map { state -> state.toBarState(params.showSyncStates) }
            .distinctUntilChanged()

    /**
     * Whether the chats are being synchronized right now.
     */
    fun observeSynchronizing(): Flow<Boolean> =
        observeChatsConnectionUseCase()
            .map { state -> state == ChatsConnectionState.Synchronizing }
            .distinctUntilChanged()

    /**
     * The when is an expression with no else branch, so a new ChatsConnectionState case will not
     * compile until it gets a mapping here.
     */
    private fun ChatsConnectionState.toBarState(showSyncStates: Boolean): HorizontalBarState = when (this) {
        // Synchronizing and Synced both use the synced colour provider; only the label and the
        // icon differ between them.
        ChatsConnectionState.Synchronizing -> if (showSyncStates) {
            HorizontalBarState(
                label = StringResLocalizable(R.string.label_chats_connection_synchronizing),
                iconRes = R.drawable.ic_sync,
                contentColorProvider = ChatsConnectionBar.synced,
            )
        } else {
            // The hidden bar is emitted, not skipped, so a bar shown earlier is replaced when sync
            // states are turned off.
            ChatsConnectionBar.hidden()
        }

        ChatsConnectionState.Synced -> if (showSyncStates) {
            HorizontalBarState(
                label = StringResLocalizable(R.string.label_chats_connection_synced),
                iconRes = R.drawable.ic_chats_connection_synced,
                contentColorProvider = ChatsConnectionBar.synced,
            )
        } else {
            ChatsConnectionBar.hidden()
        }

        // Waiting reuses the sync icon of Synchronizing but takes the error colour provider.
        ChatsConnectionState.WaitingForConnection -> HorizontalBarState(
            label = StringResLocalizable(R.string.label_chats_connection_waiting),
            iconRes = R.drawable.ic_sync,
            contentColorProvider = ChatsConnectionBar.connectionError,
        )

        is ChatsConnectionState.ConnectionError -> HorizontalBarState(
            label = secondsToRetry?.let { seconds ->
                StringResLocalizable(R.string.label_chats_connection_error_retrying, seconds)
            } ?: StringResLocalizable(R.string.label_chats_connection_error),
            iconRes = R.drawable.ic_chats_connection_error,
            contentColorProvider = ChatsConnectionBar.connectionError,
        )

        // Uses the general no-connection string, not a chats-specific label, and its own colour
        // provider.
        ChatsConnectionState.NoNetwork -> HorizontalBarState(
            label = StringResLocalizable(R.string.error_no_connection),
            iconRes = R.drawable.ic_chats_connection_no_network,
            contentColorProvider = ChatsConnectionBar.noNetwork,
        )

        // Hidden maps to the hidden bar whatever showSyncStates is.
        ChatsConnectionState.Hidden -> ChatsConnectionBar.hidden()
    }

    /**
     * The only input: whether the synchronizing and synced bars are shown at all. Waiting, error,
     * no-network and hidden states map the same either way.
     */
    data class Params(val showSyncStates: Boolean)
}
