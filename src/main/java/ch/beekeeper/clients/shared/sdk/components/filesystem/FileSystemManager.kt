/*
 * Wraps a kotlinx.io FileSystem so callers can move, read, write and delete entries by paths
 * relative to an app directory. Each public operation resolves its argument against
 * fileSystemInfo.absoluteDirPath through convertToPlatformPath and runs inside withContext on the
 * injected IO dispatcher. writeFile reuses removeFileOrDirectory to clear an existing entry before
 * writing. moveFile tries an atomic move first and falls back to a recursive move. Messages are
 * logged under FileSystemTag.
 */
package ch.beekeeper.clients.shared.sdk.components.filesystem

import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logWarn
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import ch.beekeeper.clients.shared.sdk.utils.strings.appendFilePath
import java.io.FileNotFoundException
import kotlinx.coroutines.withContext
import kotlinx.io.buffered
import kotlinx.io.files.FileSystem
import kotlinx.io.files.Path
import kotlinx.io.readByteArray

public open class FileSystemManager(
    private val fileSystemInfo: FileSystemInfoType,
    internal val fileSystem: FileSystem,
    internal val fileSystemSeparator: Char,
    private val dispatchers: DispatcherProviderType,
) : FileSystemManagerType {

    /**
     * A path that already starts with absoluteDirPath is returned unchanged, so a resolved path
     * passed in again is not prefixed twice; any other path is joined onto absoluteDirPath with
     * appendFilePath, so "cache/a.bin" ends up under the app directory.
     */
    private fun convertToPlatformPath(appRelativePath: String): String {
        val absoluteDirPath = fileSystemInfo.absoluteDirPath
        return when {
            appRelativePath.startsWith(absoluteDirPath) -> appRelativePath
            else -> absoluteDirPath.appendFilePath(appRelativePath)
        }
    }

    override suspend fun moveFile(from: String, to: String) {
        withContext(dispatchers.io) {
            // Both the source and the target get a trailing separator before they reach atomicMove
            // or the recursive fallback.
            val fromPath = Path("${convertToPlatformPath(from)}$fileSystemSeparator")
            val toPath = Path("${convertToPlatformPath(to)}$fileSystemSeparator")
            // Runs before any move is attempted, so it applies to both the atomic move and the
            // fallback.
            ensureAllDirectoriesExist(toPath, fileSystem)
            logDebug(FileSystemTag, "Moving from path: $fromPath to path: $toPath")
            // A failed atomicMove is only logged; an exception thrown by the recursive fallback
            // inside onFailure is not caught and reaches the caller.
            runCatching {
                fileSystem.atomicMove(fromPath, toPath)
            }.onFailure {
                logDebug(FileSystemTag, "Couldn't execute atomic move: $from -> $to: ${it.message}. Trying to move recursively instead.")
                moveFilesRecursivelyTo(source = fromPath, target = toPath, fileSystem)
            }
        }
    }

    /**
     * A missing path throws FileNotFoundException, a directory returns null, and only an existing
     * non-directory is read, fully into memory.
     */
    override suspend fun readFile(filePath: String): ByteArray? =
        withContext(dispatchers.io) {
            val path = Path(convertToPlatformPath(filePath))
            when {
                !fileSystem.exists(path) -> {
                    logWarn(FileSystemTag, "Cannot read the file, because it doesn't exist: $path")
                    throw FileNotFoundException("File not found: $path")
                }

                path.isDirectory(fileSystem) -> {
                    logWarn(FileSystemTag, "Cannot read the file, because it is a directory: $path")
                    null
                }

                else -> {
                    logDebug(FileSystemTag, "Reading file from path: $path")
                    // use closes the buffered source even if reading throws.
                    fileSystem.source(path).buffered().use { it.readByteArray() }
                }
            }
        }

    override suspend fun removeFileOrDirectory(filePath: String) {
        withContext(dispatchers.io) {
            val path = Path(convertToPlatformPath(filePath))
            // Removes the entry and, for a directory, everything below it.
            path.removePathAndContentRecursively(fileSystem)
        }
    }

    /**
     * A null content means create a directory at filePath instead of writing a file.
     */
    override suspend fun writeFile(
        filePath: String,
        content: ByteArray?,
        overrideFiles: Boolean,
        overrideDirectories: Boolean,
    ) {
        withContext(dispatchers.io) {
            val dataFile = Path(convertToPlatformPath(filePath))
            ensureAllDirectoriesExist(dataFile, fileSystem)
            val fileAlreadyExists = fileSystem.exists(dataFile)
            val pathIsDirectory = dataFile.isDirectory(fileSystem)

            // Directory branches come first, so for an existing directory only overrideDirectories
            // decides; overrideFiles is checked only for entries that are not directories. For
            // example, an existing directory with overrideDirectories false and overrideFiles true
            // hits the first branch and nothing is written.
            when {
                fileAlreadyExists && pathIsDirectory && !overrideDirectories -> {
                    logWarn(FileSystemTag, "Cannot write the file, because it already exists and is a directory: $dataFile")
                    return@withContext
                }

                fileAlreadyExists && pathIsDirectory && overrideDirectories -> {
                    logDebug(FileSystemTag, "Overwriting directory at path: $dataFile")
                    // The string is already absolute, so convertToPlatformPath keeps it as is.
                    removeFileOrDirectory(dataFile.toString())
                }

                fileAlreadyExists && !overrideFiles -> {
                    logWarn(FileSystemTag, "Cannot write the file, because it already exists: $dataFile")
                    return@withContext
                }

                fileAlreadyExists && overrideFiles -> {
                    logDebug(FileSystemTag, "Overwriting file at path: $dataFile")
                    removeFileOrDirectory(dataFile.toString())
                }
            }
            // Content goes to a fresh file; null content creates the directory and any missing
            // parents instead.
            content?.let {
                logDebug(FileSystemTag, "Saving file (${it.size}) to path: $dataFile")
                fileSystem.sink(dataFile).buffered().use { sink -> sink.write(it) }
            } ?: run {
                logDebug(FileSystemTag, "File content is null, creating a directory instead: $dataFile")
                fileSystem.createDirectories(dataFile)
            }
        }
    }
}
