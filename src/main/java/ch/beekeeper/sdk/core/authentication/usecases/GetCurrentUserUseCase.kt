package ch.beekeeper.sdk.core.authentication.usecases

import ch.beekeeper.clients.shared.sdk.components.config.models.CurrentUser
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.sdk.core.authentication.UserSession
import com.github.kittinunf.result.Result

/**
 * The shared SDK's view of the signed-in user, read from the session at each call. Fails while no
 * user is loaded (not signed in, or the session is still loading).
 */
class GetCurrentUserUseCase(
    private val userSession: UserSession,
) : GetCurrentUserUseCaseType {

    override suspend fun invoke(): Result<CurrentUser, Throwable> {
        val user = userSession.user
            ?: return Result.failure(IllegalStateException("No user is signed in"))
        return Result.success(
            CurrentUser(
                displayName = user.displayName,
                isAdmin = user.isGlobalAdmin,
                userId = user.id,
                imageUrl = user.avatar,
            )
        )
    }
}
