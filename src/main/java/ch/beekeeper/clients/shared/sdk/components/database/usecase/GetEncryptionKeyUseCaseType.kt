package ch.beekeeper.clients.shared.sdk.components.database.usecase

/**
 * Gives the key the encrypted shared database is opened with. It must return the same key on every
 * call, or an existing database file can no longer be read.
 */
interface GetEncryptionKeyUseCaseType {
    operator fun invoke(): String
}
