package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context

/**
 * A text that is already final; it localizes to itself with any context.
 */
data class StaticLocalizable(val text: CharSequence) : Localizable {

    override fun localize(context: Context): CharSequence = text

    override fun toString(): String = "StaticLocalizable[$text]"
}
