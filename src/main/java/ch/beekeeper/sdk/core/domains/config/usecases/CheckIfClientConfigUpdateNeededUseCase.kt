/*
 * Wraps the repository's check of whether the client config needs refreshing as a use case that
 * returns a Single Boolean.
 */
package ch.beekeeper.sdk.core.domains.config.usecases

import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.usecases.UseCase

import io.reactivex.Single

import javax.inject.Inject

internal class CheckIfClientConfigUpdateNeededUseCase @Inject constructor(
    private val configRepository: ConfigRepository
) : UseCase<Single<Boolean>>() {

    override fun buildUseCase() = configRepository.shouldUpdateClientConfig()
}
