/*
 * A Throwable carrying an updates-to-sync count; as a data class, it compares by value.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

data class SendOfflineDataError(val updatesToSyncCount: Int) : Throwable()
