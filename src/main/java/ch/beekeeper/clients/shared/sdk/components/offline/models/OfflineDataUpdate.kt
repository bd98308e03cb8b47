/*
 * Keeps only the updates whose sync strategy type is WEB_WORKER, preserving their order.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.models

fun List<OfflineDataUpdate>.filterWebWorkerSyncStrategy(): List<OfflineDataUpdate> =
    filter { it.syncStrategy.type == OfflineDataUpdate.SyncStrategy.Type.WEB_WORKER }
