package ch.beekeeper.clients.shared.sdk.components.updates

/**
 * Runs, once per app update, the actions that the update from the last recorded app version to
 * the current one calls for.
 */
interface VersionUpgradeActionsExecutorType {
    suspend fun execute()
}
