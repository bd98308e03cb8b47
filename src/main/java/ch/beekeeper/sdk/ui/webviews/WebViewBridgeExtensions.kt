package ch.beekeeper.sdk.ui.webviews

import android.annotation.SuppressLint
import android.webkit.WebView
import org.json.JSONObject

/**
 * The name of the page's object that receives what the app sends: event messages
 * ([sendBridgeEventMessage]) and the answers to async requests ([BeekeeperBridge.responseScript]).
 */
const val EVENTS_SINK_NAME = "BeekeeperBridgeEvents"

/**
 * The events sink: pages listen with `BeekeeperBridgeEvents.subscribe(fn)` (fn gets each message)
 * and wait for answers with `BeekeeperBridgeEvents.onResponse(uuid, fn)` (fn gets success and
 * result). Every message is also dispatched as a "beekeeperbridgeevent" DOM event. Installing it
 * twice keeps the first sink and its listeners.
 */
internal val EVENTS_SINK_SCRIPT = """
    (function() {
        if (window.$EVENTS_SINK_NAME) { return; }
        var listeners = [];
        var pending = {};
        window.$EVENTS_SINK_NAME = {
            subscribe: function(fn) { listeners.push(fn); },
            dispatch: function(message) {
                listeners.forEach(function(fn) { try { fn(message); } catch (e) { console.error(e); } });
                window.dispatchEvent(new CustomEvent('beekeeperbridgeevent', { detail: message }));
            },
            onResponse: function(uuid, fn) { pending[uuid] = fn; },
            respond: function(uuid, success, result) {
                var fn = pending[uuid];
                delete pending[uuid];
                if (fn) { fn(success, result); }
            }
        };
    })();
""".trimIndent()

/**
 * Makes [bridge] reachable as `BeekeeperBridge` for the pages loaded from now on.
 */
@SuppressLint("JavascriptInterface", "AddJavascriptInterface")
fun WebView.injectBridge(bridge: BeekeeperBridge) {
    removeJavascriptInterface(BeekeeperBridge.JS_INTERFACE_NAME)
    addJavascriptInterface(bridge, BeekeeperBridge.JS_INTERFACE_NAME)
}

/**
 * Installs the events sink in the loaded page.
 */
fun WebView.injectBridgeEventsSink() {
    evaluateJavascript(EVENTS_SINK_SCRIPT, null)
}

/**
 * Sends an event message to the page's events sink; nothing for a null or blank message.
 */
fun WebView.sendBridgeEventMessage(event: String?) {
    val script = bridgeEventMessageScript(event) ?: return
    evaluateJavascript(script, null)
}

/**
 * The script that dispatches [event] to the events sink (as a string literal), or null when there
 * is nothing to send.
 */
internal fun bridgeEventMessageScript(event: String?): String? {
    if (event.isNullOrBlank()) return null
    return "window.$EVENTS_SINK_NAME && window.$EVENTS_SINK_NAME.dispatch(${JSONObject.quote(event)});"
}
