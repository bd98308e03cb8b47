package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context

/**
 * A text that is only turned into characters when a [Context] is at hand, so view states can
 * hold texts without holding resources.
 */
interface Localizable {

    fun localize(context: Context): CharSequence

    companion object {
        /**
         * Localizes to an empty text.
         */
        @JvmField
        val EMPTY: Localizable = StaticLocalizable("")
    }
}
