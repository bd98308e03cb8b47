/*
 * Contract for fetching call credentials for a user, failing with a Throwable.
 */
package ch.beekeeper.clients.shared.sdk.components.call.usecase

import com.github.kittinunf.result.Result

interface GetCallCredentialsUseCaseType {
    suspend operator fun invoke(userId: String): Result<CallCredentials, Throwable>
}
