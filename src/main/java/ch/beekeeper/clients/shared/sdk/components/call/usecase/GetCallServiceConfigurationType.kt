package ch.beekeeper.clients.shared.sdk.components.call.usecase

import ch.beekeeper.clients.shared.sdk.components.call.model.CallServiceConfiguration

import com.github.kittinunf.result.Result

/**
 * Gives what the call service needs to connect the signed-in user: who they are and the
 * service's token and key.
 */
interface GetCallServiceConfigurationType {
    suspend operator fun invoke(): Result<CallServiceConfiguration, Throwable>
}
