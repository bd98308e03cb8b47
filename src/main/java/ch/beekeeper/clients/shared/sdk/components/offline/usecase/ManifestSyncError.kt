/*
 * A single shared Throwable object with no message or cause.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

object ManifestSyncError : Throwable()
