/*
 * String helpers: one turns null or empty into null, and the other splits text on a regex while
 * keeping each match as its own element.
 */
package ch.beekeeper.sdk.core.utils.extensions

import java.util.LinkedList
import java.util.regex.Pattern

fun String?.takeUnlessEmpty(): String? = takeUnless { it.isNullOrEmpty() }

fun String.splitWithDelimiter(pattern: Pattern): List<String> {
    val length = length
    if (length == 0) {
        return emptyList()
    }

    val list = LinkedList<String>()
    val matcher = pattern.matcher(this)
    var lastIndex = 0

    while (matcher.find()) {
        list.add(substring(lastIndex, matcher.start()))
        list.add(matcher.group())
        lastIndex = matcher.end()
    }

    // The trailing text is always added, so splitting "a,b" on "," gives [a, ",", b].
    list.add(substring(lastIndex))
    return list.toList()
}
