package ch.beekeeper.sdk.core.utils

import android.content.Context
import java.util.Locale
import javax.inject.Inject

/**
 * The languages that translations are made for.
 */
class LanguageUtils @Inject constructor(
    private val context: Context,
) {

    private val locale: Locale
        get() = context.resources.configuration.locales.get(0) ?: Locale.getDefault()

    /**
     * The language of the device, e.g. "de".
     */
    fun getDeviceLanguage(): String = locale.language

    /**
     * The language that posts, comments and messages are translated into: the device's language.
     * Chinese keeps its script ("zh-Hans", "zh-Hant"), since the two are not interchangeable.
     */
    val translationTargetLanguage: String
        get() {
            val locale = locale
            if (locale.language != "zh") return locale.language
            val script = locale.script.takeIf { it.isNotEmpty() }
                ?: if (locale.country in TRADITIONAL_CHINESE_REGIONS) "Hant" else "Hans"
            return "zh-$script"
        }

    @JvmName("translationTargetLanguageOf")
    fun getTranslationTargetLanguage(): String = translationTargetLanguage

    private companion object {
        val TRADITIONAL_CHINESE_REGIONS = setOf("TW", "HK", "MO")
    }
}
