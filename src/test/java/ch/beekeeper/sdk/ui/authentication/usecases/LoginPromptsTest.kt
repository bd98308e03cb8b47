/*
 * Checks two login use cases against a real application context under Robolectric.
 * CanAllowSkippingSSOLoginUseCase is built on a BeekeeperConfig whose tenant_url string is
 * replaced through a wrapping context, and is then asked about several page URLs.
 * GetLoginConfirmationPromptMessageUseCase reads a UserSession that signedInSession fills through
 * onUserAuthenticated. Its message is localized with the same context before the text is checked.
 */
package ch.beekeeper.sdk.ui.authentication.usecases

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the login screen offers and asks: skipping single sign-on for the password form, and the
 * question asked before a login link adds another account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPromptsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The app's context with another tenant_url: an app of one tenant (custom app). */
    @Suppress("DEPRECATION")
    private fun customAppContext(tenantUrl: String): Context = object : ContextWrapper(context) {
        // base holds the unwrapped resources. tenantUrlId is the id of the string named tenant_url
        // in the app package, and getIdentifier gives 0 when no such string exists.
        private val base = context.resources
        private val tenantUrlId = base.getIdentifier("tenant_url", "string", context.packageName)
        private val resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            // Only this overload is replaced. A lookup of tenant_url through getString(Int) yields
            // the given URL, while every other id and every other Resources call is served by the
            // real resources.
            override fun getString(id: Int): String = if (id == tenantUrlId) tenantUrl else base.getString(id)
        }

        // The wrapper hands out the overriding Resources, so a BeekeeperConfig built on it sees
        // the replaced tenant_url wherever it reads that value through getString(Int).
        override fun getResources(): Resources = resources
    }

    /**
     * A null url becomes Params(null) without parsing, and any other string goes through Uri.parse
     * as it is.
     */
    private fun canSkipSSO(config: BeekeeperConfig, url: String?) =
        CanAllowSkippingSSOLoginUseCase(config)(CanAllowSkippingSSOLoginUseCase.Params(url?.let(Uri::parse)))

    @Test
    fun `a custom app offers the password form only while the identity provider's page is shown`() {
        val config = BeekeeperConfig(customAppContext("https://acme.example.com"))

        // The identity provider's host differs from the tenant's host, so the password form may be
        // offered. A host that matches the tenant's in different letter case, the Beekeeper
        // domain, a non-http scheme and a missing URL each give false.
        assertTrue(canSkipSSO(config, "https://login.identity-provider.example/sso"))
        assertFalse(canSkipSSO(config, "https://ACME.example.com/login"))
        assertFalse(canSkipSSO(config, "https://team.${BeekeeperUrls.BEEKEEPER_DOMAIN}/login"))
        assertFalse(canSkipSSO(config, "intent://login.identity-provider.example"))
        assertFalse(canSkipSSO(config, null))
    }

    @Test
    fun `the self-service app never offers to skip single sign-on`() {
        // the build points tenant_url at the replacement tenant; src/main/res's value is the self-service app's
        val config = BeekeeperConfig(customAppContext(SELF_SERVICE_URL))

        // This is the same identity provider URL that gave true for the custom app, so only the
        // tenant_url value decides this result.
        assertFalse(canSkipSSO(config, "https://login.identity-provider.example/sso"))
    }

    /**
     * Builds a session as a completed login would leave it. The domain acme.example.com and the
     * user id user-1 are fixed, and only the display name and tenant name vary per test.
     */
    private fun signedInSession(displayName: String, tenantName: String?) = UserSession(BeekeeperConfig(context)).apply {
        onUserAuthenticated(
            credentialsBundle = CredentialsBundle(
                token = "token",
                domainName = "acme.example.com",
                tenantName = tenantName,
                publicId = "public",
            ),
            accountName = AccountName("acme.example.com", "user-1"),
            currentUser = User(id = "user-1", displayName = displayName),
            tenantFQDN = null,
        )
    }

    /**
     * Invokes the use case, then resolves the returned message against the app's context, so
     * resource strings and their placeholders are filled in before the text is compared.
     */
    private fun promptFor(session: UserSession) =
        GetLoginConfirmationPromptMessageUseCase(session)().localize(context).toString()

    @Test
    fun `the login prompt names the signed-in user and tenant, falling back to the domain`() {
        val withTenant = promptFor(signedInSession("Jane Doe", "Acme"))
        // The leading space in " Acme" checks that the tenant name stands as a separate word. The
        // failure message prints the whole prompt.
        assertTrue(withTenant, withTenant.contains("Jane Doe") && withTenant.contains(" Acme"))
        // No "[[" sequence may remain in the localized text.
        assertFalse(withTenant, withTenant.contains("[["))

        // An empty tenant name is not used, so the prompt falls back to the domain name passed in
        // the credentials.
        val withoutTenant = promptFor(signedInSession("Jane Doe", tenantName = ""))
        assertTrue(withoutTenant, withoutTenant.contains("Jane Doe") && withoutTenant.contains("acme.example.com"))
    }

    @Test
    fun `without the user's name the login prompt asks without naming anyone`() {
        // With an empty display name the prompt is exactly the resource without placeholders, even
        // though a tenant name is present.
        assertEquals(
            context.getString(ch.beekeeper.sdk.ui.R.string.message_login_confirmation_prompt_no_placeholders),
            promptFor(signedInSession(displayName = "", tenantName = "Acme")),
        )
    }

    private companion object {
        /** AppUtil's address of the self-service app (no tenant of its own). */
        const val SELF_SERVICE_URL = "https://beekeeper.beekeeper.io"
    }
}
