package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion

/**
 * The version of the app that is running.
 */
interface GetCurrentAppVersionUseCaseType {
    operator fun invoke(): AppVersion
}
