/*
 * Drives FileSystemManager on the real file system, rooted at a fresh temporary directory for each
 * test that is deleted afterwards. The results are checked through java.io.File under that root.
 * Paths resolve under the root with or without a leading slash.
 */
package ch.beekeeper.clients.shared.sdk.components.filesystem

import ch.beekeeper.clients.shared.sdk.components.database.SharedDatabaseTest
import com.github.kittinunf.result.Result
import java.io.File
import java.io.FileNotFoundException
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.files.SystemPathSeparator
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Files of the offline cache, by paths relative to the manager's directory, on the real file
 * system.
 */
class FileSystemManagerTest {

    private val root: File = Files.createTempDirectory("fs-manager").toFile()
    private val manager = FileSystemManager(
        fileSystemInfo = object : FileSystemInfoType {
            override val absoluteDirPath: String = root.absolutePath
        },
        fileSystem = SystemFileSystem,
        fileSystemSeparator = SystemPathSeparator,
        dispatchers = SharedDatabaseTest.TestDispatchers,
    )

    @After
    fun removeRoot() {
        root.deleteRecursively()
    }

    @Test
    fun `files are written under the manager directory and replaced only when allowed`() = runBlocking {
        manager.writeFile("/cache/a/file.bin", byteArrayOf(1, 2))
        assertArrayEquals(byteArrayOf(1, 2), File(root, "cache/a/file.bin").readBytes())

        // With overrideFiles false an existing file keeps its bytes; the default call that follows
        // does replace them.
        manager.writeFile("/cache/a/file.bin", byteArrayOf(3), overrideFiles = false)
        assertArrayEquals(byteArrayOf(1, 2), manager.readFile("/cache/a/file.bin"))

        manager.writeFile("/cache/a/file.bin", byteArrayOf(3))
        assertArrayEquals(byteArrayOf(3), manager.readFile("cache/a/file.bin"))

        // A write onto an existing directory leaves it a directory unless overrideDirectories is
        // true, which turns it into a file holding the given bytes.
        manager.writeFile("/cache/a", byteArrayOf(4))
        assertTrue(File(root, "cache/a").isDirectory)
        manager.writeFile("/cache/a", byteArrayOf(4), overrideDirectories = true)
        assertArrayEquals(byteArrayOf(4), File(root, "cache/a").readBytes())
    }

    @Test
    fun `reading a directory gives null and a missing file throws`() = runBlocking {
        // Null content creates a path that readFile then reports as null, the same way it treats a
        // directory.
        manager.writeFile("/dir", null)

        assertNull(manager.readFile("/dir"))
        assertTrue(runCatching { manager.readFile("/missing") }.exceptionOrNull() is FileNotFoundException)
    }

    @Test
    fun `a directory moves with its content and is removed with it`() = runBlocking {
        manager.writeFile("/temp/x/1.txt", "one".toByteArray())
        manager.writeFile("/temp/2.txt", "two".toByteArray())

        // The move takes the whole tree, nested folders included, and leaves nothing at the old
        // path.
        manager.moveFile("/temp", "/final/manifest")
        assertFalse(File(root, "temp").exists())
        assertEquals("one", File(root, "final/manifest/x/1.txt").readText())
        assertEquals("two", File(root, "final/manifest/2.txt").readText())

        assertTrue(manager.deleteDirectory("/final") is Result.Success)
        assertFalse(File(root, "final").exists())
        // Removing a path that is already gone is expected not to throw.
        manager.removeFileOrDirectory("/final")
    }
}
