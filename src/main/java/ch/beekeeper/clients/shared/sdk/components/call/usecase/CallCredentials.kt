/*
 * Pairs the call service token with its API key, as built by GetCallCredentialsUseCase.
 */
package ch.beekeeper.clients.shared.sdk.components.call.usecase

data class CallCredentials(
    val token: String,
    val apiKey: String
)
