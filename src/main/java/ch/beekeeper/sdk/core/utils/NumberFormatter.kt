/*
 * Shortens counts with K or M suffixes, keeping one decimal unless the value is whole.
 */
package ch.beekeeper.sdk.core.utils

object NumberFormatter {

    fun compact(number: Int): String {
        return when {
            number < 1_000 -> number.toString()
            // Values from 999_950 up would round to 1000.0K, so they use M: 999_949 gives 999.9K,
            // 999_950 gives 1.0M.
            number < 999_950 -> formatAndEnsureDigitsAfterComma(number / 1_000.0, "K")
            else -> formatAndEnsureDigitsAfterComma(number / 1_000_000.0, "M")
        }
    }

    private fun formatAndEnsureDigitsAfterComma(number: Double, suffix: String): String {
        val format = buildString {
            append("%.")
            append(if (number % 1.0 == 0.0) "0" else "1")
            append("f$suffix")
        }

        return format.format(number)
    }
}
