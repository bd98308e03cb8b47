/*
 * Declares a suspendable invoke contract that yields either a ClientConfig or the Throwable that
 * stopped it.
 */
package ch.beekeeper.clients.shared.sdk.components.config.usecase

import ch.beekeeper.clients.shared.sdk.components.config.models.ClientConfig
import com.github.kittinunf.result.Result

internal interface GetClientConfigurationUseCaseType {
    suspend operator fun invoke(): Result<ClientConfig, Throwable>
}
