package ch.beekeeper.clients.shared.sdk.components.updates.usecase

import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion

/**
 * The app version recorded at the last run of the upgrade actions; null before the first run.
 */
interface FindLastExecutedUpgradeActionAppVersionUseCaseType {
    suspend operator fun invoke(): AppVersion?
}
