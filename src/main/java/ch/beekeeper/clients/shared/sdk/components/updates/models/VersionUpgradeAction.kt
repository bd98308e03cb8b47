package ch.beekeeper.clients.shared.sdk.components.updates.models

/**
 * Work to do once when the app is updated, such as dropping data that the new version stores
 * differently. An action runs when the update passes [targetVersion] (coming from a version below
 * it to one at or above it), or when the update starts exactly at [previousVersion].
 */
interface VersionUpgradeAction {
    val targetVersion: AppVersion?

    val previousVersion: AppVersion?

    /**
     * Orders actions that share a target version: the lower one runs first.
     */
    val ordinal: Int
        get() = 0

    suspend fun execute()
}
