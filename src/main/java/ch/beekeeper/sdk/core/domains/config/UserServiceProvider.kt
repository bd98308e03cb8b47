/*
 * Sends the current-user request through the UserService built by BaseServiceProvider and returns
 * the raw UserDTO, leaving mapping to callers such as UserRepository.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.client.v2.services.UserService
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.dto.UserDTO

import io.reactivex.Single

import javax.inject.Inject

@CoreScope
class UserServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient,
) : BaseServiceProvider<UserService>(
    apiManager = apiManager,
    client = client,
    serviceClass = UserService::class.java
) {

    fun fetchCurrentUser(): Single<UserDTO> =
        call(service.getCurrentUser())
}
