package ch.beekeeper.sdk.core.utils.extensions

import java.text.Normalizer

private val COMBINING_MARKS = Regex("\\p{Mn}+")

/**
 * Removes accents and other combining marks, e.g. "Zoë Ångström" gives "Zoe Angstrom", so that a
 * search matches with or without them.
 */
fun String.stripDiacritics(): String = Normalizer.normalize(this, Normalizer.Form.NFD).replace(COMBINING_MARKS, "")

fun <T : Collection<*>> T?.takeUnlessEmpty(): T? = takeUnless { it.isNullOrEmpty() }

fun Collection<Any>.toStrings(): List<String> = map { it.toString() }
