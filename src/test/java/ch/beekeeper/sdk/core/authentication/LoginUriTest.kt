package ch.beekeeper.sdk.core.authentication

import android.app.Application
import android.net.Uri
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginUriTest {

    @Test
    fun `the login result gives the credentials, and is invalid without a token`() {
        val authentication = BeekeeperAuthentication.extractAuthentication(
            Uri.parse("beekeeper://authentication?token=abc&domain_name=acme.example.com&public_id=p1")
        )
        assertEquals("acme.example.com", authentication.domainName)
        assertEquals("abc", authentication.token)
        assertEquals("p1", authentication.publicId)
        assertTrue(authentication.isValid)

        val withoutToken = BeekeeperAuthentication.extractAuthentication(Uri.parse("https://acme.example.com/auth?public_id="))
        assertEquals("acme.example.com", withoutToken.domainName)
        assertNull(withoutToken.publicId)
        assertFalse(withoutToken.isValid)
    }

    @Test
    fun `a secure exchange gets the app's public key in place of any other`() {
        val start = Uri.parse("https://acme.example.com/sso?bkpr_secure_token_exchange=true&bkpr_public_key=old&next=home")
        assertTrue(SecureAuthentication.isBkprSecureTokenExchange(start))
        assertFalse(SecureAuthentication.isBkprSecureTokenExchange(Uri.parse("https://acme.example.com/sso?next=home")))

        val withKey = SecureAuthentication.appendPublicKeyForSecureExchange(start)
        assertEquals(listOf("home"), withKey.getQueryParameters("next"))
        val keys = withKey.getQueryParameters(SecureAuthentication.QUERY_PUBLIC_KEY)
        assertEquals(1, keys.size)

        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(keys.single(), flags)))
        assertEquals("X.509", publicKey.format)
    }
}
