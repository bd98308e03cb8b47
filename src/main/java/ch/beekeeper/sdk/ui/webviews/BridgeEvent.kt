/*
 * Turns a bridge call from a web page, a method name plus JSON text, into one typed event for the
 * app to handle. parse reads the JSON object and takes its "value". When that value is an object,
 * fields are read from it; several methods also accept a bare string, boolean or array as the
 * value. An unknown method, or a missing field the event cannot do without, gives null. Async
 * requests keep the respond function together with their uuid, so their outcome can later be sent
 * back to the page as a script, while async responses carry the page's answer as a Result.
 */
package ch.beekeeper.sdk.ui.webviews

import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption
import ch.beekeeper.sdk.ui.webviews.dtos.SelectableOption.Companion.eventOrNull
import com.github.kittinunf.result.Result
import org.json.JSONArray
import org.json.JSONObject

/**
 * What a web page asks the app for through the bridge: `BeekeeperBridge.call(method, json)`, where
 * json is `{"value": ...}` (see [parse] for the methods and their values).
 */
sealed class BridgeEvent {

    /**
     * type may be null; properties is an empty object when it is missing or not a JSON object.
     */
    data class TrackingEvent(val type: String?, val properties: JSONObject) : BridgeEvent()

    data class TimeTrackingEvent(val eventName: String) : BridgeEvent()

    data class SetPageStateEvent(
        val state: State,
        val title: String? = null,
        val text: String? = null,
        val showReloadButton: Boolean = false,
    ) : BridgeEvent() {
        /**
         * Only "error", in any letter case, gives ERROR; any other state, or none, gives DEFAULT.
         */
        enum class State { DEFAULT, ERROR }
    }

    data class ShowToast(val text: String) : BridgeEvent()

    data class ShowToolbarShadowEvent(val show: Boolean) : BridgeEvent()

    /**
     * Entries that SelectableOption.fromJson cannot read are dropped from items rather than
     * failing the event.
     */
    data class ShowSelectionEvent(
        val title: String?,
        val items: List<SelectableOption>,
        val cancelEvent: String?,
    ) : BridgeEvent()

    data class ShowAlertDialogEvent(val title: String?, val message: String?) : BridgeEvent()

    data class ShowConfirmDialogEvent(
        val title: String?,
        val message: String?,
        val confirmButton: SelectableOption,
        val cancelEvent: String?,
    ) : BridgeEvent()

    data class ShowShareDialogEvent(val title: String?, val text: String?, val url: String?) : BridgeEvent()

    data class SetContextMenuEvent(val items: List<SelectableOption>) : BridgeEvent()

    data class TitleChangeEvent(val title: String?) : BridgeEvent()

    object CloseEvent : BridgeEvent() {
        /**
         * Prints the bare name instead of the default class name with a hash.
         */
        override fun toString() = "CloseEvent"
    }

    /**
     * The page asks for work of the type [workId] (e.g. "offline.syncManifest") with the parameters
     * [propertiesJson]; the outcome goes back with exactly one of the callbacks.
     */
    class AsyncRequestEvent(
        val uuid: String,
        val workId: String,
        val propertiesJson: String,
        val successCallback: (String) -> Unit,
        val failCallback: (String) -> Unit,
    ) : BridgeEvent() {
        /**
         * Only the identifiers are printed; the properties JSON and the callbacks are left out.
         */
        override fun toString() = "AsyncRequestEvent(uuid=$uuid, workId=$workId)"
    }

    /**
     * The page's answer to a script the app ran and waits for (matched by [uuid]).
     */
    data class AsyncResponseEvent(val uuid: String, val result: Result<String, Throwable>) : BridgeEvent()

