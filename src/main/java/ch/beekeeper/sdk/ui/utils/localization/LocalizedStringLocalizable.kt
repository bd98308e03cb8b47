package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import ch.beekeeper.clients.shared.sdk.utils.strings.LocalizedString

/**
 * A text of the shared code shown where the views take a [Localizable]; no text (null) gives
 * [Localizable.EMPTY].
 */
fun LocalizedString?.toLocalizable(): Localizable = this?.let(::LocalizedStringLocalizable) ?: Localizable.EMPTY

private data class LocalizedStringLocalizable(private val text: LocalizedString) : Localizable {
    override fun localize(context: Context): CharSequence = text.localize(context)
}
