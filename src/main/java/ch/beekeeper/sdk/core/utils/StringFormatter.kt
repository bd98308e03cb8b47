/*
 * Builds a Spanned from a template in one left-to-right pass. A single regex finds [[n]]
 * placeholders and {{ }} bold markers. Text between matches is copied, placeholders are replaced
 * by args, and each marker pair becomes a bold StyleSpan. Nested or unpaired markers, or a missing
 * argument, throw IllegalArgumentException.
 */
package ch.beekeeper.sdk.core.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import java.util.regex.Pattern

/**
 * String formatter
 *
 * - Use [[0]], [[1]], [[2]] etc as placeholders
 * - Use {{ }} to make text bold
 */
object StringFormatter {

    private const val ARG_TAG_START = "[["
    private const val ARG_TAG_END = "]]"
    private const val BOLD_TAG_START = "{{"
    private const val BOLD_TAG_END = "}}"

    /**
     * Group 1 captures digits only for placeholders, so the else branch can read it.
     */
    private val PATTERN = Pattern.compile(
        "(?:" + Pattern.quote(ARG_TAG_START) + "(\\d+)" + Pattern.quote(ARG_TAG_END) + "|" +
                Pattern.quote(BOLD_TAG_START) + "|" + Pattern.quote(BOLD_TAG_END) + ")"
    )

    fun format(input: String, vararg args: Any): Spanned {
        val builder = SpannableStringBuilder()
        val matcher = PATTERN.matcher(input)

        var appendFrom = 0
        var boldStart: Int? = null

        while (matcher.find()) {
            builder.append(input, appendFrom, matcher.start())
            when (matcher.group()) {
                BOLD_TAG_START -> {
                    if (boldStart != null) invalidFormatting()
                    // The start is recorded as an output position, because placeholders change
                    // lengths.
                    boldStart = builder.length
                }
                BOLD_TAG_END -> {
                    if (boldStart == null) invalidFormatting()
                    // For example, "a {{b}}" yields "a b" with bold from index 2 to 3.
                    builder.setSpan(StyleSpan(Typeface.BOLD), boldStart, builder.length, 0)
                    boldStart = null
                }
                else -> {
                    // Digit runs too long for an Int throw NumberFormatException.
                    val argIndex = matcher.group(1)!!.toInt()
                    if (argIndex >= args.size) throw IllegalArgumentException("Missing argument for placeholder $ARG_TAG_START$argIndex$ARG_TAG_END")
                    val appendable = args[argIndex].let {
                        // CharSequence args are appended as they are, so their spans survive.
                        // Other values use toString.
                        if (it is CharSequence) it else it.toString()
                    }
                    builder.append(appendable)
                }
            }
            appendFrom = matcher.end()
        }

        builder.append(input, appendFrom, input.length)

        if (boldStart != null) invalidFormatting()

        return builder
    }

    private fun invalidFormatting(): Nothing {
        throw IllegalArgumentException("Invalid use of $BOLD_TAG_START and $BOLD_TAG_END for string formatting")
    }
}
