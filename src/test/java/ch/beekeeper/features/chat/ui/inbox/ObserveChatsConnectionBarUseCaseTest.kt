/*
 * Feeds a fixed sequence of connection states into the bar use case through a stub whose flow ends
 * after the last state. Collecting with toList inside runBlocking therefore returns every bar
 * produced. The showSyncStates parameter decides whether Synchronizing and Synced become bars of
 * their own. Each test compares labels, visibility or the synchronizing flags.
 */
package ch.beekeeper.features.chat.ui.inbox

import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ChatsConnectionState
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The connection bar of the inbox and the chat: problems always show, synchronizing and synced
 * only where asked for; a repeated state shows once.
 */
class ObserveChatsConnectionBarUseCaseTest {

    /**
     * Each call builds a new use case over a new finite flow, so tests never share emissions.
     */
    private fun useCase(vararg states: ChatsConnectionState) = ObserveChatsConnectionBarUseCase(
        object : ObserveChatsConnectionUseCaseType {
            override fun invoke(): Flow<ChatsConnectionState> = flowOf(*states)
        }
    )

    private fun bars(showSyncStates: Boolean, vararg states: ChatsConnectionState): List<HorizontalBarState> = runBlocking {
        useCase(*states)(ObserveChatsConnectionBarUseCase.Params(showSyncStates)).toList()
    }

    @Test
    fun `synchronizing and synced show only where sync states are asked for`() {
        val quiet = bars(false, ChatsConnectionState.Synchronizing, ChatsConnectionState.Synced, ChatsConnectionState.Hidden)
        // Without sync states all three map to the hidden bar, and because the same bar repeats,
        // HIDDEN is emitted only once.
        assertEquals(listOf(HorizontalBarState.HIDDEN), quiet)

        // With sync states asked for, each state gives its own bar: two labelled ones, then one
        // with no label for Hidden that is not visible.
        val told = bars(true, ChatsConnectionState.Synchronizing, ChatsConnectionState.Synced, ChatsConnectionState.Hidden)
        assertEquals(
            listOf(
                StringResLocalizable(R.string.label_chats_connection_synchronizing),
                StringResLocalizable(R.string.label_chats_connection_synced),
                null,
            ),
            told.map { it.label },
        )
        assertFalse(told.last().visible)
    }

    @Test
    fun `an error tells the seconds to the next try when known, and no network and waiting always show`() {
        val shown = bars(
            false,
            ChatsConnectionState.ConnectionError(secondsToRetry = 5),
            ChatsConnectionState.ConnectionError(secondsToRetry = null),
            ChatsConnectionState.WaitingForConnection,
            ChatsConnectionState.NoNetwork,
        )

        // A known retry delay of 5 becomes the label's format argument; a null delay falls back to
        // the label without seconds.
        assertEquals(
            listOf(
                StringResLocalizable(R.string.label_chats_connection_error_retrying, 5),
                StringResLocalizable(R.string.label_chats_connection_error),
                StringResLocalizable(R.string.label_chats_connection_waiting),
                StringResLocalizable(R.string.error_no_connection),
            ),
            shown.map { it.label },
        )
        // Visible although showSyncStates is false, since none of these four is a sync state.
        assertTrue(shown.all { it.visible })
    }

    @Test
    fun `the synchronizing flag follows only the synchronizing state`() {
        val flags = runBlocking {
            useCase(
                ChatsConnectionState.Synchronizing,
                ChatsConnectionState.Synchronizing,
                ChatsConnectionState.Synced,
                ChatsConnectionState.NoNetwork,
            ).observeSynchronizing().toList()
        }

        // Synchronizing twice gives one true; Synced and NoNetwork both give false, which is
        // emitted once.
        assertEquals(listOf(true, false), flags)
    }
}
