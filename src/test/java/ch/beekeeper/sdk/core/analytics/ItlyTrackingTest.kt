/*
 * Loads Itly with a single plugin per test and fires events through the app's analytics classes.
 * The first test records the Event objects the plugin receives and checks their name, id, version
 * and how property values are converted. The second test puts BkprMixpanelPlugin in front of a
 * tracker that records the raw name and property map handed to it.
 */
package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.sdk.core.analytics.domains.MiscAnalytics
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.ui.pincode.NoTracker
import ly.iterative.itly.Environment
import ly.iterative.itly.Event
import ly.iterative.itly.Itly
import ly.iterative.itly.Logger
import ly.iterative.itly.Options
import ly.iterative.itly.Plugin
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What the analytics classes send through Itly, and what the Mixpanel plugin hands on.
 */
class ItlyTrackingTest {

    /**
     * Keeps events in arrival order, which the destructuring in the first test relies on.
     */
    private class RecordingPlugin : Plugin("recording") {
        val tracked = mutableListOf<Event>()

        override fun track(userId: String?, event: Event) {
            tracked += event
        }
    }

    /** Records what reaches it as the Mixpanel tracker would receive it. */
    private class RecordingTracker : NoTracker() {
        /**
         * Pairs of event name and property map, in the order the plugin hands them on.
         */
        val events = mutableListOf<Pair<String, Map<String, Any>>>()

        /**
         * Only trackRawEvent is overridden, so it is the one path this recorder captures.
         */
        override fun trackRawEvent(eventName: String, properties: Map<String, Any>) {
            events += eventName to properties
        }
    }

    /**
     * Each test replaces the earlier Itly setup with one that holds just the given plugin, in
     * development mode with no logging.
     */
    private fun load(plugin: Plugin) {
        Itly.load(options = Options(environment = Environment.DEVELOPMENT, plugins = listOf(plugin), logger = Logger.NONE))
    }

    @Test
    fun `events reach the plugins with the plan's name, id, version and display properties`() {
        val plugin = RecordingPlugin()
        load(plugin)

        // The three events are unpacked in this order below; if one is missing, the destructuring
        // throws.
        PinCodeAnalytics().trackAppUnlockWithPinCodeFailed(3)
        // The last argument is null, so its property is absent from the four keys checked below.
        UserSessionAnalytics().trackAppResumed(setOf("acme.example.com"), "device-1", true, 1, null)
        ChatAnalytics().trackChatOpened(ChatType.SMART, isChatMuted = true, isAdminInSubmittingChat = false, isArchived = false, isUnread = true)

        val (pinFailed, resumed, opened) = plugin.tracked
        assertEquals("App Unlock with Pin Code Failed", pinFailed.name)
        // The id and version come from the tracking plan, not from anything passed in the call.
        assertEquals("95592c86-5650-44e4-85b9-1fc5d187c9b4", pinFailed.id)
        assertEquals("1.0.0", pinFailed.version)
        // The Int count is recorded as the Double the plan asks for.
        assertEquals(mapOf("Attempt" to 3.0), pinFailed.properties)

        assertEquals("App Resumed", resumed.name)
        // A null optional property leaves its key out.
        assertEquals(
            setOf("All Accounts Tenant Domains", "Beekeeper Device ID", "Has Notifications Enabled", "Number of Accounts"),
            resumed.properties.keys,
        )
        // The set of domains arrives as an array, so it is compared element by element.
        assertArrayEquals(arrayOf("acme.example.com"), resumed.properties["All Accounts Tenant Domains"] as Array<*>)

        assertEquals("Chat Opened", opened.name)
        // Enum properties are sent as their display strings.
        assertEquals("Smart Group Chat", opened.properties["Conversation Type"])
        // Boolean values pass through unchanged.
        assertEquals(true, opened.properties["Is Chat Muted"])
    }

    @Test
    fun `the Mixpanel plugin hands each event's name and properties to the tracker`() {
        val tracker = RecordingTracker()
        load(BkprMixpanelPlugin(tracker))

        // The call takes no arguments, yet the event carries User "other".
        MiscAnalytics().trackQrCodeAdminLogin()
        UserSessionAnalytics().trackUserLoggedOut(forced = false)

        // The tracker receives plain name and map pairs in call order, with no extra keys added by
        // the plugin.
        assertEquals(
            listOf(
                "Profile QR Login Button Clicked" to mapOf("User" to "other"),
                "User Logged Out" to mapOf("Forced" to false),
            ),
            tracker.events,
        )
    }
}
