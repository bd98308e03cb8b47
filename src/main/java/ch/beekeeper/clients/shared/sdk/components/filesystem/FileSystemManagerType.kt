package ch.beekeeper.clients.shared.sdk.components.filesystem

import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import com.github.kittinunf.result.Result

/**
 * Files of the shared code, by paths relative to the manager's base directory.
 */
interface FileSystemManagerType {

    /**
     * Moves a file or a directory with its content; the directories above [to] are made as needed.
     */
    suspend fun moveFile(from: String, to: String)

    /**
     * The file's bytes, or null for a directory; a missing file throws.
     */
    suspend fun readFile(filePath: String): ByteArray?

    /**
     * Removes a file, or a directory with all its content; a missing path is no error.
     */
    suspend fun removeFileOrDirectory(filePath: String)

    /**
     * Writes [content] to the file at [filePath], or makes a directory there when [content] is
     * null. An existing file is replaced only with [overrideFiles], an existing directory only with
     * [overrideDirectories]; otherwise the write is skipped.
     */
    suspend fun writeFile(
        filePath: String,
        content: ByteArray?,
        overrideFiles: Boolean = true,
        overrideDirectories: Boolean = false,
    )

    /**
     * Removes the directory at [path] with its content, and tells how that went instead of
     * throwing.
     */
    suspend fun deleteDirectory(path: String): Result<Unit, Throwable> =
        suspendRunCatching { removeFileOrDirectory(path) }
}
