package ch.beekeeper.sdk.core.utils.filesystem

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemInfoType
import java.io.File
import javax.inject.Inject

/**
 * The folder of the files that the shared SDK keeps (e.g. the offline cache), in the app's
 * private storage.
 */
class MultiplatformFileSystemInfo @Inject constructor(
    private val context: Context,
) : FileSystemInfoType {

    override val absoluteDirPath: String
        get() = File(context.filesDir, DIRECTORY).absolutePath

    private companion object {
        const val DIRECTORY = "multiplatform"
    }
}
