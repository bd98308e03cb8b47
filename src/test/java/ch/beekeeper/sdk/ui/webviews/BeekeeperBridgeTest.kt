/*
 * Tests BeekeeperBridge, the object a web page calls into. get returns values by key. call parses
 * a JSON argument and publishes a BridgeEvent on events. Async request callbacks answer the page
 * with a script passed to setupBridgeCallbackFn. setUp builds the bridge with real user
 * preferences carrying tenant styling and a fixed user. It records every event and script in the
 * two lists the tests inspect.
 */
package ch.beekeeper.sdk.ui.webviews

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.encryption.EncryptionKeyHelper
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeekeeperBridgeTest {

    private lateinit var bridge: BeekeeperBridge
    private val events = mutableListOf<BridgeEvent>()
    private val scripts = mutableListOf<String>()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val preferences = UserPreferences(context).apply {
            // The link colour here is what the "link" field of get("colors") must report below.
            tenantConfigJson = """{"styling":{"link_color":"#112233","link_contrast_color":"#FFFFFF"}}"""
        }
        bridge = BeekeeperBridge(
            context = context,
            jsonArgument = """{"tenant":"acme"}""",
            colors = BeekeeperColors(context, preferences),
            apiToken = "token",
            encryptionKeyHelper = EncryptionKeyHelper(context),
            setupBridgeUserFn = { UserRealmModel(id = "u1", displayName = "Ada", username = "ada") },
            setupBridgeCallbackFn = { script, _ -> scripts += script },
        )
        // Events are recorded in publishing order, which the index-based checks rely on.
        bridge.events.subscribe { events += it }
    }

    /**
     * Wraps the argument as {"value": ...}. It then idles the main looper, because events only
     * appear in the list after the main thread has run.
     */
    private fun call(method: String, value: String): Boolean =
        bridge.call(method, """{"value":$value}""").also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun `the page reads what it needs to run, and nothing for keys it does not know`() {
        // tenantConfig returns the constructor's JSON argument unchanged.
        assertEquals("""{"tenant":"acme"}""", bridge.get("tenantConfig"))
        assertEquals("token", bridge.get("apiToken"))
        assertEquals("#112233", JSONObject(bridge.get("colors")!!).getString("link"))
        assertEquals("Ada", JSONObject(bridge.get("user")!!).getString("displayName"))
        // An unknown key gives null rather than an error.
        assertNull(bridge.get("password"))
    }

    @Test
    fun `calls become events on the main thread, with the values the page passed`() {
        assertTrue(call("showConfirmDialog", """{"title":"Delete?","confirmButton":{"text":"Delete","style":"destructive","event":{"id":7}},"cancelEvent":"cancelled"}"""))
        assertTrue(call("setPageState", """{"state":"error","showReloadButton":true}"""))
        assertTrue(call("showToolbarShadow", "true"))

        val confirm = events[0] as BridgeEvent.ShowConfirmDialogEvent
        assertEquals("Delete?", confirm.title)
        // The style string "destructive" becomes DESTRUCTIVE. The button's event object is kept as
        // raw JSON text, not parsed.
        assertEquals(SelectableOption("Delete", SelectableOption.ItemStyle.DESTRUCTIVE, """{"id":7}"""), confirm.confirmButton)
        assertEquals("cancelled", confirm.cancelEvent)
        assertEquals(BridgeEvent.SetPageStateEvent(BridgeEvent.SetPageStateEvent.State.ERROR, showReloadButton = true), events[1])
        assertEquals(BridgeEvent.ShowToolbarShadowEvent(true), events[2])
    }

    @Test
    fun `calls the app cannot act on are refused without an event`() {
        // Three refusals, each returning false: an unknown method, a confirm dialog without its
        // confirm button, and an argument that is not JSON.
        assertFalse(call("launchRockets", "{}"))
        assertFalse(call("showConfirmDialog", """{"title":"no button"}"""))
        // Called directly so that the raw string is passed without the value wrapper.
        assertFalse(bridge.call("showToast", "not json"))
        assertTrue(events.isEmpty())
    }

    @Test
    fun `an async request is answered in the page with its outcome, and a response is matched by its id`() {
        call("asyncRequest", """{"uuid":"r1","workId":"offline.syncManifest","properties":{"a":1}}""")
        val request = events.single() as BridgeEvent.AsyncRequestEvent
        assertEquals("offline.syncManifest", request.workId)
        assertEquals("""{"a":1}""", request.propertiesJson)

        request.failCallback("it's broken")
        // The answer is a script calling respond(uuid, false, message). It is guarded by the
        // existence check, so a page without the handler ignores it. The apostrophe in the message
        // appears unchanged inside the double-quoted string.
        assertEquals("""window.BeekeeperBridgeEvents && window.BeekeeperBridgeEvents.respond("r1", false, "it's broken");""", scripts.single())

        call("asyncResponse", """{"uuid":"r2","payload":{"error":"timeout"}}""")
        call("asyncResponse", """{"uuid":"r3","payload":{"done":true}}""")
        // Index 0 holds the request, so the two responses follow at 1 and 2.
        val failed = events[1] as BridgeEvent.AsyncResponseEvent
        val succeeded = events[2] as BridgeEvent.AsyncResponseEvent
        assertEquals("r2", failed.uuid)
        // A payload with an "error" field becomes a failed result carrying that text as the error
        // message (component2).
        assertEquals("timeout", failed.result.component2()?.message)
        // Any other payload is a success, and its raw JSON is the value (component1).
        assertEquals("""{"done":true}""", succeeded.result.component1())
    }
}
