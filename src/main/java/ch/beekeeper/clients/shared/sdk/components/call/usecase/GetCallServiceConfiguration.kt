/*
 * Builds the call service configuration in two steps: it loads the current user, then fetches
 * credentials using that user's ID. The user must come first, since its userId is passed to the
 * credentials lookup. getOrNull drops the original error of either step, and error throws a new
 * one with a fixed message, which suspendRunCatching wraps as the result.
 */
package ch.beekeeper.clients.shared.sdk.components.call.usecase

import ch.beekeeper.clients.shared.sdk.components.call.model.CallServiceConfiguration
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.getOrNull

open class GetCallServiceConfiguration(
    private val getCallCredentialsUseCase: GetCallCredentialsUseCaseType,
    private val getCurrentUserUseCase: GetCurrentUserUseCaseType
) : GetCallServiceConfigurationType {

    override suspend fun invoke(): Result<CallServiceConfiguration, Throwable> {
        return suspendRunCatching {
            val user = getCurrentUserUseCase()
                .getOrNull()
                ?: error("User not found")

            // A credentials failure surfaces only as "Credentials not found", not as the
            // underlying cause.
            val credentials = getCallCredentialsUseCase(user.userId)
                .getOrNull()
                ?: error("Credentials not found")

            CallServiceConfiguration(
                userId = user.userId,
                displayName = user.displayName,
                userAvatar = user.imageUrl.orEmpty(),
                token = credentials.token,
                key = credentials.apiKey
            )
        }
    }
}
