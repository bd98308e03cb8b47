/*
 * Returns the current user as a Single. buildUseCase only delegates to
 * UserRepository.getCurrentUser and adds no logic of its own.
 */
package ch.beekeeper.sdk.ui.domains.user.usecases

import ch.beekeeper.sdk.core.domains.config.UserRepository
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.usecases.UseCase

import io.reactivex.Single

import javax.inject.Inject

class GetCurrentUserUseCase @Inject constructor(
    private val userRepository: UserRepository,
) : UseCase<Single<User>>() {

    override fun buildUseCase(): Single<User> {
        return userRepository.getCurrentUser()
    }
}
