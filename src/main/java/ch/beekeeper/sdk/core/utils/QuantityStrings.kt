/*
 * Resolves a plural resource for a quantity and fills its [[n]] placeholders through
 * StringFormatter, so the result may carry bold spans.
 */
package ch.beekeeper.sdk.core.utils

import android.content.Context
import androidx.annotation.PluralsRes

object QuantityStrings {

    fun get(
        context: Context,
        @PluralsRes res: Int,
        quantity: Int,
        vararg args: Any,
    ): CharSequence {
        val format = context.resources.getQuantityString(res, quantity)
        // Without explicit arguments, the quantity itself fills the placeholder
        return if (args.isNotEmpty()) {
            StringFormatter.format(format, *args)
        } else {
            StringFormatter.format(format, quantity)
        }
    }
}
