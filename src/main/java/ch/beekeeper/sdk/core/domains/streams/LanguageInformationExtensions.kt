package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformationRealmModel
import ch.beekeeper.sdk.core.utils.LanguageUtils

/**
 * A translation is offered for translatable content written in another language than the one
 * the user reads (compared by language, ignoring region: "de-CH" and "de" are the same).
 */
fun LanguageInformationRealmModel.shouldTranslate(languageUtils: LanguageUtils): Boolean {
    val contentLanguage = language?.primaryLanguage() ?: return false
    val targetLanguage = languageUtils.translationTargetLanguage.primaryLanguage()
    return translatable && !contentLanguage.equals(targetLanguage, ignoreCase = true)
}

private fun String.primaryLanguage(): String = substringBefore('-').substringBefore('_')
