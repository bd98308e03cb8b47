/*
 * Reads app-specific values, each looked up by class or resource name under the running package
 * name. The debug flag is resolved once by reflection and cached, so init or isDebugApp must run
 * before isDebugBuild can report true. Splash and link colour lookups log and swallow failures,
 * returning null or a fixed default. Process restart and restart detection are handed to
 * ProcessPhoenix.
 */
package ch.beekeeper.sdk.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.toUri
import com.jakewharton.processphoenix.ProcessPhoenix

@SuppressLint("DiscouragedApi")
object AppUtil {

    private const val SELF_SERVICE_URL = "https://beekeeper.beekeeper.io"

    /**
     * Null until the first isDebugApp call; afterwards holds the cached DEBUG value for the rest
     * of the process.
     */
    private var isDebugApp: Boolean? = null

    fun isDebugBuild(): Boolean {
        return isDebugApp == true
    }

    fun init(context: Context) {
        // force the evaluation of the flag.
        isDebugApp(context)
    }

    /**
     * Reads the static DEBUG field of the BuildConfig class in the app's package, which is why
     * getBoolean receives null. Any lookup failure becomes a RuntimeException rather than a
     * default.
     */
    fun isDebugApp(context: Context): Boolean {
        if (isDebugApp == null) {
            isDebugApp = try {
                val brandName = context.packageName
                val c = Class.forName("$brandName.BuildConfig")
                val field = c.getField("DEBUG")
                field.getBoolean(null)
            } catch (e: Exception) {
                throw RuntimeException("Failed to get BuildConfig", e)
            }
        }
        return isDebugApp!!
    }

    fun getAppIcon(context: Context): Drawable? {
        return try {
            context.packageManager.getApplicationIcon(context.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getSplashScreenIconId(context: Context): Int? {
        return try {
            // getIdentifier returns 0 instead of throwing when no drawable has this name, so
            // callers can receive 0 as well as null.
            context.resources.getIdentifier("splash_screen_icon", "drawable", context.packageName)
        } catch (throwable: Throwable) {
            Logging.exception(this::class.java.name, throwable)
            null
        }
    }

    fun getSplashScreenBackground(context: Context): Int? {
        return try {
            val key = context.resources.getIdentifier(
                "splash_screen_background",
                "color",
                context.packageName
            )

            // A missing colour leaves key at 0, which makes getColor throw; the catch turns that
            // into null.
            context.getColor(key)
        } catch (throwable: Throwable) {
            Logging.exception(this@AppUtil::class.java.name, throwable)

            null
        }
    }

    fun getDefaultLinkColorHash(context: Context): String {
        return try {
            val resId = context.resources.getIdentifier("color_link", "color", context.packageName)
            // Only an exception reaches the fallback, because getString itself never returns null.
            context.getString(resId)
        } catch (throwable: Throwable) {
            Logging.exception(this@AppUtil::class.java.name, throwable)
            null
        } ?: DEFAULT_LINK_COLOR
    }

    fun getDefaultLinkContrastColorHash(context: Context): String {
        return try {
            val resId = context.resources.getIdentifier("color_link_contrast", "color", context.packageName)
            context.getString(resId)
        } catch (throwable: Throwable) {
            Logging.exception(this@AppUtil::class.java.name, throwable)
            null
        } ?: DEFAULT_LINK_CONTRAST_COLOR
    }

    fun restartAppProcess(context: Context) {
        ProcessPhoenix.triggerRebirth(context)
    }

    fun isTemporaryProcess(context: Context): Boolean {
        return ProcessPhoenix.isPhoenixProcess(context)
    }

    /**
     * Returns null when tenant_url equals the shared self-service address, so only a different
     * tenant_url yields a Uri.
     */
    fun getCustomAppTenantUrl(context: Context): Uri? {
        return context.run {
            getString(resources.getIdentifier("tenant_url", "string", packageName))
                .takeIf { it != SELF_SERVICE_URL }
                ?.toUri()
        }
    }

    private const val DEFAULT_LINK_COLOR = "#09819F"
    private const val DEFAULT_LINK_CONTRAST_COLOR = "#ffffff"
}
