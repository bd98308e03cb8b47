package ch.beekeeper.clients.shared.sdk.components.chats.usecase

import kotlinx.coroutines.flow.Flow

/**
 * The state of the chats connection as the connection bar shows it.
 */
interface ObserveChatsConnectionUseCaseType {
    operator fun invoke(): Flow<ChatsConnectionState>
}
