package ch.beekeeper.sdk.ui.utils.localization

import androidx.annotation.StringRes

/**
 * Function form of [ch.beekeeper.sdk.ui.utils.extensions.toLocalizable], for use as a reference
 * (`name?.let(::toLocalizable)`).
 */
fun toLocalizable(text: CharSequence): Localizable = StaticLocalizable(text)

fun CharSequence.asLocalizable(): Localizable = StaticLocalizable(this)

/**
 * The text of the string resource (with [StringResLocalizable]'s placeholders filled by [args]).
 */
fun localizable(@StringRes id: Int, vararg args: Any): Localizable = StringResLocalizable(id, *args)
