package ch.beekeeper.clients.shared.sdk.components.offline.usecase

/**
 * Resets the shared services that keep state of the signed-in account (e.g. the offline sync
 * error throttling) when the user logs out or switches account.
 */
interface AccountResetServicesUseCaseType {
    operator fun invoke(): Result

    data class Result(val isSuccess: Boolean)
}
