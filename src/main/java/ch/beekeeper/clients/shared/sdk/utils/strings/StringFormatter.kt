package ch.beekeeper.clients.shared.sdk.utils.strings

internal object StringFormatter {
    /**
     * The number inside [[n]] is ignored: "[[2]] [[1]]" with "x", "y" gives "x y".
     */
    private val PATTERN = Regex("\\[\\[(\\d+)]]")

    fun format(
        input: String,
        vararg args: String,
    ): String {
        // Each [[n]] placeholder is replaced by the next argument in order of appearance;
        // missing arguments are replaced by an empty string.
        var argIndex = 0
        return PATTERN.replace(input) {
            val arg = args.getOrNull(argIndex) ?: ""
            argIndex++
            arg
        }
    }

}
