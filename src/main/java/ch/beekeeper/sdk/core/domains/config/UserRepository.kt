/*
 * Returns the current user as a domain User, either fetched remotely through UserServiceProvider
 * or read from the local ConfigDAO; neither path stores the result.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.domains.config.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.config.models.User

import io.reactivex.Single

import javax.inject.Inject

public class UserRepository @Inject constructor(
    private val userService: UserServiceProvider,
    private val configDAO: ConfigDAO,
    ) {

    public fun fetchCurrentUser(): Single<User> =
        userService.fetchCurrentUser().map { it.toDomainModel() }

    public fun getCurrentUser(): Single<User> =
        configDAO.getCurrentUser().map { it.toDomainModel() }
}
