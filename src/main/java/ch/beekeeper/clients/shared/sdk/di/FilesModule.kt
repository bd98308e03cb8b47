/*
 * Holds two string constants naming file-system info entries, visible only within this module.
 */
package ch.beekeeper.clients.shared.sdk.di

internal object FilesModule {
    const val DATABASES_FILE_SYSTEM_NAME = "databases-file-system-info"
    const val MULTIPLATFORM_FILE_SYSTEM_NAME = "multiplatform-file-system-info"
}
