/*
 * Unchecked exception wrapping a non-null cause, built the same way as DecryptionException.
 */
package ch.beekeeper.clients.shared.sdk.components.encryption

class EncryptionException(cause: Throwable) : RuntimeException(cause)
