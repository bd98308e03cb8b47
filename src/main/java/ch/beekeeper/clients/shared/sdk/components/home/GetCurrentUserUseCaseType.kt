package ch.beekeeper.clients.shared.sdk.components.home

import ch.beekeeper.clients.shared.sdk.components.config.models.CurrentUser
import com.github.kittinunf.result.Result

/**
 * The user of the account in use; fails when no user is logged in.
 */
interface GetCurrentUserUseCaseType {
    suspend operator fun invoke(): Result<CurrentUser, Throwable>
}
