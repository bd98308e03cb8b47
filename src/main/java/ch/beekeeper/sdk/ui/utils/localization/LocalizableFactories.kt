package ch.beekeeper.sdk.ui.utils.localization

/**
 * Function form of [ch.beekeeper.sdk.ui.utils.extensions.toLocalizable], for use as a reference
 * (`name?.let(::toLocalizable)`).
 */
fun toLocalizable(text: CharSequence): Localizable = StaticLocalizable(text)

fun CharSequence.asLocalizable(): Localizable = StaticLocalizable(this)
