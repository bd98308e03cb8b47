package ch.beekeeper.clients.shared.sdk.components.call.usecase

/**
 * Gives the id of a new call, called like a function.
 */
interface GetCallIdUseCaseType {
    operator fun invoke(): String
}
