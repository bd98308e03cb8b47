package ch.beekeeper.sdk.core.utils

import android.os.Build
import java.util.Locale

/**
 * The device as it is reported to the server and to support.
 */
object DeviceInfo {

    val manufacturer: String
        get() = Build.MANUFACTURER.orEmpty()

    val model: String
        get() = Build.MODEL.orEmpty()

    /**
     * The Android version, e.g. "14".
     */
    val systemVersion: String
        get() = Build.VERSION.RELEASE.orEmpty()

    /**
     * The device's language as a BCP 47 tag, e.g. "de-CH".
     */
    val language: String
        get() = Locale.getDefault().toLanguageTag()

    /**
     * Manufacturer and model, e.g. "Google Pixel 8"; the manufacturer is left out when the model
     * already names it.
     */
    fun getName(): String {
        val manufacturer = manufacturer
        val model = model
        return if (model.startsWith(manufacturer, ignoreCase = true)) {
            model.replaceFirstChar { it.titlecase(Locale.ROOT) }
        } else {
            "${manufacturer.replaceFirstChar { it.titlecase(Locale.ROOT) }} $model"
        }
    }

    @JvmName("systemVersionOf")
    fun getSystemVersion(): String = systemVersion

    @JvmName("languageOf")
    fun getLanguage(): String = language
}
