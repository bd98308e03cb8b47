/*
 * Rewrites plain text for HTML display: whitespace runs become &nbsp; entities, line breaks become
 * <br/> tags, and five-or-more-digit numeric entities are turned back into characters.
 */
package ch.beekeeper.sdk.core.utils.html

object EscapeHtmlUtils {

    /**
     * Matches whitespace preceded by whitespace, so a run keeps its first space: "a   b" becomes
     * "a &nbsp;&nbsp;b".
     */
    private val SPACE_REGEX = "(?<=\\s)\\s".toRegex()
    /**
     * Each \n and \r matches on its own, so "\r\n" yields two <br/> tags.
     */
    private val NEW_LINE_REGEX = "(\\n)|(\\r)".toRegex()
    /**
     * Collapses any run of <br>, <br/> or <br /> tags into one space.
     */
    private val NEW_LINE_TAG_REGEX = "(<br\\s*/?>)+".toRegex()
    /**
     * Matches only codes of five or more digits starting with 1, such as "&#128512;" but not
     * "&#233;".
     */
    private val ESCAPED_SPECIAL_CHARACTER_REGEX = "\\&#(1[0-9]{4,});".toRegex()

    private const val SPACE = ' '
    private const val NON_BREAKING_SPACE = 160.toChar()
    private const val NEW_LINE_TAG = "<br/>"
    private const val SPACE_TAG = "&nbsp;"

    /**
     * Non-breaking spaces are turned into plain spaces first, so they join the whitespace runs
     * that SPACE_REGEX matches.
     */
    fun replaceSpaces(body: String): String = body.replace(NON_BREAKING_SPACE, SPACE).replace(SPACE_REGEX, SPACE_TAG)

    fun replaceNewLines(body: String): String = body.replace(NEW_LINE_REGEX, NEW_LINE_TAG)

    fun removeNewLines(body: String): String = body.replace(NEW_LINE_TAG_REGEX, " ")

    fun String.unescapeSpecialCharacters(): String {
        return ESCAPED_SPECIAL_CHARACTER_REGEX.replace(this) { match ->
            val code = match.groupValues[1].toInt()
            // Character.toChars yields a surrogate pair for codes above the 16-bit range, so
            // 128512 becomes two chars.
            String(Character.toChars(code))
        }
    }
}
