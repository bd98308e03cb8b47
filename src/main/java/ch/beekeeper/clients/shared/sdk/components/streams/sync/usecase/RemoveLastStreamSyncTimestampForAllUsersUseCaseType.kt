package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import com.github.kittinunf.result.Result

/**
 * Forgets the last streams sync of every user, so the next sync runs at once and in full.
 */
interface RemoveLastStreamSyncTimestampForAllUsersUseCaseType {
    suspend operator fun invoke(): Result<Unit, Throwable>
}
