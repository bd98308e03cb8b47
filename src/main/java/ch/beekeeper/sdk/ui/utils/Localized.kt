package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Texts for configs that are built outside of any context.
 */
sealed class Localized : Localizable {

    /**
     * A text that needs no translation, e.g. in previews or user content.
     */
    data class Plain(val text: String) : Localized() {
        override fun localize(context: Context): CharSequence = text
    }
}
