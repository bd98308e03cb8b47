/*
 * Checks how BeekeeperServiceException sorts failures. fromHttpError takes a status code, a reason
 * text and a raw body, and the flags for authentication, forbidden, conflict, client error and
 * server error follow the status. The message is the body's "error" field when the body parses as
 * JSON, and the reason text otherwise. An exception built from a cause alone has a null code, and
 * isCausedBy searches the cause chain by class.
 */
package ch.beekeeper.sdk.core.client.v2

import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class BeekeeperServiceExceptionTest {

    @Test
    fun `http errors are classified by status and carry the server's message`() {
        val unauthorized = BeekeeperServiceException.fromHttpError(401, "Unauthorized", """{"error": "Token expired"}""")
        assertTrue(unauthorized.isAuthenticationError)
        assertTrue(unauthorized.isClientErrorResponse)
        assertFalse(unauthorized.isForbidden)
        assertEquals("Token expired", unauthorized.message)
        assertEquals(401, unauthorized.code)

        // A body that is not JSON gives no message of its own, so the reason text "Conflict" is
        // expected instead.
        val conflict = BeekeeperServiceException.fromHttpError(409, "Conflict", "not json")
        assertTrue(conflict.isConflict)
        assertEquals("Conflict", conflict.message)

        val serverError = BeekeeperServiceException.fromHttpError(503, null, null)
        assertTrue(serverError.isHttpError)
        assertFalse(serverError.isClientErrorResponse)
        assertTrue(serverError.isServerErrorResponse)
    }

    @Test
    fun `a call without answer has no code and tells its cause`() {
        val offline = BeekeeperServiceException(NoInternetException)
        assertNull(offline.code)
        assertFalse(offline.isHttpError)
        assertFalse(offline.isNotFoundError)
        assertTrue(offline.isCausedBy(NoInternetException::class))
        assertFalse(offline.isCausedBy(IOException::class))

        // The IOException sits one level below the RuntimeException, so isCausedBy must look past
        // the direct cause.
        val wrapped = BeekeeperServiceException(RuntimeException("outer", IOException("socket closed")))
        assertTrue(wrapped.isCausedBy(IOException::class))
    }
}
