package ch.beekeeper.sdk.ui.webviews

import ch.beekeeper.sdk.core.logging.Logging
import android.content.Context
import android.util.Base64
import android.webkit.JavascriptInterface
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.utils.encryption.EncryptionKeyHelper
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * The object a trusted web page talks to as `BeekeeperBridge` (see [injectBridge]):
 * - `BeekeeperBridge.get(key)` reads what the page needs to run inside the app (see [get]);
 * - `BeekeeperBridge.call(method, json)` asks the app to do something; the calls arrive as
 *   [events] on the main thread (see [BridgeEvent.parse]).
 *
 * The outcome of an async request goes back to the page through [setupBridgeCallbackFn], which
 * runs a script in the page.
 */
class BeekeeperBridge(
    private val context: Context,
    private val jsonArgument: String,
    private val colors: BeekeeperColors,
    private val apiToken: String?,
    private val encryptionKeyHelper: EncryptionKeyHelper,
    private val setupBridgeUserFn: () -> UserRealmModel,
    private val setupBridgeCallbackFn: (String, ((String) -> Unit)?) -> Unit,
) {

    private val eventsSubject = PublishSubject.create<BridgeEvent>()

    /**
     * The calls of the page, delivered on the main thread.
     */
    val events: Observable<BridgeEvent> = eventsSubject.observeOn(AndroidSchedulers.mainThread())

    /**
     * The value the page asks for, or null for an unknown key:
     * "version", "platform", "locale", "appVersion", "tenantConfig" (the tenant's config JSON),
     * "apiToken", "user" (JSON), "colors" (JSON of "#RRGGBB" strings) and "cacheEncryptionKey"
     * (Base64).
     */
    @JavascriptInterface
    fun get(key: String?): String? = try {
        when (key) {
            KEY_VERSION -> BRIDGE_VERSION
            KEY_PLATFORM -> PLATFORM
            KEY_LOCALE -> Locale.getDefault().toLanguageTag()
            KEY_APP_VERSION -> appVersion()
            KEY_TENANT_CONFIG -> jsonArgument
            KEY_API_TOKEN -> apiToken
            KEY_USER -> userJson(setupBridgeUserFn()).toString()
            KEY_COLORS -> colorsJson().toString()
            KEY_CACHE_ENCRYPTION_KEY -> Base64.encodeToString(encryptionKeyHelper.getCacheEncryptionKey(), Base64.NO_WRAP)
            else -> {
                Logging.warn("BeekeeperBridge", "Unknown bridge key requested: $key")
                null
            }
        }
    } catch (e: Exception) {
        Logging.exception(e)
        null
    }

    /**
     * A request of the page; returns whether it was understood.
     */
    @JavascriptInterface
    fun call(method: String?, jsonParams: String?): Boolean {
        if (method.isNullOrEmpty()) return false
        val event = try {
            BridgeEvent.parse(method, jsonParams, ::respond)
        } catch (e: Exception) {
            Logging.exception(e)
            null
        }
        if (event == null) {
            Logging.warn("BeekeeperBridge", "Unsupported bridge call: $method")
            return false
        }
        eventsSubject.onNext(event)
        return true
    }

    /**
     * Answers the async request [uuid] in the page with its result (success) or error.
     */
    internal fun respond(uuid: String, success: Boolean, result: String) {
        setupBridgeCallbackFn(responseScript(uuid, success, result), null)
    }

    private fun appVersion(): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    private fun colorsJson(): JSONObject = JSONObject()
        .put("link", colorHex(colors.link))
        .put("linkContrast", colorHex(colors.linkContrast))

    companion object {
        const val JS_INTERFACE_NAME = "BeekeeperBridge"
        const val BRIDGE_VERSION = "1"
        const val PLATFORM = "android"

        const val KEY_VERSION = "version"
        const val KEY_PLATFORM = "platform"
        const val KEY_LOCALE = "locale"
        const val KEY_APP_VERSION = "appVersion"
        const val KEY_TENANT_CONFIG = "tenantConfig"
        const val KEY_API_TOKEN = "apiToken"
        const val KEY_USER = "user"
        const val KEY_COLORS = "colors"
        const val KEY_CACHE_ENCRYPTION_KEY = "cacheEncryptionKey"

        /**
         * "#RRGGBB" of a colour int (the alpha is dropped).
         */
        fun colorHex(color: Int): String = String.format(Locale.ROOT, "#%06X", color and 0xFFFFFF)

        fun userJson(user: UserRealmModel): JSONObject = JSONObject()
            .put("id", user.id)
            .put("username", user.username)
            .put("displayName", user.displayName)
            .put("firstname", user.firstname ?: JSONObject.NULL)
            .put("lastname", user.lastname ?: JSONObject.NULL)
            .put("email", user.email ?: JSONObject.NULL)
            .put("avatar", user.avatar ?: JSONObject.NULL)
            .put("role", user.role)
            .put("roles", JSONArray(user.roles.toList()))

        /**
         * The script that hands the outcome of the async request [uuid] to the page's events sink
         * (see [injectBridgeEventsSink]); the result travels as a JSON string literal.
         */
        fun responseScript(uuid: String, success: Boolean, result: String): String =
            "window.$EVENTS_SINK_NAME && window.$EVENTS_SINK_NAME.respond(" +
                "${JSONObject.quote(uuid)}, $success, ${JSONObject.quote(result)});"
    }
}
