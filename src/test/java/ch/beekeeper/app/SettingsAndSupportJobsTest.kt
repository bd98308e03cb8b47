/*
 * Walks the settings, information, help and onboarding screens from a signed-in home using
 * JobSteps. more opens an entry of the More menu, and next moves on to the screen started from
 * there. The web pages are WebViews: their URLs come from Robolectric's shadow, and their content
 * is loaded through AppStartDriver.loadPage. Tenant feature flags steer two tests.
 * onboarding_restart is set once for the class before any test runs. The free-plan test adds
 * freemium and removes it in finally, so later tests see the tenant without it.
 */
package ch.beekeeper.app

import android.app.NotificationManager
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ch.beekeeper.app.JobSteps.more
import ch.beekeeper.app.JobSteps.next
import ch.beekeeper.app.JobSteps.signIn
import ch.beekeeper.app.JobSteps.tap
import ch.beekeeper.app.JobSteps.texts
import ch.beekeeper.app.JobSteps.type
import ch.beekeeper.app.JobSteps.until
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.activities.SettingsActivity
import ch.beekeeper.sdk.ui.domains.information.InformationActivity
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity
import ch.beekeeper.sdk.ui.domains.support.HelpAndSupportActivity
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.fragments.PushNotificationAvailabilityFragment
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zendesk.support.Request
import zendesk.support.Support