    companion object {
        const val METHOD_TRACK = "track"
        const val METHOD_TIME_TRACK = "timeTrack"
        const val METHOD_SET_PAGE_STATE = "setPageState"
        const val METHOD_SHOW_TOAST = "showToast"
        const val METHOD_SHOW_TOOLBAR_SHADOW = "showToolbarShadow"
        const val METHOD_SHOW_SELECTION = "showSelection"
        const val METHOD_SHOW_ALERT_DIALOG = "showAlertDialog"
        const val METHOD_SHOW_CONFIRM_DIALOG = "showConfirmDialog"
        const val METHOD_SHOW_SHARE_DIALOG = "showShareDialog"
        const val METHOD_SET_CONTEXT_MENU = "setContextMenu"
        const val METHOD_SET_TITLE = "setTitle"
        const val METHOD_CLOSE = "close"
        const val METHOD_ASYNC_REQUEST = "asyncRequest"
        const val METHOD_ASYNC_RESPONSE = "asyncResponse"

        /**
         * The event for a bridge call, or null for an unknown method or a value the method cannot
         * do without. [respond] sends the outcome of an async request back to the page: (uuid,
         * success, result).
         *
         * @throws org.json.JSONException when [jsonParams] is not a JSON object
         */
        fun parse(
            method: String,
            jsonParams: String?,
            respond: (uuid: String, success: Boolean, result: String) -> Unit,
        ): BridgeEvent? {
            // Null or blank params count as an empty object; text that is not a JSON object throws
            // JSONException, which BeekeeperBridge.call catches and reports.
            val params = jsonParams?.takeIf { it.isNotBlank() }?.let(::JSONObject) ?: JSONObject()
            // Both a missing key and {"value": null} give null here.
            val value: Any? = if (params.has("value") && !params.isNull("value")) params.get("value") else null
            // When value is a string, boolean or array, obj is empty, so keyed lookups give null
            // or their defaults and the branches below fall back to value itself.
            val obj = value as? JSONObject ?: JSONObject()
            return when (method) {
                METHOD_TRACK -> TrackingEvent(
                    type = obj.stringOrNull("type"),
                    properties = obj.optJSONObject("properties") ?: JSONObject(),
                )

                // {"value":"x"} and {"value":{"eventName":"x"}} both give TimeTrackingEvent("x");
                // with neither there is no event.
                METHOD_TIME_TRACK -> (obj.stringOrNull("eventName") ?: value as? String)?.let(::TimeTrackingEvent)

                METHOD_SET_PAGE_STATE -> SetPageStateEvent(
                    state = if (obj.stringOrNull("state").equals("error", ignoreCase = true)) {
                        SetPageStateEvent.State.ERROR
                    } else {
                        SetPageStateEvent.State.DEFAULT
                    },
                    title = obj.stringOrNull("title"),
                    text = obj.stringOrNull("text"),
                    showReloadButton = obj.optBoolean("showReloadButton", false),
                )

                METHOD_SHOW_TOAST -> (obj.stringOrNull("text") ?: value as? String)?.let(::ShowToast)

                METHOD_SHOW_TOOLBAR_SHADOW -> ShowToolbarShadowEvent(
                    show = (value as? Boolean) ?: obj.optBoolean("show", false),
                )

                METHOD_SHOW_SELECTION -> ShowSelectionEvent(
                    title = obj.stringOrNull("title"),
                    items = obj.optJSONArray("items").toOptions(),
                    cancelEvent = obj.eventOrNull("cancelEvent"),
                )

                METHOD_SHOW_ALERT_DIALOG -> ShowAlertDialogEvent(
                    title = obj.stringOrNull("title"),
                    message = obj.stringOrNull("message"),
                )

                // Without a readable confirmButton the whole call yields null and is reported as
                // unsupported.
                METHOD_SHOW_CONFIRM_DIALOG -> SelectableOption.fromJson(obj.optJSONObject("confirmButton"))?.let { confirm ->
                    ShowConfirmDialogEvent(
                        title = obj.stringOrNull("title"),
                        message = obj.stringOrNull("message"),
                        confirmButton = confirm,
                        cancelEvent = obj.eventOrNull("cancelEvent"),
                    )
                }

                METHOD_SHOW_SHARE_DIALOG -> ShowShareDialogEvent(
                    title = obj.stringOrNull("title"),
                    text = obj.stringOrNull("text"),
                    url = obj.stringOrNull("url"),
                )

                METHOD_SET_CONTEXT_MENU -> SetContextMenuEvent(
                    items = ((value as? JSONArray) ?: obj.optJSONArray("items")).toOptions(),
                )

                // Unlike toast and time tracking, a missing title still gives an event, with a
                // null title.
                METHOD_SET_TITLE -> TitleChangeEvent(obj.stringOrNull("title") ?: value as? String)

                METHOD_CLOSE -> CloseEvent

                // uuid and workId are both required. Properties of any JSON kind are stored as
                // their text, e.g. {"a":1} becomes "{\"a\":1}", and missing or null properties
                // become "{}".
                METHOD_ASYNC_REQUEST -> {
                    val uuid = obj.stringOrNull("uuid")
                    val workId = obj.stringOrNull("workId")
                    if (uuid == null || workId == null) {
                        null
                    } else {
                        // Both callbacks capture this uuid, so whichever runs answers exactly this
                        // request.
                        AsyncRequestEvent(
                            uuid = uuid,
                            workId = workId,
                            propertiesJson = obj.opt("properties")?.takeUnless { it == JSONObject.NULL }?.toString() ?: "{}",
                            successCallback = { result -> respond(uuid, true, result) },
                            failCallback = { error -> respond(uuid, false, error) },
                        )
                    }
                }

                METHOD_ASYNC_RESPONSE -> obj.stringOrNull("uuid")?.let { uuid ->
                    val payload = if (obj.has("payload") && !obj.isNull("payload")) obj.get("payload") else null
                    val error = (payload as? JSONObject)?.stringOrNull("error")
                    // {"error":"boom"} as payload gives a failure with message "boom"; a missing
                    // or null payload gives success(""); any other payload gives success with its
                    // JSON text, e.g. "ok" or "{\"n\":1}".
                    val result: Result<String, Throwable> = when {
                        error != null -> Result.failure(IllegalStateException(error))
                        payload == null -> Result.success("")
                        else -> Result.success(payload.toString())
                    }
                    AsyncResponseEvent(uuid, result)
                }

                else -> null
            }
        }

        /**
         * Non-string values come back as their text, e.g. 5 becomes "5" and true becomes "true";
         * JSON null gives null.
         */
        private fun JSONObject.stringOrNull(key: String): String? =
            if (has(key) && !isNull(key)) get(key).toString() else null

        private fun JSONArray?.toOptions(): List<SelectableOption> {
            if (this == null) return emptyList()
            // optJSONObject gives null for entries that are not objects, and every null from
            // fromJson is skipped by mapNotNull.
            return (0 until length()).mapNotNull { index -> SelectableOption.fromJson(optJSONObject(index)) }
        }
    }
}
