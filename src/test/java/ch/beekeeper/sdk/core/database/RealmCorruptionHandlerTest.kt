/*
 * Checks RealmCorruptionHandler as an uncaught-exception handler. When a RealmFileException
 * appears in the crash's cause chain, the handler first runs discardRealmFiles and then passes the
 * same throwable on to previousHandler. Any other crash is only passed on.
 */
package ch.beekeeper.sdk.core.database

import io.realm.exceptions.RealmFileException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class RealmCorruptionHandlerTest {

    @Test
    fun `a realm file error discards the files before the crash goes on`() {
        val events = mutableListOf<String>()
        var crash: Throwable? = null
        val handler = RealmCorruptionHandler(
            previousHandler = { _, error -> events += "previous"; crash = error },
            discardRealmFiles = { events += "discard" },
        )
        val error = IllegalStateException("open failed", RealmFileException(RealmFileException.Kind.ACCESS_ERROR, "corrupt"))

        handler.uncaughtException(Thread.currentThread(), error)

        assertEquals(listOf("discard", "previous"), events)
        assertSame(error, crash)
    }

    @Test
    fun `other crashes keep the files`() {
        var discarded = false
        var delegated = false
        val handler = RealmCorruptionHandler({ _, _ -> delegated = true }, { discarded = true })

        // The class name appears only in the message text, so a match must go by the type of a
        // cause, not by its text.
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("RealmFileException in a message only"))

        assertEquals(false, discarded)
        assertEquals(true, delegated)
    }
}