/**
 * The settings, information and help jobs from the signed-in start: the settings page and, by its
 * link, the notification settings with the push pre-permission prompt; the information page's
 * privacy policy; the e-mail to the tenant's support address, and on the free plan the support
 * form; the introduction video on the first start and again from More.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class SettingsAndSupportJobsTest : TenantJobs() {

    @Test
    fun `the settings page links to the notification settings, which ask to turn notifications on`() {
        val home = signIn()
        // Notifications are turned off for the app before the notification settings are opened.
        shadowOf(home.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        more(home, home.getString(R.string.title_settings))
        val settings = next(home, SettingsActivity::class.java)
        val page = requireNotNull(settings.window.decorView.find<WebView>())
        // The settings page is loaded from the tenant with nav_bar_hidden=true.
        assertEquals("http://localhost/mobile/settings?nav_bar_hidden=true", shadowOf(page).lastLoadedUrl)
        assertTrue(AppStartDriver.loadPage(page).contains("Notifications"))

        // the page's link, as the web engine hands it to the app
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "http://localhost/settings/notifications"))
        val notifications = next(settings, NotificationSettingsActivity::class.java) as FragmentActivity
        val notificationsPage = requireNotNull(notifications.window.decorView.find<WebView>())
        assertEquals("http://localhost/mobile/settings/notifications?nav_bar_hidden=true", shadowOf(notificationsPage).lastLoadedUrl)
        // The prompt is found by its tag, and its dialog's decor view is where its buttons are
        // searched.
        val prompt = notifications.supportFragmentManager.findFragmentByTag(PushNotificationAvailabilityFragment.TAG) as DialogFragment
        val dialog = requireNotNull(prompt.dialog).window!!.decorView
        // until retries the tap until the "later" button is found and tapped.
        until { tap(dialog, home.getString(R.string.btn_enable_later_notifications)) }
        // The prompt counts as gone once its dialog is null or the fragment is no longer added.
        until { prompt.dialog == null || !prompt.isAdded }
    }

    @Test
    fun `the information page opens the privacy policy`() {
        val home = signIn()
        more(home, home.getString(R.string.btn_information))
        val information = next(home, InformationActivity::class.java)
        information.findViewById<android.view.View>(R.id.privacy_policy_button).performClick()
        val policy = next(information, InternalBrowserActivity::class.java)
        // describe reports the page the browser screen holds. orEmpty turns a missing page into a
        // failed assertion whose message is the page.
        val page = AppStartDriver.describe(policy).webPage.orEmpty()
        assertTrue(page, page.startsWith("http://localhost/privacy-policy"))
        val text = AppStartDriver.loadPage(requireNotNull(policy.window.decorView.find<WebView>()))
        // The loaded text must contain the privacy policy text the server serves.
        assertTrue(text, text.contains(server.state.locked { web.privacyPolicy }))
    }

    @Test
    fun `otherwise help and support writes an e-mail to the tenant's support address`() {
        val home = signIn()
        more(home, home.getString(R.string.title_help_support))
        // Help and support starts a chooser instead of a mail app directly, and the wait skips any
        // other start.
        val chooser = requireNotNull(AppStartDriver.await { shadowOf(home).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } })
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mailto: URI carries no address. The only recipient comes from EXTRA_EMAIL and must
        // be the tenant's support address.
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf(server.state.locked { tenant.supportEmail }), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
    }

    @Test
    fun `on the free plan help and support files a request with the support desk, not with an empty message`() {
        // The flag is set before sign-in. finally removes it even when the test fails.
        server.state.locked { tenant.featureFlags.addProperty("freemium", true) }
        try {
            val home = signIn()
            more(home, home.getString(R.string.title_help_support))
            val help = next(home, HelpAndSupportActivity::class.java)
            val root = help.window.decorView
            val send = help.getString(R.string.button_help_support_submit)
            // The last Compose node that offers a click and has the submit label among its texts.
            fun button() = JobSteps.composeNodes(root).lastOrNull { send in it.texts() && SemanticsActions.OnClick in it.config }
            // Waits until the form shows its four text fields.
            until { JobSteps.composeNodes(root).count { SemanticsActions.SetText in it.config } == 4 }
            // type fills fields by index among the settable ones: field 2 takes the subject, and
            // field 3 takes the message below.
            type(root, 2, "Oven timer")
            // no message yet: the form cannot be sent (the user scrolls down to its button)
            until { tap(root, send).let { button() != null } }
            // The button is there but carries the Disabled property while the message is empty.
            assertTrue(SemanticsProperties.Disabled in button()!!.config)
            type(root, 3, "The oven timer resets itself at night.")
            until { tap(root, send) }
            // The desk is polled until a request with both the subject and the message is there.
            until { desk().any { it.subject == "Oven timer" && it.description == "The oven timer resets itself at night." } }
        } finally {
            server.state.locked { tenant.featureFlags.remove("freemium") }
        }
    }

    @Test
    fun `the introduction video shows on the first start and again when More restarts the introduction`() {
        val home = signIn()
        val intro = next(home, ONBOARDING_VIDEO)
        // The intro's start button must start VideoActivity and finish the intro screen.
        intro.findViewById<android.view.View>(R.id.start_video_onboarding_video_button).performClick()
        JobSteps.started(intro, VideoActivity::class.java.name)
        assertTrue(intro.isFinishing)

        // Restarting the introduction from More shows the intro screen again; the class turns
        // onboarding_restart on before any test.
        more(home, home.getString(R.string.title_restart_onboarding))
        next(home, ONBOARDING_VIDEO)
    }

    /** The requests that the support desk holds. */
    private fun desk(): List<Request> {
        // Returns whatever list the callback has set by the time getAllRequests returns, or the
        // empty list otherwise. Callers repeat desk inside until.
        var requests = emptyList<Request>()
        Support.INSTANCE.provider().requestProvider().getAllRequests(object : ZendeskCallback<List<Request>>() {
            override fun onSuccess(result: List<Request>) {
                requests = result
            }

            // An error leaves the list empty, so the caller's until simply tries again.
            override fun onError(error: ErrorResponse?) = Unit
        })
        return requests
    }

    companion object {

        /**
         * The onboarding activity is named by its class name as a string.
         */
        private const val ONBOARDING_VIDEO = "ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity"

        @BeforeClass
        @JvmStatic
        fun setUpTenant() {
            // Set once for the class, before any test runs.
            server.state.locked { tenant.featureFlags.addProperty("onboarding_restart", true) }
        }
    }
}
