package ch.beekeeper.app

import android.content.Intent
import android.net.Uri
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.utils.LinkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Links as the started app opens them: LinkHandler asks the router, whose routes the start
 * registered (the UI's and the chat's), and the matched route opens its screen; a tenant page
 * without a route opens in the internal browser, another site in another app.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class LinkRoutingTest {

    private val application = AppStartDriver.application

    private fun open(link: String): Intent {
        LinkHandler.handle(application, Uri.parse(link))
        return requireNotNull(shadowOf(application).nextStartedActivity) { "$link opened nothing" }
    }

    private fun Intent.extrasMap(): Map<String, Any?> =
        extras?.let { bundle -> bundle.keySet().associateWith { @Suppress("DEPRECATION") bundle.get(it) } }.orEmpty()

    private fun assertOpens(expected: Intent, started: Intent) {
        assertEquals(expected.component, started.component)
        assertEquals(expected.extrasMap(), started.extrasMap())
    }

    @Test
    fun `a link with a route opens its screen, for the UI's routes and the chat's`() {
        assertOpens(
            StreamActivity.IntentBuilder(12).filterLabel("news").openPostComposer(false).build(application),
            open("/streams/12?label=news"),
        )
        assertOpens(ChatActivity.IntentBuilder().userId("u-7").build(application), open("/chats/user/u-7"))
    }

    @Test
    fun `a tenant page without a route opens in the internal browser, another site outside the app`() {
        val page = open("/some/page")
        assertEquals(InternalBrowserActivity::class.java.name, page.component?.className)

        val site = open("https://example.org/news")
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://example.org/news", site.dataString)
    }
}
