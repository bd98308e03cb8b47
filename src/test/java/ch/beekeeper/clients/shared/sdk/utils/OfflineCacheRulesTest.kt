/*
 * Checks pure helpers that need no Android runtime: how relative endpoints join a tenant url, how
 * a url becomes a stored file path, when cached data expires, how JSON is escaped for a page, and
 * how file usage types and sizes are parsed and shown. Each assertion pins an exact output, so the
 * expected values serve as worked examples of each rule.
 */
package ch.beekeeper.clients.shared.sdk.utils

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.clients.shared.sdk.utils.models.Updatable
import ch.beekeeper.clients.shared.sdk.utils.urls.appendUrlPath
import ch.beekeeper.clients.shared.sdk.utils.urls.convertUrlToFilePath
import ch.beekeeper.clients.shared.sdk.utils.urls.isAbsoluteUrl
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Rules the offline cache and the web bridge rest on: where an endpoint is fetched from, where its
 * content is stored, when it is fetched again, and how data is handed to a web page.
 */
class OfflineCacheRulesTest {

    @Test
    fun `endpoints are fetched from the tenant unless they name their own host`() {
        assertTrue("https://cdn.example/a.js".isAbsoluteUrl())
        assertFalse("/api/forms".isAbsoluteUrl())
        // Joining yields exactly one slash between base and path, whether the base ends with one
        // or the path starts with one.
        assertEquals("https://t.example/api/forms", "https://t.example/".appendUrlPath("/api/forms"))
        assertEquals("https://t.example/api/forms", "https://t.example".appendUrlPath("api/forms"))
    }

    @Test
    fun `each url is stored under its own safe relative path`() {
        // The scheme is dropped, and the query characters ?, = and & each become an underscore.
        assertEquals("t.example/api/forms_id_1_x_2", "https://t.example/api/forms?id=1&x=2".convertUrlToFilePath())
        // The port's colon becomes an underscore, and the fragment is dropped.
        assertEquals("t.example_8080/static/app.js", "http://t.example:8080/static/app.js#top".convertUrlToFilePath())
        // A space becomes an underscore; the empty segment of the double slash and the trailing
        // slash are dropped.
        assertEquals("t.example/a_b/c", "https://t.example/a b//c/".convertUrlToFilePath())
    }

    @Test
    fun `stored data is outdated once it is older than its cache age`() {
        val manifest = object : Updatable {
            override val updatedAt = LocalDateTime(2024, 5, 1, 8, 0)
            override val maxCacheAge: Duration = 5.minutes
        }

        // Exactly five minutes after updatedAt the data is not yet outdated, and one second later
        // it is, so the age limit is inclusive.
        assertFalse(manifest.isOutdated(LocalDateTime(2024, 5, 1, 8, 5)))
        assertTrue(manifest.isOutdated(LocalDateTime(2024, 5, 1, 8, 5, 1)))
    }

    @Test
    fun `json handed to a web page cannot end its template literal`() {
        val escaped = JsonPrimitive("a`b\${c}\\d").escapeJsonForJavaScript()

        // Backtick and dollar each gain a backslash. The backslash, already doubled by JSON
        // encoding, is doubled again to four. The JSON quotes are kept.
        assertEquals("\"a\\`b\\\${c}\\\\\\\\d\"", escaped)
    }

    @Test
    fun `server usage types map to attachment kinds`() {
        // Parsing ignores case, and a null type falls back to ATTACHMENT_FILE.
        assertEquals(FileUsageType.VOICE_RECORDING, FileUsageType.parse("voice_recording"))
        assertTrue(FileUsageType.parse("CHAT_GROUP_IMAGE").isImage)
        assertEquals(FileUsageType.ATTACHMENT_FILE, FileUsageType.parse(null))
        // 52 428 800 is 50 × 1024 × 1024, so sizes are shown in binary megabytes, with no decimals
        // for a whole value.
        assertEquals("50 MB", 52_428_800L.formattedSize())
    }
}
