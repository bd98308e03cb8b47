/*
 * Reads the client config from the cache and converts it to the shared model, using feature flags
 * during the conversion. Success or any thrown error comes back as a multiplatform Result.
 */
package ch.beekeeper.sdk.core.domains.config.usecases

import ch.beekeeper.clients.shared.sdk.components.config.models.ClientConfig
import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType
import ch.beekeeper.sdk.core.domains.config.mappers.toSharedModel
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult

import com.github.kittinunf.result.Result

import javax.inject.Inject

class CommonGetClientConfigurationUseCase @Inject constructor(
    private val getClientConfigFromCacheUseCase: GetClientConfigFromCacheUseCase,
    private val featureFlags: FeatureFlags
) : GetClientConfigurationUseCaseType {

    override suspend operator fun invoke(): Result<ClientConfig, Throwable> =
        suspendRunCatching {
            // The cache read runs first; featureFlags only influence the conversion step.
            getClientConfigFromCacheUseCase()
                .toSharedModel(featureFlags)
        }.toMultiplatformResult()
}
