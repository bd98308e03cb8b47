/*
 * Checks FileUtilsImpl under Robolectric: it picks free, safe names for files in a directory and
 * counts shared URIs as images, videos or other files. It also checks the static FileUtils
 * helpers, which classify MIME types, name temporary files and read a MIME type from a URL.
 */
package ch.beekeeper.sdk.core.utils.file

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.utils.FileUtils as StaticFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.webkit.MimeTypeMap
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileUtilsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val fileUtils = FileUtilsImpl(context)

    /**
     * Registers extension-to-MIME mappings on Robolectric's MimeTypeMap shadow, which the
     * counting, temporary-name and URL checks rely on.
     */
    init {
        shadowOf(MimeTypeMap.getSingleton()).apply {
            addExtensionMimeTypeMapping("jpg", "image/jpeg")
            addExtensionMimeTypeMapping("mp4", "video/mp4")
            addExtensionMimeTypeMapping("pdf", "application/pdf")
        }
    }

    @Test
    fun `a taken or unsafe file name gets a free, safe one`() {
        val directory = File(context.cacheDir, "names").apply { mkdirs() }
        File(directory, "report.pdf").writeText("1")
        // With report.pdf and report (1).pdf taken, the next free name is report (2).pdf, with the
        // counter placed before the extension.
        File(directory, "report (1).pdf").writeText("2")

        assertEquals("report (2).pdf", fileUtils.getSafeFileName(directory, "report.pdf"))
        // The slash and the colon are each replaced by an underscore.
        assertEquals("a_b_c.txt", fileUtils.getSafeFileName(directory, "a/b:c.txt"))
        // A free name without an extension is returned unchanged.
        assertEquals("notes", fileUtils.getSafeFileName(directory, "notes"))
    }

    @Test
    fun `shared files are counted by kind`() {
        // Only URIs are built and no files are created. b.JPG counts as an image, and d.pdf and e,
        // which has no extension, both count as files.
        val files = listOf("a.jpg", "b.JPG", "c.mp4", "d.pdf", "e").map { Uri.fromFile(File(context.cacheDir, it)) }

        assertEquals(FilesCountByType(images = 2, videos = 1, files = 2), fileUtils.getFilesCountByType(files))
    }

    @Test
    fun `mime types decide images and videos and name temporary files`() {
        // The MIME type checks ignore case, and null is neither an image nor a video.
        assertTrue(StaticFileUtils.isImage("IMAGE/PNG") && StaticFileUtils.isVideo("video/mp4"))
        assertTrue(!StaticFileUtils.isImage(null) && !StaticFileUtils.isVideo("application/pdf"))
        assertTrue(StaticFileUtils.generateTemporaryFileName("application/pdf").endsWith(".pdf"))
        // The query is ignored, and the upper-case extension still maps to image/jpeg.
        assertEquals("image/jpeg", StaticFileUtils.getMimeTypeFromUrl(Uri.parse("https://x.example/a/photo.JPG?size=2")))
    }
}
