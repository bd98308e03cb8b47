package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Moves the freshly synced files of the user's TEMP cache into the FINAL one.
 */
interface MoveTempToTargetDirectoryUseCaseType {
    suspend operator fun invoke(userId: String): Result<Unit, Throwable>
}
