/*
 * Gives the folder that holds the app's databases, as a file-system info.
 */
package ch.beekeeper.sdk.core.utils.filesystem

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemInfoType
import javax.inject.Inject

/**
 * The folder of the app's databases.
 */
class DatabaseFileSystemInfo @Inject constructor(
    private val context: Context,
) : FileSystemInfoType {

    /**
     * The probe name only yields a path; that path's parent folder is the result, and a missing
     * parent throws.
     */
    override val absoluteDirPath: String
        get() = requireNotNull(context.getDatabasePath(PROBE_NAME).parentFile).absolutePath

    private companion object {
        const val PROBE_NAME = "probe.db"
    }
}
