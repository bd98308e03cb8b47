/*
 * Checks which credentials BeekeeperAuthentication.extractAuthentication reads from a login URI,
 * and when the result counts as valid.
 */
package ch.beekeeper.sdk.core.authentication

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginUriTest {

    @Test
    fun `the login result gives the credentials, and is invalid without a token`() {
        // Token, domain_name and public_id are read from the query parameters.
        val authentication = BeekeeperAuthentication.extractAuthentication(
            Uri.parse("beekeeper://authentication?token=abc&domain_name=acme.example.com&public_id=p1")
        )
        assertEquals("acme.example.com", authentication.domainName)
        assertEquals("abc", authentication.token)
        assertEquals("p1", authentication.publicId)
        assertTrue(authentication.isValid)

        // With no domain_name, the domain comes from the URI's host. The empty public_id becomes
        // null, and the missing token makes the result invalid.
        val withoutToken = BeekeeperAuthentication.extractAuthentication(Uri.parse("https://acme.example.com/auth?public_id="))
        assertEquals("acme.example.com", withoutToken.domainName)
        assertNull(withoutToken.publicId)
        assertFalse(withoutToken.isValid)
    }
}
