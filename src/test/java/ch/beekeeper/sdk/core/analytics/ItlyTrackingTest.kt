package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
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
import ly.iterative.itly.ValidationOptions
import ly.iterative.itly.ValidationResponse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/**
 * What the analytics classes send through Itly, and how Itly's load options decide which plugins
 * receive it.
 */
class ItlyTrackingTest {

    private class RecordingPlugin(id: String = "recording", private val rejects: String? = null) : Plugin(id) {
        val tracked = mutableListOf<Event>()
        var shutDown = false

        override fun validate(event: Event) =
            ValidationResponse(event.name != rejects, "rejected by ${id()}", id())

        override fun track(userId: String?, event: Event) {
            tracked += event
        }

        override fun shutdown() {
            shutDown = true
        }
    }

    /** Records what reaches it as the Mixpanel tracker would receive it. */
    private class RecordingTracker : NoTracker() {
        val events = mutableListOf<Pair<String, Map<String, Any>>>()

        override fun trackRawEvent(eventName: String, properties: Map<String, Any>) {
            events += eventName to properties
        }
    }

    private fun load(vararg plugins: Plugin, disabled: Boolean = false, validation: ValidationOptions = ValidationOptions()) {
        Itly.load(
            options = Options(
                environment = Environment.DEVELOPMENT,
                plugins = plugins.toList(),
                disabled = disabled,
                validation = validation,
                logger = Logger.NONE,
            )
        )
    }

    @Test
    fun `events reach the plugins with the plan's name, id, version and display properties`() {
        val plugin = RecordingPlugin()
        load(plugin)

        PinCodeAnalytics().trackAppUnlockWithPinCodeFailed(3)
        UserSessionAnalytics().trackAppResumed(setOf("acme.example.com"), "device-1", true, 1, null)
        ChatAnalytics().trackChatOpened(ChatType.SMART, isChatMuted = true, isAdminInSubmittingChat = false, isArchived = false, isUnread = true)

        val (pinFailed, resumed, opened) = plugin.tracked
        assertEquals("App Unlock with Pin Code Failed", pinFailed.name)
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
        assertArrayEquals(arrayOf("acme.example.com"), resumed.properties["All Accounts Tenant Domains"] as Array<*>)

        assertEquals("Chat Opened", opened.name)
        // Enum properties are sent as their display strings.
        assertEquals("Smart Group Chat", opened.properties["Conversation Type"])
        assertEquals(true, opened.properties["Is Chat Muted"])
    }

    @Test
    fun `the Mixpanel plugin hands each event's name and properties to the tracker`() {
        val tracker = RecordingTracker()
        load(BkprMixpanelPlugin(tracker))

        MiscAnalytics().trackQrCodeAdminLogin()
        UserSessionAnalytics().trackUserLoggedOut(forced = false)

        assertEquals(
            listOf(
                "Profile QR Login Button Clicked" to mapOf("User" to "other"),
                "User Logged Out" to mapOf("Forced" to false),
            ),
            tracker.events,
        )
    }

    @Test
    fun `chat message events identify the chat by its id string and send tag sets as arrays`() {
        val plugin = RecordingPlugin()
        load(plugin)

        ChatAnalytics().trackChatMessageDeleted(
            chatId = ChatId.GroupChatId("42"), chatType = ChatType.ONE_ON_ONE, isMutedChat = false, isChatAdmin = true,
            messageCharacterCount = 11, messageHasFile = false, messageHasImage = false, messageHasVoiceRecording = false,
            messageHasVideoAsFile = false, messageHasEmbeddedVideo = false, messageVideoFileId = null, messageLinkCount = 1,
            messageAge = 60_000L, messageHtmlFeatures = linkedSetOf("b", "a"), messageIsReply = false,
            messageHasUserMentions = false, messageHasAllUserMention = false, messageHasNonMemberMentions = false,
            messageHasIndividualUserMentions = false,
        )

        val deleted = plugin.tracked.single()
        assertEquals("Chat Message Deleted", deleted.name)
        assertEquals("group/42", deleted.properties["Chat ID"])
        assertEquals("One-on-One", deleted.properties["Conversation Type"])
        assertArrayEquals(arrayOf("b", "a"), deleted.properties["Message HTML Features"] as Array<*>)
        assertFalse(deleted.properties.containsKey("Message Video File ID"))
    }

    @Test
    fun `each load sends to its own plugins only and shuts the previous instance down`() {
        val first = RecordingPlugin("first")
        val second = RecordingPlugin("second")
        load(first)
        load(second)

        PinCodeAnalytics().trackPinCodeCreated()

        assertTrue(first.shutDown)
        assertTrue(first.tracked.isEmpty())
        assertEquals(listOf("Pin Code Created"), second.tracked.map { it.name })
    }

    @Test
    fun `a disabled load tracks nothing and fails no caller`() {
        val plugin = RecordingPlugin()
        load(plugin, disabled = true)

        PinCodeAnalytics().trackPinCodeCreated()

        assertTrue(plugin.tracked.isEmpty())
    }

    @Test
    fun `validation options of the load decide what happens to an event a plugin rejects`() {
        val validator = RecordingPlugin("validator", rejects = "Pin Code Created")
        val destination = RecordingPlugin("destination")
        load(validator, destination, validation = ValidationOptions(disabled = false, trackInvalid = false, errorOnInvalid = false))

        PinCodeAnalytics().trackPinCodeCreated()
        PinCodeAnalytics().trackPinCodeChanged()
        assertEquals(listOf("Pin Code Changed"), destination.tracked.map { it.name })

        load(validator, destination, validation = ValidationOptions(disabled = false, trackInvalid = false, errorOnInvalid = true))
        try {
            PinCodeAnalytics().trackPinCodeCreated()
            fail("an invalid event must fail when errorOnInvalid is set")
        } catch (expected: IllegalArgumentException) {
            assertTrue(expected.message.orEmpty().contains("rejected by validator"))
        }
    }

    @Test
    fun `the project's Event class shadows the SDK's at run time and works with the SDK's core`() {
        val plugin = RecordingPlugin()
        load(plugin)

        UserSessionAnalytics().trackUserLoggedOut(forced = true)

        val eventSource = Event::class.java.protectionDomain.codeSource.location.path
        val coreSource = ly.iterative.itly.core.Itly::class.java.protectionDomain.codeSource.location.path
        assertTrue(coreSource, coreSource.endsWith("sdk-core-1.2.11.jar"))
        assertFalse(eventSource, eventSource.endsWith(".jar"))
        assertEquals(mapOf("Forced" to true), plugin.tracked.single().properties)
    }
}
