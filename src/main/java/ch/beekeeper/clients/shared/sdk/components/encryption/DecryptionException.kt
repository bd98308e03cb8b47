/*
 * Unchecked exception that wraps a required cause, so callers need not declare it.
 */
package ch.beekeeper.clients.shared.sdk.components.encryption

class DecryptionException(cause: Throwable) : RuntimeException(cause)
