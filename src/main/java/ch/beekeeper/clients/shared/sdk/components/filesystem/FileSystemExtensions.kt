package ch.beekeeper.clients.shared.sdk.components.filesystem

import kotlinx.io.buffered
import kotlinx.io.files.FileSystem
import kotlinx.io.files.Path

internal fun Path.isDirectory(fileSystem: FileSystem): Boolean =
    fileSystem.metadataOrNull(this)?.isDirectory == true

/**
 * Makes the directories above [path], so that a file or directory can be created at [path].
 */
internal fun ensureAllDirectoriesExist(path: Path, fileSystem: FileSystem) {
    val parent = path.parent ?: return
    if (!fileSystem.exists(parent)) {
        fileSystem.createDirectories(parent)
    }
}

/**
 * Deletes this file, or this directory after everything in it; a missing path is left alone.
 */
internal fun Path.removePathAndContentRecursively(fileSystem: FileSystem) {
    if (!fileSystem.exists(this)) return
    if (isDirectory(fileSystem)) {
        fileSystem.list(this).forEach { child -> child.removePathAndContentRecursively(fileSystem) }
    }
    fileSystem.delete(this, mustExist = false)
}

/**
 * Moves the content of the [source] directory (or the [source] file) to [target] entry by entry,
 * for when the whole cannot be moved at once (e.g. across file systems). Entries already at the
 * target are replaced; the emptied source is deleted at the end.
 */
internal fun moveFilesRecursivelyTo(source: Path, target: Path, fileSystem: FileSystem) {
    if (source.isDirectory(fileSystem)) {
        fileSystem.createDirectories(target)
        fileSystem.list(source).forEach { child ->
            moveFilesRecursivelyTo(child, Path(target, child.name), fileSystem)
        }
        fileSystem.delete(source, mustExist = false)
    } else {
        ensureAllDirectoriesExist(target, fileSystem)
        target.removePathAndContentRecursively(fileSystem)
        runCatching { fileSystem.atomicMove(source, target) }.onFailure {
            fileSystem.source(source).buffered().use { input ->
                fileSystem.sink(target).buffered().use { output -> output.transferFrom(input) }
            }
            fileSystem.delete(source, mustExist = false)
        }
    }
}
